/*
 * Home screen that shows an ad banner and an article list from cached data in mDataEngineContext,
 * then asks for fresh copies whose replies reach onMessage. Each reply is matched to its request
 * by id. The user's role picks between two sets of visible panels: role 3 shows the lawyer panels
 * and the other cases show the normal-user panels. That role is read at creation and again when
 * login, register, logout and lawyer-audit events arrive over EventBus. Back needs two presses
 * within three seconds to leave, and a network change re-requests any list that is still empty.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.AdData;
import com.nortetec.lawyer.engine.data.AdDataBody;
import com.nortetec.lawyer.engine.data.ArticleListData;
import com.nortetec.lawyer.engine.data.MainArticleBody;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.ApplyAuditLawyerEvent;
import com.nortetec.lawyer.engine.eventbus.LoginOutEvent;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.RegisterSuccessEvent;
import com.nortetec.lawyer.gaussianblur.BlurBehind;
import com.nortetec.lawyer.gaussianblur.OnBlurCompleteListener;
import com.nortetec.lawyer.ui.adapter.NewsAdapter;
import com.nortetec.lawyer.ui.widget.AdView;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.umeng.push.IMessageType;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends BaseActivity implements View.OnClickListener, NetworkStateChangedListener, IMessageType {
    private NewsAdapter mNewsAdapter;
    private ChildListView mNewsListView;
    private UserInfoDataBody mUserInfoDataBody;
    private RelativeLayout mLawyerAdd;
    private RelativeLayout mUserAdd;
    private LinearLayout mLawyerCard;
    private LinearLayout mUserRecomomend;
    private LinearLayout fenlei;
    private RelativeLayout mfind;
    private RelativeLayout mMy; //我的标签
    private LinearLayout mMainAdLl;//广告父容器
    private AdView mAdView;

    /**
     * A value of -1 means no request is pending. The value returned by a request call is stored
     * here and compared with the "id" int in the reply's Bundle, so replies to other requests are
     * ignored. It is reset to -1 once its reply is handled.
     */
    private int mRequestADListId = -1;// 获取广告
    private int mRequestGetNewsListId = -1;// 获取新闻列表
    /**
     * Holds the ad items currently shown; onCreate replaces it with the cached list, and
     * updateAdData clears and refills it in place.
     */
    private List<AdDataBody> mADList = new ArrayList<AdDataBody>();// 广告列表数据
    private List<MainArticleBody> mMainArticleBody = new ArrayList<MainArticleBody>();
    private RelativeLayout mhomeAsklawyer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe onEvent methods receive events; onDestroy unregisters
        // it again.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main_test);
        // initView must run before updateUIState and the adapter and banner setup below, because
        // they all use the view fields it fills.
        initView();
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        if (null != mUserInfoDataBody) {
            mUserInfoDataBody.getRole();
            mUserInfoDataBody.getNickName();

            // Only role 3 switches to the lawyer panels here; with any other role the views keep
            // the visibility the layout gives them.
            if (mUserInfoDataBody.getRole() == 3) {
                //响应律师端ui渲染
                updateUIState();
            }
        } else {
            initView();
        }

        mNewsAdapter = new NewsAdapter(this);
        mNewsListView.setAdapter(mNewsAdapter);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The banner is inset 12dp on each side and kept at a 2:1 ratio. For example, at 1080 px
        // wide with 12dp = 36 px, _w = 1080 - 72 = 1008 and _h = 504.
        int _w = dm.widthPixels - (int) getResources().getDimension(R.dimen.dimen_12dp) * 2;
        int _h = _w * 1 / 2;
        // The params object is changed in place before the view is first measured, so the new size
        // applies on the first layout pass. The cast requires main_ad_ll to sit inside a
        // LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mMainAdLl.getLayoutParams();
        lp.width = _w;
        lp.height = _h;
        mAdView = (AdView) LinearLayout.inflate(this, R.layout.layout_fragment_main_ad, null);
        // Cached data fills the screen at once; the requests below replace it when their replies
        // succeed.
        mADList = mDataEngineContext.getAllAdinfoList();
        if (null != mADList && !mADList.isEmpty()) {
            mAdView.setADDataList(mADList);
            mAdView.updateADUI();
        }
        mMainArticleBody = mDataEngineContext.getAllMainArticleList();
        if (null != mMainArticleBody && !mMainArticleBody.isEmpty()) {
            mNewsAdapter.setList(mMainArticleBody);
            mNewsAdapter.notifyDataSetChanged();
        }
        mMainAdLl.addView(mAdView);
        mMainAdLl.setOnClickListener(this);
        //条目点击事件
        mNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent();
                intent.setClass(MainActivityTest.this, ArticleDetailActivity.class);//跳转到文笔界面
                // The clicked article goes to the detail screen as the "data" extra, so the item
                // type must be one putExtra accepts.
                intent.putExtra("data", mNewsAdapter.getItem(position));
                startActivity(intent);
            }
        });
        // 请求广告列表
        mRequestADListId = mDataEngineContext.requestNewsRecommendations();
        mRequestGetNewsListId = mDataEngineContext.requestArticleList(1);// 获取第一页新闻列表

        // 获取系统启动信息更新数据
        getAppVersion();
        mDataEngineContext.requestSystemConfig();
        mhomeAsklawyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MainActivityTest.this, AddAskTestActivity.class);//跳转到问吧
                startActivity(intent);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mAdView) {
            mAdView.releaseResource();
        }
        EventBus.getDefault().unregister(this);
    }

    private boolean mIsBackExit = false;
    private final int EXIT = 1;
    /**
     * Created during field initialisation on the main thread, so it posts to the main looper. Its
     * only job is to clear the double-back flag.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EXIT:
                    mIsBackExit = false;
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onBackPressed() {
        // Worked example: a first press at 0 s sets the flag, shows the toast and posts EXIT for 3
        // s. A second press at 2 s reaches super and leaves. A press at 4 s finds the flag already
        // cleared and starts over.
        if (!mIsBackExit) {
            mIsBackExit = true;
            String str = this.getString(R.string.exit_app);
            showToast(str);
            mHandler.sendEmptyMessageDelayed(EXIT, 3000);

        } else {
            super.onBackPressed();
        }
    }



    /**
     * msg.what picks the reply kind: 1 is cast to AdData and 6 to ArticleListData. arg1 == 1 marks
     * a successful reply.
     */
    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case 1://首页广告
                if (msg.getData().getInt("id") == mRequestADListId) {
                    mRequestADListId = -1;
                    // The banner's progress bar is hidden as soon as the matching reply arrives,
                    // whether or not it succeeded.
                    mAdView.setProgressBarVisible(View.GONE);
                    if (msg.arg1 == 1) {
                        AdData res = (AdData) msg.obj;
                        if (res != null) {
                            ArrayList<AdDataBody> list = res.getResult().getItems();
                            if (null != mAdView) {
                                // The ad view receives the raw list even when it is null or empty.
                                // Only a non-empty list is copied into mADList and redrawn.
                                mAdView.setADDataList(list);
                                if (null != list && list.size() > 0) {
                                    updateAdData(list);
                                    mAdView.updateADUI();
                                }
                            }
                        }
                    }
                }
                break;
            case 6:// 获取新闻列表
                if (msg.getData().getInt("id") == mRequestGetNewsListId) {
                    mRequestGetNewsListId = -1;
                    if (msg.arg1 == 1) {
                        ArticleListData res = (ArticleListData) msg.obj;
                        if (res != null) {
                            // Page 1 replaces the whole article list rather than adding to it.
                            mMainArticleBody = res.getResult();
                            mNewsAdapter.setList(mMainArticleBody);
                            mNewsAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears mADList first, so a null or empty input leaves it empty; otherwise it copies the
     * items in and hands mADList to the banner.
     */
    private void updateAdData(List<AdDataBody> list) {
        if (null == mADList)
            mADList = new ArrayList<AdDataBody>();
        mADList.clear();
        if (null == list || list.size() < 1) {
            return;
        }
        mADList.addAll(list);
        mAdView.setADDataList(mADList);
    }

    /**
     * 事件总线监听登录成功事件
     *
     * @param event
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        if (null != event) {
            mUserInfoDataBody = event.getUserInfoDataBody();
            if (mUserInfoDataBody.getRole() == 3) {
                updateUIState();
            } else {
                updateNormalState();
            }
        }
    }

    /**
     * 事件总线监听注册成功事件
     *
     * @param event
     */
    @Subscribe
    public void onEvent(RegisterSuccessEvent event) {
        if (null != event) {
            mUserInfoDataBody = event.getUserInfoDataBody();
            if (mUserInfoDataBody.getRole() == 3) {
                updateUIState();
            } else {
                updateNormalState();
            }
        }
    }

    /**
     * 事件总线监听退出登录成功事件
     *
     * @param event
     */
    @Subscribe
    public void onEvent(LoginOutEvent event) {
        // Clearing the user makes the "my" tab route to login or registration.
        if (null != event) {
            mUserInfoDataBody = null;
            updateNormalState();
        }
    }

    /**
     * 监听申请认证事件
     *
     * @param event
     */
    @Subscribe
    public void onEvent(ApplyAuditLawyerEvent event) {
        // After a successful upload, the lawyer-audit state is set to 1, saved to local storage
        // through the data engine, and the lawyer panels are shown. This relies on
        // mUserInfoDataBody already holding a logged-in user.
        if (event.isUploadSuccess()) {
            mUserInfoDataBody.setACLawyerState(1);
            mDataEngineContext.updateUserInfoDataBody(mUserInfoDataBody);//更新本地保存用户数据
            updateUIState();
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id; the tag views and the ad container get this listener from
        // initView and onCreate.
        switch (v.getId()) {
            case R.id.tag_find:
                Intent intent1 = new Intent();
                intent1.setClass(MainActivityTest.this, NewMainActivity.class);
                startActivity(intent1);

                break;
            case R.id.tag_lawyer_add://律师 编辑标签
                // The screen is blurred first. Only once the blur completes is HomeLawyerTagAdd
                // opened, with animation off, and this activity finished.
                BlurBehind.getInstance().execute(this, new OnBlurCompleteListener() {
                    @Override
                    public void onBlurComplete() {
                        Intent intent = new Intent(MainActivityTest.this,
                                HomeLawyerTagAdd.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tag_user_add://普通用户
                Intent intentnew = new Intent();
                intentnew.setClass(MainActivityTest.this, LawyerIndexActivity.class);
                startActivity(intentnew);
                break;
            case R.id.tag_my://我的标签
                // A logged-in user goes to TagMyActivity and anyone else goes to
                // LoginOrRegisterActivity. Both paths finish this screen.
                if (null != mUserInfoDataBody) {
                    Intent intentTag = new Intent();
                    intentTag.setClass(MainActivityTest.this, TagMyActivity.class);
                    startActivity(intentTag);
                    finish();
                } else {
                    Intent intentTag = new Intent();
                    intentTag.setClass(MainActivityTest.this, LoginOrRegisterActivity.class);
                    startActivity(intentTag);
                    finish();

                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up each view by id and attaches this activity as click listener to the find, my,
     * lawyer-tag and user-tag views. Focus is turned off on the news list.
     */
    private void initView() {
        mhomeAsklawyer = (RelativeLayout) findViewById(R.id.home_asklawyer_rl);// 问吧
        mMainAdLl = (LinearLayout) findViewById(R.id.main_ad_ll);// 广告
        mNewsListView = (ChildListView) findViewById(R.id.news_listview);//文笔
        mLawyerAdd = (RelativeLayout) findViewById(R.id.tag_lawyer_add);//律师标签
        mUserAdd = (RelativeLayout) findViewById(R.id.tag_user_add);//普通用户标签
        mLawyerCard = (LinearLayout) findViewById(R.id.home_lawyer_card);//  本地律师名片
        mUserRecomomend = (LinearLayout) findViewById(R.id.home_user_recommended);//  普通用户推荐
        mfind = (RelativeLayout) findViewById(R.id.tag_find);//  扩展 底侧
        fenlei = (LinearLayout) findViewById(R.id.user_fenlei_ll);  //底侧
        mMy = (RelativeLayout) findViewById(R.id.tag_my);//  扩展 底侧
        mMy.setOnClickListener(this);
        mNewsListView.setFocusable(false);
        mLawyerAdd.setOnClickListener(this);
        mfind.setOnClickListener(this);
        mUserAdd.setOnClickListener(this);



    }

    /**
     * 律师端UI改变
     */

    private void updateUIState() {
        //更新标签
        mLawyerAdd.setVisibility(View.VISIBLE);
        mUserAdd.setVisibility(View.GONE);

        //律师卡片
        mLawyerCard.setVisibility(View.VISIBLE);
        mUserRecomomend.setVisibility(View.GONE);

        // The category row is hidden for lawyers. updateNormalState sets each of these five views
        // to the opposite visibility.
        fenlei.setVisibility(View.GONE);
    }

    private void updateNormalState() {
        mLawyerAdd.setVisibility(View.GONE);
        mUserAdd.setVisibility(View.VISIBLE);

        mLawyerCard.setVisibility(View.GONE);
        mUserRecomomend.setVisibility(View.VISIBLE);

        fenlei.setVisibility(View.VISIBLE);
    }

    /**
     * 监听网络变化
     *
     * @param hasNetwork
     */
    @Override
    public void networkChanged(boolean hasNetwork) {
        // After reconnecting, only an empty list is requested again, and the banner's progress bar
        // shows until the ad reply comes back.
        if (hasNetwork) {
            if (null == mADList || mADList.size() == 0) {
                mAdView.setProgressBarVisible(View.VISIBLE);
                mRequestADListId = mDataEngineContext.requestNewsRecommendations();
            }
            if (null == mMainArticleBody || mMainArticleBody.isEmpty()) {
                mRequestGetNewsListId = mDataEngineContext.requestArticleList(1);// 获取第一页新闻列表
            }
        } else {
            // While offline, the hint appears only when the app is in the foreground and at least
            // one of the two lists has nothing to show.
            if (CommonUtils.isRunningForeground(this) && (null == mADList || mADList.size() == 0 || null == mMainArticleBody || mMainArticleBody.isEmpty())) {
                showToast(getString(R.string.check_network));
            }
        }
    }
}
