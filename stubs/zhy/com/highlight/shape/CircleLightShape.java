// Stand-in for HighLight's circle light.
package zhy.com.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class CircleLightShape extends BaseLightShape {
    @Override
    protected void resetRectF4Shape(RectF viewPosInfoRectF, float dx, float dy) {
        viewPosInfoRectF.inset(dx, dy);
    }

    @Override
    protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
        RectF r = viewPosInfo.rectF;
        new Canvas(bitmap).drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2,
                new Paint(Paint.ANTI_ALIAS_FLAG));
    }
}
