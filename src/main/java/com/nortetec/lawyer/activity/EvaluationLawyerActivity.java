/*
 * Shows a pageable, pull-to-refresh list of lawyers for a chosen city, with a city picker that
 * slides down over it. Lawyer pages are requested through the data engine and come back in
 * onMessage, which accepts only the reply whose id matches the last request. The first page
 * replaces both the on-screen rows and the rows cached with cache type 2. The picker fetches open
 * cities whenever it holds no more than its recommend entry, puts that entry first, and animates
 * in and out; onAnimationEnd then swaps which of the picker and the list is visible. mPageIndex,
 * mCurrentCityBody and the two request ids are shared by the request, reply and click handlers.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CityBody;
import com.nortetec.lawyer.engine.data.LawyerListDataResult;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.AnimationUtils;
import com.nortetec.lawyer.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 找律师列表页面
 *
 */
public class EvaluationLawyerActivity extends BaseActivity implements View.OnClickListener,
        DataEngineContext.OnMessageListener, AnimationUtils.OnAnimationEndListener {

    /**
     * The activity itself, kept for formatting the pull-down refresh label.
     */
    private Context mContext;
    // 数据
    private int mPageIndex = 1;
    private RelativeLayout mProgressBarLayout,mErrorRl;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private MyAdapter mListAdatper;
    /**
     * Lawyer rows on screen. After initData this same list object is handed to the adapter, so
     * clearing or appending here changes what the adapter shows once it is notified.
     */
    List<UserInfoDataBody> mDatas = new ArrayList<UserInfoDataBody>();
    /**
     * City whose lawyers are listed. A city whose name equals the recommend string selects the
     * recommended-list request instead of the per-city one.
     */
    private CityBody mCurrentCityBody;
    private TextView mErrorInfo;
    // 城市切换
    private ListView mCityListView;
    private TextView mPositionTv;
    private RelativeLayout mCitySelectLayout;
    private RelativeLayout mSelectContentLayout;
    private ProgressBar mCitySelectProgressBar;
    private MyCityAdapter myCityAdapter;
    /**
     * Picker rows: a recommend entry built here comes first, then any cities from the reply, so a
     * count of 1 means no real cities are loaded.
     */
    List<CityBody> mCityDatas = new ArrayList<CityBody>();
    // 动画相关参数
    private int mAnimationStartY;
    /**
     * Target offset for the open animation, set to the picker's measured height; mAnimationStartY
     * holds where the last animation ended, with 0 meaning collapsed.
     */
    private int mAnimationEndY;
    private int mCitySelectLayoutHeight = 0;

    // 接口请求ID
    private int mRequestLawyerListId = -1;
    /**
     * Id of the pending open-city request, or -1; city replies carrying any other id are ignored.
     */
    private int mRequestCityListId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before initView looks up views, and initView must run before
        // initData, which attaches adapters and listeners to those views.
        setContentView(R.layout.activity_evaluation_lawyer);
        initView();
        initData();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page timing is reported to the analytics agent under one page name, started on resume
        // and ended on pause so that each visit forms one span.
        MobclickAgent.onPageStart("EvaluationLawyer");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EvaluationLawyer");
    }

    public void initView() {
        mErrorRl = (RelativeLayout) findViewById(R.id.error_rl);
        mErrorInfo = (TextView) findViewById(R.id.error_info);
        mPositionTv = (TextView) findViewById(R.id.position);
        // 城市切换
        mSelectContentLayout = (RelativeLayout) findViewById(R.id.select_layout_content);
        mCitySelectLayout = (RelativeLayout) findViewById(R.id.city_select_layout);
        mCitySelectProgressBar = (ProgressBar) findViewById(R.id.city_progressbar);
        mCityListView = (ListView)findViewById(R.id.city_listview);
        // Picking a city other than the current one switches the list to it and reloads from page
        // 1; picking the current one only closes the picker.
        mCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                if (position >= 0) {
                    CityBody data = (CityBody) myCityAdapter.getItem(position);
                    if (data != null) {
                        // Cities are compared by name, so the recommend entry matches the initial
                        // current city set in initData.
                        if (mCurrentCityBody == null || !mCurrentCityBody.getCity().equals(data.getCity())) {
                            mCurrentCityBody = data;
                            mPositionTv.setText(data.getCity());
                            // Resetting to 1 makes the reply clear the old city's rows instead of
                            // appending to them.
                            mPageIndex = 1;
                            requestMeetLawyerList(1);
                            mPositionTv.setText(mCurrentCityBody.getCity());
                        }
                        // 收起选择城市
                        doCityAction(false);
                    }
                }
            }
        });
        // 初始化数据
        myCityAdapter = new MyCityAdapter(this, null);
        // The city adapter starts with a null list, so its count is 0 until the first city reply,
        // and that low count is what makes doCityAction request cities.
        mCityListView.setAdapter(myCityAdapter);
        mProgressBarLayout = (RelativeLayout) findViewById(R.id.progress_bar_layout);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.content_listview);
        // Item clicks and adapters go on the inner ListView, which the pull-to-refresh wrapper
        // owns.
        mListView = mPullToRefreshListView.getRefreshableView();
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.position).setOnClickListener(this);
        findViewById(R.id.city_select_layout).setOnClickListener(this);
    }

    public void initData() {
    	// Starts on a recommend pseudo-city, so the first request is the recommended list.
    	mCurrentCityBody = new CityBody();
    	mCurrentCityBody.setCity(getString(R.string.recommend));
        requestMeetLawyerList(mPageIndex);
        // The adapter starts with whatever the engine returns here; the reply to the request
        // issued above then replaces or extends it.
        mDatas = mDataEngineContext.getAllEngageLawyerList();
        mListAdatper = new MyAdapter(this, mDatas);
        mListView.setAdapter(mListAdatper);
        // Pull down restarts at page 1; pull up asks for mPageIndex, which the reply handler has
        // already moved past the last page received.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last-updated label shows the current date and time in abbreviated form.
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                mPageIndex = 1;
                requestMeetLawyerList(mPageIndex);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestMeetLawyerList(mPageIndex);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                Intent intent = new Intent();
                intent.setClass(EvaluationLawyerActivity.this, LawyerInfoActivity.class);
                intent.putExtra("lawyer_type", "evaluation");
                // The position indexes the adapter directly, and the tapped row is passed as an
                // extra together with the fixed type tag.
                intent.putExtra("data", (UserInfoDataBody)mListAdatper.getItem(position));
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_no_anim);
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Tapping the city label calls doCityAction(false), which collapses the picker if it is
        // shown and otherwise opens it.
        case R.id.position:
        	doCityAction(false);
        	break;
        case R.id.city_select_layout:
            // Tapping the picker's backdrop hides it at once, with no animation and without
            // changing mAnimationStartY.
            mCitySelectLayout.setVisibility(View.GONE);
            mPullToRefreshListView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
        	break;
        case R.id.close:
            finish();
            break;
        default:
            break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a launched screen, whatever its codes, reloads page 1 with the spinner
        // shown.
        mProgressBarLayout.setVisibility(View.VISIBLE);
        mPageIndex = 1;
        requestMeetLawyerList(mPageIndex);
    }
    private void requestMeetLawyerList(int pageIndex) {
        // The full-screen spinner appears only for a first page with nothing on screen; refreshes
        // over existing rows rely on the pull indicator.
        if (pageIndex == 1 && (mDatas == null || mDatas.size() == 0)) {
            mProgressBarLayout.setVisibility(View.VISIBLE);
        }
        // Cancelling the previous lawyer request and overwriting its id means only the newest
        // reply passes the id check in onMessage.
        if (mRequestLawyerListId != -1) {
            mDataEngineContext.cancelRequest(mRequestLawyerListId);
        }
        JSONObject object = new JSONObject();
        JSONObject object2 = new JSONObject();
        try {
            object2.put("pageIndex", pageIndex);
            object2.put("pageSize", 10);
            object2.put("cityId", mCurrentCityBody == null ? null : Integer.valueOf(mCurrentCityBody.getCityId()));
            object2.put("isMeetLawyer", String.valueOf(2));
            object.put("query", object2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Branch on the city name: the recommend entry uses the recommended-list call with only a
        // page and a fixed flag, and any real city uses the city's id with a page size of 10.
        if (mCurrentCityBody!=null && !getString(R.string.recommend).equals(mCurrentCityBody.getCity())) {
        	// 请求律师列表数据
        	mRequestLawyerListId = mDataEngineContext.requestLawyerList(pageIndex, 10, mCurrentCityBody.getCityId(),
                    2, "0", "0", 0L, "", "");
		} else {
			mRequestLawyerListId = mDataEngineContext.requestRecommendLegalWorkList(pageIndex, "0");
		}
    }
    @Override
    public void onMessage(Message msg) {
        // Replies are routed by message code: 30 and 77 share the lawyer-list handling, and 27
        // carries the city list.
        switch (msg.what) {
        case 30:
        case 77: {
            // Replies to cancelled or older requests fail this check and are dropped without
            // touching the list or the spinners.
            if (msg.getData().getInt("id") == mRequestLawyerListId) {
                mRequestLawyerListId = -1;
                if (msg.obj != null) {
                    LawyerListDataResult body = (LawyerListDataResult) msg.obj;
                    List<UserInfoDataBody> data = body.getItems();
                    // A page-1 reply becomes the new head of the list: cached rows of cache type 2
                    // are deleted and replaced by this page, and the on-screen rows are cleared
                    // before appending. For example, a pull-down that returns 10 rows leaves
                    // exactly those 10 in both the cache and the list.
                    if (mPageIndex == 1) {
                        DataSupport.deleteAll(UserInfoDataBody.class, "cachetype = ? ", String.valueOf(2));
                        for (UserInfoDataBody dataBody : data) {
                            dataBody.setCacheType(2);
                            dataBody.save();
                        }
                        mDatas.clear();
                    }
                    if (mDatas == null) {
                        mDatas = data;
                    } else {
                        mDatas.addAll(data);
                    }
                    // setData receives the same list object the adapter already holds after
                    // initData, so the notify that follows only redraws it.
                    mListAdatper.setData(mDatas);
                    mListAdatper.notifyDataSetChanged();
                    if (mDatas == null || mDatas.isEmpty()) {
                    	showError(getString(R.string.no_need_data));
                    } else {
                    	showContent();
                    }
                } else {
                    // A reply without a body keeps any rows already shown; only an empty screen
                    // switches to the error text.
                    if (mDatas == null || mDatas.isEmpty()) {
                    	showError(getString(R.string.toast_error));
                    } else {
                    	showContent();
                    }
                }
                mProgressBarLayout.setVisibility(View.GONE);
                // The page counter moves on only after a matched reply that carries a body.
                // After the first page arrives it is 2, so the next pull-up asks for page 2.
                if (msg.obj != null) {
                    mPageIndex ++;
                }
                // Both the pull indicator and the progress dialog are stopped for every matched
                // reply, whether or not it succeeded.
                mPullToRefreshListView.onRefreshComplete();
                hideProgressDialog();
            }
            break;
        }
        case 27:{
        	// Clearing the id and hiding the picker spinner happen for both outcomes, so a later
        	// opening can request again.
        	if (msg.getData().getInt("id") == mRequestCityListId) {
        		mRequestCityListId = -1;
        		mCitySelectProgressBar.setVisibility(View.GONE);
                if (msg.obj != null) {
                    @SuppressWarnings("unchecked")
                    List<CityBody> data = (ArrayList<CityBody>)msg.obj ;
                    mCityDatas.clear();
                    // The recommend entry is inserted first in both branches, so the user can
                    // always return to the recommended list.
                    CityBody body = new CityBody();
                    body.setCity(getString(R.string.recommend));
                    mCityDatas.add(body);
                    mCityDatas.addAll(data);
                    myCityAdapter.setData(mCityDatas);
                    myCityAdapter.notifyDataSetChanged();
                    // 启动动画
                    doCityAction(true);
                } else {
                	// isInvalidRequest is true when the picker held only the recommend entry
                	// before this reply; the list is then rebuilt, but no open animation is
                	// started.
                	boolean isInvalidRequest = false;
                	if(myCityAdapter.getCount()==1){
                		isInvalidRequest = true;
                	}
                    // 接口报错
                    CityBody body = new CityBody();
                    body.setCity(getString(R.string.recommend));
                    mCityDatas.clear();
                    mCityDatas.add(body);
                    myCityAdapter.setData(mCityDatas);
                    myCityAdapter.notifyDataSetChanged();
                    // 启动动画
                    if(!isInvalidRequest){
                    	doCityAction(true);
                    }
                }
        	}
        	break;
        }
        default:
            break;
        }
    }
    
    /**
     * 切换城市列表
     * @param canUpdateAnimation
     */
    private void doCityAction(boolean canUpdateAnimation){
        // 若此时两个动画都进行，则拦截取消此次操作
        if (canUpdateAnimation || mCitySelectLayout.getAnimation()==null
                || !mCitySelectLayout.getAnimation().hasStarted()
                || mCitySelectLayout.getAnimation().hasEnded()) {
            // The guard above lets the call through when it is forced with true or when the picker
            // has no animation in progress. With false, a visible picker collapses from
            // mAnimationStartY to 0 and the list fades in; in every other case the picker opens.
            if (mCitySelectLayout.getVisibility()==View.VISIBLE && !canUpdateAnimation) {
                // 顶部收起
                mCitySelectLayout.startAnimation(AnimationUtils.getTopOutAnimationSet(mCitySelectLayout, this, this, mAnimationStartY, 0));
                // 内容展示
                mPullToRefreshListView.startAnimation(AnimationUtils.getFadeInAnimationSet(this));
            } else {
            	// Cities are fetched only while the picker holds at most the recommend entry; the
            	// reply in case 27 then calls doCityAction(true) to open it.
            	if(myCityAdapter.getCount() <= 1){
            		mRequestCityListId = mDataEngineContext.requestOpenCity();
            	}
                // 内容隐藏
                mPullToRefreshListView.startAnimation(AnimationUtils.getFadeOutAnimationSet(this));
                // Both layouts are made visible before the listener is added, so the next layout
                // pass gives the picker a real height.
                mSelectContentLayout.setVisibility(View.VISIBLE);
                mCitySelectLayout.setVisibility(View.VISIBLE);
                mCitySelectLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {//实现OnGlobalLayoutListener接口.
                        // getHeight stays 0 until the view has been laid out, so it is read here.
                        // For example, a picker laid out 600 px tall animates from
                        // mAnimationStartY (0 when closed) to 600.
                        mCitySelectLayoutHeight = mCitySelectLayout.getHeight();// 宽高此时不为0了
                        // 全部展示
                        mAnimationEndY = mCitySelectLayoutHeight;
                        // Removing the listener makes it fire once per opening; if it stayed
                        // attached, every later layout pass would restart the animation.
                        mCitySelectLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // 顶部展开
                        mCitySelectLayout.startAnimation(AnimationUtils.getTopInAnimationSet(mCitySelectLayout, EvaluationLawyerActivity.this, EvaluationLawyerActivity.this, mAnimationStartY, mAnimationEndY));
                    }
                });
            }
        }
    }

    @Override
    public void onAnimationEnd(int newStartY) {
        // Stores where the animation stopped, so the next open or close starts there; an end point
        // of 0 means fully collapsed, so the picker and its container are hidden and the list is
        // shown again.
        mAnimationStartY = newStartY;
        if (mAnimationStartY==0) {
            mSelectContentLayout.setVisibility(View.GONE);
            mCitySelectLayout.setVisibility(View.GONE);
            mPullToRefreshListView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            // Any other end point means the picker is open, and the list behind it is removed from
            // view.
            mPullToRefreshListView.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the inner ListView is hidden here; the pull-to-refresh wrapper keeps its visibility.
     */
    private void showError(String text){
        mListView.setVisibility(View.GONE);
        mProgressBarLayout.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.VISIBLE);
        mErrorInfo.setText(text);
    }

    private void showContent() {
        mListView.setVisibility(View.VISIBLE);
        mProgressBarLayout.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.GONE);
    }
    
    @Override
    public void networkChanged(boolean hasNetwork){
        // Regaining the network reloads page 1 only when nothing is on screen; rows already shown
        // stay until the user refreshes.
        if (hasNetwork) {
            if (mDatas == null || mDatas.size() == 0) {
        		mErrorRl.setVisibility(View.GONE);
                mProgressBarLayout.setVisibility(View.VISIBLE);
                mPageIndex = 1;
                requestMeetLawyerList(mPageIndex);
            }
        } else {
            // The offline toast is shown only when the screen is in the foreground and has no
            // rows.
            if (CommonUtils.isRunningForeground(this) && (mDatas==null || mDatas.size()==0)) {
                showToast(getString(R.string.check_network));
            }
        }
    }
    
    private class MyAdapter extends BaseAdapter {
        private List<UserInfoDataBody> mDatas = new ArrayList<UserInfoDataBody>();
        private Context mContext;

        /**
         * The list is stored by reference, not copied, so after initData it is the activity's
         * mDatas.
         */
        public MyAdapter(Context context, List<UserInfoDataBody> datas) {
            this.mContext = context;
            this.mDatas = datas;
        }

        public void setData(List<UserInfoDataBody> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty here, while getItem and getView index the list directly.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so click handlers work from the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Views without a tag are inflated fresh; tagged ones are reused through their holder.
            if (convertView == null || convertView.getTag()==null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_find_lawyer, null);
                holder = new ViewHolder();
                holder.companyName = (TextView) convertView.findViewById(R.id.company_name);
                holder.province = (TextView) convertView.findViewById(R.id.province);
                holder.city = (TextView) convertView.findViewById(R.id.city);
                holder.userName = (TextView) convertView.findViewById(R.id.lawyer_name);
                holder.meetNumber = (TextView) convertView.findViewById(R.id.meet_number);
                holder.lawyerProfessionalArea = (TextView) convertView.findViewById(R.id.lawyer_professional_area);
                holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
                holder.meetLayout = (RelativeLayout)convertView.findViewById(R.id.meet_layout);
                holder.auditIcon = (ImageView) convertView.findViewById(R.id.audit_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 律师认证
            if (mDatas.get(position).getACLawyerState() == 2) {
                holder.auditIcon.setVisibility(View.VISIBLE);
            }else{
            	holder.auditIcon.setVisibility(View.GONE);
            }
            holder.companyName.setText(mDatas.get(position).getCompanyName());
            holder.province.setText(mDatas.get(position).getProvince());
            holder.city.setText(mDatas.get(position).getCity());
            holder.userName.setText(mDatas.get(position).getTrueName());
            holder.meetNumber.setText(getString(R.string.person,
                    Long.valueOf(mDatas.get(position).getViewCount())));
            // The area text joins up to two type names: first name A with an empty second gives A;
            // A and B give A, then the and-string, then B; both empty hides the view.
            String area = "";
            holder.lawyerProfessionalArea.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(mDatas.get(position).getLawyerTypeName())){
            	if(TextUtils.isEmpty(mDatas.get(position).getLawyerType2Name())){
                    holder.lawyerProfessionalArea.setVisibility(View.GONE);
            	}else{
                    area = mDatas.get(position).getLawyerType2Name();
            	}
            }else{
                if(TextUtils.isEmpty(mDatas.get(position).getLawyerType2Name())){
                    area = mDatas.get(position).getLawyerTypeName();
            	}else{
            		area = mDatas.get(position).getLawyerTypeName() + getString(R.string.str_and)
                            + mDatas.get(position).getLawyerType2Name();
            	}
            }
            holder.lawyerProfessionalArea.setText(area);
            
            // Non-empty avatar URLs are loaded into the round image view with the shared loader
            // and display options.
            if (!TextUtils.isEmpty(mDatas.get(position).getAvatar())) {
                mImageLoader.displayImage(mDatas.get(position).getAvatar(), holder.avatar, mOptions);
            } else {
            	// With no avatar URL, the view's image is cleared and a default background is set.
            	mImageLoader.displayImage(null, holder.avatar, mOptions);
            	holder.avatar.setBackgroundResource(R.drawable.user_center_avatar);
            }

            return convertView;
        }

        private class ViewHolder {
            TextView companyName;
            TextView province;
            TextView city;
            TextView userName;
            TextView meetNumber;
            CircleImageView avatar;
            TextView lawyerProfessionalArea;
            RelativeLayout meetLayout;
            ImageView auditIcon;
        }
    }
    
    /**
     * 城市列表适配器
     *
     */
    private class MyCityAdapter extends BaseAdapter {
        private Context mContext;
        private List<CityBody> mDatas = new ArrayList<CityBody>();

        /**
         * Constructed with null in initView, so getCount returns 0 until setData supplies the city
         * list.
         */
        public MyCityAdapter(Context context, ArrayList<CityBody> datas) {
            this.mContext = context;
            this.mDatas = datas;
        }

        public void setData(List<CityBody> datas) {
            mDatas = datas;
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
            ViewHolder holder = null;
            if (convertView == null || convertView.getTag()==null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_open_city, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each row shows only the city name, including the recommend entry added by onMessage.
            holder.name.setText(mDatas.get(position).getCity());
            return convertView;
        }

        private class ViewHolder {
            TextView name;
        }
    }
}
