// Stand-in for the HighLight overlay: dims the anchor, lights the named views and shows their tip layouts.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zhy.com.highlight.interfaces.HighLightInterface;

public class HighLight {

    /** Places a tip: gets the free space right of and below the view, fills in the tip's margins. */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo, float density);
    }

    public interface LightShape {
        void shape(Bitmap bitmap, ViewPosInfo viewPosInfo);
    }

    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    public static class ViewPosInfo {
        public int layoutId;
        public RectF rectF;
        public MarginInfo marginInfo;
        public View view;
        public OnPosCallback onPosCallback;
        public LightShape lightShape;
    }

    private final Context mContext;
    private ViewGroup mAnchor;
    private final List<ViewPosInfo> mInfos = new ArrayList<ViewPosInfo>();
    /** Each view's place as measured; the shapes get a copy to reshape on each draw. */
    private final Map<ViewPosInfo, RectF> mRects = new HashMap<ViewPosInfo, RectF>();
    private boolean mAutoRemove = true;
    private boolean mIntercept = true;
    private boolean mNext;
    private int mIndex;
    private FrameLayout mOverlay;
    private HighLightInterface.OnRemoveCallback mOnRemove;
    private HighLightInterface.OnShowCallback mOnShow;

    public HighLight(Context context) {
        mContext = context;
        mAnchor = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
    }

    /** Whether a tap on the overlay takes it away (or goes to the next tip in next mode). */
    public HighLight autoRemove(boolean autoRemove) {
        mAutoRemove = autoRemove;
        return this;
    }

    /** Whether the overlay takes the taps, so that the screen below gets none. */
    public HighLight intercept(boolean intercept) {
        mIntercept = intercept;
        return this;
    }

    /** Shows the marks one at a time; next() moves on. */
    public HighLight enableNext() {
        mNext = true;
        return this;
    }

    /** The overlay covers this view (a FrameLayout; otherwise the activity's content). */
    public HighLight anchor(View anchor) {
        if (anchor instanceof FrameLayout) {
            mAnchor = (ViewGroup) anchor;
        }
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        ViewPosInfo info = new ViewPosInfo();
        info.view = mAnchor.getRootView().findViewById(viewId);
        info.layoutId = decorLayoutId;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        if (info.view != null) {
            mInfos.add(info);
        }
        return this;
    }

    public HighLight setOnRemoveCallback(HighLightInterface.OnRemoveCallback callback) {
        mOnRemove = callback;
        return this;
    }

    public HighLight setOnShowCallback(HighLightInterface.OnShowCallback callback) {
        mOnShow = callback;
        return this;
    }

    public void show() {
        if (mOverlay != null) {
            return;
        }
        mIndex = 0;
        mOverlay = new Overlay(mContext);
        mOverlay.setClickable(mIntercept);
        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mAutoRemove) {
                    return;
                }
                if (mNext) {
                    next();
                } else {
                    remove();
                }
            }
        });
        mAnchor.addView(mOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addTips();
        if (mOnShow != null) {
            mOnShow.onShow();
        }
    }

    public boolean isShowing() {
        return mOverlay != null;
    }

    public boolean isNext() {
        return mNext;
    }

    /** Shows the next mark; after the last one the overlay goes. */
    public void next() {
        if (mOverlay == null) {
            return;
        }
        if (++mIndex >= mInfos.size()) {
            remove();
            return;
        }
        mOverlay.removeAllViews();
        addTips();
        mOverlay.invalidate();
    }

    public void remove() {
        if (mOverlay == null) {
            return;
        }
        mAnchor.removeView(mOverlay);
        mOverlay = null;
        if (mOnRemove != null) {
            mOnRemove.onRemove();
        }
    }

    private List<ViewPosInfo> shown() {
        if (!mNext) {
            return mInfos;
        }
        List<ViewPosInfo> one = new ArrayList<ViewPosInfo>();
        if (mIndex < mInfos.size()) {
            one.add(mInfos.get(mIndex));
        }
        return one;
    }

    /** Measures each shown view against the anchor and adds its tip layout beside it. */
    private void addTips() {
        int[] a = new int[2];
        int[] v = new int[2];
        mAnchor.getLocationInWindow(a);
        float density = mContext.getResources().getDisplayMetrics().density;
        for (ViewPosInfo info : shown()) {
            info.view.getLocationInWindow(v);
            info.rectF = new RectF(v[0] - a[0], v[1] - a[1], v[0] - a[0] + info.view.getWidth(),
                    v[1] - a[1] + info.view.getHeight());
            mRects.put(info, new RectF(info.rectF));
            MarginInfo m = new MarginInfo();
            info.onPosCallback.getPos(mAnchor.getWidth() - info.rectF.right,
                    mAnchor.getHeight() - info.rectF.bottom, info.rectF, m, density);
            info.marginInfo = m;
            View tip = LayoutInflater.from(mContext).inflate(info.layoutId, mOverlay, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = (m.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT) | (m.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
            lp.setMargins((int) m.leftMargin, (int) m.topMargin, (int) m.rightMargin, (int) m.bottomMargin);
            mOverlay.addView(tip, lp);
        }
    }

    private class Overlay extends FrameLayout {
        private final Paint mCut = new Paint();

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            mCut.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (getWidth() <= 0 || getHeight() <= 0) {
                return;
            }
            Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap light = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(mask).drawColor(0xCC000000);
            for (ViewPosInfo info : shown()) {
                info.rectF = new RectF(mRects.get(info));
                info.lightShape.shape(light, info);
            }
            new Canvas(mask).drawBitmap(light, 0, 0, mCut);
            canvas.drawBitmap(mask, 0, 0, null);
            mask.recycle();
            light.recycle();
        }
    }
}
