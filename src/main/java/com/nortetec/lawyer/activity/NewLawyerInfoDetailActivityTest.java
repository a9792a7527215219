/*
 * Activity that shows one lawyer's profile, whose id comes from the launching intent, and starts
 * consulting, asking, collecting and sharing actions from it. onCreate builds the views, shows a
 * loading overlay and asks the data engine for the lawyer's info. The reply comes back through
 * onMessage, which hides the overlay, builds the answer/comment tab pager and fills every view
 * through setData. Most click paths read the stored reply, so they depend on that reply having
 * arrived. They send users with no login to the login screen and otherwise start a consult or ask
 * screen with the lawyer and a price as extras. Collect toggles and share completions go back to
 * the data engine, and their replies or EventBus events update the screen state.
 */
package com.nortetec.lawyer.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CollectData;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.SysBussinessInfosBean;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.CollectionEvent;
import com.nortetec.lawyer.engine.eventbus.ShareEvent;
import com.nortetec.lawyer.ui.adapter.LawyerBusinessAdapter;
import com.nortetec.lawyer.ui.adapter.TabIntroductionFragmentPagerAdapter;
import com.nortetec.lawyer.ui.fragment.NewLawyerInfoAnswerFragment;
import com.nortetec.lawyer.ui.fragment.NewLawyerInfoCommentFragment;
import com.nortetec.lawyer.ui.widget.MyGridView;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.GlideRoundTransform;
import com.nortetec.lawyer.util.MyLocationUtils;
import com.nortetec.lawyer.util.NewUmengShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the data engine's message listener, where replies are told apart by msg.what, and as the
 * one click listener for every view that registers this activity.
 */
public class NewLawyerInfoDetailActivityTest extends BaseActivity implements DataEngineContext.OnMessageListener, View.OnClickListener {

    private LinearLayout llTag;
    private TextView tvTagOne;
    private TextView tvTagTwo;
    private TextView tvTagThree;
    /**
     * Latest lawyer-info reply. It stays null until a 176 reply with arg1 == 1 and a non-null obj
     * arrives, and it is stored even when that reply reports failure.
     */
    private LawyerInfoData result;
    private ImageView ivAvatar;
    private TextView tvCompleteOrderCount;
    private TextView tvFavoriteCount;
    private TextView tvViewCount;
    private TextView tvLawyerName;
    private TextView ivProductTwoSign;
    private LinearLayout llAwardWinning;
    private CheckBox cbCollect;
    private TextView tvCityCode;
    private TextView tvCompanyName;
    private String firstProfession;
    private String secondProfession;
    private String thirdProfession;
    private TextView tvDescription;
    private LawyerBusinessAdapter adapter;
    private TextView tvTextConsult;
    private TextView tvTextPrice;
    private TextView tvPhoneConsult;
    private TextView tvPhonePrice;
    private TextView tvBusinessConsult;
    private TextView tvBusinessPrice;
    private ImageView ivTextConsult;
    private ImageView ivPhoneConsult;
    private ImageView ivBusinessConsult;
    private Intent intent;
    /**
     * Found from the same view id as updownImg. setData uses this field to show or hide the arrow,
     * and the expand/collapse click uses updownImg.
     */
    private ImageView upDownImg;
    private RelativeLayout shareUi;
    private TextView askMoney;
    private TextView hisMoney;
    /**
     * Application instance; its getShareLawyerUrl() is the prefix that the lawyer's user_id is
     * appended to, giving the copied or shared link.
     */
    private MixPlayerApplication urlCache;
    private String url;
    private String img;
    /**
     * Share channel code sent with requestShareCount: 0 WeChat, 1 WeChat moments, 3 Sina, 4 QQ and
     * link copy, 5 SMS.
     */
    private int shareType;
    /**
     * Reused for every remove request. It is cleared first, so each request carries exactly one
     * entry.
     */
    private List<CollectData> collectDatas = new ArrayList<>();
    /**
     * Set to true after an add-collect reply and to false after a successful remove reply.
     */
    private boolean isCollect = false;
    private Animation animation;
    private RelativeLayout mLoadingRl;
    private CardView cardTag;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TabIntroductionFragmentPagerAdapter myAdapter;
    private UserInfoDataBody mUserInfoDataBody;
    private String titles;
    private String contents;
    private String sinaContents;
    private String smsTitle;
    private ImageView updownImg;
    private TextView tagDes;
    private MyGridView gvBusiness;
    /**
     * The text, phone and business prices stay 0.0 until setData reads them from the system
     * business infos, and each is passed as the "price" extra.
     */
    private double textPrice;
    private double phonePrice;
    private double businessPrice;
    private RelativeLayout rlTextConsult;
    private RelativeLayout rlPhoneConsult;
    private RelativeLayout rlBusinessConsult;
    /**
     * Lawyer-info replies are handled only while this is true. It is set in onCreate and onResume
     * and cleared in onPause, so a reply arriving while paused is dropped.
     */
    private boolean isMySelf;
    /**
     * Lawyer id read from the "lawyerId" extra, defaulting to 0. It is used for the first info
     * request, the request repeated on resume, and share counts.
     */
    private int lawyerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both share buttons and the loading overlay live in this layout, so it must be set before
        // initView looks them up.
        setContentView(R.layout.activity_new_lawyer_info_detail_test_test);
        //设置屏幕方向都为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registration lets onEvent(ShareEvent) receive share results; onDestroy undoes it.
        EventBus.getDefault().register(this);
        isMySelf = true;
        // Snapshot of the login state taken once. umShare reads this copy, while the click
        // handlers ask mDataEngineContext each time.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        urlCache = (MixPlayerApplication) getApplicationContext();
        // initView must run before initData, because initData calls showLoading, which uses
        // mLoadingRl found in initView.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isMySelf = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reply dropped while paused is asked for again.
        if (!isMySelf && result == null) {
            mDataEngineContext.requestLawyerInfo(lawyerId);
        }
        isMySelf = true;
    }


    private void initView() {
        // Played on the collect checkbox after each add or remove request.
        animation = AnimationUtils.loadAnimation(this, R.anim.welcome_loading);
        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        //关闭
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.btn_export).setOnClickListener(this);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        //服务人次
        tvCompleteOrderCount = (TextView) findViewById(R.id.tv_complete_order_count);
        //收藏数
        tvFavoriteCount = (TextView) findViewById(R.id.tv_favorite_count);
        //热度数
        tvViewCount = (TextView) findViewById(R.id.tv_view_count);
        tvLawyerName = (TextView) findViewById(R.id.tv_lawyer_name);
        ivProductTwoSign = (TextView) findViewById(R.id.apply_state);
        llAwardWinning = (LinearLayout) findViewById(R.id.ll_award_winning);
        cbCollect = (CheckBox) findViewById(R.id.cb_collect);
        //收藏的点击事件
        cbCollect.setOnClickListener(this);
        tvCityCode = (TextView) findViewById(R.id.tv_city_code);
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        llTag = (LinearLayout) findViewById(R.id.ll_tag);
        tvTagOne = (TextView) findViewById(R.id.tv_tag_one);
        tvTagTwo = (TextView) findViewById(R.id.tv_tag_two);
        tvTagThree = (TextView) findViewById(R.id.tv_tag_three);
        tvDescription = (TextView) findViewById(R.id.tv_description);
        // The arrow toggles the description between two lines and its full length; see the
        // up_down_img case in onClick.
        updownImg = (ImageView) findViewById(R.id.up_down_img);
        updownImg.setOnClickListener(this);
        cardTag = (CardView) findViewById(R.id.card_tag);
        askMoney = (TextView) findViewById(R.id.ask_money);
        findViewById(R.id.ask_ll).setOnClickListener(this);
        findViewById(R.id.change_bg).setOnClickListener(this);
        hisMoney = (TextView) findViewById(R.id.his_money);
        hisMoney.setOnClickListener(this);
        tagDes = (TextView) findViewById(R.id.tag_des);
        upDownImg = (ImageView) findViewById(R.id.up_down_img);

        gvBusiness = (MyGridView) findViewById(R.id.gv_bussiness);
        //文本咨询
        rlTextConsult = (RelativeLayout) findViewById(R.id.rl_text_consult);
        ivTextConsult = (ImageView) findViewById(R.id.iv_text_consult);
        tvTextConsult = (TextView) findViewById(R.id.tv_text_consult);
        tvTextPrice = (TextView) findViewById(R.id.tv_text_price);
        //电话咨询
        rlPhoneConsult = (RelativeLayout) findViewById(R.id.rl_phone_consult);
        ivPhoneConsult = (ImageView) findViewById(R.id.iv_phone_consult);
        tvPhoneConsult = (TextView) findViewById(R.id.tv_phone_consult);
        tvPhonePrice = (TextView) findViewById(R.id.tv_phone_price);
        rlBusinessConsult = (RelativeLayout) findViewById(R.id.rl_business_consult);
        ivBusinessConsult = (ImageView) findViewById(R.id.iv_business_consult);
        tvBusinessConsult = (TextView) findViewById(R.id.tv_business_consult);
        tvBusinessPrice = (TextView) findViewById(R.id.tv_business_price);
        shareUi = (RelativeLayout) findViewById(R.id.share_ui);
        //分享的点击事件
        findViewById(R.id.share_wx).setOnClickListener(this);
        findViewById(R.id.share_wxq).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_sina).setOnClickListener(this);
        findViewById(R.id.share_copy).setOnClickListener(this);
        findViewById(R.id.share_meseg).setOnClickListener(this);
        findViewById(R.id.share_close).setOnClickListener(this);

        // Starts with no data; setData fills it with addDatas once the reply holds a non-empty
        // business list.
        adapter = new LawyerBusinessAdapter(this, null);
        gvBusiness.setAdapter(adapter);
        gvBusiness.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores a tap that CommonUtils counts as a fast double click, so one tap does
                // not open two screens.
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mDataEngineContext.getUserInfoDataBody() == null) {
                        intent = new Intent(NewLawyerInfoDetailActivityTest.this, NewLoginActivity.class);
                        showToast(getString(R.string.please_login));
                        startActivity(intent);
                    } else {
                        // Position i indexes the same business list that setData handed to the
                        // adapter. The business type picks the screen: 0 text consult, 1 phone
                        // consult, 2 business consult.
                        if (result.getResult().getAllBusinessInfo().getBussinessInfos().get(i).getBussinessType() == 0) {
                            intent = new Intent(NewLawyerInfoDetailActivityTest.this, TextConsultActivity.class);
                        } else if (result.getResult().getAllBusinessInfo().getBussinessInfos().get(i).getBussinessType() == 1) {
                            intent = new Intent(NewLawyerInfoDetailActivityTest.this, NewPhoneConsultActivity.class);
                        } else if (result.getResult().getAllBusinessInfo().getBussinessInfos().get(i).getBussinessType() == 2) {
                            intent = new Intent(NewLawyerInfoDetailActivityTest.this, BusinessConsultActivity.class);
                        }
                        // Every consult screen gets the whole lawyer record plus this business
                        // item's price, id, name and content.
                        intent.putExtra("lawyerInfo", result.getResult());
                        intent.putExtra("price", result.getResult().getAllBusinessInfo().getBussinessInfos().get(i).getPrice());
                        intent.putExtra("businessId", result.getResult().getAllBusinessInfo().getBussinessInfos().get(i).getBussinessID());
                        intent.putExtra("businessName", result.getResult().getAllBusinessInfo().getBussinessInfos().get(i).getBussinessName());
                        intent.putExtra("businessDesc", result.getResult().getAllBusinessInfo().getBussinessInfos().get(i).getContent());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void initData() {
        showLoading();
        // A missing extra gives id 0, and that id is still requested.
        lawyerId = getIntent().getIntExtra("lawyerId", 0);
        mDataEngineContext.requestLawyerInfo(lawyerId);
    }

    /**
     * Runs on every successful 176 reply and builds a pager with two pages, answers first and
     * comments second, tied to the tab strip.
     */
    private void initViewPager() {
        ArrayList<Fragment> vFragements = new ArrayList<Fragment>();
        mTabLayout = (TabLayout) findViewById(R.id.id_tab);
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);

        //获取屏幕信息
        WindowManager wm = this.getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        //获取ViewPager的LayoutParams参数
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        // Pins the pager's height to the display height in pixels; the width read above is not
        // applied.
        linearParams.height = screenHeight;
        //改变ViewPager的宽高参数
        mViewPager.setLayoutParams(linearParams);
        NewLawyerInfoAnswerFragment answerFragment = new NewLawyerInfoAnswerFragment();
        NewLawyerInfoCommentFragment commentFragment = new NewLawyerInfoCommentFragment();

        vFragements.add(answerFragment);
        vFragements.add(commentFragment);

        List<String> list_title = new ArrayList<String>();
        list_title.add("解答");
        list_title.add("评价");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Tab titles come from list_title, and the same list goes to the pager adapter so both
        // stay in the same order.
        mTabLayout.addTab(mTabLayout.newTab().setText(list_title.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(list_title.get(1)));
        myAdapter = new TabIntroductionFragmentPagerAdapter(getSupportFragmentManager(), vFragements, list_title);
        // The limit of 4 is above the two pages, so neither page fragment is dropped when the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(myAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Whether the description is expanded; false means it is held to two lines.
     */
    private boolean isup = false;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.btn_export:
                // The share panel stays open until share_close is tapped or a ShareEvent reports
                // success.
                shareUi.setVisibility(View.VISIBLE);
                break;
            case R.id.cb_collect:
                // The checkbox has already toggled when this runs: now checked sends an add
                // request, unchecked sends a remove request. Both use type 1 and the lawyer's
                // user_id, and replies arrive as 192 and 193.
                if (mDataEngineContext.getUserInfoDataBody() == null) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    if (result != null) {
                        if (cbCollect.isChecked()) {
                            mDataEngineContext.requestAddCollect(result.getResult().getUser_id(), 1);
                        } else {
                            CollectData collectData = new CollectData();
                            collectData.setId(result.getResult().getUser_id());
                            collectData.setType(1);
                            collectData.setAction("remove");
                            collectDatas.clear();
                            collectDatas.add(collectData);
                            mDataEngineContext.requestRemoveCollect(collectDatas);
                        }
                        cbCollect.startAnimation(animation);
                    }
                }
                break;

            case R.id.ask_ll:
                // The extras carry the lawyer id as a string (prefixed with "") and the question
                // price turned into a string, for the ask screen.
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mDataEngineContext.getUserInfoDataBody() == null) {
                        Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                        intent = new Intent(this,
                                NewLoginActivity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(this, NewAddAskActivity.class);
                        intent.putExtra("lawyer_uid", "" + result.getResult().getLawyer_id());
                        intent.putExtra("lawyer_img", result.getResult().getAvatar());
                        intent.putExtra("lawyer_name", result.getResult().getLawyer_name());
                        intent.putExtra("questionPrice", String.valueOf(result.getResult().getQuestionPrice()).toString());
                        startActivity(intent);
                    }
                }
                break;

            case R.id.change_bg:
                intent = new Intent(this, BgListActivity.class);
                startActivity(intent);
                break;
            // The price label and the text-consult row share one handler. The label is clickable
            // from initView on, but the row only once setData finds system business infos.
            case R.id.his_money:
            case R.id.rl_text_consult:
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mDataEngineContext.getUserInfoDataBody() != null) {
                        intent = new Intent(NewLawyerInfoDetailActivityTest.this, TextConsultActivity.class);
                        // When the reply has no result object, the text-consult screen opens with
                        // no lawyer or price extras.
                        if (result.getResult() != null) {
                            intent.putExtra("lawyerInfo", result.getResult());
                            intent.putExtra("price", textPrice);
                        }
                    } else {
                        intent = new Intent(this, NewLoginActivity.class);
                        showToast(getString(R.string.please_login));
                    }
                    startActivity(intent);
                }
                break;
            case R.id.rl_phone_consult:
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mDataEngineContext.getUserInfoDataBody() != null) {
                        intent = new Intent(this, NewPhoneConsultActivity.class);
                        // phonePrice here and businessPrice below hold the values setData stored,
                        // or 0.0 if no system business info of that type came back.
                        intent.putExtra("lawyerInfo", result.getResult());
                        intent.putExtra("price", phonePrice);
                    } else {
                        intent = new Intent(this, NewLoginActivity.class);
                        showToast(getString(R.string.please_login));
                    }
                    startActivity(intent);
                }
                break;
            case R.id.rl_business_consult:
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mDataEngineContext.getUserInfoDataBody() != null) {
                        intent = new Intent(this, BusinessConsultActivity.class);
                        intent.putExtra("lawyerInfo", result.getResult());
                        intent.putExtra("price", businessPrice);
                    } else {
                        intent = new Intent(this, NewLoginActivity.class);
                        showToast(getString(R.string.please_login));
                    }
                    startActivity(intent);
                }
                break;
            //关闭分享
            case R.id.share_close:
                shareUi.setVisibility(View.GONE);
                break;
            //复制链接
            case R.id.share_copy:
                // Copying needs a stored reply and a lawyer whose state is 1; other states show a
                // prompt to get certified first.
                if (result == null) {
                    break;
                }
                if (result.getResult().getState() != 1) {
                    Toast.makeText(this, "请先认证", Toast.LENGTH_SHORT).show();
                } else {
                    String copyUrl = urlCache.getShareLawyerUrl() + result.getResult().getUser_id();
                    if (copyUrl != null) {
                        // 得到剪贴板管理器
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // No share dialog follows a copy, so the share count is reported right
                        // away with code 4 instead of waiting for a ShareEvent.
                        cmb.setText(copyUrl);
                        Toast.makeText(this, "复制成功，可以发送任何平台", Toast.LENGTH_SHORT).show();
                        shareType = 4;
                        mDataEngineContext.requestShareCount(lawyerId, 0, shareType, "android");
                    }
                }
                break;
            case R.id.share_wx:
                // shareType is set after umShare returns. onEvent reports whichever code it holds
                // when the ShareEvent arrives.
                umShare(SHARE_MEDIA.WEIXIN);
                shareType = 0;
                break;
            case R.id.share_wxq:
                umShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareType = 1;
                break;
            case R.id.share_qq:
                umShare(SHARE_MEDIA.QQ);
                shareType = 4;
                break;
            case R.id.share_sina:
                umShare(SHARE_MEDIA.SINA);
                shareType = 3;
                break;
            // 发送短信分享
            case R.id.share_meseg:
                umShare(SHARE_MEDIA.SMS);
                shareType = 5;
                break;

            case R.id.up_down_img:
                // Tapping swaps the arrow icon and switches the description between two lines and
                // 1000, which in practice is its whole text.
                if (isup) {
                    updownImg.setImageDrawable(getResources().getDrawable(R.drawable.new3_icon));
                    tvDescription.setMaxLines(2);
                    isup = false;
                } else {
                    updownImg.setImageDrawable(getResources().getDrawable(R.drawable.new3_icon_01));
                    tvDescription.setMaxLines(1000);
                    isup = true;
                }
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        // msg.what picks the reply: 176 lawyer info, 192 add collect, 193 remove collect. Other
        // codes are ignored.
        switch (msg.what) {
            //律师详细的请求返回
            case 176: {
                // Drops the reply while paused; onResume asks again if no reply was stored.
                if (!isMySelf) {
                    return;
                }
                // arg1 == 1 with a non-null obj counts as a server answer. Anything else shows a
                // toast saying there was no response, and the loading overlay stays up.
                if (msg.arg1 == 1 && msg.obj != null) {
                    // result is stored before the success check. So a failed reply also makes
                    // result non-null, which stops onResume from asking again.
                    result = (LawyerInfoData) msg.obj;
                    if (result.isIsSuc()) {
                        // Hide the overlay, build the pager, then fill the views. setData reads
                        // result, which is already set at this point.
                        showContent();
                        initViewPager();
                        setData();
                    } else {
                        Toast.makeText(this, result.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "服务器无响应", Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case 192: {
                // Success is only reported when the result text is exactly "true". A failure shows
                // the server's message and still sets isCollect to true.
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData returnCommonData = (ReturnCommonData) msg.obj;
                    if (returnCommonData.isIsSuc()) {
                        if (returnCommonData.getResult().equals("true")) {
                            isCollect = true;
                            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                            // The CollectionEvent tagged "lawyer" tells other EventBus subscribers
                            // that the lawyer collection changed.
                            EventBus.getDefault().post(new CollectionEvent("lawyer"));
                        }
                    } else {
                        Toast.makeText(this, returnCommonData.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        isCollect = true;
                    }
                } else {
                    Toast.makeText(this, "服务器无响应", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case 193: {
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData returnCommonData = (ReturnCommonData) msg.obj;
                    // A successful remove clears isCollect and posts the same "lawyer" collection
                    // event as a successful add.
                    if (returnCommonData.isIsSuc()) {
                        isCollect = false;
                        Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new CollectionEvent("lawyer"));
                    } else {
                        Toast.makeText(this, returnCommonData.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "服务器无响应", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    /*
    * 填充数据
    */
    private void setData() {

        // The city code is turned into a city name through MyLocationUtils.
        tvCityCode.setText(MyLocationUtils.getCityNameByCode(this, result.getResult().getCity_code()));
        tvCompanyName.setText("律所：" + result.getResult().getCompany_name());
        // State 1 shows the certified badge; the same state check gates copying and sharing.
        if (result.getResult().getState() == 1) {
            ivProductTwoSign.setVisibility(View.VISIBLE);
        } else {
            ivProductTwoSign.setVisibility(View.GONE);
        }

        firstProfession = result.getResult().getFirst_profession();
        secondProfession = result.getResult().getSecond_profession();
        thirdProfession = result.getResult().getProfession3();

        //tag标签内容填充
        if (!TextUtils.isEmpty(firstProfession)) {
            tvTagOne.setText(firstProfession);
        } else {
            tvTagOne.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(secondProfession)) {
            tvTagTwo.setText(secondProfession);
        } else {
            tvTagTwo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(thirdProfession)) {
            tvTagThree.setText(thirdProfession);
        } else {
            tvTagThree.setVisibility(View.GONE);
        }

        // The description is hidden, with its label and arrow, when it is empty, null or the
        // literal text "null". Otherwise it is rendered as HTML.
        if (TextUtils.isEmpty(result.getResult().getDescription()) || result.getResult().getDescription() == null ||
                result.getResult().getDescription().equals("null")) {
            tagDes.setVisibility(View.GONE);
            upDownImg.setVisibility(View.GONE);
            tvDescription.setVisibility(View.GONE);
        } else {
            tagDes.setVisibility(View.VISIBLE);
            upDownImg.setVisibility(View.VISIBLE);
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(Html.fromHtml(result.getResult().getDescription()));
        }

        //头像
        Glide.with(getApplication()).load(result.getResult().getAvatar()).
                error(R.drawable.new_lscz_icon26).
                transform(new GlideRoundTransform(this, 3)).
                into(ivAvatar);

        tvLawyerName.setText(result.getResult().getLawyer_name());

        firstProfession = result.getResult().getFirst_profession();
        secondProfession = result.getResult().getSecond_profession();
        thirdProfession = result.getResult().getProfession3();

        //这里+null 会出现null+内容 需要处理一下
        if (result.getResult().getAward_winning() != null && !result.getResult().getAward_winning().equals("无") && !TextUtils.isEmpty(result.getResult().getAward_winning()) && !result.getResult().getAward_winning().equals("null")) {
            String[] awrdWinning = result.getResult().getAward_winning().split(";");

            for (int i = 0; i < awrdWinning.length; i++) {
                LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tv_award, null);
                TextView tvAward = (TextView) contentView.findViewById(R.id.tv_assume_office);
                tvAward.setText(awrdWinning[i]);
                llAwardWinning.addView(contentView);
            }
        } else {
            // With no awards, the whole award card is hidden, not just the list.
            cardTag.setVisibility(View.GONE);
            llAwardWinning.setVisibility(View.GONE);
        }

        // Counts are shown with a suffix, for example a view count of 12 becomes "12 热度".
        tvViewCount.setText(result.getResult().getViewCount() + " 热度");
        tvFavoriteCount.setText(result.getResult().getFavoriteCount() + " 收藏");
        tvCompleteOrderCount.setText(result.getResult().getCompleteOrderCount() + " 服务");
        // The checkbox starts out reflecting whether this user has already collected the lawyer.
        if (result.getResult().is_Collect()) {
            cbCollect.setChecked(true);
        } else {
            cbCollect.setChecked(false);
        }

        // The grid gets data only when the business list exists and is not empty.
        if (result.getResult().getAllBusinessInfo() != null && result.getResult().getAllBusinessInfo().getBussinessInfos() != null && result.getResult().getAllBusinessInfo().getBussinessInfos().size() > 0) {
            adapter.addDatas(result.getResult().getAllBusinessInfo().getBussinessInfos());
            gvBusiness.setSelection(1);
            gvBusiness.setSelected(true);
        }

        // The three consult rows become clickable only here, so they do nothing until a reply with
        // system business infos arrives.
        if (result.getResult().getAllBusinessInfo() != null && result.getResult().getAllBusinessInfo().getSysBussinessInfos() != null) {
            rlTextConsult.setOnClickListener(this);
            rlPhoneConsult.setOnClickListener(this);
            rlBusinessConsult.setOnClickListener(this);

            // Each entry's type decides which price it fills: 0 text (which also rewrites the
            // his_money label), 1 phone, 2 business. A later entry of the same type overwrites an
            // earlier one, and other types are skipped.
            for (int i = 0; i < result.getResult().getAllBusinessInfo().getSysBussinessInfos().size(); i++) {
                int type = result.getResult().getAllBusinessInfo().getSysBussinessInfos().get(i).getBussinessType();
                SysBussinessInfosBean sysBussinessInfosBean = result.getResult().getAllBusinessInfo().getSysBussinessInfos().get(i);

                switch (type) {
                    case 0:
                        hisMoney.setText("￥" + sysBussinessInfosBean.getPrice() + "/次 立即咨询");
                        tvTextPrice.setText("" + sysBussinessInfosBean.getPrice());
                        textPrice = sysBussinessInfosBean.getPrice();
                        break;
                    case 1:
                        tvPhonePrice.setText("" + sysBussinessInfosBean.getPrice());
                        phonePrice = sysBussinessInfosBean.getPrice();
                        break;
                    case 2:
                        tvBusinessPrice.setText("" + sysBussinessInfosBean.getPrice());
                        businessPrice = sysBussinessInfosBean.getPrice();
                        break;
                    default:
                        break;
                }
            }
        }

    }

    // 分享
    private void umShare(SHARE_MEDIA share_media) {
        // Does nothing without a stored reply, and only shows a toast if the lawyer's state is not
        // 1.
        if (result == null) {

        } else {
            if (result.getResult().getState() != 1) {
                Toast.makeText(this, "请先认证", Toast.LENGTH_SHORT).show();
            } else {

                if (result != null) {
                    // The link is the application's share prefix followed by the lawyer's user_id,
                    // the same form the copy action builds.
                    url = urlCache.getShareLawyerUrl() + result.getResult().getUser_id();
                    img = result.getResult().getAvatar();
                }

                if (mUserInfoDataBody != null) {
                    titles = "我是" + result.getResult().getLawyer_name() + "律师，我在律师说为你服务。点击进入，立刻使用。";
                } else {
                    titles = "我是" + result.getResult().getLawyer_name() + "律师，我在律师说为你服务。点击进入，立刻使用。";
                }
                contents = result.getResult().getLawyer_name() + "律师的律师说个人页面，法律咨询在线解答。";
                // The Sina and SMS texts end with the link, because those channels get plain text
                // and no web card.
                sinaContents = result.getResult().getLawyer_name() + "律师的律师说个人页面，法律咨询点击进入在线解答。" + url;
                smsTitle = result.getResult().getLawyer_name() + "律师的律师说个人页面，法律咨询点击进入在线解答。" + url;

                // The web card uses the avatar as its thumbnail, or the launcher icon when the
                // avatar is empty.
                UMWeb web = new UMWeb(url);
                web.setTitle(titles);
                web.setThumb(TextUtils.isEmpty(img) ? new UMImage(this, R.mipmap.ic_launcher) : new UMImage(this, img));
                web.setDescription(contents);
                // Sina and SMS open the text share UI with sinaContents and smsTitle. Every other
                // platform gets the web card, whether or not there is an avatar.
                if (TextUtils.isEmpty(img)) {
                    UMImage image = new UMImage(this, R.mipmap.ic_launcher);
                    if (share_media == SHARE_MEDIA.SINA) {
                        NewUmengShareUtils.oPenMyShareTextUI(this, null, share_media, sinaContents, smsTitle);
                    } else if (share_media == SHARE_MEDIA.SMS) {
                        NewUmengShareUtils.oPenMyShareTextUI(this, null, share_media, sinaContents, smsTitle);
                    } else {
                        NewUmengShareUtils.oPenMyShareWebUI(NewLawyerInfoDetailActivityTest.this, share_media, web);
                    }
                } else {
                    UMImage image = new UMImage(this, img);
                    if (share_media == SHARE_MEDIA.SINA) {
                        NewUmengShareUtils.oPenMyShareTextUI(this, null, share_media, sinaContents, smsTitle);
                    } else if (share_media == SHARE_MEDIA.SMS) {
                        NewUmengShareUtils.oPenMyShareTextUI(this, null, share_media, sinaContents, smsTitle);
                    } else {
                        NewUmengShareUtils.oPenMyShareWebUI(NewLawyerInfoDetailActivityTest.this, share_media, web);
                    }
                }
            }
        }
    }


    @Subscribe
    public void onEvent(ShareEvent event) {
        // Only a successful share reports the count, using the last shareType set in onClick, and
        // closes the panel. A failed share leaves the panel open.
        if (event.isSuccess()) {
            mDataEngineContext.requestShareCount(lawyerId, 0, shareType, "android");
            shareUi.setVisibility(View.GONE);
        }
    }

    /*
    *
    * 返回页面所需用到的数据
    * */
    public LawyerInfoData getData() {
        return result;
    }

    /**
     * Hides the loading overlay; only a successful lawyer-info reply calls this.
     */
    private void showContent() {
        mLoadingRl.setVisibility(View.GONE);
    }

    /**
     * Shows the loading overlay; initData calls this before the first request.
     */
    private void showLoading() {
        mLoadingRl.setVisibility(View.VISIBLE);
    }
}
