// Stand-in for HighLight's top placement: the tip sits above the marked view.
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnTopPosCallback extends OnBaseCallback {
    public OnTopPosCallback() {
    }

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo, float density) {
        marginInfo.leftMargin = rectF.left;
        marginInfo.bottomMargin = bottomMargin + rectF.height() + offset * density;
    }
}
