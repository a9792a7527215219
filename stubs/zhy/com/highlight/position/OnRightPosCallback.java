// Stand-in for HighLight's right placement: the tip starts offset dp right of the marked view.
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnRightPosCallback extends OnBaseCallback {
    public OnRightPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo, float density) {
        marginInfo.leftMargin = rectF.right + offset * density;
        marginInfo.topMargin = rectF.top;
    }
}
