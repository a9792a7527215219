/*
 * Shows a paged, pull-to-refresh list of lawyers for a city chosen from a sliding city panel, and
 * opens a lawyer's details on tap. Requests go through the shared data engine, and each returns an
 * id kept in a field. onMessage handles a reply (what 57 for cities, 76 for lawyers) only when its
 * id matches, then resets that id to -1. mPageIndex, mDatas and mCurrentCityBody are shared by the
 * refresh listener, the city picker and the reply handler: a pull-down or a new city restarts at
 * page 1, a first-page reply replaces the list and its local cache, and later pages append. The
 * panel animates in and out, and the Y reported in onAnimationEnd decides whether the panel or the
 * list stays visible.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.LawyerListDataResult;
import com.nortetec.lawyer.engine.data.MeetCityBody;
import com.nortetec.lawyer.engine.data.MeetLawyerCityResultData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.AnimationUtils;
import com.nortetec.lawyer.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 遇见律师
 */
public class MeetLawyerActivity extends BaseActivity implements View.OnClickListener,
		DataEngineContext.OnMessageListener, AnimationUtils.OnAnimationEndListener {

	/**
	 * Next page to request. Pull-down, city change, activity result and reconnect reset it to 1,
	 * and only a non-null lawyer reply advances it.
	 */
	private int											mPageIndex					= 1;

	private PullToRefreshListView						mPullToRefreshListView;
	private ListView									mListView;
	private RelativeLayout								mProgressBarLayout;
	private MyAdapter									mListAdatper;
	/**
	 * List shown by the lawyer adapter; initData replaces it with the engine's list, a first-page
	 * reply clears it and later pages extend it.
	 */
	List<UserInfoDataBody>								mDatas						= new ArrayList<UserInfoDataBody>();

	/** Error发生时显示的布局 */
	private RelativeLayout								mErrorRl;
	private TextView									mErrorInfo;

	private RelativeLayout								mSelectContentLayout;
	private TextView									mPositionTv;
	private RelativeLayout								mCitySelectLayout;
	private ProgressBar									mCitySelectProgressBar;
	private ListView									mCityListView;
	private MyCityAdapter								myCityAdapter;
	/**
	 * City whose lawyers are shown. Its id, cast to int, is sent with every lawyer request; when
	 * it is null, 0 is sent instead.
	 */
	private MeetCityBody								mCurrentCityBody;
	/**
	 * Rows of the city picker: a recommend entry built locally at index 0, followed by the
	 * server's items.
	 */
	List<MeetCityBody>									mCityDatas					= new ArrayList<MeetCityBody>();

	/**
	 * Measured height of the city panel, taken once layout has run.
	 */
	private int											mCitySelectLayoutHeight		= 0;
	/**
	 * Y where the next panel animation starts, as reported by the previous one; 0 means the panel
	 * has slid out.
	 */
	private int											mAnimationStartY;
	/**
	 * Y the slide-in animation ends at, equal to the measured panel height.
	 */
	private int											mAnimationEndY;

	private Context										mContext;

	// 是否已经发送请求的ID标识编号
	private int											mRequestLawyerListId		= -1;
	/**
	 * -1 means no city request is pending. doCityAction overwrites it each time it requests
	 * cities.
	 */
	private int											mRequestCityListId			= -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_meet_lawyer);
		initView();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MeetLawyer");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MeetLawyer");
	}

	public void initView() {

		mErrorRl = (RelativeLayout) findViewById(R.id.error_rl);
		mErrorInfo = (TextView) findViewById(R.id.error_info);
		mPositionTv = (TextView) findViewById(R.id.position);
		mSelectContentLayout = (RelativeLayout) findViewById(R.id.select_layout_content);
		mCitySelectLayout = (RelativeLayout) findViewById(R.id.city_select_layout);
		mCitySelectProgressBar = (ProgressBar) findViewById(R.id.city_progressbar);
		mCityListView = (ListView) findViewById(R.id.city_listview);
		// Choosing a city whose name differs from the current one switches city and reloads from
		// page 1. Choosing the same name only closes the panel, because names, not ids, are
		// compared.
		mCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int positionV, long id) {
				if (positionV >= 0) {
					MeetCityBody data = (MeetCityBody) myCityAdapter.getItem(positionV);
					if (data != null) {
						if (mCurrentCityBody == null
								|| !mCurrentCityBody.getCityName().equals(data.getCityName())) {
							mCurrentCityBody = data;
							mPositionTv.setText(data.getCityName());
							mPageIndex = 1;
							requestMeetLawyerList(mPageIndex);
							mPositionTv.setText(mCurrentCityBody.getCityName());
						}
						// Called with false while the panel is visible, so it slides the panel
						// out.
						doCityAction(false);
					}

				}
			}
		});
		// Starts with a null list, so getCount is 0 and the first opening of the panel requests
		// the city list.
		myCityAdapter = new MyCityAdapter(MeetLawyerActivity.this, null);
		mCityListView.setAdapter(myCityAdapter);
		mProgressBarLayout = (RelativeLayout) findViewById(R.id.progress_bar_layout);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.content_listview);
		// The inner ListView of the pull-to-refresh widget; the adapter, item clicks and
		// visibility changes all act on it.
		mListView = mPullToRefreshListView.getRefreshableView();
		findViewById(R.id.close).setOnClickListener(this);
		findViewById(R.id.position).setOnClickListener(this);
		// A tap on the panel's backdrop hides the panel at once, with no animation.
		findViewById(R.id.city_select_layout).setOnClickListener(this);
	}

	public void initData() {
		// Its name matches the recommend row at the top of the city picker, so choosing recommend
		// there sends no new request.
		mCurrentCityBody = new MeetCityBody();
		mCurrentCityBody.setCityName(getString(R.string.recommend));
		// Sent before mDatas is replaced, so the empty starting list makes requestMeetLawyerList
		// show the spinner.
		requestMeetLawyerList(mPageIndex);
		// The adapter is bound to the list the engine returns, and later replies add to and clear
		// this same list.
		mDatas = mDataEngineContext.getAllMeetLawyerList();
		mListAdatper = new MyAdapter(this, mDatas);
		mListView.setAdapter(mListAdatper);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新操作
				String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				mPageIndex = 1;
				requestMeetLawyerList(mPageIndex);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// No reset here: mPageIndex already points to the page after the last one that
				// loaded.
				requestMeetLawyerList(mPageIndex);
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent();
				intent.setClass(MeetLawyerActivity.this, LawyerInfoActivity.class);
				intent.putExtra("lawyer_type", "meet");
				// The clicked lawyer is passed under "data", with "lawyer_type" set to "meet".
				intent.putExtra("data", (UserInfoDataBody) mListAdatper.getItem(position));
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in,
						R.anim.base_slide_no_anim);

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.close: {
				finish();
			}
				break;
			case R.id.position: {
				// With false, this opens the panel when it is hidden and closes it when it is
				// visible.
				doCityAction(false);
			}
				break;
			case R.id.city_select_layout: {
				mCitySelectLayout.setVisibility(View.GONE);
				mPullToRefreshListView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.VISIBLE);
			}
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from a child activity reloads from page 1 with the spinner shown, whatever
		// the request or result code.
		mProgressBarLayout.setVisibility(View.VISIBLE);
		mPageIndex = 1;
		requestMeetLawyerList(mPageIndex);
	}

	/**
	 * 获取遇见律师于网络请求
	 */
	private void requestMeetLawyerList(int pageIndex) {
		// The full-screen spinner appears only for page 1 when nothing is shown yet. A refresh of
		// a list that already has rows relies on the pull indicator.
		if (pageIndex == 1) {
			if (mDatas == null || mDatas.size() == 0)
				mProgressBarLayout.setVisibility(View.VISIBLE);
		}
		// 如果有请求则取消
		if (mRequestLawyerListId != -1) {
			// The id is then overwritten, so a late reply to the cancelled request fails the id
			// check in onMessage and is dropped.
			mDataEngineContext.cancelRequest(mRequestLawyerListId);
		}
		int cityId = 0;
		if (mCurrentCityBody != null)
			cityId = (int) mCurrentCityBody.getCityId();
		mRequestLawyerListId = mDataEngineContext
				.requestRecommendMeetLawyerList(pageIndex, String.valueOf(cityId));
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
			case 57: {
				// Replies whose id differs from the pending city request are ignored.
				if (msg.getData().getInt("id") == mRequestCityListId) {
					mRequestCityListId = -1;
					mCitySelectProgressBar.setVisibility(View.GONE);
					// 处理结果
					if (msg.obj != null) {

						List<MeetCityBody> data = ((MeetLawyerCityResultData) msg.obj).getResult()
								.getItems();
						mCityDatas.clear();
						// The local recommend row goes first, ahead of the server's cities.
						MeetCityBody body = new MeetCityBody();
						body.setCityName(getString(R.string.recommend));
						mCityDatas.add(body);
						mCityDatas.addAll(data);
						myCityAdapter.setData(mCityDatas);
						myCityAdapter.notifyDataSetChanged();
						// Passing true skips the running-animation guard. Because the panel is
						// visible, this takes the opening branch again, which re-measures the
						// panel now that it holds the new rows and slides it in to that height.
						doCityAction(true);
					} else {
						// The count is checked before the reset. Example: the first open has count
						// 0, a failure leaves 1 row and the panel replays its opening; the next
						// open has count 1, requests again, and a second failure does not replay
						// it.
						boolean isInvalidRequest = false;
						if (myCityAdapter.getCount() == 1) {
							isInvalidRequest = true;
						}
						MeetCityBody body = new MeetCityBody();
						body.setCityName(getString(R.string.recommend));
						mCityDatas.clear();
						mCityDatas.add(body);
						myCityAdapter.setData(mCityDatas);
						myCityAdapter.notifyDataSetChanged();
						if (!isInvalidRequest)
							doCityAction(true);
					}
				}
			}
				break;
			case 76: {
				// Replies whose id differs from the pending lawyer request are ignored.
				if (msg.getData().getInt("id") == mRequestLawyerListId) {
					mRequestLawyerListId = -1;
					// 处理结果
					if (msg.obj != null) {
						List<UserInfoDataBody> data = ((LawyerListDataResult) msg.obj).getItems();
						if (mPageIndex == 1) {
							// For page 1 only, rows cached with cachetype 1 are deleted and
							// replaced with the new items, each tagged 1 and saved; later pages
							// are not cached.
							DataSupport.deleteAll(UserInfoDataBody.class, "cachetype = ? ",
									String.valueOf(1));
							for (UserInfoDataBody body : data) {
								body.setCacheType(1);
								body.save();
							}
							// Cleared only for page 1, so later pages append to what is already
							// shown.
							mDatas.clear();
						}
						if (mDatas == null)
							mDatas = data;
						else {
							mDatas.addAll(data);
						}
						mListAdatper.setData(mDatas);
						mListAdatper.notifyDataSetChanged();
						// An empty first page shows the no-data message. After a failed reply the
						// old rows stay visible, and the error text appears only when nothing is
						// shown.
						if (mDatas != null && !mDatas.isEmpty()) {
							showContent();
						} else {
							showError(getString(R.string.no_need_data));
						}
					} else {
						if (mDatas != null && !mDatas.isEmpty()) {
							showContent();
						} else {
							showError(getString(R.string.toast_error));
						}
					}
					mProgressBarLayout.setVisibility(View.GONE);
					// The page advances only after a successful reply, so the next pull-up asks for
					// the following page, and a failed page is requested again.
					if (msg.obj != null)
						mPageIndex++;
					// Ends the pull indicator for success and failure alike.
					mPullToRefreshListView.onRefreshComplete();
					hideProgressDialog();
				}
			}
				break;
			default:
				break;
		}
	}

	/**
	 * Toggles the city panel. While an animation on the panel is running, taps are ignored unless
	 * canUpdateAnimation is true, which reply handling uses to replay the opening. A visible
	 * panel, when not forced, slides out from mAnimationStartY to 0 while the list fades in.
	 * Otherwise it requests cities if at most the recommend row is loaded, fades the list out,
	 * shows the panel and slides it in.
	 */
	private void doCityAction(boolean canUpdateAnimation) {
		if (canUpdateAnimation
				|| mCitySelectLayout.getAnimation() == null
				|| !mCitySelectLayout.getAnimation().hasStarted()
				|| mCitySelectLayout.getAnimation().hasEnded()) {

			if (mCitySelectLayout.getVisibility() == View.VISIBLE && !canUpdateAnimation) {
				mCitySelectLayout.startAnimation(AnimationUtils.getTopOutAnimationSet(
						mCitySelectLayout, this, this, mAnimationStartY, 0));
				mPullToRefreshListView.startAnimation(AnimationUtils.getFadeInAnimationSet(this));
			} else {
				if (myCityAdapter.getCount() <= 1) {
					// 加载数据
					mRequestCityListId = mDataEngineContext.requestMeetLawyerCity();
				}
				mPullToRefreshListView.startAnimation(AnimationUtils.getFadeOutAnimationSet(this));
				mSelectContentLayout.setVisibility(View.VISIBLE);
				mCitySelectLayout.setVisibility(View.VISIBLE);

				// The height is known only after a layout pass, so this listener runs once,
				// removes itself and animates. Example: a panel measured at 600 px slides in to Y
				// 600.
				mCitySelectLayout.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {

							@Override
							public void onGlobalLayout() {
								mCitySelectLayoutHeight = mCitySelectLayout.getHeight();
								mAnimationEndY = mCitySelectLayoutHeight;
								mCitySelectLayout.getViewTreeObserver()
										.removeGlobalOnLayoutListener(this);

								mCitySelectLayout.startAnimation(AnimationUtils
										.getTopInAnimationSet(mCitySelectLayout,
												MeetLawyerActivity.this, MeetLawyerActivity.this,
												mAnimationStartY, mAnimationEndY));
							}
						});
			}
		}
	}

	@Override
	public void onAnimationEnd(int newStartY) {
		mAnimationStartY = newStartY;
		if (mAnimationStartY == 0) {
			mSelectContentLayout.setVisibility(View.GONE);
			mCitySelectLayout.setVisibility(View.GONE);
			mPullToRefreshListView.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.VISIBLE);
		} else {
			mPullToRefreshListView.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the inner list and the spinner and shows the error layout with the given text.
	 */
	private void showError(String error) {
		mListView.setVisibility(View.GONE);
		mProgressBarLayout.setVisibility(View.GONE);
		mErrorRl.setVisibility(View.VISIBLE);
		mErrorInfo.setText(error);
	}

	private void showContent() {
		mListView.setVisibility(View.VISIBLE);
		mProgressBarLayout.setVisibility(View.GONE);
		mErrorRl.setVisibility(View.GONE);
	}

	@Override
	public void networkChanged(boolean isConnected) {
		// On reconnect, this reloads from page 1 only when nothing is shown. On disconnect it
		// shows a toast only when the activity is in the foreground with an empty list.
		if (isConnected) {
			if (mDatas == null || mDatas.size() == 0) {
				mErrorRl.setVisibility(View.GONE);
				mProgressBarLayout.setVisibility(View.VISIBLE);
				mPageIndex = 1;
				requestMeetLawyerList(mPageIndex);
			}
		} else {
			if (CommonUtils.isRunningForeground(MeetLawyerActivity.this)
					&& (mDatas == null || mDatas.size() == 0)) {
				showToast(getString(R.string.check_network));
			}
		}
	}

	/**
	 * Binds city names to rows. setData keeps the caller's list itself, so after a reply it holds
	 * mCityDatas.
	 */
	private class MyCityAdapter extends BaseAdapter {

		private class ViewHolder {
			TextView	name;
		}

		private Context			mContext;
		private List<MeetCityBody>	mDatas	= new ArrayList<MeetCityBody>();

		public MyCityAdapter(Context context, ArrayList<MeetCityBody> mDatas) {
			this.mContext = context;
			this.mDatas = mDatas;
		}

		public void setData(List<MeetCityBody> mDatas) {
			this.mDatas = mDatas;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mDatas == null ? 0 : mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;

			// A recycled view without a ViewHolder tag is inflated again rather than reused.
			if (convertView == null || convertView.getTag() == null) {

				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_open_city,
						null);
				viewHolder = new ViewHolder();
				viewHolder.name = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.name.setText(mDatas.get(position).getCityName());
			return convertView;
		}
	}

	/**
	 * Binds each lawyer to a row of name, motto, avatar, practice areas, description, view count,
	 * price and a wide image.
	 */
	private class MyAdapter extends BaseAdapter {

		private class ViewHolder {
			CircleImageView		avatar;
			TextView			lawyerName;
			TextView			lawyerArea;
			TextView			lawyerDescription;
			TextView			meetNumber;
			TextView			meetPrice;
			RoundedImageView	logo;
			TextView			motto;
		}

		private Context						mContext;
		private List<UserInfoDataBody>		mDatas		= new ArrayList<UserInfoDataBody>();

		private DisplayImageOptions	options;

		public MyAdapter(Context context, List<UserInfoDataBody> mDatas) {
			this.mContext = context;
			this.mDatas = mDatas;
			// Images are cached in memory and on disk. The target view is reset before loading, so
			// a recycled row does not keep showing the previous lawyer's image while the new one
			// loads.
			options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
					.resetViewBeforeLoading(true).build();
		}

		public void setData(List<UserInfoDataBody> mDatas) {
			this.mDatas = mDatas;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mDatas == null ? 0 : mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;

			if (convertView == null || convertView.getTag() == null) {

				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_meet_lawyer,
						null);
				viewHolder = new ViewHolder();
				viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
				viewHolder.lawyerName = (TextView) convertView.findViewById(R.id.lawyer_name);
				viewHolder.motto = (TextView) convertView.findViewById(R.id.lawyer_motto);
				viewHolder.lawyerArea = (TextView) convertView
						.findViewById(R.id.lawyer_professional_area);
				viewHolder.lawyerDescription = (TextView) convertView
						.findViewById(R.id.lawyer_description);
				viewHolder.meetNumber = (TextView) convertView.findViewById(R.id.meet_number);
				viewHolder.meetPrice = (TextView) convertView.findViewById(R.id.meet_price);
				viewHolder.logo = (RoundedImageView) convertView.findViewById(R.id.logo);
				// The image is as wide as the screen less two 12dp margins, and two thirds as
				// tall. Example: a 1080 px screen with 12dp = 36 px gives 1008 × 672.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						MixPlayerApplication.getScreenWidth()
								- getResources().getDimensionPixelSize(R.dimen.dimen_12dp) * 2,
						(MixPlayerApplication.getScreenWidth()
								- getResources().getDimensionPixelSize(R.dimen.dimen_12dp) * 2)
								* 2 / 3);
				viewHolder.logo.setLayoutParams(params);
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.lawyerName.setText(mDatas.get(position).getTrueName());
			// Shows the first non-empty of motto, motto2 and motto3, and hides the view when all
			// three are empty.
			String motto = mDatas.get(position).getMotto();
			String motto2 = mDatas.get(position).getMotto2();
			String motto3 = mDatas.get(position).getMotto3();
			if (!TextUtils.isEmpty(motto)) {
				viewHolder.motto.setVisibility(View.VISIBLE);
				viewHolder.motto.setText(motto);
			} else if (!TextUtils.isEmpty(motto2)) {
				viewHolder.motto.setVisibility(View.VISIBLE);
				viewHolder.motto.setText(motto2);
			} else if (!TextUtils.isEmpty(motto3)) {
				viewHolder.motto.setVisibility(View.VISIBLE);
				viewHolder.motto.setText(motto3);
			} else {
				viewHolder.motto.setVisibility(View.GONE);
			}

			// The avatar is shown only when getIsPacked() is 0 and an avatar URL is present.
			if (mDatas.get(position).getIsPacked() == 0
					&& !TextUtils.isEmpty(mDatas.get(position).getAvatar()))

			{
				viewHolder.avatar.setVisibility(View.VISIBLE);
				mImageLoader.displayImage(mDatas.get(position).getAvatar(),
						viewHolder.avatar, options);
			} else {
				viewHolder.avatar.setVisibility(View.GONE);
			}
			// Both type names are joined with the str_and text. One name is shown alone, and with
			// neither the view is hidden and its text set to empty.
			String area = "";
			viewHolder.lawyerArea.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(mDatas.get(position).getLawyerTypeName())) {
				if (!TextUtils.isEmpty(mDatas.get(position).getLawyerType2Name())) {
					area = mDatas.get(position).getLawyerTypeName() + getString(R.string.str_and)
							+ mDatas.get(position).getLawyerType2Name();
				} else {
					area = mDatas.get(position).getLawyerTypeName();
				}
			} else {
				if (!TextUtils.isEmpty(mDatas.get(position).getLawyerType2Name())) {
					area = mDatas.get(position).getLawyerType2Name();
				} else {
					viewHolder.lawyerArea.setVisibility(View.GONE);
				}
			}

			viewHolder.lawyerArea.setText(area);
			if (TextUtils.isEmpty(mDatas.get(position).getDescription())) {
				viewHolder.lawyerDescription.setVisibility(View.GONE);
			} else {
				viewHolder.lawyerDescription.setVisibility(View.VISIBLE);
				viewHolder.lawyerDescription.setText(mDatas.get(position).getDescription());
			}

			viewHolder.meetNumber.setText(getString(R.string.person,
					mDatas.get(position).getViewCount()));
			viewHolder.meetPrice.setText(getString(R.string.meet_per_price,
					(long) mDatas.get(position).getMeetPrice()));
			if (!TextUtils.isEmpty(mDatas.get(position).getImage()))
				mImageLoader.displayImage(mDatas.get(position).getImage(), viewHolder.logo, options);
			else {
				// With no image, the drawable is cleared and the default avatar is set as the
				// background.
				viewHolder.logo.setImageDrawable(null);
				viewHolder.logo.setBackgroundResource(R.drawable.user_center_avatar);
			}
			return convertView;
		}
	}
}
