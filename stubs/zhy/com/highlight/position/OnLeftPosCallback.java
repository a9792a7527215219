// Stand-in for HighLight's left placement: the tip ends offset dp left of the marked view.
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnLeftPosCallback extends OnBaseCallback {
    public OnLeftPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo, float density) {
        marginInfo.rightMargin = rightMargin + rectF.width() + offset * density;
        marginInfo.topMargin = rectF.top;
    }
}
