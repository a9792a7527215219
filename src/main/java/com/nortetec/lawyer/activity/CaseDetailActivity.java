/*
 * Shows one answered case. onCreate requests the details by question_id, and onMessage fills the
 * page when the result arrives: up to two lawyer replies with their follow-up talk lists, the
 * question text and asker, the collect state and, for users of role 3, an attachment grid. The
 * loaded result is kept in a field that the collect checkbox listener, the per-reply consult
 * buttons and the share dialog all read, so they act only once it is set. Other onMessage branches
 * report the outcomes of collect, uncollect and other requests. onEvent reports a successful share
 * back to the server with a code picked from the share medium.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CollectData;
import com.nortetec.lawyer.engine.data.EnclosureData;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.CaseShareEvent;
import com.nortetec.lawyer.engine.eventbus.CollectionEvent;
import com.nortetec.lawyer.ui.adapter.EnclosureAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.util.Arith;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.GlideRoundTransform;
import com.nortetec.lawyer.util.NewUmengShareUtils;
import com.nortetec.lawyer.util.PlayerUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:
 * 案例详情页
 */
public class CaseDetailActivity extends BaseActivity {

	@Bind(R.id.sv_main)                     ScrollView svMain;
    @Bind(R.id.btn_share)               	Button btnShare;    //分享
    @Bind(R.id.iv_collect)              	CheckBox ivCollect; //收藏

    @Bind(R.id.close)                       Button close;  //关闭按钮

    @Bind(R.id.tv_time)                     TextView tvTime; //咨询时间
    @Bind(R.id.tv_description)              TextView tvDescription; //问题描述
    @Bind(R.id.tv_name)                     TextView tvName; //匿名用户名

    @Bind(R.id.ll_first_lawyer)             LinearLayout llFirstLawyer; //第一律师按钮
    @Bind(R.id.civ_first_lawyer_avatar)     ImageView civFirstLawyerAvatar; //第一律师头像
    @Bind(R.id.tv_first_lawyer_name)        TextView tvFirstLawyerName; //第一律师真名(按钮)
    @Bind(R.id.ll_lawyer_reply)             LinearLayout llLawyerReply; //第一律师回复

    @Bind(R.id.ll_second_lawyer)             LinearLayout llSecondLawyer; //第二律师按钮
    @Bind(R.id.civ_second_lawyer_avatar)     ImageView civSecondLawyerAvatar; //第二律师头像
    @Bind(R.id.tv_second_lawyer_name)        TextView tvSecondLawyerName; //第二律师真名
    @Bind(R.id.ll_second_lawyer_reply)        LinearLayout llSecondLawyerReply; //第二律师回复

    @Bind(R.id.iv_first_lawyer_avatar)     	ImageView ivFirstLawyerAvatar; //回复中的第一律师头像
	@Bind(R.id.tv_first_lawyer_real_name)   TextView tvFirstLawyerRealName; //回复中的第一律师真名

	@Bind(R.id.iv_se_lawyer_avatar)     ImageView ivSeLawyerAvatar; //回复中的第二律师头像
	@Bind(R.id.tv_se_lawyer_name)    TextView tvSeLawyerName;  //回复中的第二律师真名

    @Bind(R.id.ll_attach_title) LinearLayout llAttachTitle;
	@Bind(R.id.clv_attach)  GridView clvAttach;
    /**
     * Created only when attachments are shown. It reads dataList, so its rows reflect whatever has
     * been appended there.
     */
    private EnclosureAdapter adapter;
	/**
	 * Filled from the case's attach_list in onMessage and read by position in the adapter
	 * callbacks. The shown code only appends to it and never clears it.
	 */
	private List<EnclosureData> dataList = new ArrayList<>();

	/**
	 * Declared as Button, so the binder casts this view to Button. Its click listener is replaced
	 * once the details load.
	 */
	@Bind(R.id.cb_first_reply_helpful)    Button cbFirstReplyHelpful; //向第一律师咨询
    @Bind(R.id.tv_consultation)           TextView tvConsultation; //咨询建议
    @Bind(R.id.tv_law_opinion)            TextView tvLawOpinion; //法律意见
    @Bind(R.id.tv_law_basis)              TextView tvLawBasis; //法律依据

	@Bind(R.id.cb_se_lawyer_helpful)     Button cbSeLawyerHelpful; //向第二律师咨询
    @Bind(R.id.tv_consultation_se)        TextView tvConsultationSe; //咨询建议
    @Bind(R.id.tv_law_opinion_se)         TextView tvLawOpinionSe; //法律意见
    @Bind(R.id.tv_law_basis_se)           TextView tvLawBasisSe; //法律依据
	
	/**
	 * Inflated only when the first reply has follow-up talk; until then its list view does not
	 * exist.
	 */
	@Bind(R.id.vs_first_more_problem)       ViewStub vsFirstMoreProblem; //动态加载控件
    @Bind(R.id.lv_second_more_quesstion)    ChildListView lvSecondMoreQuesstion; //动态加载控件

	@Bind(R.id.iv_attach_null)  ImageView ivAttachNull;
	@Bind(R.id.tv_attach_null)  TextView tvAttachNull;

    @Bind(R.id.iv_sign)            ImageView ivSign; //标签
    @Bind(R.id.tv_consultation_sign)        TextView tvConsultationSign;
    @Bind(R.id.tv_law_opinion_sign)       TextView tvLawOpinionSign;
    @Bind(R.id.tv_law_basis_sign)         TextView tvLawBasisSign;

    @Bind(R.id.tv_consultation_se_sign)        TextView tvConsultationSeSign;
    @Bind(R.id.tv_law_opinion_se_sign)       TextView tvLawOpinionSeSign;
    @Bind(R.id.tv_law_basis_se_sign)         TextView tvLawBasisSeSign;

    @Bind(R.id.lawyer01_city)   TextView lawyer01City;
    @Bind(R.id.lawyer01_money)   TextView lawyer01Money;
    @Bind(R.id.lawyer02_city)   TextView lawyer02City;
    @Bind(R.id.lawyer02_money)   TextView lawyer02Money;

    @Bind(R.id.lawyer01_price)   TextView lawyer01Price;
    @Bind(R.id.lawyer02_price)   TextView lawyer02Price;

    @Bind(R.id.tv_consult)   TextView tvConsult;

    /**
     * Read from an int extra, so only int-sized ids arrive here. It is 0 when the extra is
     * missing, and the detail request is still sent with that value.
     */
    private long question_id;  //案例标识
	/**
	 * Holds the last detail response and stays null until the 105 message arrives. The collect
	 * listener and share dialog test it; the consult-button listeners read it at tap time.
	 */
	private ReturnQuestionDetailsData result;
	/**
	 * Reassigned for the second reply's list, so after both replies load it refers to the second
	 * lawyer's adapter.
	 */
	private MoreProblemAdapter moreProblemAdapter;

	private EditText shareContent; //分享文字
    private TextView tv_num; //分享字数
    /**
     * Character limit for the share text; it is set to 27 each time the dialog opens.
     */
    private int num; //分享字限制数

    private int refId;
	/**
	 * Built when the dialog's send button is pressed, from the application's share base URL
	 * followed by the question id.
	 */
	private String fenDaUrl;

	private MixPlayerApplication urlCache; //提供分享链接地址
	private PlayerUtil playerUtil;
    private CaseDetailActivity mCaseDetailActivity;
    private UserInfoDataBody mUserInfoDataBody;
    private Button turnDown;

    private RelativeLayout mLoadingRl;
	/**
	 * 0 means no first lawyer has been loaded, so the avatar tap does nothing until onMessage
	 * stores a real user id.
	 */
	private int lawyerId = 0;
    /**
     * The same 0 sentinel, used for the second lawyer's avatar.
     */
    private int secLawyerId = 0;
    private int authorId;
    private int shareType; //0:微信，1:微信朋友圈，4:QQ，3:新浪微博
    /**
     * Counts successful what 195 replies over this screen's lifetime, and the toast shows the
     * running total; the third success shows 点赞+3.
     */
    private int times = 0;
    /**
     * Loaded once in onCreate and replayed on the collect checkbox each time a collect change is
     * sent.
     */
    private Animation animation;
    private int reviewCount;
    /**
     * Reused as the payload of the remove request. It is cleared before each use, so it always
     * carries exactly the one case being removed.
     */
    private List<CollectData> collectDatas = new ArrayList<>();
    /**
     * True while onMessage sets the checkbox from the server's state. This stops the
     * checked-change listener from sending that change back as a new add or remove request.
     */
    private boolean mSyncingCollect;

    /**
     * Order matters here. The content view and the ButterKnife binding come first because the
     * loading overlay and ivCollect are used right after. The EventBus registration made here is
     * undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_case_detail);
        ButterKnife.bind(this);
        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        mCaseDetailActivity = this;
        EventBus.getDefault().register(this);
        question_id = getIntent().getIntExtra("question_id",0);
		// The application object supplies the share base URL used later in the share dialog.
		urlCache = (MixPlayerApplication)getApplicationContext();

        //显示加载
        showLoading();
        // The overlay shown just before stays up until onMessage runs. The detail response is read
        // in onMessage's 105 branch.
        mDataEngineContext.requestCaseRobAnswer(question_id, true, true);
        // User info is captured once here. The attachment section later checks the role from this
        // snapshot, while the consult buttons ask the data engine again at tap time.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
		playerUtil = new PlayerUtil();
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        animation = AnimationUtils.loadAnimation(this, R.anim.welcome_loading);

        // Turns user toggles into server calls. Checking sends an add for this question with type
        // 2. Unchecking sends a remove list holding one entry with type 2 and action remove.
        ivCollect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skipped before the details load, so a toggle at that point changes only the box.
                // Also skipped while onMessage syncs the box from the server.
                if(result !=null && !mSyncingCollect) {
                    if (isChecked) {
                        mDataEngineContext.requestAddCollect((int) result.getResult().getQuestion_id(), 2);
                    } else {
                        CollectData collectData = new CollectData();
                        collectData.setId((int) result.getResult().getQuestion_id());
                        collectData.setType(2);
                        collectData.setAction("remove");
                        collectDatas.clear();
                        collectDatas.add(collectData);
                        mDataEngineContext.requestRemoveCollect(collectDatas);
                    }
                    // The animation plays when a request is sent, not when its reply arrives.
                    ivCollect.startAnimation(animation);
                }
            }
        });
    }

    @OnClick({R.id.close,R.id.civ_first_lawyer_avatar,R.id.civ_second_lawyer_avatar,R.id.iv_collect,R.id.tv_consult,R.id.btn_share,R.id.cb_first_reply_helpful,R.id.cb_se_lawyer_helpful})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_share: //分享
				showCustomAlert(this);
				break;
            case R.id.civ_first_lawyer_avatar: //回复律师信息
				// Guarded by the 0 sentinel, so a tap before a first lawyer is loaded opens
				// nothing.
				if(lawyerId != 0) {
					startActivity(new Intent(this, NewLawyerInfoDetailActivityTest.class).putExtra("lawyerId", lawyerId));
				}
				break;
            case R.id.civ_second_lawyer_avatar: //回复律师信息
                if(secLawyerId != 0) {
                    startActivity(new Intent(this, NewLawyerInfoDetailActivityTest.class).putExtra("lawyerId", secLawyerId));
                }
                break;
            case R.id.close:
                this.finish();
                break;
            case R.id.tv_consult:

                // Without a logged-in user, the login screen opens with a toast. Otherwise a text
                // consult starts with no lawyer extras, unlike the per-reply buttons, which pass
                // lawyerInfo1 and price.
                Intent intent;
                //发起文字咨询
                    if (mDataEngineContext.getUserInfoDataBody() == null) {
                        intent = new Intent(this, NewLoginActivity.class);
                        showToast(getString(R.string.please_login));
                    } else {
                        intent = new Intent(this, TextConsultActivity.class);
                    }
                    startActivity(intent);
                break;
        }
    }

    /**
     * Receives data engine results keyed by what. A message with arg1 equal to 1 and a non-null
     * obj is treated as a delivered response; anything else shows the no-response toast.
     */
    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // Runs for every message, so the loading overlay is also hidden by collect or other
        // replies, not only by the detail result.
        showContent();
        //去掉加载进度条
        switch (msg.what) {
            case 105:
                if (msg.arg1 == 1 && msg.obj != null) {
                    // Stored before isIsSuc is checked, so even a failed response makes result
                    // non-null and lets the collect listener act.
                    result = (ReturnQuestionDetailsData) msg.obj;
                    if (result.isIsSuc()) {

						//律师回复的信息
						if(result.getResult().getFirst_reply_info().getLawyer_info() != null){
                            // The first reply section is filled only if the lawyer info exists and
                            // there is either a suggestion or an answer. Otherwise the lawyer
                            // button and the reply area are both hidden.
                            if(!TextUtils.isEmpty(result.getResult().getFirstAnswerSuggest()) || result.getResult().getFirst_reply_info().getAnswer() != null) {
                                // Storing the id also enables the avatar tap in onClick, which
                                // opens this lawyer's profile.
                                lawyerId = (int) result.getResult().getFirst_reply_info().getLawyer_info().getUser_id();
                                //律师头像
                                Glide.with(getApplication()).load(result.getResult().getFirst_reply_info().getLawyer_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(this, 3)).into(civFirstLawyerAvatar);
                                // The same avatar goes into the header button and into the reply
                                // block. Both are rounded by GlideRoundTransform and fall back to
                                // the same drawable on error.
                                Glide.with(getApplication()).load(result.getResult().getFirst_reply_info().getLawyer_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(this, 3)).into(ivFirstLawyerAvatar);

                                //律师名字
                                tvFirstLawyerName.setText(result.getResult().getFirst_reply_info().getLawyer_info().getLawyer_name());
                                tvFirstLawyerRealName.setText(result.getResult().getFirst_reply_info().getLawyer_info().getLawyer_name());

                                //城市和价钱
                                lawyer01City.setText(result.getResult().getFirst_reply_info().getLawyer_info().getCity_name());
                                // The first lawyer's label takes share_ratio through Arith.mul
                                // with 10 and cuts it to an int. The second lawyer's label below
                                // starts from 10 and ratio*10, so both labels come from the same
                                // ratio.
                                lawyer01Money.setText("分得"+(int)Arith.mul(result.getResult().getShare_ratio(),10)+"成赏金");
                                // A price of 0 leaves the layout's own text in the price label.
                                if (result.getResult().getFirst_reply_info().getLawyer_info().getQuestionPrice() != 0) {
                                    lawyer01Price.setText("￥" + result.getResult().getFirst_reply_info().getLawyer_info().getQuestionPrice() + "/次");
                                }

                                //建议
								if (!TextUtils.isEmpty(result.getResult().getFirstAnswerSuggest())) {
									// The suggestion takes priority: the answer content fills
									// tvConsultation below only when the suggestion is empty.
									tvConsultation.setText(result.getResult().getFirstAnswerSuggest());
								}

								//回复信息
								if (result.getResult().getFirst_reply_info().getAnswer() != null) {
									//咨询建议
									if (!TextUtils.isEmpty(result.getResult().getFirst_reply_info().getAnswer().getContent()) && TextUtils.isEmpty(result.getResult().getFirstAnswerSuggest())) {
										tvConsultation.setText(result.getResult().getFirst_reply_info().getAnswer().getContent());
									}
									//法律依据
									if (!TextUtils.isEmpty(result.getResult().getFirst_reply_info().getAnswer().getPrune_content())) {
										// Each optional part hides both its text and its label
										// when it is empty, so no heading appears over a blank
										// section.
										tvLawBasis.setText(result.getResult().getFirst_reply_info().getAnswer().getPrune_content());
									}else{
										//去掉标签
                                        tvLawBasis.setVisibility(View.GONE);
                                        tvLawBasisSign.setVisibility(View.GONE);
									}
									//法律意见
									if (!TextUtils.isEmpty(result.getResult().getFirst_reply_info().getAnswer().getHold_legal_basis())) {
										tvLawOpinion.setText(result.getResult().getFirst_reply_info().getAnswer().getHold_legal_basis());
									}else{
                                        tvLawOpinion.setVisibility(View.GONE);
                                        tvLawOpinionSign.setVisibility(View.GONE);
                                    }

									//咨询建议追问
									if(result.getResult().getFirst_reply_info().getAnswer().getTalk_list() != null && result.getResult().getFirst_reply_info().getAnswer().getTalk_list().size() > 0) {
										// inflate swaps the stub for its layout, so the list is
										// then found by its own id. A ViewStub can be inflated
										// only once, because it leaves its parent.
										vsFirstMoreProblem.inflate(); //加载追问控件
										ChildListView clvFirstProblem = (ChildListView) findViewById(R.id.lv_more_quesstion);
										// The adapter receives the context and the first lawyer's
										// user id.
										moreProblemAdapter = new MoreProblemAdapter(this, (int) result.getResult().getFirst_reply_info().getLawyer_info().getUser_id());
										clvFirstProblem.setAdapter(moreProblemAdapter);
										if (!TextUtils.isEmpty(result.getResult().getFirstAnswerSuggest())) {
											// When the suggestion occupies tvConsultation, the
											// answer content would not appear anywhere. It is
											// therefore inserted at index 0 of the talk list, with
											// user id 0, ahead of the follow-ups. This changes the
											// list held inside result.
											FirstReplyInfoBean.AnswerBean.TalkListBean talkListBean = new FirstReplyInfoBean.AnswerBean.TalkListBean();
											talkListBean.setContent(result.getResult().getFirst_reply_info().getAnswer().getContent());
											talkListBean.setUser_id(0);
											result.getResult().getFirst_reply_info().getAnswer().getTalk_list().add(0, talkListBean);
										}
										moreProblemAdapter.setList(result.getResult().getFirst_reply_info().getAnswer().getTalk_list());
									}

									//向第一律师发起咨询
									cbFirstReplyHelpful.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
                                            // Login and identity are checked at tap time. A
                                            // logged-out user is sent to login. A user whose id
                                            // equals this lawyer's gets a toast. Anyone else opens
                                            // a text consult carrying the lawyer info and the
                                            // price.
                                            if (mDataEngineContext.getUserInfoDataBody() != null) {
                                            if (mDataEngineContext.getUserInfoDataBody().getUserId() != (int) result.getResult().getFirst_reply_info().getLawyer_info().getUser_id()) {
                                                Intent intent = new Intent(CaseDetailActivity.this, TextConsultActivity.class);
                                                intent.putExtra("lawyerInfo1", result.getResult().getFirst_reply_info().getLawyer_info());
                                                intent.putExtra("price", result.getResult().getFirst_reply_info().getLawyer_info().getQuestionPrice());
                                                startActivity(intent);
                                            } else {
                                                showToast("不能向自己进行咨询");
                                            }
                                        } else {
                                            Intent intent = new Intent(CaseDetailActivity.this, NewLoginActivity.class);
                                            startActivity(intent);
                                            showToast("您还未登录，请先登录");
                                        }
									}
									});
								}else {
                                    // With lawyer info and a suggestion but no answer, only the
                                    // suggestion stays; the basis and opinion rows and their
                                    // labels are hidden.
                                    tvLawBasis.setVisibility(View.GONE);
                                    tvLawBasisSign.setVisibility(View.GONE);
                                    tvLawOpinion.setVisibility(View.GONE);
                                    tvLawOpinionSign.setVisibility(View.GONE);
                                }
                            } else {
                                llFirstLawyer.setVisibility(View.GONE);
                                llLawyerReply.setVisibility(View.GONE);
                            }
                        }else{
                            llFirstLawyer.setVisibility(View.GONE);
                            llLawyerReply.setVisibility(View.GONE);
                        }

						//点评的信息
                        if (!TextUtils.isEmpty(result.getResult().getEvaluateContent())) {
                            // When there is evaluation content, the second reply area shows it as
                            // the consultation text and hides the basis and opinion rows. Later
                            // setText calls on those views below do not make them visible again.
                            tvConsultationSe.setText(result.getResult().getEvaluateContent());
							tvLawBasisSe.setVisibility(View.GONE);
                            tvLawBasisSeSign.setVisibility(View.GONE);
                            tvLawOpinionSe.setVisibility(View.GONE);
                            tvLawOpinionSeSign.setVisibility(View.GONE);
                        }

						//律师回复
						if(result.getResult().getSecond_reply_info().getLawyer_info() != null) {
                            // Mirrors the first reply. The section is filled when the lawyer info
                            // exists and there is evaluation content or an answer, and the
                            // evaluation is preferred over the answer content.
                            if (!TextUtils.isEmpty(result.getResult().getEvaluateContent()) || result.getResult().getSecond_reply_info().getAnswer() != null) {
								//建议
								if (!TextUtils.isEmpty(result.getResult().getEvaluateContent())) {
									tvConsultationSe.setText(result.getResult().getEvaluateContent());
								}
								secLawyerId = (int) result.getResult().getSecond_reply_info().getLawyer_info().getUser_id();
								//律师头像
								Glide.with(getApplication()).load(result.getResult().getSecond_reply_info().getLawyer_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(this, 3)).into(civSecondLawyerAvatar);
								Glide.with(getApplication()).load(result.getResult().getSecond_reply_info().getLawyer_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(this, 3)).into(ivSeLawyerAvatar);

								//律师名字
								tvSecondLawyerName.setText(result.getResult().getSecond_reply_info().getLawyer_info().getLawyer_name());
                                tvSeLawyerName.setText(result.getResult().getSecond_reply_info().getLawyer_info().getLawyer_name());

                                //城市和价钱
                                lawyer02City.setText(result.getResult().getSecond_reply_info().getLawyer_info().getCity_name());
                                // For a share_ratio of 0.5 the second argument is 5.0, so this
                                // label is built from 10 and 5.0, and the int cast drops any
                                // fraction.
                                lawyer02Money.setText("分得"+(int)Arith.sub(10,(result.getResult().getShare_ratio())*10)+"成赏金");
                                if (result.getResult().getSecond_reply_info().getLawyer_info().getQuestionPrice() != 0) {
                                    lawyer02Price.setText("￥" + result.getResult().getSecond_reply_info().getLawyer_info().getQuestionPrice() + "/次");
                                }

								if (result.getResult().getSecond_reply_info().getAnswer() != null) {
									//咨询建议
									if (!TextUtils.isEmpty(result.getResult().getSecond_reply_info().getAnswer().getContent()) && TextUtils.isEmpty(result.getResult().getEvaluateContent())) {
										tvConsultationSe.setText(result.getResult().getSecond_reply_info().getAnswer().getContent());
									}
									//法律依据
									if (!TextUtils.isEmpty(result.getResult().getSecond_reply_info().getAnswer().getPrune_content())) {
										tvLawBasisSe.setText(result.getResult().getSecond_reply_info().getAnswer().getPrune_content());
									}else{
										//去掉标签
                                        tvLawBasisSe.setVisibility(View.GONE);
                                        tvLawBasisSeSign.setVisibility(View.GONE);
									}
									//法律意见
									if (!TextUtils.isEmpty(result.getResult().getSecond_reply_info().getAnswer().getHold_legal_basis())) {
										tvLawOpinionSe.setText(result.getResult().getSecond_reply_info().getAnswer().getHold_legal_basis());
									}else{
                                        tvLawOpinionSe.setVisibility(View.GONE);
                                        tvLawOpinionSeSign.setVisibility(View.GONE);
                                    }

									//咨询建议追问
									if(result.getResult().getSecond_reply_info().getAnswer().getTalk_list() != null && result.getResult().getSecond_reply_info().getAnswer().getTalk_list().size() > 0) {
										// Unlike the first reply, this list is already in the
										// layout, so it only needs the adapter and is made visible
										// together with ivSign.
										moreProblemAdapter = new MoreProblemAdapter(this, (int) result.getResult().getSecond_reply_info().getLawyer_info().getUser_id());
										if (!TextUtils.isEmpty(result.getResult().getEvaluateContent())) {
											FirstReplyInfoBean.AnswerBean.TalkListBean talkListBean = new FirstReplyInfoBean.AnswerBean.TalkListBean();
											talkListBean.setContent(result.getResult().getSecond_reply_info().getAnswer().getContent());
											talkListBean.setUser_id(0);
											result.getResult().getSecond_reply_info().getAnswer().getTalk_list().add(0, talkListBean);
										}
										moreProblemAdapter.setList(result.getResult().getSecond_reply_info().getAnswer().getTalk_list());
										lvSecondMoreQuesstion.setAdapter(moreProblemAdapter);
										lvSecondMoreQuesstion.setVisibility(View.VISIBLE);
                                        ivSign.setVisibility(View.VISIBLE);
                                    }

									//向第二律师发起咨询
									cbSeLawyerHelpful.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
                                            // Same tap-time checks as the first reply's button,
                                            // compared here against the second lawyer's id.
                                            if (mDataEngineContext.getUserInfoDataBody() != null) {
                                            if (mDataEngineContext.getUserInfoDataBody().getUserId() != result.getResult().getSecond_reply_info().getLawyer_info().getUser_id()) {
                                                Intent intent = new Intent(CaseDetailActivity.this, TextConsultActivity.class);
                                                intent.putExtra("lawyerInfo1", result.getResult().getSecond_reply_info().getLawyer_info());
                                                intent.putExtra("price",result.getResult().getSecond_reply_info().getLawyer_info().getQuestionPrice());
                                                startActivity(intent);
                                            } else {
                                                showToast("不能向自己进行咨询");
                                            }
                                        } else {
                                            Intent intent = new Intent(CaseDetailActivity.this, NewLoginActivity.class);
                                            startActivity(intent);
                                            showToast("您还未登录，请先登录");
                                        }
                                    }
                                });
                                } else {
                                    tvLawBasisSe.setVisibility(View.GONE);
                                    tvLawBasisSeSign.setVisibility(View.GONE);
                                    tvLawOpinionSe.setVisibility(View.GONE);
                                    tvLawOpinionSeSign.setVisibility(View.GONE);
                                }
                            } else {
                                llSecondLawyer.setVisibility(View.GONE);
                                llSecondLawyerReply.setVisibility(View.GONE);
                            }
                        }else{
                            llSecondLawyer.setVisibility(View.GONE);
                            llSecondLawyerReply.setVisibility(View.GONE);
                        }

						//问题描述
						tvDescription.setText(result.getResult().getDescription());

						//匿名用户信息
						if(result.getResult().getUser_info() != null){
							// The asker appears as an anonymous label with their user id appended,
							// and the time is shown relative to now. Both stay unset when
							// user_info is null.
							tvName.setText("匿名用户"+result.getResult().getUser_info().getUser_id());
							tvTime.setText(CommonUtils.getRelativeDate(this, CommonUtils.myGetDate(result.getResult().getCreate_time())));
						}
                        refId = (int) result.getResult().getQuestion_id();
                        authorId = result.getResult().getUser_id();
                        // The flag brackets setChecked so the listener ignores this server-driven
                        // change. setChecked fires the listener only when the state actually
                        // changes.
                        mSyncingCollect = true;
						if(result.getResult().is_Collect()) { //是否收藏
                            ivCollect.setChecked(true);
                        }else{
                            ivCollect.setChecked(false);
                        }
                        mSyncingCollect = false;

						if (result.getResult().getAttach_list() != null) {
                            // Attachments are shown only to users whose role is 3, judged from the
                            // user info captured in onCreate. Other users get no attachment
                            // changes here.
                            if(mUserInfoDataBody != null && mUserInfoDataBody.getRole() == 3) {
                                    clvAttach.setVisibility(View.VISIBLE);
                                    ivAttachNull.setVisibility(View.GONE);
                                    tvAttachNull.setVisibility(View.GONE);
                                    // An empty list hides the attachment title and breaks out of
                                    // the whole switch, ending this message's handling before any
                                    // adapter is built.
                                    if (result.getResult().getAttach_list().size() == 0) {
                                        llAttachTitle.setVisibility(View.GONE);
                                        break;
                                    }
                                    for (int i = 0; i < result.getResult().getAttach_list().size(); i++) {
                                        EnclosureData data = new EnclosureData();
                                        // The media type is stored as a string, so the adapter
                                        // callbacks compare it against "1" rather than a number.
                                        // Descriptions start empty.
                                        data.setMedia_type("" + result.getResult().getAttach_list().get(i).getMedia_type());
                                        data.setWebUrl(result.getResult().getAttach_list().get(i).getMedia_url());
                                        data.setDescription("");
                                        dataList.add(data);
                                    }
                                    //设置适配器
                                    adapter = new EnclosureAdapter(this, dataList, new EnclosureAdapter.SetImage() {
                                        @Override
                                        public void setImage(ImageView ivImg, final int position, String type) {
                                            if (type.equals("1")) {
                                                // Only type "1" items are loaded as images; other
                                                // types get no image from this callback.
                                                Glide.with(CaseDetailActivity.this).load(dataList.get(position).getWebUrl()).error(R.drawable.default_pic).into(ivImg);
                                                ivImg.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ArrayList<String> imgsUrl = new ArrayList<>();
                                                        int checkedId = 0;
                                                        // Collects every image URL in list order and counts
                                                        // the images before the tapped position, which gives
                                                        // the tapped item's index within the image-only
                                                        // list.
                                                        for (int i = 0; i < dataList.size(); i++) {
                                                            if (dataList.get(i).getMedia_type().equals("1")) {
                                                                imgsUrl.add(dataList.get(i).getWebUrl());
                                                                if (i < position) checkedId++;
                                                            }
                                                        }
                                                        Intent intent = new Intent(CaseDetailActivity.this, PicGroupActivity.class);
                                                        intent.putExtra("data", imgsUrl);
                                                        // The tapped index is shifted by the number of
                                                        // non-image items before it. With 5 items of which 2
                                                        // are not images and both come first, position 4
                                                        // becomes 2.
                                                        if (imgsUrl.size() == dataList.size()) {
                                                            // When every item is an image, the tapped position
                                                            // already equals its image index.
                                                            intent.putExtra("checked_id", position);
                                                        } else {
                                                            intent.putExtra("checked_id", checkedId);
                                                        }
                                                        // Asks the viewer to open in view-only mode.
                                                        intent.putExtra("just_see_pic", true);
                                                        startActivity(intent);

                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void setEditText(EditText etDescription, int position, String type, ImageView ivDelete) {
                                            // Empty and non-empty descriptions both end up as the
                                            // field's text. The field is then disabled so it
                                            // cannot be edited.
                                            if (dataList.get(position).getDescription().isEmpty()) {
                                                etDescription.setText("");
                                            } else {
                                                etDescription.setText(dataList.get(position).getDescription());
                                            }
                                            etDescription.setEnabled(false);
                                            ivDelete.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void playVoice(String url) {
                                            // Voice items play through the shared PlayerUtil, with
                                            // this activity as the context.
                                            playerUtil.playUrl(url, CaseDetailActivity.this);
                                        }

                                        @Override
                                        public void setImgDelete(ImageView ivDelete) {
                                            ivDelete.setVisibility(View.GONE);
                                        }
                                    });
                                    clvAttach.setAdapter(adapter);
                                }
                            } else {
                            // With no attach_list, role 3 users see neither the empty placeholders
                            // nor the title. Other roles keep the layout's defaults.
                            if(mUserInfoDataBody != null && mUserInfoDataBody.getRole() == 3) {
                                ivAttachNull.setVisibility(View.GONE);
                                tvAttachNull.setVisibility(View.GONE);
                                llAttachTitle.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        // A response whose isIsSuc is false shows the server's message and leaves
                        // the page unfilled.
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            case 192:
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData addCollectData = (ReturnCommonData) msg.obj;
                    if (addCollectData.isIsSuc()) {
                        // Only a result string equal to "true" counts. In that case a toast shows
                        // and a CollectionEvent tagged case is posted on the default EventBus.
                        if(addCollectData.getResult().equals("true")){
                            showToast("收藏成功");
                            EventBus.getDefault().post(new CollectionEvent("case"));
                        }
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            // On success this shows a toast and posts the same CollectionEvent as an add, without
            // checking the result string.
            case 193:
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData addCollectData = (ReturnCommonData) msg.obj;
                    if (addCollectData.isIsSuc()) {
                        showToast("取消收藏成功");
                        EventBus.getDefault().post(new CollectionEvent("case"));
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            // On success this shows a toast; on failure it shows the server's message.
            case 200:
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData addCollectData = (ReturnCommonData) msg.obj;
                    if (addCollectData.isIsSuc()) {
                        showToast("评论成功");
                    } else{
                        showToast(addCollectData.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
			case 195:
				if (msg.arg1 == 1 && msg.obj != null) {
					ReturnCommonData dataInfo = (ReturnCommonData) msg.obj;
					if (dataInfo.isIsSuc()) {
						times++;
						showToast("点赞+"+times);
					} else {
						showToast(dataInfo.getMessage());
					}
				} else {
					showToast("服务器无响应");
				}
				break;
            default:
                break;
        }
    }

    /**
     * The overlay is found by id in onCreate rather than bound by ButterKnife. These two helpers
     * only switch its visibility.
     */
    private void showContent() {
        mLoadingRl.setVisibility(View.GONE);
    }

    private void showLoading() {
        mLoadingRl.setVisibility(View.VISIBLE);
    }

	/**
	 * Unregisters from EventBus so the bus stops delivering CaseShareEvent to this destroyed
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Created on the main thread when the activity is constructed, so its messages run on the main
	 * thread after the current callback returns. A message with what 1 hides the soft keyboard.
	 */
	private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    // isActive with no argument reports whether the input method is active for any
                    // view. The focused view's window token is then used to hide the keyboard.
                    boolean isOpen=imm.isActive();
                    if(isOpen){
                        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);

                    }
                    break;
                default:
                    break;
            }
        };
    };

	/**
	 * Builds the share dialog. The user may type a title of up to num characters. The send button
	 * closes the dialog, hides the keyboard and opens the share panel with a web link, title,
	 * thumbnail and description built from result.
	 */
	public void showCustomAlert(Context context) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // show comes before setContentView because AlertDialog installs its own layout when first
        // shown, which would replace a layout set earlier.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.layout_shar_fd);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text field. Clearing
        // it lets the EditText in this custom layout bring up the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        shareContent = (EditText)window.findViewById(R.id.share_content); //分享文字
        tv_num = (TextView)window.findViewById(R.id.tv_num);	//分享字数
        turnDown = (Button)window.findViewById(R.id.turn_down);
        // The limit is enforced in afterTextChanged below.
        num = 27;
		//判断输入字数
		shareContent.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;//监听前的文本
			private int selectionStart ;//光标开始位置
			private int selectionEnd ;//光标结束位置

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// temp keeps the latest text so that afterTextChanged can compare its length with
				// num.
				temp = s;
			}

			@Override
			public void afterTextChanged(Editable s) {

				// The counter shows the length before any trimming. After a trim, the setText call
				// below runs this watcher again and corrects the counter.
				int number = s.length();
				tv_num.setText(number+"");

				selectionStart = shareContent.getSelectionStart();
                selectionEnd = shareContent.getSelectionEnd();
				// Over the limit, the character just before the cursor is removed and the cursor
				// moves back one. Typing a 28th character at the end, with the cursor at 28,
				// deletes 27 to 28 and leaves the cursor at 27.
				if (temp.length() > num) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart - 1;
                    // setText re-enters this watcher with 27 characters, which updates the counter
                    // and passes the length check.
                    shareContent.setText(s);
                    shareContent.setSelection(tempSelection);
				}
			}
		});

        turnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

				// The dialog closes first. The keyboard hide is then queued on mHandler, so it
				// runs after this click returns.
				dlg.cancel();
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
				// Nothing is shared until the details have loaded.
				if(result != null) {
					String img = null;
					if (result!= null) {
						// The thumbnail address is built from the question's type code, and the
						// link from the share base URL plus the question id.
						img = "http://static.host-a.example/Share_icon/fd_icon_"+result.getResult().getType_code()+".png";
						fenDaUrl = urlCache.getShareToListenUrl()+result.getResult().getQuestion_id();
					}
					String weiXinTitles,weiXinContents;
					// The typed text becomes the title; an empty field falls back to the question
					// description.
					if(!TextUtils.isEmpty(shareContent.getText().toString())) {
						weiXinTitles = shareContent.getText().toString();
					}else{
						weiXinTitles = result.getResult().getDescription();
					}

					// The description names each lawyer whose info exists; with neither, only the
					// question description is used.
					if(result.getResult().getFirst_reply_info().getLawyer_info() != null && result.getResult().getSecond_reply_info().getLawyer_info() != null) {
						weiXinContents = "律师说|"+result.getResult().getFirst_reply_info().getLawyer_info().getLawyer_name() + "和"+ result.getResult().getSecond_reply_info().getLawyer_info().getLawyer_name() + "解答了:"+result.getResult().getDescription();
					}else if(result.getResult().getFirst_reply_info().getLawyer_info() != null){
						weiXinContents = "律师说|"+result.getResult().getFirst_reply_info().getLawyer_info().getLawyer_name() + "解答了:"+result.getResult().getDescription();
					}else if(result.getResult().getSecond_reply_info().getLawyer_info() != null){
						weiXinContents = "律师说|"+result.getResult().getSecond_reply_info().getLawyer_info().getLawyer_name() + "解答了:"+result.getResult().getDescription();
					}else{
						weiXinContents = result.getResult().getDescription();
					}

					// An empty img falls back to the app's launcher icon as the thumbnail;
					// otherwise the built address is used.
					if(TextUtils.isEmpty(img)){
						UMWeb  web = new UMWeb(fenDaUrl);
						web.setTitle(weiXinTitles);//标题

						web.setThumb(new UMImage(CaseDetailActivity.this, R.mipmap.ic_launcher));
						web.setDescription(weiXinContents);//描述
						NewUmengShareUtils.oPenShareUI(CaseDetailActivity.this, web);
					}else {
						UMWeb  web = new UMWeb(fenDaUrl);
						web.setTitle(weiXinTitles);//标题

						web.setThumb(new UMImage(CaseDetailActivity.this, img));
						web.setDescription(weiXinContents);//描述
						NewUmengShareUtils.oPenShareUI(CaseDetailActivity.this, web);
					}


				}
            }
        });
    }

	/**
	 * Receives share outcomes from EventBus; only successful ones are reported to the server.
	 */
	@Subscribe
	public void onEvent(CaseShareEvent event) {
		if (event.isSuccess()) {
			if(event.getMedia() == SHARE_MEDIA.WEIXIN){
				// SHARE_MEDIA values map to the codes listed on the shareType field. Any other
				// medium keeps the previous shareType, which starts at 0.
				shareType = 0;
			}else if(event.getMedia() == SHARE_MEDIA.WEIXIN_CIRCLE){
				shareType = 1;
			}else if(event.getMedia() == SHARE_MEDIA.QQ){
				shareType = 4;
			}else if(event.getMedia() == SHARE_MEDIA.SINA){
				shareType = 3;
			}
			// Reports the share with the question id, 1, the shareType code and the platform
			// string android.
			mDataEngineContext.requestShareCount(question_id, 1,shareType, "android");
		}
	}
}
