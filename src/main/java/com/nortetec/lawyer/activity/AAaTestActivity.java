/*
 * Demonstrates a guided overlay that highlights three buttons in turn over a container view. Each
 * highlight has a tip layout, a placement callback and a highlight shape. The overlay is built and
 * shown after layout, and the click methods step through it or remove it through the shared
 * mHightLight field.
 */
package com.nortetec.lawyer.activity;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.nortetec.lawyer.R;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnLeftPosCallback;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.BaseLightShape;
import zhy.com.highlight.shape.CircleLightShape;
import zhy.com.highlight.shape.RectLightShape;

public class AAaTestActivity extends BaseActivity {
	private HighLight mHightLight;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aaa_test);
		Button button = (Button)findViewById(R.id.btn_show_next_known_tip);
		// Posting defers building the overlay until the view is attached and laid out, so the
		// highlighted views have been measured and placed.
		findViewById(R.id.btn_show_next_known_tip).post(new Runnable() {
			@Override
			public void run() {
				showNextKnownTipView();
			}
		});
	}
	
	public void showNextKnownTipView() {
		mHightLight = new HighLight(this)
				.autoRemove(false)
				.intercept(true)
				.enableNext()
				.anchor(findViewById(R.id.id_container))
				.addHighLight(R.id.btn_rightLight, R.layout.info_known,
						new OnLeftPosCallback(45), new RectLightShape())
				.addHighLight(R.id.btn_light, R.layout.info_known,
						new OnRightPosCallback(5), new BaseLightShape(5,5) {
							@Override
							protected void resetRectF4Shape(RectF viewPosInfoRectF, float dx, float dy) {
								viewPosInfoRectF.inset(
										TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dx, getResources().getDisplayMetrics()),
										TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dy, getResources().getDisplayMetrics()));
							}

							@Override
							protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
								Canvas canvas = new Canvas(bitmap);
								Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
								paint.setDither(true);
								paint.setAntiAlias(true);
								// A SOLID blur keeps the oval opaque and adds a soft glow with a
								// 15-pixel radius outside its edge.
								paint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.SOLID));
								RectF rectF = viewPosInfo.rectF;
								canvas.drawOval(rectF, paint);
							}
							
						})
				
				.addHighLight(R.id.btn_bottomLight, R.layout.info_known,
						new OnTopPosCallback(), new CircleLightShape())
				.setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
					@Override
					public void onRemove() {
						Toast.makeText(AAaTestActivity.this,
								"The HightLight view has been removed",
								Toast.LENGTH_SHORT).show();
					}
				})
				.setOnShowCallback(new HighLightInterface.OnShowCallback() {
					@Override
					public void onShow() {
					}
				});	
		mHightLight.show();
	}

	

	/**
	 * mHightLight is only assigned in showNextKnownTipView, so these three methods depend on it
	 * having run first. While the overlay is showing in step mode, a click advances to the next
	 * highlight; otherwise the overlay is removed.
	 */
	public void clickKnown(View v) {
		if(mHightLight.isShowing()&&mHightLight.isNext()){
			mHightLight.next();
		} else {
			remove(null);
		}
		
	}

	public void remove(View v) {
		mHightLight.remove();
	}

	public void add(View v) {
		mHightLight.show();
	}
}
