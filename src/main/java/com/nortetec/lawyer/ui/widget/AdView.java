/*
 * Shows an auto-scrolling image banner with one indicator dot per ad, and opens a screen when an
 * ad is tapped. Each constructor runs init to work out image sizes, then getAdView inflates the
 * layout and wires up the pager, adapter and listeners. Callers pass a list to setADDataList and
 * then call updateADUI to draw it. Pager positions are reduced modulo the list size or dot count
 * before use, so a position past the end wraps back to the start. releaseResource tears everything
 * down.
 */
package com.nortetec.lawyer.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.WebViewActivity;
import com.nortetec.lawyer.activity.CaseDetailActivity;
import com.nortetec.lawyer.activity.HallInfoActivity;
import com.nortetec.lawyer.activity.ImLookLawyerSayActivity;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivityTest;
import com.nortetec.lawyer.common.Configs;
import com.nortetec.lawyer.engine.data.AdDataBody;
import com.nortetec.lawyer.engine.data.MainArticleBody;
import com.nortetec.lawyer.ui.adapter.ADImageAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AdView extends RelativeLayout {
	private Context								mContext;
	private RelativeLayout						mAdViewRelativeLayout					= null;
	private AutoScrollViewPager					mAdViewGallery						= null;
	private List<AdDataBody>					mADList;
	private DisplayMetrics						mDisplayMetrics;
	private int									adImageWidth;
	private int									adImageHeight;
	private ADImageAdapter						mAdImageAdapter;
	private LinearLayout						mPointLayout;
	private boolean						mIsReleased								= false;
	protected ImageLoader						mImageLoader;
	protected DisplayImageOptions				mOptions;

	public AdView(Context context) {
		super(context);
		// init must run before getAdView, because getAdView passes adImageWidth and adImageHeight
		// to the adapter; every constructor keeps this order.
		init(context);
		addView(getAdView());
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		addView(getAdView());
	}

	public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
		addView(getAdView());
	}

	public void init(Context context) {
		mContext = context;
		mImageLoader = ImageLoader.getInstance();
		// Images are cached in memory and on disk, and each ImageView is reset before a new load,
		// so a reused page does not keep showing the previous banner.
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).resetViewBeforeLoading(true).build();

		mDisplayMetrics = mContext.getResources().getDisplayMetrics();
		// The cast applies to the margin before it is doubled. For example, on a 1080 px screen
		// where 12dp is 36 px, the width is 1080 - 36*2 = 1008 px.
		adImageWidth = mDisplayMetrics.widthPixels
				- (int) mContext.getResources().getDimension(R.dimen.dimen_12dp) * 2;
		adImageHeight = (int) mContext.getResources().getDimension(
				R.dimen.dimen_87dp);
	}

	/**
	 * Keeps the caller's list by reference and gives it to the adapter, which always exists after
	 * construction. Nothing is redrawn until updateADUI runs, and a null list leaves the adapter's
	 * old data in place.
	 */
	public void setADDataList(List<AdDataBody> list) {
		mADList = list;
		if (mADList != null && mAdImageAdapter != null) {
			mAdImageAdapter.setDataList(mADList);
		}
	}

	public void setProgressBarVisible(int visible) {
	}

	private View createPointView() {
		ImageView point = new ImageView(mContext);
		point.setBackgroundResource(R.drawable.ad_point_unselect);
		return point;
	}

	/**
	 * Selects exactly one dot, the position modulo the dot count. For example, with three dots,
	 * position 7 selects dot 1; with no dots nothing happens.
	 */
	private void updatePoints(int currentPos) {
		if (mPointLayout != null && mPointLayout.getChildCount() > 0) {
			int pointSize = mPointLayout.getChildCount();
			for (int i = 0; i < pointSize; i++) {
				if (i == (currentPos % pointSize)) {
					((ImageView) mPointLayout.getChildAt(i))
							.setBackgroundResource(R.drawable.ad_point_select);
				} else {
					((ImageView) mPointLayout.getChildAt(i))
							.setBackgroundResource(R.drawable.ad_point_unselect);
				}
			}
		}
	}

	/**
	 * Does nothing while the list is null. Otherwise it rebuilds one dot per ad, selects the first
	 * dot, refreshes the adapter and starts auto-scrolling.
	 */
	public void updateADUI() {
		if (mADList != null) {
			updateAdInfo(0);
			if (mPointLayout != null) {
				mPointLayout.removeAllViews();
				if (mADList != null) {
					for (AdDataBody adData : mADList) {
						mPointLayout.addView(createPointView());
					}

					updatePoints(0);
				}
			}

			if (mAdImageAdapter != null) {
				mAdImageAdapter.notifyDataSetChanged();
			}

			mAdViewGallery.startAutoScroll();
		}
	}

	/**
	 * Inflates with no parent, so the layout is attached only when the constructor passes it to
	 * addView.
	 */
	private View getAdView() {
		mAdViewRelativeLayout = (RelativeLayout) RelativeLayout.inflate(mContext,
				R.layout.layout_ad, null);

		mAdViewGallery = (AutoScrollViewPager) mAdViewRelativeLayout
				.findViewById(R.id.id_adview);
		mPointLayout = (LinearLayout) mAdViewRelativeLayout
				.findViewById(R.id.point_layout);

		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		//屏幕宽度
		int width = wm.getDefaultDisplay().getWidth();

		// The pager spans the full display width and is 60% as tall, so 1080 px wide gives 648 px
		// high; this is not the margin-reduced size given to the adapter.
		mAdViewGallery.setLayoutParams(new LinearLayout.LayoutParams(
				width,(int)(width*0.6)));
		mAdViewGallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
				updateAdInfo(pos);
				updatePoints(pos);
			}

			@Override
			public void onPageScrolled( int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged( int pos) {

			}
		});
		updateAdInfo(mAdViewGallery.getCurrentItem());

		// Created while mADList is still null; the real list arrives later through setADDataList.
		mAdImageAdapter = new ADImageAdapter(mADList, mContext, adImageWidth,
				adImageHeight);
		mAdViewGallery.setOnADClickListner(new AutoScrollViewPager.OnADClickListner() {

			@Override
			public void onADClick(int pos) {
				// The position argument is ignored, and adClick reads the pager's current item at
				// the moment of the tap.
				adClick();
			}
		});

		mAdViewGallery.setAdapter(mAdImageAdapter);

		return mAdViewRelativeLayout;

	}

	private void updateAdInfo(int pos) {
		if (mADList != null && mADList.size() > 0) {
			mAdViewRelativeLayout.setVisibility(View.VISIBLE);
			AdDataBody adData = mADList.get(pos % mADList.size());
		}
	}

	private void adClick() {
		// Returns on a null or empty list or a null entry. Types 1, 3, 7 and 6 pass getRefId under
		// the key their screen reads, type 5 opens a non-empty getURL, and any other type does
		// nothing.
		if ((mADList == null) || (mADList.size() == 0)) {
			return;
		}

		AdDataBody adData = mADList.get(mAdViewGallery.getCurrentItem()
				% mADList.size());
		if (adData == null)
			return;
		if (!TextUtils.isEmpty(Configs.getToken(mContext))) {

		}
		switch (adData.getType()) {
			case 1 : {
				Intent intent = new Intent(mContext, CaseDetailActivity.class);
				intent.putExtra("question_id", adData.getRefId());
				mContext.startActivity(intent);
				break;
			}

			case 3 : {
				Intent intent = new Intent(mContext, NewLawyerInfoDetailActivityTest.class);
				intent.putExtra("lawyerId", adData.getRefId());
				mContext.startActivity(intent);
				break;
			}

			case 7 : {
				Intent intent = new Intent(mContext, ImLookLawyerSayActivity.class);
				intent.putExtra("article_id", adData.getRefId());
				mContext.startActivity(intent);

				break;
			}

			case 6 : {
				Intent intent = new Intent(mContext, HallInfoActivity.class);
				// The cast stores the extra as a long, so the receiving screen must read it as a
				// long.
				intent.putExtra("data_clubId", (long) adData.getRefId());
				mContext.startActivity(intent);

				break;
			}

			case 5 : {

				if (!TextUtils.isEmpty(adData.getURL())) {
					Intent intent = new Intent(mContext, WebViewActivity.class);
					intent.putExtra("url", adData.getURL());
					// The Activity cast below requires the view to have been created with an
					// Activity context.
					mContext.startActivity(intent);
					((Activity) mContext).overridePendingTransition(R.anim.base_slide_down_in,
							R.anim.base_slide_no_anim);
				}
			}
		}
	}

	private void openArticle(MainArticleBody body) {
		((Activity)mContext).overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_no_anim);
	}

	/**
	 * Clears the list in place, which empties the caller's list object too. It also clears the
	 * memory cache of the app-wide ImageLoader singleton, and after this updateADUI returns early.
	 */
	public void releaseResource() {
		mIsReleased = true;
		if (mADList != null) {
			mADList.clear();
			mADList = null;
		}
		if (mAdViewRelativeLayout != null) {

			mAdViewRelativeLayout = null;
		}
		if (mAdViewGallery != null) {
			mAdViewGallery.setOnTouchListener(null);
			mAdViewGallery.destory();
			mAdViewGallery = null;
		}
		mImageLoader.clearMemoryCache();
	}
}
