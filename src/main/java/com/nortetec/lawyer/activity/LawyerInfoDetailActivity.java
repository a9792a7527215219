/*
 * Shows one lawyer's profile page. onCreate builds a pull-to-zoom scroll view in code and looks up
 * its child widgets. It then requests the lawyer record for the lawyerId extra and shows a loading
 * overlay. The reply arrives in onMessage, which keeps it in result and fills in the header, tags,
 * awards, latest comment, answered questions and articles. onClick reads that stored result to
 * open the avatar, business card, comment or ask screens, to share the profile, or to send add and
 * remove favourite requests, whose replies also come back through onMessage. loadViewForCode and
 * initScrollView must run before initView, because initView finds its widgets through the scroll
 * view.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ecloud.pulltozoomview.PullToZoomBase;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CollectData;
import com.nortetec.lawyer.engine.data.LawyerArticleListData;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.CollectionEvent;
import com.nortetec.lawyer.ui.adapter.LawyerAnswearAdapter;
import com.nortetec.lawyer.ui.adapter.LawyerArticleAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.MyLocationUtils;
import com.nortetec.lawyer.util.NewUmengShareUtils;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 微律师详情
 */
public class LawyerInfoDetailActivity extends BaseActivity implements PullToZoomBase.OnPTZScrollViewChangedListener,View.OnClickListener {
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.tv_lawyer_title_name)
    TextView tvLawyerTitleName;
    @Bind(R.id.meet_lawyer_ll)
    LinearLayout meetLawyerLl;
    @Bind(R.id.cb_collect)
    CheckBox cbCollect;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.btn_export)
    Button btnExport;
    @Bind(R.id.ll_top_bar)
    LinearLayout llTopBar;
    /**
     * Assigned in initScrollView. Every later header and content lookup goes through it.
     */
    private PullToZoomScrollViewEx scrollView;
    private int lawyerId;
    /**
     * Assigned in onMessage as soon as a reply object arrives, before its success flag is checked.
     * It can therefore be non-null while its getResult() is empty, which is why several click
     * cases check both.
     */
    private LawyerInfoData result;
    private CircleImageView ivAvatar;
    private TextView tvLawyerName;
    private RatingBar score;
    private LinearLayout llAwardWinning;
    private TextView tvCompleteOrderCount;
    private TextView tvOriginalNum;
    private TextView tvFavoriteCount;
    private TextView tvViewCount;
    private TextView tvCompanyName;
    private TextView tvCityCode;
    private TextView tvExperience;
    private TextView tvTagOne;
    private TextView tvTagThree;
    private ImageView ivLicense;
    private TextView tvPrompt;
    private ImageView ivAnswerNull;
    private TextView tvAnswerNull;
    private LawyerAnswearAdapter lawyerAnswearAdapter;
    private ChildListView clvLawyerArticle;
    private LawyerArticleAdapter lawyerArticleAdapter;
    private RelativeLayout rlNull;
    private RelativeLayout rlCommentNull;
    private TextView tvComment;
    private TextView tvName;
    private TextView tvCommentDate;
    private RatingBar commentScore;
    private LinearLayout llComment;
    private ChildListView clvLawyerAnswear;
    private TextView tvCommentNum;
    private TextView tvDescription;
    private String firstProfession;
    private String secondProfession;
    private String thirdProfession;
    private Intent intent;
    private boolean isCollect = false;
    private TextView tvTagTwo;
    /**
     * Request body for removing a favourite. It is cleared before each removal, so it always holds
     * exactly one entry when sent.
     */
    private List<CollectData> collectDatas = new ArrayList<>();
    /**
     * The application object, assigned at the end of onCreate. umShare reads the share base URL
     * from it.
     */
    private MixPlayerApplication urlCache;
    private RelativeLayout mLoadingRl;
    private Animation animation;
    private LinearLayout hisCard;
    /**
     * The logged-in user, read once in initView. Null means nobody is logged in: the bottom bar is
     * hidden, and collecting and asking show a login prompt instead.
     */
    private UserInfoDataBody mUserInfoDataBody;
    private String fenDaUrl;
    private LinearLayout llTag;
    private CircleImageView civAvatar;
    private ImageView ivProductTwoSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Binding must happen before initView, because initView changes the visibility of the
        // bound meetLawyerLl and llBottom.
        ButterKnife.bind(this);
        /**
         * 用代码加载头部、缩放、内容视图
         */
        loadViewForCode();
        /**ScollView 初始化*/
        initScrollView();
        /**加载视图*/
        initView();

        /**请求数据*/
        initData();
        /**缓存域名*/
        urlCache = (MixPlayerApplication) getApplicationContext();

    }

    /**
     * 请求数据
     */
    private void initData() {
        // If the extra is missing, 0 is used and still sent as the request id.
        lawyerId = getIntent().getIntExtra("lawyerId", 0);
        mDataEngineContext.requestLawyerInfo(lawyerId);
        // The overlay stays up until onMessage receives a successful lawyer reply and calls
        // showContent.
        showLoading();
    }

    /**
     * 加载视图
     */
    private void initView() {
        // Found on the activity's own layout rather than inside the scroll view.
        mLoadingRl = ((RelativeLayout) findViewById(R.id.loading_rl));
        /**收藏动画*/
        animation = AnimationUtils.loadAnimation(this, R.anim.welcome_loading);
        // The avatar, name, rating and award views live in the header, so they are looked up
        // there. Everything else comes from the scroll view's root.
        ivAvatar = (CircleImageView) scrollView.getHeaderView().findViewById(R.id.iv_avatar);
        // The avatar is not among the bound ids, so it is wired to onClick by hand. hisCard and
        // tvCommentNum below are wired the same way.
        ivAvatar.setOnClickListener(this);
        tvLawyerName = (TextView) scrollView.getHeaderView().findViewById(R.id.tv_lawyer_name);
        score = (RatingBar) scrollView.getHeaderView().findViewById(R.id.score);
        llAwardWinning = (LinearLayout) scrollView.getHeaderView().findViewById(R.id.ll_award_winning);
        /**二品推荐标识*/
        ivProductTwoSign = (ImageView) scrollView.getHeaderView().findViewById(R.id.iv_product_two_sign);
        /**根据rootView/<include>对应的id来获取子视图控件*/
        tvCompleteOrderCount = (TextView) scrollView.getRootView().findViewById(R.id.tv_complete_order_count);
        tvOriginalNum = (TextView) scrollView.getRootView().findViewById(R.id.tv_original_num);
        tvFavoriteCount = (TextView) scrollView.getRootView().findViewById(R.id.tv_favorite_count);
        tvViewCount = (TextView) scrollView.getRootView().findViewById(R.id.tv_view_count);
        tvCompanyName = (TextView) scrollView.getRootView().findViewById(R.id.tv_company_name);
        tvCityCode = (TextView) scrollView.getRootView().findViewById(R.id.tv_city_code);
        tvExperience = (TextView) scrollView.getRootView().findViewById(R.id.tv_experience);
        tvTagOne = (TextView) scrollView.getRootView().findViewById(R.id.tv_tag_one);
        tvTagTwo = (TextView) scrollView.getRootView().findViewById(R.id.tv_tag_two);
        tvTagThree = (TextView) scrollView.getRootView().findViewById(R.id.tv_tag_three);
        llTag = (LinearLayout) scrollView.getRootView().findViewById(R.id.ll_tag);
        ivLicense = (ImageView) scrollView.getRootView().findViewById(R.id.iv_license);
        tvPrompt = (TextView) scrollView.getRootView().findViewById(R.id.tv_prompt);
        ivAnswerNull = (ImageView) scrollView.getRootView().findViewById(R.id.iv_answer_null);
        tvAnswerNull = (TextView) scrollView.getRootView().findViewById(R.id.tv_answer_null);
        clvLawyerArticle = (ChildListView) scrollView.getRootView().findViewById(R.id.clv_lawyer_article);
        rlNull = (RelativeLayout) scrollView.getRootView().findViewById(R.id.rl_null);
        rlCommentNull = (RelativeLayout) scrollView.getRootView().findViewById(R.id.rl_comment_null);
        tvComment = (TextView) scrollView.getRootView().findViewById(R.id.tv_comment);
        civAvatar = (CircleImageView) scrollView.getRootView().findViewById(R.id.civ_avatar);
        tvName = (TextView) scrollView.getRootView().findViewById(R.id.tv_name);
        tvCommentDate = (TextView) scrollView.getRootView().findViewById(R.id.tv_comment_date);
        commentScore = (RatingBar) scrollView.getRootView().findViewById(R.id.comment_score);
        llComment = (LinearLayout) scrollView.getRootView().findViewById(R.id.ll_comment);
        clvLawyerAnswear = (ChildListView) scrollView.getRootView().findViewById(R.id.clv_lawyer_answear);
        tvCommentNum = (TextView) scrollView.getRootView().findViewById(R.id.tv_comment_num);
        tvDescription = (TextView) scrollView.getRootView().findViewById(R.id.tv_description);
        hisCard = (LinearLayout) findViewById(R.id.his_card_rl);
        hisCard.setOnClickListener(this);

        tvCommentNum.setOnClickListener(this);
        // The article adapter is created empty here. onMessage only hands it a list later, and
        // only if the lawyer has articles.
        lawyerArticleAdapter = new LawyerArticleAdapter(this);
        clvLawyerArticle.setAdapter(lawyerArticleAdapter);
       //设置不获取焦点
        clvLawyerArticle.setFocusable(false);

        // Read only here. onMessage and onClick reuse this value, so a login that happens while
        // this screen is open is not picked up.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        if (mUserInfoDataBody != null) {
            if (mUserInfoDataBody.getRole() == 3) {
                meetLawyerLl.setVisibility(View.VISIBLE);
            } else {
                meetLawyerLl.setVisibility(View.VISIBLE);
            }
        } else {
            // With no logged-in user, the whole bottom bar is hidden.
            llBottom.setVisibility(View.GONE);
        }


    }

    /**
     * ScrollView 初始化
     */
    private void initScrollView() {
        scrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
        /**滚动监听器*/
        scrollView.setOnPTZScrollViewChangedListener(this);
        /**获取手机屏幕设备相关参数*/
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int mScreenWidth = metrics.widthPixels;
        /**初始值设定为：宽固定、高按照固定比例缩放度量*/
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(mScreenWidth, (int) (12.0F * (mScreenWidth / 16.0F)));
        /**设置头部视图layout相关参数*/
        this.scrollView.setHeaderLayoutParams(localObject);

    }


    /**
     * 用代码加载头部、缩放、内容视图
     */
    private void loadViewForCode() {
        // This local variable shadows the field, which is only assigned afterwards in
        // initScrollView.
        PullToZoomScrollViewEx scrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
        // The three parts are inflated without a parent, so the XML root's layout parameters are
        // not applied. The header's size is set in initScrollView instead.
        View headView = LayoutInflater.from(this).inflate(R.layout.profile_head_view, null, false);
        View zoomView = LayoutInflater.from(this).inflate(R.layout.profile_zoom_view, null, false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.profile_content_view, null, false);
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
    }

    /**
     * ScrollView 滚动响应回调
     *
     * @param l
     * @param t
     * @param oldl
     * @param oldt
     */
    @Override
    public void onPTZScrollChanged(int l, int t, int oldl, int oldt) {
        // Fades the top bar in while the header scrolls away, using alpha = 255 × t / height. With
        // an 810 px header, a scroll of 405 gives 127. Beyond the header the bar is fully opaque
        // and the title appears.
        int height = scrollView.getHeaderView().getHeight();
        if (t > height) {
            /**设置透明度：最大不透明*/
            llTopBar.getBackground().setAlpha(255);
            tvLawyerTitleName.setVisibility(View.VISIBLE);
        } else if (t < 0) {
            // Overscroll with a negative t keeps the bar transparent and leaves the title's
            // visibility as it was.
            llTopBar.getBackground().setAlpha(0);
        } else {
            // If the header has not been laid out yet, height is 0. Any positive t then takes the
            // opaque branch above, and t of 0 gives 0f/0f = NaN, which the int cast turns into 0.
            float alpha = 255 * (new Float(t).floatValue() / new Float(height).floatValue());
            llTopBar.getBackground().setAlpha((int) alpha);
            tvLawyerTitleName.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onMessage(Message msg) throws NullPointerException{
        super.onMessage(msg);
        // Every case treats an arg1 other than 1, or a null obj, as no response from the server.
        switch (msg.what) {
            //微律师首页
            case 176:
                if (msg.arg1 != 1 || msg.obj == null) {
                    showToast("服务器无响应");
                } else {
                    result = (LawyerInfoData) msg.obj;
                    if (result.isIsSuc()) {
                        //请求成功
                        showContent();
                        //判断是否是自己，隐藏底部按钮
                        if (mUserInfoDataBody != null) {
                            // The user id is cast to int and compared with the profile's user id.
                            // When they match, the viewer is looking at their own profile and the
                            // bottom bar is hidden.
                            if ((int) mUserInfoDataBody.getUserId() == result.getResult().getUser_id()) {
                                llBottom.setVisibility(View.GONE);
                            }
                        }
                        /**律师推荐标识*/
                        if (result.getResult().getIsBuyTwoProduction2() == 1) {
                            // Context.getDrawable(int) needs API 21. Below that, neither badge is
                            // set and the layout's own image remains.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ivProductTwoSign.setImageDrawable(getDrawable(R.drawable.new_lscz_icon20));
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ivProductTwoSign.setImageDrawable(getDrawable(R.drawable.new_lscz_icon19));
                            }
                        }
                        tvLawyerTitleName.setText(result.getResult().getLawyer_name());
                        Glide.with(this).load(result.getResult().getAvatar()).error(R.drawable.zx_icon_8).into(ivAvatar);
                        score.setRating(result.getResult().getScore());
                        tvLawyerName.setText(result.getResult().getLawyer_name());


                        // The card entry is hidden when cardFunction is 0 or the state is not 1.
                        // Otherwise it is shown only when cardFunction is 1 and a logged-in viewer
                        // has state 1 and role 3. Any other cardFunction, or no login, leaves the
                        // layout's default visibility.
                        if (result.getResult().getCardFunction() == 0 || result.getResult().getState() != 1) {
                            hisCard.setVisibility(View.GONE);
                        }else{
                            if(result.getResult().getCardFunction()==1) {
                                if (mUserInfoDataBody != null) {
                                    if (mUserInfoDataBody.getState() == 1 && mUserInfoDataBody.getRole() == 3) {
                                        hisCard.setVisibility(View.VISIBLE);
                                    } else {
                                        hisCard.setVisibility(View.GONE);
                                    }
                                }

                            }
                        }


                        tvCityCode.setText((MyLocationUtils.getCityNameByCode(LawyerInfoDetailActivity.this, result.getResult().getCity_code())));
                        tvCompanyName.setText(result.getResult().getCompany_name());
                        // The years are followed by the 年 suffix, so 5 is shown as "5年".
                        tvExperience.setText(result.getResult().getExperience_years() + "年");

                        // The description is rendered as HTML. A null description leaves the
                        // layout's text unchanged.
                        if (result.getResult().getDescription() != null) {
                            tvDescription.setText(Html.fromHtml(result.getResult().getDescription()));
                        }

                        // These three values are kept in fields because umShare reuses them to
                        // build the share text.
                        firstProfession = result.getResult().getFirst_profession();
                        secondProfession = result.getResult().getSecond_profession();
                        thirdProfession = result.getResult().getProfession3();

                        // Each empty profession hides its own tag instead of showing a blank one.
                        if (!TextUtils.isEmpty(firstProfession)){
                            tvTagOne.setText(firstProfession);
                        }else{
                            tvTagOne.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(secondProfession)){
                            tvTagTwo.setText(secondProfession);
                        }else{
                            tvTagTwo.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(thirdProfession)){
                            tvTagThree.setText(thirdProfession);
                        }else{
                            tvTagThree.setVisibility(View.GONE);
                        }

                        // A null, empty or literal 无 value hides the award block. Otherwise the
                        // text is split on semicolons and each part gets its own inflated row, so
                        // "A;B" gives two rows.
                        if (result.getResult().getAward_winning() == null || result.getResult().getAward_winning().equals("无") || TextUtils.isEmpty(result.getResult().getAward_winning())) {
                            llAwardWinning.setVisibility(View.GONE);
                        } else {
                            String[] awrdWinning = result.getResult().getAward_winning().split(";");
                            for (int i = 0; i < awrdWinning.length; i++) {
                                LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tv_award, null);
                                TextView tvAward = (TextView) contentView.findViewById(R.id.tv_assume_office);
                                tvAward.setText(awrdWinning[i]);
                                llAwardWinning.addView(contentView);
                            }
                        }

                        // Only the first comment is previewed. The link text counts the whole
                        // list, so four comments give "查看4条评论".
                        if (result.getResult().getComment_list() != null && result.getResult().getComment_list().size() > 0) {
                            rlCommentNull.setVisibility(View.GONE);
                            llComment.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(result.getResult().getComment_list().get(0).getContent())) {
                                tvComment.setText(result.getResult().getComment_list().get(0).getContent());
                            } else {
                                tvComment.setVisibility(View.GONE);
                            }
                            tvCommentDate.setText(CommonUtils.changeServerStringToGMTDate(result.getResult().getComment_list().get(0).getCreate_time(), "yyyy-MM-dd"));
                            commentScore.setRating(result.getResult().getComment_list().get(0).getScore());
                            // Anonymous comments show a fixed name and load no avatar. Named ones
                            // load the commenter's avatar into civAvatar.
                            if (result.getResult().getComment_list().get(0).isAnonymity()) {
                                tvName.setText("匿名用户");
                            } else {
                                tvName.setText(result.getResult().getComment_list().get(0).getU_name());
                                Glide.with(LawyerInfoDetailActivity.this).load(result.getResult().getComment_list().get(0).getU_avatar()).into(civAvatar);
                            }

                            tvCommentNum.setText("查看" + result.getResult().getComment_list().size() + "条评论");
                        } else {
                            rlCommentNull.setVisibility(View.VISIBLE);
                            llComment.setVisibility(View.GONE);
                        }

                        // Appending "" turns each count into a String, so a numeric count cannot
                        // be taken as a string resource id by setText(int).
                        tvViewCount.setText(result.getResult().getViewCount() + "");
                        tvFavoriteCount.setText(result.getResult().getFavoriteCount() + "");
                        tvCompleteOrderCount.setText(result.getResult().getCompleteOrderCount() + "");
                        tvOriginalNum.setText(result.getResult().getArticleCount() + "");

                        // The licence image loads only when the lawyer has made it public.
                        // Otherwise the prompt text stays visible.
                        if (result.getResult().is_public_license()) {
                            //律师可查看执业证
                            Glide.with(LawyerInfoDetailActivity.this).load(result.getResult().getLicense_url()).placeholder(R.drawable.default_pic).into(ivLicense);
                            tvPrompt.setVisibility(View.GONE);
                        }

                        // The answer adapter is created here with the lawyer's user id. The
                        // empty-state views are hidden only when there is at least one question.
                        if (result.getResult().getCompleteQuestions() != null && result.getResult().getCompleteQuestions().size() > 0) {
                            ivAnswerNull.setVisibility(View.GONE);
                            tvAnswerNull.setVisibility(View.GONE);
                            lawyerAnswearAdapter = new LawyerAnswearAdapter(this, result.getResult().getUser_id());
                            clvLawyerAnswear.setAdapter(lawyerAnswearAdapter);
                            clvLawyerAnswear.setFocusable(false);
                            lawyerAnswearAdapter.setList(result.getResult().getCompleteQuestions());
                            lawyerAnswearAdapter.notifyDataSetChanged();
                            // The "more" footer is added only when exactly three questions came
                            // back.
                            if (result.getResult().getCompleteQuestions().size() == 3) {
                                View footerView = LayoutInflater.from(this).inflate(R.layout.more_article_footer, null);
                                clvLawyerAnswear.addFooterView(footerView);
                            }
                            clvLawyerAnswear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // With three items, the footer sits at position 3, so that
                                    // position opens the full answer list titled 专业解答. Lower
                                    // positions open CaseDetailActivity with that question's id.
                                    if (position == 3) {
                                        startActivity(LawyerArticleListActivity.newIntent(LawyerInfoDetailActivity.this, result.getResult().getUser_id(), "专业解答"));
                                    } else {
                                        Intent intent = new Intent(LawyerInfoDetailActivity.this, CaseDetailActivity.class);
                                        intent.putExtra("question_id", (int) result.getResult().getCompleteQuestions().get(position).getQuestion_id());
                                        startActivity(intent);
                                    }
                                }
                            });
                        }

                        if (result.getResult().getArticleList() != null && result.getResult().getArticleList().size() > 0) {
                            // INVISIBLE rather than GONE, so the empty view keeps its space in the
                            // layout.
                            rlNull.setVisibility(View.INVISIBLE);
                            lawyerArticleAdapter.setList(result.getResult().getArticleList());
                            // Unlike the answers, the article footer is added for three or more
                            // items.
                            if (result.getResult().getArticleList().size() >= 3) {
                                View footerView = LayoutInflater.from(this).inflate(R.layout.more_article_footer, null);
                                clvLawyerArticle.addFooterView(footerView);
                            }
                            clvLawyerArticle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Position 3 opens the full article list titled 原创文章. Other
                                    // positions pass that article's id to ImLookLawyerSayActivity.
                                    if (position == 3) {
                                        startActivity(LawyerArticleListActivity.newIntent(LawyerInfoDetailActivity.this, result.getResult().getUser_id(), "原创文章"));
                                    } else {
                                        intent = new Intent(LawyerInfoDetailActivity.this, ImLookLawyerSayActivity.class);
                                        intent.putExtra("article_id", result.getResult().getArticleList().get(position).getId());
                                        startActivity(intent);
                                    }

                                }
                            });
                        }

                        // This mirrors the server's favourite state. setChecked does not run the
                        // click listener, so no favourite request is sent from here.
                        if (result.getResult().is_Collect()) {
                            cbCollect.setChecked(true);
                        } else {
                            cbCollect.setChecked(false);
                        }

                    } else {
                        // The reply's failure message is shown. The loading overlay stays visible.
                        showToast(result.getMessage().toString());

                    }

                }
                break;
            //添加收藏
            case 192:
                // An add counts as done only when the result string is exactly "true". A
                // CollectionEvent is then posted on EventBus so that any subscriber can refresh
                // its favourites.
                if (msg.arg1 != 1 || msg.obj == null) {
                    showToast("服务器无响应");
                } else {
                    ReturnCommonData returnCommonData = (ReturnCommonData) msg.obj;
                    if (returnCommonData.isIsSuc()) {
                        if (returnCommonData.getResult().equals("true")) {
                            isCollect = true;
                            showToast("收藏成功");
                            EventBus.getDefault().post(new CollectionEvent("lawyer"));
                        }

                    } else {
                        showToast(returnCommonData.getMessage());
                        isCollect = true;
                    }
                }
                break;
            //删除收藏
            case 193:
                // A successful removal posts the same CollectionEvent as an add, tagged "lawyer".
                if (msg.arg1 != 1 || msg.obj == null) {
                    showToast("服务器无响应");
                } else {
                    ReturnCommonData returnCommonData = (ReturnCommonData) msg.obj;
                    if (returnCommonData.isIsSuc()) {
                        isCollect = false;
                        showToast("取消收藏成功");
                        EventBus.getDefault().post(new CollectionEvent("lawyer"));
                    } else {
                        showToast(returnCommonData.getMessage());
                    }
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.btn_back, R.id.cb_collect, R.id.meet_lawyer_ll, R.id.btn_export})
    @Override
    public void onClick(View v) {
        // Handles both the ids bound through @OnClick and the views wired by hand in initView. The
        // view id alone chooses the action.
        switch (v.getId()) {
            case R.id.iv_avatar:
                // The full-size avatar opens only once the lawyer record and its avatar URL are
                // present.
                if(result != null && result.getResult() != null && result.getResult().getAvatar() != null) {
                    Intent intent = new Intent(this,LawyerAvatarActivity.class);
                    intent.putExtra("lawyer_avatar",result.getResult().getAvatar());
                    startActivity(intent);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_export:
                if (result == null || result.getResult() == null) break;
                // Sharing is offered only for a lawyer whose state is 1. Otherwise a prompt is
                // shown.
                if(result.getResult().getState()!=1){
                    showToast("请先通过认证");

                }else{

                    umShare();

                }
                break;
            case R.id.cb_collect:
                // A CheckBox toggles itself before its click listener runs, so isChecked is
                // already the new state: checked sends an add, unchecked sends a removal.
                if (mUserInfoDataBody == null) {
                    showToast("请先登录");
                } else if (result != null) {
                    if (cbCollect.isChecked()) {
                        mDataEngineContext.requestAddCollect(result.getResult().getUser_id(), 1);
                    } else {
                        // Type 1 here matches the type argument passed to requestAddCollect above.
                        CollectData collectData = new CollectData();
                        collectData.setId(result.getResult().getUser_id());
                        collectData.setType(1);
                        collectData.setAction("remove");
                        collectDatas.clear();
                        collectDatas.add(collectData);
                        mDataEngineContext.requestRemoveCollect(collectDatas);
                    }
                    // The animation starts right away, without waiting for the server's reply.
                    cbCollect.startAnimation(animation);
                }
                break;
            case R.id.his_card_rl:
                if (result == null || result.getResult() == null) break;
                // The extra keys, including "uerId", are the ones this code sends to
                // NewWebLawyerCardActivity.
                Intent intent=new Intent(LawyerInfoDetailActivity.this, NewWebLawyerCardActivity.class);
                intent.putExtra("uerId",result.getResult().getUser_id());
                intent.putExtra("imgAvatar",result.getResult().getAvatar());
                intent.putExtra("lawyerName",result.getResult().getLawyer_name());
                intent.putExtra("companyName",result.getResult().getCompany_name());
                //传用户id 和 lawyerId
                if (mUserInfoDataBody!=null){
                    // The viewer's id is always sent. The lawyer id, as a String, is added only
                    // when the card belongs to someone else.
                    int id = (int) mUserInfoDataBody.getUserId();
                    intent.putExtra("otherid",id);
                    if(result.getResult().getUser_id()!=mUserInfoDataBody.getUserId()){
                        intent.putExtra("lawyerId",result.getResult().getLawyer_id()+"");
                    }
                }
                intent.putExtra("ismine","false");
                startActivity(intent);

                break;

            case R.id.tv_comment_num:
                // The comment screen opens even before the record has loaded. In that case no list
                // is passed.
                Intent intent2 = new Intent(this, LawyerCommentActivity.class);
                if (result!=null){
                    if (result.getResult().getComment_list()!=null) {
                        intent2.putParcelableArrayListExtra("comment_list", (ArrayList) result.getResult().getComment_list());
                    }
                }
                startActivity(intent2);
                break;
            case R.id.meet_lawyer_ll:
                // On top of the binder's debounce, isFastDoubleClick skips repeated taps on this
                // row.
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mUserInfoDataBody == null) {
                        showToast("请先登录");
                        Intent intent3 = new Intent(this, NewLoginActivity.class);
                        startActivity(intent3);
                    } else if (result != null && result.getResult() != null) {
                        Intent intent4 = new Intent(this, NewAddAskActivity.class);
                        // The ask screen receives the lawyer id as a String, together with the
                        // avatar and name.
                        intent4.putExtra("lawyer_uid", "" + result.getResult().getLawyer_id());
                        intent4.putExtra("lawyer_img", result.getResult().getAvatar());
                        intent4.putExtra("lawyer_name", result.getResult().getLawyer_name());
                        startActivity(intent4);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The share link is the application's share base URL followed by the lawyer's user id. The
     * title and description are built from the stored record.
     */
    private void umShare() {
        if (result != null) {
                String url = null;
                String img = null;
            if (result != null) {
                url = urlCache.getShareLawyerUrl()+ result.getResult().getUser_id();
                img = result.getResult().getAvatar();
            }


            String weiXinTitles="【律师说】为您推荐"+result.getResult().getLawyer_name()+"律师";
            List<String> professions = new ArrayList<>();
            // Empty professions are skipped, so two tags of 婚姻 and 劳动 give "擅长婚姻、劳动领域".
            for (String p : new String[]{firstProfession, secondProfession, thirdProfession}) {
                if (!TextUtils.isEmpty(p)) professions.add(p);
            }
            String weiXinContents="执业于"+result.getResult().getCompany_name()+"，擅长"+TextUtils.join("、", professions)+"领域。";
            
                // Without an avatar URL, the launcher icon becomes the thumbnail. Otherwise the
                // avatar URL is used.
                if (TextUtils.isEmpty(img)) {
                    UMWeb web = new UMWeb(url);
                    web.setTitle(weiXinTitles);//标题
                    web.setThumb(new UMImage(this, R.drawable.ic_launcher));  //缩略图
                    web.setDescription(weiXinContents);//描述
                    NewUmengShareUtils.oPenShareUI(this, web);
                } else {
                    UMWeb web = new UMWeb(url);
                    web.setTitle(weiXinTitles);//标题
                    web.setThumb(new UMImage(this, img));  //缩略图
                    web.setDescription(weiXinContents);//描述
                    NewUmengShareUtils.oPenShareUI(this, web);
                }
        }
    }

    /**
     * 页面正常显示布局
     */
    private void showContent() {
        // Only hides the overlay. The widgets are filled in by onMessage.
        mLoadingRl.setVisibility(View.GONE);

    }

    /**
     * 加载数据中布局
     */
    private void showLoading() {
        mLoadingRl.setVisibility(View.VISIBLE);
    }
}
