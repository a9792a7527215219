/*
 * Shows a lawyer's profile page. It requests the lawyer record for the id passed in the launching
 * intent and shows a loading overlay until the reply arrives. A reply comes back through onMessage
 * from the shared DataEngineContext, which this activity registers with in onCreate; a successful
 * reply hides the overlay, builds four tabbed fragments and fills the header. The record is kept
 * in result, which getData exposes and which the click handlers and sharing read. The favourite
 * checkbox sends add or remove requests, reacts to their replies and posts a CollectionEvent on
 * EventBus on success.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.CollectionEvent;
import com.nortetec.lawyer.ui.adapter.TabIntroductionFragmentPagerAdapter;
import com.nortetec.lawyer.ui.fragment.LawyerInfoAnswerFragment;
import com.nortetec.lawyer.ui.fragment.LawyerInfoArticleFragment;
import com.nortetec.lawyer.ui.fragment.LawyerInfoCommentFragment;
import com.nortetec.lawyer.ui.fragment.LawyerInfoIntroductionFragment;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.GlideRoundTransform;
import com.nortetec.lawyer.util.NewUmengShareUtils;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

//找律师-律师主页
public class NewLawyerInfoDetailActivity extends AppCompatActivity implements DataEngineContext.OnMessageListener, View.OnClickListener {

    /**
     * Requests go out through this engine and replies come back to onMessage; onCreate takes the
     * singleton when the field is still null, and both branches register this activity as the
     * listener.
     */
    protected DataEngineContext mDataEngineContext;
    private TabLayout mTabLayout;
    /**
     * Last lawyer record received, kept whether its success flag is set or not; it stays null
     * until the first delivered reply, so click handlers and sharing test it before use.
     */
    private LawyerInfoData result;
    private CheckBox cbCollect;
    /**
     * Single-item list reused for each removal request; it is cleared before the current lawyer is
     * added, so only one entry is ever sent.
     */
    private List<CollectData> collectDatas = new ArrayList<CollectData>();
    /**
     * Set by the add and remove favourite replies in onMessage.
     */
    private boolean isCollect = false;
    private Animation animation;
    /**
     * Lawyer id from the launching intent, kept so onResume can repeat the request with the same
     * id.
     */
    private int lawyerId;
    private Intent intent;
    private TextView ivProductTwoSign;
    private TextView tvCompleteOrderCount;
    private TextView tvOriginalNum;
    private TextView tvFavoriteCount;
    private TextView tvViewCount;
    private TextView tvLawyerName;
    private RatingBar score;
    private TextView scoreTv;
    private TextView hisCard;
    private ImageView ivAvatar;
    private TextView tvLawyerTitleName;
    /**
     * Application object, used here only to build the share link.
     */
    private MixPlayerApplication urlCache;
    private RelativeLayout mLoadingRl;
    private LinearLayout llBottom;
    private String titles;
    /**
     * The three professions are stored by setData and read later by umShare to build the share
     * description.
     */
    private String firstProfession;
    private String secondProfession;
    private String thirdProfession;
    private TextView honorTitle;
    private LinearLayout llAwardWinning;
    private TextView hisMoney;
    /**
     * Logged-in user, or null when nobody is logged in; the login checks in onClick and the
     * self-view checks in setData and umShare depend on it.
     */
    private UserInfoDataBody mUserInfoDataBody;
    private boolean isMySelf;
    private ViewPager mViewPager;
    private TabIntroductionFragmentPagerAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_lawyer_info_detail);
        //固定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            // The field is normally null on first entry, so this branch fetches the singleton
            // before registering.
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }
        // Lawyer info responses are handled only while this flag is true. onPause clears it and
        // onResume sets it back, requesting again if no response was stored meanwhile.
        isMySelf = true;
        // Read before initView and initData so the login state is known before any click can
        // arrive.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        // The cast requires the app's application class to be MixPlayerApplication; any other
        // class would throw ClassCastException here.
        urlCache = (MixPlayerApplication) getApplicationContext();
        // initView must run before initData, because initData calls showLoading, which uses the
        // overlay view that initView looks up.
        initView();
        initData();
    }

    /**
     * Clears the flag that gates message 176, so lawyer data that arrives while paused is
     * ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        isMySelf = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every return so a login done on another screen is seen when the user comes
        // back here.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        // Requests again only when coming back from a pause with no record stored, for example
        // after a reply was dropped by the isMySelf gate while paused. On the first resume after
        // onCreate the flag is already true, so no second request is sent.
        if (!isMySelf && result == null) {
            mDataEngineContext.requestLawyerInfo(lawyerId);
        }
        isMySelf = true;
    }

    private void initView() {
        // Played on the favourite checkbox after each add or remove request.
        animation = AnimationUtils.loadAnimation(this, R.anim.welcome_loading);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        //状态栏着色
        if (Build.VERSION.SDK_INT > 19) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.new_bluecolor));
        }
        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        // These views and the two set below all route through onClick, which switches on the view
        // id.
        findViewById(R.id.meet_lawyer_ll).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.btn_export).setOnClickListener(this);
        tvLawyerTitleName = (TextView) findViewById(R.id.tv_lawyer_title_name);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        hisCard = (TextView) findViewById(R.id.his_card_rl);
        hisCard.setOnClickListener(this);
        tvCompleteOrderCount = (TextView) findViewById(R.id.tv_complete_order_count);
        tvOriginalNum = (TextView) findViewById(R.id.tv_original_num);
        tvFavoriteCount = (TextView) findViewById(R.id.tv_favorite_count);
        tvViewCount = (TextView) findViewById(R.id.tv_view_count);
        tvLawyerName = (TextView) findViewById(R.id.tv_lawyer_name);
        ivProductTwoSign = (TextView) findViewById(R.id.apply_state);
        score = (RatingBar) findViewById(R.id.score);
        scoreTv = (TextView) findViewById(R.id.score_tv);
        honorTitle = (TextView) findViewById(R.id.honor_title);
        llAwardWinning = (LinearLayout) findViewById(R.id.ll_award_winning);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        cbCollect = (CheckBox) findViewById(R.id.cb_collect);
        cbCollect.setOnClickListener(this);
        hisMoney = (TextView) findViewById(R.id.his_money);
    }

    private void initData() {
        showLoading();
        Intent intent = this.getIntent();
        // Falls back to 0 when the extra is missing, and the request is then sent with 0.
        lawyerId = intent.getIntExtra("lawyerId", 0);
        mDataEngineContext.requestLawyerInfo(lawyerId);
    }

    /**
     * Called only from a successful profile reply, so the tabs appear once data has loaded. The
     * fragment list and the title list are matched by index, so title i labels fragment i.
     */
    private void initViewPager() {
        ArrayList<Fragment> list = new ArrayList<>();//各tab对应的页面
        mTabLayout = (TabLayout) findViewById(R.id.id_tab); //成功之后就显示tab
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        LawyerInfoIntroductionFragment fragment1 = new LawyerInfoIntroductionFragment();
        LawyerInfoAnswerFragment fragment2 = new LawyerInfoAnswerFragment();
        LawyerInfoArticleFragment fragment3 = new LawyerInfoArticleFragment();
        LawyerInfoCommentFragment fragment4 = new LawyerInfoCommentFragment();
        list.add(fragment1);
        list.add(fragment2);
        list.add(fragment3);
        list.add(fragment4);
        List<String> list_title = new ArrayList<>();
        list_title.add("简介");
        list_title.add("解答");
        list_title.add("文章");
        list_title.add("评价");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//固定模式
        mTabLayout.addTab(mTabLayout.newTab().setText(list_title.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(list_title.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(list_title.get(2)));
        mTabLayout.addTab(mTabLayout.newTab().setText(list_title.get(3)));
        myAdapter = new TabIntroductionFragmentPagerAdapter(getSupportFragmentManager(), list, list_title);
//设置ViewPager预加载页面
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(myAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.close://返回
                finish();
                break;
            case R.id.btn_export://分享
                umShare();
                break;
            case R.id.meet_lawyer_ll://律师会客室
                // The whole branch is skipped when CommonUtils.isFastDoubleClick returns true.
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mUserInfoDataBody == null) {
                        Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                        intent = new Intent(NewLawyerInfoDetailActivity.this, NewLoginActivity.class);
                        startActivity(intent);
                    } else if (result != null && result.getResult() != null) {
                        // A logged-in user whose id matches the lawyer's user id gets a toast
                        // instead of the ask screen. Otherwise the lawyer id and price are passed
                        // to the ask screen as strings.
                        if (mUserInfoDataBody.getUserId() != result.getResult().getUser_id()) {
                            //跳转到添加提问页
                            intent = new Intent(NewLawyerInfoDetailActivity.this, NewAddAskActivity.class);
                            intent.putExtra("lawyer_uid", "" + result.getResult().getLawyer_id());
                            intent.putExtra("lawyer_img", result.getResult().getAvatar());
                            intent.putExtra("lawyer_name", result.getResult().getLawyer_name());
                            intent.putExtra("questionPrice", String.valueOf(result.getResult().getQuestionPrice()).toString());
                            startActivity(intent);
                        } else {
                            Toast.makeText(this, "不能向自己咨询", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.cb_collect://收藏
                if (mUserInfoDataBody == null) {
                    // The tap has already toggled the checkbox, so flipping it back restores the
                    // previous state before the user is asked to log in.
                    cbCollect.setChecked(!cbCollect.isChecked());
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                } else if (result != null) {
                    // isChecked is the state after the tap. Checked sends an add request with type
                    // 1; unchecked sends a remove entry with the same id and type.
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
                break;
            case R.id.his_card_rl://查看律师名片
                // The card screen needs the record, so the tap does nothing until one is stored.
                if (result == null || result.getResult() == null) {
                    break;
                }
                intent = new Intent(this, NewWebLawyerCardActivity.class);
                intent.putExtra("uerId", result.getResult().getUser_id());
                intent.putExtra("imgAvatar", result.getResult().getAvatar());
                intent.putExtra("lawyerName", result.getResult().getLawyer_name());
                intent.putExtra("companyName", result.getResult().getCompany_name());
                // otherid is sent only when someone is logged in. lawyerId is sent only when that
                // user is not the lawyer, so someone viewing their own card gets no lawyerId
                // extra.
                if (mUserInfoDataBody != null) {
                    intent.putExtra("otherid", (int) mUserInfoDataBody.getUserId());
                }
                if (mUserInfoDataBody != null && result.getResult().getUser_id() != mUserInfoDataBody.getUserId()) {
                    intent.putExtra("lawyerId", "" + result.getResult().getLawyer_id());
                }
                intent.putExtra("ismine", "false");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {

        // In every case, arg1 equal to 1 with a non-null obj is treated as a delivered reply;
        // anything else shows the no-response toast.
        switch (msg.what) {
            case 176://律师信息
                // While paused, the reply is ignored and result is left unchanged.
                if (isMySelf) {
                    if (msg.arg1 == 1 && msg.obj != null) {
                        // Stored before the success check, so a failed record still makes result
                        // non-null and onResume will not request again.
                        result = (LawyerInfoData) msg.obj;
                        if (result.isIsSuc()) {
                            // The overlay is hidden first, then the tabs are built, then the
                            // header is filled from the same record.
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
            case 192://添加收藏
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData returnCommonData = (ReturnCommonData) msg.obj;
                    if (returnCommonData.isIsSuc()) {
                        // An add only counts as done when the result string equals "true"; any
                        // other value gives no toast and no event.
                        if (returnCommonData.getResult().equals("true")) {
                            isCollect = true;
                            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new CollectionEvent("lawyer"));//收藏发送的消息
                        }
                    } else {
                        Toast.makeText(this, returnCommonData.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        isCollect = true;
                    }
                } else {
                    // With no reply, the checkbox is unchecked to undo the check made by the tap.
                    cbCollect.setChecked(false);
                    Toast.makeText(this, "服务器无响应", Toast.LENGTH_SHORT).show();
                }
                break;
            case 193://取消收藏
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData returnCommonData = (ReturnCommonData) msg.obj;
                    if (returnCommonData.isIsSuc()) {
                        isCollect = false;
                        Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        // The "lawyer" event lets EventBus subscribers refresh their favourite
                        // lists after a removal, just as after an add.
                        EventBus.getDefault().post(new CollectionEvent("lawyer"));//收藏发送的消息
                    } else {
                        Toast.makeText(this, returnCommonData.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "服务器无响应", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void setData() {

        if (mUserInfoDataBody != null) {
            // The user id is cast to int before comparing. On one's own profile the bottom bar is
            // hidden so the lawyer cannot consult themselves.
            if ((int) mUserInfoDataBody.getUserId() == result.getResult().getUser_id()) {
                llBottom.setVisibility(View.GONE);
            }
        }

        //律师界面显示内容
        tvLawyerTitleName.setText(result.getResult().getLawyer_name());
        // Glide is bound to the application context. A failed load shows the fallback drawable,
        // and the image is drawn with rounded corners of radius 3.
        Glide.with(getApplication())
                .load(result.getResult().getAvatar())
                .error(R.drawable.new_lscz_icon26)
                .transform(new GlideRoundTransform(this, 3))
                .into(ivAvatar);
        score.setRating(result.getResult().getScore());
        // A score of 4.5, for example, shows as "4.5分" beside the rating bar.
        scoreTv.setText(result.getResult().getScore() + "分");
        tvLawyerName.setText(result.getResult().getLawyer_name());

        //判断卡片显示隐藏
        if (result.getResult().getCardFunction() != 0 && result.getResult().getState() == 1) {
            if (result.getResult().getCardFunction() == 1) {
                if (mUserInfoDataBody != null) {
                    if (mUserInfoDataBody.getState() == 1 && mUserInfoDataBody.getRole() == 3) {
                        hisCard.setVisibility(View.VISIBLE);
                    } else {
                        hisCard.setVisibility(View.GONE);
                    }
                } else {
                    hisCard.setVisibility(View.GONE);
                }
            }
        } else {
            hisCard.setVisibility(View.GONE);
        }
        // Kept for umShare, which joins the non-empty ones into the share description.
        firstProfession = result.getResult().getFirst_profession();
        secondProfession = result.getResult().getSecond_profession();
        thirdProfession = result.getResult().getProfession3();

        //律师界面荣誉及成就,获奖奖项
        if (result.getResult().getAward_winning()==null) {
            llAwardWinning.setVisibility(View.GONE);
            honorTitle.setVisibility(View.GONE);
        }else if((result.getResult().getAward_winning().equals("无"))){
            llAwardWinning.setVisibility(View.GONE);
            honorTitle.setVisibility(View.GONE);
        }else if((TextUtils.isEmpty(result.getResult().getAward_winning()))){
            llAwardWinning.setVisibility(View.GONE);
            honorTitle.setVisibility(View.GONE);
        }else {
            // Each ";"-separated part becomes one inflated row; for example "A;B" adds two rows to
            // the award list.
            String array[] = result.getResult().getAward_winning().split(";");
            for (int i = 0; i < array.length; i++) {
                LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tv_award, null);
                TextView tvAward = (TextView) contentView.findViewById(R.id.tv_assume_office);
                tvAward.setText(array[i]);
                llAwardWinning.addView(contentView);
            }
        }

        // Concatenating with an empty string turns each count into text, so setText shows the
        // number itself.
        tvViewCount.setText("" + result.getResult().getViewCount());
        tvFavoriteCount.setText("" + result.getResult().getFavoriteCount());
        tvCompleteOrderCount.setText("" + result.getResult().getCompleteOrderCount());
        tvOriginalNum.setText("" + result.getResult().getArticleCount());

        //收藏按钮显示
        if (result.getResult().is_Collect()) {
            cbCollect.setChecked(true);
        } else {
            cbCollect.setChecked(false);
        }

        //赋值每次多少钱
        if(result.getResult().getQuestionPrice() != 0){
            hisMoney.setText("￥"+result.getResult().getQuestionPrice()+"/次 立即咨询");
        }
    }

    /**
     * 分享Dialog显示
     */
    private void umShare() {

            // Sharing does nothing until a record is stored.
            if (result != null) {
                String url = null;
                String img = null;
                if (result!=null){
                    // The share link is the application's lawyer share prefix followed by the
                    // lawyer's user id.
                    url = urlCache.getShareLawyerUrl() + result.getResult().getUser_id();
                    img = result.getResult().getAvatar();
                }
                // A logged-in lawyer sharing their own page gets a first-person title; everyone
                // else, including users who are not logged in, gets the recommendation wording.
                if (mUserInfoDataBody!=null){
                    if (mUserInfoDataBody.getUserId() == result.getResult().getUser_id()) {
                        titles = "【律师说】我是" + result.getResult().getLawyer_name() + "律师，有法律问题随时找我！";
                    } else {
                        titles = "【律师说】向您推荐靠谱的" + result.getResult().getLawyer_name() + "律师,专业能力强！";
                    }
                }else {
                    titles = "【律师说】向您推荐靠谱的" + result.getResult().getLawyer_name() + "律师,专业能力强！";
                }
                // The professions are the values stored by setData; empty ones are left out.
                List<String> professions = new ArrayList<>();
                for (String p : new String[]{firstProfession, secondProfession, thirdProfession}) {
                    if (!TextUtils.isEmpty(p)) professions.add(p);
                }
                // With professions A and C and an empty second one, the description reads
                // "…擅长A、C领域。".
                String contents = "执业于"+ result.getResult().getCompany_name()+"，擅长"+TextUtils.join("、", professions)+"领域。";
                // The Weibo text is separate from the web card and ends with the same link.
                String sinaContents = "【"+result.getResult().getLawyer_name()+"】分享自@律师说App:有困难，想找律师?下载「律师说」即刻咨询！"+url;
                // An empty avatar falls back to the launcher icon for both the card thumbnail and
                // the Weibo image; otherwise the avatar URL is used for both.
                if(TextUtils.isEmpty(img)){
                    UMWeb web = new UMWeb(url);
                    web.setTitle(titles);//标题
                    web.setThumb(new UMImage(this, R.mipmap.ic_launcher));  //缩略图
                    web.setDescription(contents);//描述
                    UMImage image = new UMImage(this, R.mipmap.ic_launcher);//微博分享的图片
                    NewUmengShareUtils.oPenOneShareUI(this, web,image ,sinaContents);
                }else {
                    UMWeb web = new UMWeb(url);
                    web.setTitle(titles);//标题
                    web.setThumb(new UMImage(this, img));  //缩略图
                    web.setDescription(contents);//描述
                    UMImage image = new UMImage(this, img);//微博分享的图片
                    NewUmengShareUtils.oPenOneShareUI(this, web,image,sinaContents);
                }
            }
    }
    /**
     * Returns the last stored record, or null before the first delivered reply.
     */
    public LawyerInfoData getData() {
        return result;
    }
    /**
     * Hides the loading overlay once a profile reply has arrived.
     */
    private void showContent() {
        mLoadingRl.setVisibility(View.GONE);
    }
    /**
     * Shows the overlay while the first profile request is in flight.
     */
    private void showLoading() {
        mLoadingRl.setVisibility(View.VISIBLE);
    }
}
