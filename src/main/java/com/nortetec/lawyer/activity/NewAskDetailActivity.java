/*
 * Shows one consultation question, chosen by the id in the starting intent, with the asker's text
 * and attachments, up to two lawyers' answers and follow-up threads, and the actions allowed at
 * the question's current state. onResume and the pull-to-refresh listener each empty the
 * attachment rows and ask mDataEngineContext for the details. The reply reaches onMessage, which
 * stores it in result and calls upUI to rebuild every section from it. Click handlers read that
 * same result, so they depend on a detail reply having arrived first. Ending the question either
 * pays the whole price to the first lawyer or splits it between both through the seekbar overlay;
 * a successful payout opens the lawyer review screen and closes this one.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.EnclosureData;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnCommonDataResultBoolean;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsAttachList;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.ui.adapter.AskAgainListAdapter;
import com.nortetec.lawyer.ui.adapter.MyEnclosureAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.util.Arith;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.GlideRoundTransform;
import com.nortetec.lawyer.util.PlayerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the click listener for the fixed buttons wired in initView, and onClick tells
 * them apart by view id; the entrustment buttons get their own listeners in showCaseEntrus
 * instead.
 */
public class NewAskDetailActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private ReturnQuestionDetailsDataResult mData;
    private RelativeLayout mLoadingRl;
    private TextView mTime, mContent, mUserName, mCity;
    private ImageView mUserAvatar;
    private Button mSure, allot_money, moreService;
    private Button answering;
    private LinearLayout endLayout;
    private Button comment;
    private GridView lvEvidence;
    private long mQuestionId;//问题ID
    private LinearLayout answerLawyerLayout;//多点回答律师信息模块
    private LinearLayout notAcceptLayout;//未接受委托
    private LinearLayout haveAcceptLayout;//已经接受委托
    private LinearLayout twoLawyerLayout;
    private ImageView mAvatar01, mAvatar02;
    private TextView mLaeyerName01, mLaeyerName02;
    private LinearLayout mLawyerAnswer;
    private TextView firstAnswerState;
    private TextView secondAnswerState;
    private LinearLayout firstLawyerAnswerLayout;
    private ImageView mAnswerAvatar;
    private TextView mAnswerName;//答案详情
    private TextView mAnswerTime;
    private TextView mAccording;
    private TextView mSuggest;
    private TextView mPrecase;
    private LinearLayout secondLawyerAnswerLayout;
    private ImageView mAnswerAvatar2;
    private TextView mAnswerName2;
    private TextView mAnswerTime2;
    private TextView mAccording2;
    private TextView mSuggest2;
    private TextView mPrecase2;
    private LinearLayout mLawyerAnswer2;
    private LinearLayout precase_title;
    private LinearLayout according_title;
    private LinearLayout precase_title2;
    private LinearLayout according_title2;
    private LinearLayout askAgainRl;
    private LinearLayout askAgainRl2;//追问列表
    private ChildListView mAskAgainList;
    private ChildListView mAskAgainList2;
    private AskAgainListAdapter mAdapter;
    private Button mAskeAgain;//追问按钮
    private Button mAskeAgain2;
    private TextView residueAnswerCount;//剩余追问次数
    private TextView residueAnswerCount2;
    private Intent intent;
    private Bundle bundle;
    /**
     * 分配赏金功能
     **/
    private RelativeLayout layoutAllotMoney;
    private ImageView closeDistribution;
    private double allotNumber;//分配的赏金数
    /**
     * First lawyer's share in tenths of the bounty, from 1 to 9. The seekbar's 0 to 80 range maps
     * to it as (progress + 10) / 10, and initData resets it to 5 each time the overlay opens.
     */
    private double number;//分配比
    /**
     * Bounty total, copied from result's price when the split dialog is confirmed. The second
     * lawyer's amount is never stored; done works it out as this total minus lawyer01MoneyNumber.
     */
    private double allMoneyNumber;//赏金总数
    /**
     * First lawyer's amount: the total times number / 10, rounded to two decimals. For a total of
     * 100 and a ratio of 4 it holds 40.
     */
    private double lawyer01MoneyNumber;//第一个赏金数
    private String lawyerName01, lawyerName02;
    /**
     * Filled from the two reply infos when the split dialog is confirmed and sent unchanged with
     * the done request.
     */
    private long lawyerId01, lawyerId02;
    private ImageView answerAvatar;
    private TextView answerName;
    private ImageView evaluationAvatar;
    private TextView evaluationName;
    private TextView answerRatio;
    private TextView evaluationRatio;
    private SeekBar seekbar;
    private RelativeLayout done;
    private ImageView close;
    private Button lawCaseEntrustBtn;//委托用户
    private TextView lawCaseEntrustTv;
    private Button lawCaseEntrustBtn2;//委托用户
    private TextView lawCaseEntrustTv2;
    private TextView lawyer01Money;
    private TextView lawyer01Price;
    private TextView lawyer02Money;
    private TextView lawyer02Price;
    /**
     * Latest question details from a successful detail reply. upUI and every click handler read
     * it, so it stays null until the first such reply arrives.
     */
    private ReturnQuestionDetailsDataResult result;
    private SwipeRefreshLayout layoutRefresh;//下拉刷新

    /**
     * True only between onResume and onPause, so the more-service reply in onMessage starts the
     * next screen only while this one is in front.
     */
    private boolean isMySelf;

    private PlayerUtil playerUtil;
    /**
     * Adapter rows built from the attachment list. upUI only appends to it, so every caller must
     * clear it before a new detail request, or each reload would repeat the rows.
     */
    private List<EnclosureData> dataList = new ArrayList<>();
    /**
     * Maps each image URL to its position among the image attachments only; that position is the
     * index the picture viewer opens at.
     */
    private Map imgsMap = new HashMap<String, Integer>();//录音，图片map
    /**
     * Image URLs in attachment order, passed whole to the picture viewer so it can page through
     * all images.
     */
    private ArrayList<String> imgsUrl = new ArrayList<>();
    private MyEnclosureAdapter adapter;
    private RelativeLayout attachRl;
    private TextView userPhoneIcon;
    private TextView phoneTitle;
    private RelativeLayout mDistributionLayout;
    private ArrayList<ReturnQuestionDetailsAttachList> attach_list;
    private int oneOrTwo = 0;
    private int confirmCount=0;
    /**
     * Set when the comment button finds a review with a non-zero lawyer id. Nothing sets it back
     * to false, so once true it stays true for this activity.
     */
    private Boolean isComment = false;//判断是否评论过


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ask_detail);
        mContext = this;
        // Views must be bound before showLoading touches mLoadingRl.
        initView();
        showLoading();
        // Read here and used first in onResume, which runs after onCreate; a missing extra gives
        // 0.
        mQuestionId = getIntent().getLongExtra("id", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // upUI appends attachments to dataList, so it is emptied before each reload to keep
        // exactly one row per attachment.
        dataList.clear();
        // The details come back through onMessage, where the case that receives a
        // ReturnQuestionDetailsData replaces result and redraws the screen.
        mDataEngineContext.requestCaseRobAnswer(mQuestionId, true, true);//获取法律咨询详情
        // Paired with the reset in onPause to gate the more-service reply in onMessage.
        isMySelf = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isMySelf = false;
    }

    private void initView() {
        lawyer01Price = (TextView) findViewById(R.id.lawyer01_price);
        lawyer02Price = (TextView) findViewById(R.id.lawyer02_price);
        layoutRefresh = (SwipeRefreshLayout) findViewById(R.id.layout_refresh);
        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        findViewById(R.id.close).setOnClickListener(this);
        mSure = (Button) findViewById(R.id.answer_sure_rl);
        allot_money = (Button) findViewById(R.id.allot_money_rl);
        answering = (Button) findViewById(R.id.answering);
        mSure.setOnClickListener(this);
        endLayout = (LinearLayout) findViewById(R.id.end_ll);
        comment = (Button) findViewById(R.id.comment_rl);
        comment.setOnClickListener(this);
        moreService = (Button) findViewById(R.id.more_service);
        moreService.setOnClickListener(this);
        allot_money.setOnClickListener(this);
        answerLawyerLayout = (LinearLayout) findViewById(R.id.answer_lawyer_ll);
        notAcceptLayout = (LinearLayout) findViewById(R.id.not_accept_ll);
        haveAcceptLayout = (LinearLayout) findViewById(R.id.have_accept_ll);
        twoLawyerLayout = (LinearLayout) findViewById(R.id.evaluation_ll_content);
        mAvatar01 = (ImageView) findViewById(R.id.answer_avatar_content);
        mLaeyerName01 = (TextView) findViewById(R.id.answer_name_content);
        firstAnswerState = (TextView) findViewById(R.id.first_answer_state);
        mAvatar02 = (ImageView) findViewById(R.id.evaluation_avatar_content);
        mLaeyerName02 = (TextView) findViewById(R.id.evaluation_name_content);
        secondAnswerState = (TextView) findViewById(R.id.second_answer_state);
        mTime = (TextView) findViewById(R.id.time);
        mContent = (TextView) findViewById(R.id.content);
        mUserAvatar = (ImageView) findViewById(R.id.user_avatar);
        mUserName = (TextView) findViewById(R.id.user_name);
        mCity = (TextView) findViewById(R.id.city_tex);
        lvEvidence = (GridView) findViewById(R.id.lv_evidence);
        attachRl = (RelativeLayout) findViewById(R.id.attach_rl);

        userPhoneIcon = (TextView) findViewById(R.id.user_phone_icon);
        phoneTitle = (TextView) findViewById(R.id.phone_title);

        /**
         * 律师第一次解答
         * */
        mLawyerAnswer = (LinearLayout) findViewById(R.id.message_layout);
        firstLawyerAnswerLayout = (LinearLayout) findViewById(R.id.first_lawyer_answer);
        mAnswerAvatar = (ImageView) findViewById(R.id.answer_avatar_reply);
        mAnswerName = (TextView) findViewById(R.id.answer_name_reply);
        mAnswerTime = (TextView) findViewById(R.id.answer_time);
        mPrecase = (TextView) findViewById(R.id.first_answer_precase);
        mSuggest = (TextView) findViewById(R.id.first_answer_suggest);
        mAccording = (TextView) findViewById(R.id.first_answer_according);
        precase_title = (LinearLayout) findViewById(R.id.first_answer_precase_title);
        according_title = (LinearLayout) findViewById(R.id.first_answer_according_title);
        askAgainRl = (LinearLayout) findViewById(R.id.ask_again_rl);
        mAskAgainList = (ChildListView) findViewById(R.id.list_messages);
        // Its click handler picks between a paid new consultation and a follow-up question, based
        // on the first lawyer's remaining count and the question state.
        mAskeAgain = (Button) findViewById(R.id.aske_again);
        residueAnswerCount = (TextView) findViewById(R.id.residue_answer_count);
        mAskeAgain.setOnClickListener(this);
        /**
         * 律师第二次解答
         * */
        secondLawyerAnswerLayout = (LinearLayout) findViewById(R.id.second_lawyer_answer);
        mAnswerAvatar2 = (ImageView) findViewById(R.id.second_answer_avatar_reply);
        mAnswerName2 = (TextView) findViewById(R.id.second_answer_name_reply);
        mAnswerTime2 = (TextView) findViewById(R.id.second_answer_time);
        mPrecase2 = (TextView) findViewById(R.id.second_answer_precase);
        mSuggest2 = (TextView) findViewById(R.id.second_answer_suggest);
        mAccording2 = (TextView) findViewById(R.id.second_answer_according);
        precase_title2 = (LinearLayout) findViewById(R.id.second_answer_precase_title);
        according_title2 = (LinearLayout) findViewById(R.id.second_answer_according_title);
        askAgainRl2 = (LinearLayout) findViewById(R.id.second_ask_again_rl);
        mAskAgainList2 = (ChildListView) findViewById(R.id.second_list_messages);
        mAskeAgain2 = (Button) findViewById(R.id.second_aske_again);
        residueAnswerCount2 = (TextView) findViewById(R.id.second_residue_answer_count);
        mAskeAgain2.setOnClickListener(this);
        //分配赏金div
        layoutAllotMoney = (RelativeLayout) findViewById(R.id.layout_allot_money);
        closeDistribution = (ImageView) findViewById(R.id.close_distribution);
        answerAvatar = (ImageView) findViewById(R.id.answer_avatar);
        answerName = (TextView) findViewById(R.id.answer_name);
        evaluationAvatar = (ImageView) findViewById(R.id.evaluation_avatar);
        evaluationName = (TextView) findViewById(R.id.evaluation_name);
        answerRatio = (TextView) findViewById(R.id.answer_ratio);
        evaluationRatio = (TextView) findViewById(R.id.evaluation_ratio);
        lawyer01Money = (TextView) findViewById(R.id.lawyer01_money);
        lawyer02Money = (TextView) findViewById(R.id.lawyer02_money);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        done = (RelativeLayout) findViewById(R.id.done);
        close = (ImageView) findViewById(R.id.close_distribution);
        done.setOnClickListener(this);
        close.setOnClickListener(this);
        lawCaseEntrustBtn = (Button) findViewById(R.id.law_case_entrust_btn);
        lawCaseEntrustBtn2 = (Button) findViewById(R.id.law_case_entrust_btn2);
        lawCaseEntrustTv = (TextView) findViewById(R.id.law_case_entrust_tv);
        lawCaseEntrustTv2 = (TextView) findViewById(R.id.law_case_entrust_tv2);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The setProgress call below runs this handler again with fromUser false, so this
                // guard stops that inner call from reprocessing the value.
                if (fromUser) {
                    if (progress < 0 || progress > seekbar.getMax()) {

                    } else {
                        // Snaps to steps of 10 by integer division, so a drag to 37 becomes 30 and
                        // the ratio moves only in whole tenths.
                        seekBar.setProgress((progress / 10) * 10);
                        // The division is done in int before widening to double: progress 30 gives
                        // (30 + 10) / 10 = 4. The 0 to 80 range gives 1 to 9, so neither lawyer's
                        // share can reach zero.
                        number = (seekbar.getProgress() + 10) / 10;
                        answerRatio.setText("" + (seekbar.getProgress() + 10) / 10);
                        // The second lawyer's tenths are the complement; for the same example 10 -
                        // 4 = 6.
                        evaluationRatio.setText("" + (10 - (seekbar.getProgress() + 10) / 10));
                        // With a total of 100 and number 4 this is 100 × 4 / 10 = 40, rounded to
                        // two decimals. done then gives the other lawyer the remainder.
                        lawyer01MoneyNumber = Arith.round(/*赏金总额*/Arith.mul(allMoneyNumber,
                                /*分配的比例*/Arith.div(number, 10)), 2);
                        lawyer01Money.setText("分得" + ((seekbar.getProgress() + 10) / 10) + "成赏金");
                        lawyer02Money.setText("分得" + (10 - (seekbar.getProgress() + 10) / 10) + "成赏金");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        layoutRefresh.setColorSchemeResources(R.color.new_bluecolor);
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reload as onResume, and the list is cleared for the same reason.
                dataList.clear();
                mDataEngineContext.requestCaseRobAnswer(mQuestionId, true, true);
            }
        });
    }

    private void initData() {
        // Progress 40 is set while the max is still the default 100, and then the max is lowered
        // to 80. 40 is the midpoint, so (40 + 10) / 10 = 5 tenths each. Every opening of the
        // overlay comes through here, so an earlier drag is discarded.
        seekbar.setProgress(40);
        seekbar.incrementProgressBy(0);
        seekbar.setMax(8 * 10);
        // 默认五五分成
        number = 5;
        lawyer01MoneyNumber = Arith.round(Arith.mul(allMoneyNumber, Arith.div(number, 10)), 2);
        answerRatio.setText("" + (seekbar.getProgress() + 10) / 10);
        // Written as (100 - 50) / 10 instead of the listener's 10 - 5; both give 5 at the starting
        // position.
        evaluationRatio.setText("" + (100 - (seekbar.getProgress() + 10)) / 10);
        answerName.setText(lawyerName01);
        evaluationName.setText(lawyerName02);
        lawyer01Money.setText("分得5成赏金");
        lawyer02Money.setText("分得5成赏金");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.answer_sure_rl:
                new AlertDialog.Builder(this).setTitle("系统提示")//设置对话框标题
                        .setMessage("确认解答后将结束咨询，是否继续？")//设置显示的内容
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {//添加确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                showProgressDialog("");
                                // Pays the whole price to the first lawyer with a share ratio of
                                // 1, and zero to a second lawyer id of 0. The progress dialog
                                // shown above is hidden in the 149 case of onMessage.
                                mDataEngineContext.requestShareBonus(mQuestionId, 1,
                                        result.getFirst_reply_info().getLawyer_info().getUser_id(), result.getPrice(), 0, 0);
                            }

                        }).setNegativeButton("再等等", new DialogInterface.OnClickListener() {//添加返回按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件

                    }

                }).show();//在按键响应事件中显示此对话框
                break;
            case R.id.allot_money_rl:
                new AlertDialog.Builder(this).setTitle("系统提示")//设置对话框标题
                        .setMessage("您将无法追问并结束咨询，同时根据两位律师回答对您的帮助程度进行赏金分配." + "是否继续？")//设置显示的内容
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {//添加确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                // Any exception while reading the reply infos is caught and its
                                // text shown as a toast; a missing second reply, for example,
                                // throws on the second lookup. The overlay has already been made
                                // visible by then.
                                try {
                                    layoutAllotMoney.setVisibility(View.VISIBLE);
                                    // Amounts and ids are captured here so that done sends the
                                    // same lawyers and total that the overlay shows.
                                    allMoneyNumber = result.getPrice();
                                    lawyerName01 = result.getFirst_reply_info().getLawyer_info().getLawyer_name();
                                    lawyerName02 = result.getSecond_reply_info().getLawyer_info().getLawyer_name();
                                    lawyerId01 = result.getFirst_reply_info().getLawyer_info().getUser_id();
                                    lawyerId02 = result.getSecond_reply_info().getLawyer_info().getUser_id();
                                    Glide.with(mContext)
                                            .load(result.getFirst_reply_info().getLawyer_info().getAvatar())
                                            .error(R.drawable.new_lscz_icon26).transform(new BitmapTransformation[]{new GlideRoundTransform(mContext,3)})
                                            .into(answerAvatar);
                                    Glide.with(mContext)
                                            .load(result.getSecond_reply_info().getLawyer_info().getAvatar())
                                            .error(R.drawable.new_lscz_icon26).transform(new BitmapTransformation[]{new GlideRoundTransform(mContext,3)})
                                            .into(evaluationAvatar);
                                    // Called last so the names assigned just above are written
                                    // into the overlay.
                                    initData();
                                } catch (Exception e) {
                                    showToast(e.toString());
                                }
                            }

                        }).setNegativeButton("再等等", new DialogInterface.OnClickListener() {//添加返回按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件

                    }

                }).show();//在按键响应事件中显示此对话框
                break;
            case R.id.aske_again:
                // A zero remaining count, or state 6 or 7, opens a new consultation with this
                // lawyer at their question price. Otherwise the follow-up screen gets the question
                // id and the lawyer's user id. upUI relabels this button under the same
                // conditions, so the label matches the branch taken.
                if (result.getFirst_reply_info().getAnswer().getResidueAnswerCount() == 0 ||
                        result.getState() == 6 || result.getState() == 7) {
                    intent = new Intent(this, TextConsultActivity.class);
                    intent.putExtra("lawyerInfo1", result.getFirst_reply_info().getLawyer_info());
                    intent.putExtra("price", result.getFirst_reply_info().getLawyer_info().getQuestionPrice());
                    startActivity(intent);
                } else {
                    intent = new Intent(this, UserAskAgainActivity.class);
                    bundle = new Bundle();
                    bundle.putLong("question_Id", mQuestionId);
                    bundle.putLong("userId", result.getFirst_reply_info().getLawyer_info().getUser_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            // Same choice as the first lawyer's button, but reading the second reply info.
            case R.id.second_aske_again:
                if (result.getSecond_reply_info().getAnswer().getResidueAnswerCount() == 0 ||
                        result.getState() == 6 || result.getState() == 7) {
                    intent = new Intent(this, TextConsultActivity.class);
                    intent.putExtra("lawyerInfo1", result.getSecond_reply_info().getLawyer_info());
                    intent.putExtra("price", result.getSecond_reply_info().getLawyer_info().getQuestionPrice());
                    startActivity(intent);
                } else {
                    intent = new Intent(this, UserAskAgainActivity.class);
                    bundle = new Bundle();
                    bundle.putLong("question_Id", mQuestionId);
                    bundle.putLong("userId", result.getSecond_reply_info().getLawyer_info().getUser_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.more_service:

                // onMessage's 109 case turns a ReturnCommonDataResultBoolean reply into a
                // MoreServiceActivity launch, adding isPut only when its result is true.
                mDataEngineContext.requestIsPutMoreService(mQuestionId);

                break;
            case R.id.comment_rl:
                // Any review with a non-zero lawyer id marks the question as already reviewed, and
                // the scan stops at the first match. A null review list leaves the flag as it was.
                if (result.getReview_list()!= null){
                    for (int i = 0; i < result.getReview_list().size(); i++) {
                        if(result.getReview_list().get(i).getLawyer_u_id() != 0){
                            isComment = true;
                            break;
                        }
                    }
                }
                intent = new Intent(this, NewCommentLawyerActivity.class);
                bundle = new Bundle();
                if(isComment)
                    bundle.putBoolean("isComment",true);
                // The full details go to the review screen as a serializable extra, whether or not
                // isComment was added.
                bundle.putSerializable("data", result);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.done:
                // The ratio label holds the first lawyer's tenths, so the text "4" becomes 0.4.
                double share_ratio = Arith.div(Double.valueOf(answerRatio.getText().toString()), 10);
                double first_user_bonus = lawyer01MoneyNumber;
                // The second amount comes from subtraction, not a second rounded product, so the
                // two amounts always add up to the total: 100 - 40 = 60.
                double second_user_bonus = Arith.sub(allMoneyNumber, lawyer01MoneyNumber);
                showProgressDialog("");
                mDataEngineContext.requestShareBonus(mQuestionId, share_ratio, lawyerId01, first_user_bonus,lawyerId02, second_user_bonus);
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Every message stops the pull-to-refresh spinner, whichever request it answers.
        layoutRefresh.setRefreshing(false);
        switch (msg.what) {
            // result is replaced only by a non-null object with a success flag and a non-null
            // result. Each failure path shows a toast and leaves the earlier details on screen.
            case 105:
                if (msg.obj != null) {
                    ReturnQuestionDetailsData mDetailsData = (ReturnQuestionDetailsData) msg.obj;
                    if (mDetailsData.isIsSuc()) {
                        result = mDetailsData.getResult();
                        if (result != null) {
                            showContent();
                            upUI();
                        } else
                            showToast("服务器请求出错");
                    } else
                        showToast(mDetailsData.getMessage());
                } else
                    showToast("服务器请求出错");
                break;
            case 109:
                // Skipped entirely when the screen is not in front, including the error toasts.
                if (isMySelf) {
                    if (msg.obj != null) {
                        ReturnCommonDataResultBoolean commonData = (ReturnCommonDataResultBoolean) msg.obj;
                        if (commonData.isIsSuc()) {
                            intent = new Intent(this, MoreServiceActivity.class);
                            bundle = new Bundle();
                            bundle.putSerializable("data", result);
                            // isPut is put in the bundle only when the reply's result is true;
                            // otherwise it is absent.
                            if (commonData.isResult())
                                bundle.putBoolean("isPut", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else
                            showToast(commonData.getMessage());
                    } else
                        showToast("服务器出错");
                }
                break;
            case 149: {
                // Hidden before anything else, so the dialog from either bounty request closes
                // even when the reply object is null.
                hideProgressDialog();
                if (msg.obj != null) {
                    ReturnCommonData commonData = (ReturnCommonData) msg.obj;
                    // Success needs both the flag and a result string equal to "true". On success
                    // the review screen opens with the current details and this screen finishes;
                    // otherwise the server message is shown.
                    if (commonData.isIsSuc() && commonData.getResult().equals("true")) {
                        showToast("分配赏金成功");
                        Intent intent = new Intent(this, NewCommentLawyerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", result);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } else {
                        showToast(commonData.getMessage());
                    }
                } else
                    break;
            }
            break;
        }
    }

    /**
     * Redraws every section from result. Later blocks overwrite visibilities set by earlier ones,
     * so the order of the blocks decides what the user finally sees.
     */
    private void upUI() {
        // A non-negative value shows the phone badge. Below 3 it reads as waiting on a blue
        // background; otherwise it reads as ended on grey with its title hidden. States 7 and 8
        // force the ended look, and the state pass further down hides the badge for -1 and 1.
        if(result.getPhonePrizeUser()>=0) {
            phoneTitle.setVisibility(View.VISIBLE);
            userPhoneIcon.setVisibility(View.VISIBLE);
            if (result.getPhoneUseState() < 3) {
                userPhoneIcon.setText("等待");
                userPhoneIcon.setBackground(getResources().getDrawable(R.drawable.my_blue_button_bg));
            }else {
                phoneTitle.setVisibility(View.GONE);
                userPhoneIcon.setVisibility(View.VISIBLE);
                userPhoneIcon.setText("结束");
                userPhoneIcon.setBackground(getResources().getDrawable(R.drawable.my_bg_gry_button));
            }
            if (result.getState() == 7 || result.getState() == 8) {
                phoneTitle.setVisibility(View.GONE);
                userPhoneIcon.setVisibility(View.VISIBLE);
                userPhoneIcon.setText("结束");
                userPhoneIcon.setBackground(getResources().getDrawable(R.drawable.my_bg_gry_button));
            }
        }
        // The create time is parsed and turned into a relative date string for the header.
        mTime.setText(CommonUtils.getRelativeDate(this, CommonUtils.myGetDate(result.getCreate_time())));
        mContent.setText(result.getDescription());
        mUserName.setText(result.getUser_info().getNick_name());
        mCity.setText(result.getCity_name());

        Glide.with(this).load(result.getUser_info().getAvatar()).
                error(R.drawable.new_lscz_icon26).transform(new BitmapTransformation[]{new GlideRoundTransform(this,3)}).into(mUserAvatar);

        // With no attachment list, the attachment views keep whatever visibility they already had.
        if (result.getAttach_list() != null) {
            attachRl.setVisibility(View.VISIBLE);
            lvEvidence.setVisibility(View.VISIBLE);
            if (result.getAttach_list() != null) {
                imgsMap.clear();
                imgsUrl.clear();
                attach_list = result.getAttach_list();
                // One adapter row per attachment. The media type is stored as a string, so the
                // adapter callbacks compare it with "1".
                for (int i = 0; i < attach_list.size(); i++) {
                    EnclosureData data = new EnclosureData();
                    data.setMedia_type(String.valueOf(attach_list.get(i).getMedia_type()));
                    data.setWebUrl(attach_list.get(i).getMedia_url());
                    data.setDescription(attach_list.get(i).getDesc());
                    dataList.add(data);
                }

                // j counts images only, so types [2, 1, 1] give imgsUrl [u1, u2] with u1 at 0 and
                // u2 at 1. A URL that appears twice keeps its last index.
                int j = 0;
                for (int i=0; i < attach_list.size(); i++) {
                    if (attach_list.get(i).getMedia_type() == 1) {
                        imgsUrl.add(attach_list.get(i).getMedia_url());
                        imgsMap.put(attach_list.get(i).getMedia_url(), j);
                        j++;
                    }
                }

                // A new player is made on each redraw, and taps on non-image rows stream through
                // it.
                playerUtil = new PlayerUtil();

                adapter = new MyEnclosureAdapter(NewAskDetailActivity.this, dataList, new MyEnclosureAdapter.SetImage() {
                    @Override
                    public void setImage(ImageView ivImg, int position, String type) {
                        // Only type "1" rows get a loaded thumbnail, with a fallback drawable if
                        // loading fails.
                        if (type.equals("1")) {
                            Glide.with(NewAskDetailActivity.this).load(dataList.get(position).getWebUrl())
                                    .error(R.drawable.zx_icon_14).into(ivImg);
                        }
                    }

                    @Override
                    public void setEditText(EditText etDescription, int position, String type, ImageView ivDelete) {
                        // Descriptions are read-only here: a null description shows as empty text,
                        // the field is disabled and the delete icon is hidden.
                        if (dataList.get(position).getDescription() == null) {
                            etDescription.setText("");
                        } else {
                            etDescription.setText(dataList.get(position).getDescription());
                        }
                        etDescription.setEnabled(false);
                        ivDelete.setVisibility(View.GONE);
                    }

                    @Override
                    public void playVoice(String url, String type, int positio) {
                        // An image tap opens the viewer at that URL's index in imgsUrl. imgsMap
                        // holds every image URL collected above, so the lookup finds a value for
                        // image rows.
                        if (type.equals("1")) {
                            intent = new Intent(NewAskDetailActivity.this, PicGroupActivity.class);
                            intent.putExtra("data", imgsUrl);
                            intent.putExtra("checked_id", (int) imgsMap.get(url));
                            intent.putExtra("just_see_pic", true);
                            startActivity(intent);
                        } else {
                            playerUtil.playUrl(url, NewAskDetailActivity.this);
                        }
                    }

                    @Override
                    public void setImgDelete(ImageView ivDelete) {
                        ivDelete.setVisibility(View.GONE);
                    }
                });
                lvEvidence.setAdapter(adapter);
            }
        }

        // First pass, by state: -1 and 1 hide the lawyer area and phone badge, 2 shows the
        // not-accepted block, and any other state shows the accepted block.
        if (result.getState() == -1 || result.getState() == 1) {
            answerLawyerLayout.setVisibility(View.GONE);
            phoneTitle.setVisibility(View.GONE);
            userPhoneIcon.setVisibility(View.GONE);
        } else if (result.getState() == 2) {
            answerLawyerLayout.setVisibility(View.VISIBLE);
            notAcceptLayout.setVisibility(View.VISIBLE);
            haveAcceptLayout.setVisibility(View.GONE);
            twoLawyerLayout.setVisibility(View.GONE);
        } else {
            notAcceptLayout.setVisibility(View.GONE);
            haveAcceptLayout.setVisibility(View.VISIBLE);
        }
        // If either lawyer has grabbed the question but either answer is still missing, only the
        // answering label is left visible.
        if ((result.getFirst_reply_info() != null && result.getFirst_reply_info().getGrab_info() != null)
                || (result.getSecond_reply_info() != null && result.getSecond_reply_info().getGrab_info() != null)) {
            if (result.getSecond_reply_info() == null || result.getSecond_reply_info().getAnswer() == null
                    || result.getFirst_reply_info() == null || result.getFirst_reply_info().getAnswer() == null) {
                answering.setVisibility(View.VISIBLE);
                mSure.setVisibility(View.GONE);
                allot_money.setVisibility(View.GONE);
                comment.setVisibility(View.GONE);
                endLayout.setVisibility(View.GONE);
                moreService.setVisibility(View.GONE);
            }

        }
        // Overrides the pass above. When the first lawyer has answered and there is no second
        // grab, only the confirm button shows; for example, a first answer with no second reply
        // turns the answering label off again. When both have answered, the split button shows
        // instead.
        if (result.getFirst_reply_info() != null && result.getFirst_reply_info().getAnswer() != null
                && (result.getSecond_reply_info() == null || result.getSecond_reply_info().getGrab_info() == null)) {
            mSure.setVisibility(View.VISIBLE);
            allot_money.setVisibility(View.GONE);
            answering.setVisibility(View.GONE);
            endLayout.setVisibility(View.GONE);
            comment.setVisibility(View.GONE);
            moreService.setVisibility(View.GONE);//隐藏更多服务
        } else if (result.getFirst_reply_info() != null && result.getFirst_reply_info().getAnswer() != null
                && result.getSecond_reply_info() != null && result.getSecond_reply_info().getAnswer() != null) {
            mSure.setVisibility(View.GONE);
            allot_money.setVisibility(View.VISIBLE);
            answering.setVisibility(View.GONE);
            endLayout.setVisibility(View.GONE);
            comment.setVisibility(View.GONE);
            moreService.setVisibility(View.GONE);//隐藏更多服务
        }

        // Last pass: states -1, 1, 7 and 9 hide confirm, split and answering. So a state 7
        // question with both answers ends up showing the end bar, comment and more-service buttons
        // rather than the split button.
        if (result.getState() == -1 ||
                result.getState() == 1 || result.getState() == 7 || result.getState() == 9) {
            mSure.setVisibility(View.GONE);
            allot_money.setVisibility(View.GONE);
            answering.setVisibility(View.GONE);
            if (result.getState() == 7 || result.getState() == 9) {
                endLayout.setVisibility(View.VISIBLE);//结束咨询
                comment.setVisibility(View.VISIBLE);
                moreService.setVisibility(View.VISIBLE);//显示更多服务

            }

        }

        // Both follow-up buttons switch to the new-consultation look and hide their counts. A
        // price label appears only when that lawyer's question price is non-zero.
        if (result.getState() == 6 || result.getState() == 7) {//咨询结束
            mAskeAgain.setText("继续咨询");
            mAskeAgain.setBackgroundResource(R.drawable.my_bluebg_button);
            mAskeAgain.setTextColor(getResources().getColor(R.color.white));
            residueAnswerCount.setVisibility(View.GONE);
            if (result.getFirst_reply_info() != null) {
                if (result.getFirst_reply_info().getLawyer_info() != null) {
                    if (result.getFirst_reply_info().getLawyer_info().getQuestionPrice() != 0) {
                        lawyer01Price.setText("￥" + result.getFirst_reply_info().getLawyer_info().getQuestionPrice() + "/次");
                    }
                }
            }

            if (result.getSecond_reply_info() != null) {
                if (result.getSecond_reply_info().getLawyer_info() != null) {
                    if (result.getSecond_reply_info().getLawyer_info().getQuestionPrice() != 0) {
                        lawyer02Price.setText("￥" + result.getSecond_reply_info().getLawyer_info().getQuestionPrice() + "/次");
                    }
                }
            }

            mAskeAgain2.setText("继续咨询");
            mAskeAgain2.setBackgroundResource(R.drawable.my_bluebg_button);
            mAskeAgain2.setTextColor(getResources().getColor(R.color.white));
            residueAnswerCount2.setVisibility(View.GONE);
        }

        // A second lawyer forces the accepted layout and the two-lawyer row on, whatever the state
        // pass chose.
        if (result.getSecond_reply_info() != null) {//第二个律师信息
            if (result.getSecond_reply_info().getLawyer_info() != null) {
                notAcceptLayout.setVisibility(View.GONE);
                haveAcceptLayout.setVisibility(View.VISIBLE);
                twoLawyerLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(result.getSecond_reply_info().getLawyer_info().getAvatar())
                        .error(R.drawable.new_lscz_icon26).transform(new BitmapTransformation[]{new GlideRoundTransform(this,3)}).into(mAvatar02);
                mLaeyerName02.setText(result.getSecond_reply_info().getLawyer_info().getLawyer_name());
                if (result.getSecond_reply_info().getAnswer() != null) {
                    secondAnswerState.setText("已解答");
                    secondAnswerState.setBackgroundResource(R.drawable.my_orange_button_bg);
                    mLawyerAnswer.setVisibility(View.VISIBLE);
                    secondLawyerAnswerLayout.setVisibility(View.VISIBLE);
                    // The remaining follow-ups are shown in brackets. Zero switches the button to
                    // the new-consultation look, matching the branch its click handler takes.
                    residueAnswerCount2.setText("(剩余" + result.getSecond_reply_info().getAnswer().getResidueAnswerCount() + "次)");
                    if(result.getSecond_reply_info().getAnswer().getResidueAnswerCount() == 0){
                        mAskeAgain2.setText("继续咨询");
                        mAskeAgain2.setBackgroundResource(R.drawable.my_bluebg_button);
                        mAskeAgain2.setTextColor(getResources().getColor(R.color.white));
                        if(result.getSecond_reply_info().getLawyer_info().getQuestionPrice() != 0 )
                            lawyer02Price.setText("￥"+result.getSecond_reply_info().getLawyer_info().getQuestionPrice() + "/次");
                    }
                    mAnswerName2.setText(result.getSecond_reply_info().getLawyer_info().getLawyer_name());
                    Glide.with(this).load(result.getSecond_reply_info().getLawyer_info().getAvatar())
                            .error(R.drawable.new_lscz_icon26).transform(new BitmapTransformation[]{new GlideRoundTransform(this,3)}).into(mAnswerAvatar2);
                    mAnswerTime2.setText(CommonUtils.changeServerStringToGMTDate(result.getSecond_reply_info().getAnswer().getCreate_time(),"yyyy-MM-dd"));
                    // An empty pruned content hides the whole title block instead of showing an
                    // empty label.
                    if (TextUtils.isEmpty(result.getSecond_reply_info().getAnswer().getPrune_content())) {
                        precase_title2.setVisibility(View.GONE);
                    } else {
                        mPrecase2.setText(result.getSecond_reply_info().getAnswer().getPrune_content());
                    }
                    // evaluateContent takes precedence over the answer's own content in the
                    // suggestion view.
                    if(result.getEvaluateContent()!=null)
                        mSuggest2.setText(result.getEvaluateContent());
                    else
                        mSuggest2.setText(result.getSecond_reply_info().getAnswer().getContent());
                    if (TextUtils.isEmpty(result.getSecond_reply_info().getAnswer().getHold_legal_basis())) {
                        according_title2.setVisibility(View.GONE);
                    } else {
                        mAccording2.setText(result.getSecond_reply_info().getAnswer().getHold_legal_basis());
                    }
                    // When evaluateContent has taken the suggestion view and there is no thread, a
                    // one-entry thread is built from the original answer content, its time and the
                    // asker's user id, so that content still appears.
                    if(result.getEvaluateContent()!=null && result.getSecond_reply_info().getAnswer().getContent()!=null && result.getSecond_reply_info().getAnswer().getTalk_list()==null ) {
                        askAgainRl2.setVisibility(View.VISIBLE);
                        ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean> talk_list = new ArrayList<>();
                        if(result.getEvaluateContent()!=null){
                            FirstReplyInfoBean.AnswerBean.TalkListBean fuckyourmather = new FirstReplyInfoBean.AnswerBean.TalkListBean();
                            fuckyourmather.setContent(result.getSecond_reply_info().getAnswer().getContent());
                            fuckyourmather.setCreate_time(result.getSecond_reply_info().getAnswer().getCreate_time());
                            fuckyourmather.setUser_id(result.getUser_id());
                            talk_list.add(0,fuckyourmather);
                        }
                        mAdapter = new AskAgainListAdapter(this, talk_list, result.getSecond_reply_info(),1);
                        mAskAgainList2.setAdapter(mAdapter);
                    }
                    // With a server thread, the same entry built from the answer content is
                    // inserted at index 0 when evaluateContent exists, so the original answer
                    // leads the thread.
                    if (result.getSecond_reply_info().getAnswer().getTalk_list() != null) {
                        askAgainRl2.setVisibility(View.VISIBLE);
                        ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean> talk_list =
                                result.getSecond_reply_info().getAnswer().getTalk_list();
                        if(result.getEvaluateContent()!=null){
                            FirstReplyInfoBean.AnswerBean.TalkListBean fuckyourmather = new FirstReplyInfoBean.AnswerBean.TalkListBean();
                            fuckyourmather.setContent(result.getSecond_reply_info().getAnswer().getContent());
                            fuckyourmather.setCreate_time(result.getSecond_reply_info().getAnswer().getCreate_time());
                            fuckyourmather.setUser_id(result.getUser_id());
                            talk_list.add(0,fuckyourmather);
                        }
                        mAdapter = new AskAgainListAdapter(this, talk_list, result.getSecond_reply_info(),1);
                        mAskAgainList2.setAdapter(mAdapter);
                    }
                }

            }
        }
        // Mirrors the second-lawyer block for the first reply, except that getFirstAnswerSuggest
        // is the override and the accepted and not-accepted layouts are left alone.
        if (result.getFirst_reply_info() != null) {//第一个律师信息
            if (result.getFirst_reply_info().getLawyer_info() != null) {
                Glide.with(this).load(result.getFirst_reply_info().getLawyer_info().getAvatar())
                        .error(R.drawable.new_lscz_icon26).transform(new BitmapTransformation[]{new GlideRoundTransform(this,3)}).into(mAvatar01);
                mLaeyerName01.setText(result.getFirst_reply_info().getLawyer_info().getLawyer_name());
                if (result.getFirst_reply_info().getAnswer() != null) {
                    firstAnswerState.setText("已解答");
                    firstAnswerState.setBackgroundResource(R.drawable.my_orange_button_bg);
                    mLawyerAnswer.setVisibility(View.VISIBLE);
                    firstLawyerAnswerLayout.setVisibility(View.VISIBLE);
                    residueAnswerCount.setText("(剩余" + result.getFirst_reply_info().getAnswer().getResidueAnswerCount() + "次)");
                    if(result.getFirst_reply_info().getAnswer().getResidueAnswerCount() == 0){
                        mAskeAgain.setText("继续咨询");
                        mAskeAgain.setBackgroundResource(R.drawable.my_bluebg_button);
                        mAskeAgain.setTextColor(getResources().getColor(R.color.white));
                        if(result.getFirst_reply_info().getLawyer_info().getQuestionPrice() != 0 )
                        lawyer01Price.setText("￥"+result.getFirst_reply_info().getLawyer_info().getQuestionPrice() + "/次");
                    }
                    mAnswerName.setText(result.getFirst_reply_info().getLawyer_info().getLawyer_name());
                    Glide.with(this).load(result.getFirst_reply_info().getLawyer_info().getAvatar())
                            .error(R.drawable.new_lscz_icon26).transform(new BitmapTransformation[]{new GlideRoundTransform(this,3)}).into(mAnswerAvatar);
                    mAnswerTime.setText(CommonUtils.changeServerStringToGMTDate(result.getFirst_reply_info().getAnswer().getCreate_time(),"yyyy-MM-dd"));
                    if (TextUtils.isEmpty(result.getFirst_reply_info().getAnswer().getPrune_content())) {
                        precase_title.setVisibility(View.GONE);
                    } else {
                        mPrecase.setText(result.getFirst_reply_info().getAnswer().getPrune_content());
                    }
                // getFirstAnswerSuggest takes precedence over the answer's own content, like
                // evaluateContent for the second lawyer.
                if(result.getFirstAnswerSuggest()!=null)
                    mSuggest.setText(result.getFirstAnswerSuggest());
                else
                    mSuggest.setText(result.getFirst_reply_info().getAnswer().getContent());
                    if (TextUtils.isEmpty(result.getFirst_reply_info().getAnswer().getHold_legal_basis())) {
                        according_title.setVisibility(View.GONE);
                    } else {
                        mAccording.setText(result.getFirst_reply_info().getAnswer().getHold_legal_basis());
                    }
                    // Same thread rules as for the second lawyer, keyed on getFirstAnswerSuggest:
                    // a built one-entry thread when there is no server thread.
                    if(result.getFirstAnswerSuggest()!=null && result.getFirst_reply_info().getAnswer().getContent()!=null && result.getFirst_reply_info().getAnswer().getTalk_list()==null ) {
                        askAgainRl.setVisibility(View.VISIBLE);
                        ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean> talk_list = new ArrayList<>();
                        if(result.getFirstAnswerSuggest()!=null){
                            FirstReplyInfoBean.AnswerBean.TalkListBean fuckyourmather = new FirstReplyInfoBean.AnswerBean.TalkListBean();
                            fuckyourmather.setContent(result.getFirst_reply_info().getAnswer().getContent());
                            fuckyourmather.setCreate_time(result.getFirst_reply_info().getAnswer().getCreate_time());
                            fuckyourmather.setUser_id(result.getUser_id());
                            talk_list.add(0,fuckyourmather);
                        }
                        mAdapter = new AskAgainListAdapter(this, talk_list, result.getFirst_reply_info(),1);
                        mAskAgainList.setAdapter(mAdapter);
                    }
                    // With a server thread, the original answer is inserted at its head when the
                    // suggestion override exists.
                    if (result.getFirst_reply_info().getAnswer().getTalk_list() != null) {
                        askAgainRl.setVisibility(View.VISIBLE);
                        ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean> talk_list = result.getFirst_reply_info().getAnswer().getTalk_list();
                        if(result.getFirstAnswerSuggest()!=null ){
                            FirstReplyInfoBean.AnswerBean.TalkListBean fuckyourmather = new FirstReplyInfoBean.AnswerBean.TalkListBean();
                            fuckyourmather.setContent(result.getFirst_reply_info().getAnswer().getContent());
                            fuckyourmather.setCreate_time(result.getFirst_reply_info().getAnswer().getCreate_time());
                            fuckyourmather.setUser_id(result.getUser_id());
                            talk_list.add(0,fuckyourmather);
                        }
                        mAdapter = new AskAgainListAdapter(this, talk_list, result.getFirst_reply_info(),1);
                        mAskAgainList.setAdapter(mAdapter);
                    }
                }

            }
        }

        // Each call passes its own lawyer's document state; the position chooses the lawyer and price.
        showCaseEntrus(lawCaseEntrustTv, lawCaseEntrustBtn, result.getFirstDocumentState(), 1);
        showCaseEntrus(lawCaseEntrustTv2, lawCaseEntrustBtn2, result.getSeconDocumentState(), 2);
    }

    /**
     * 法律事务委托的显示
     */
    private void showCaseEntrus(TextView textView, Button button, int state, int position) {
        // A state of 1 or below offers a new entrustment, 2 and 3 link to the open document, and
        // anything above 3 shows it as handled. The listeners read result when clicked, so a
        // refresh before the click sends the newer ids.
        if (state <= 1) {
            button.setText("法律事务委托");
            button.setBackground(getResources().getDrawable(R.drawable.blue_button_n));
            textView.setText("咨询以外的法律事务，点击上侧按钮立即委托");
            textView.setTextColor(getResources().getColor(R.color.new_blue));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(NewAskDetailActivity.this, LawCaseEntrustActivity.class);
                    // Both positions pass CASE_ID, LAWYER_INFO and price.
                    intent.putExtra("CASE_ID", result.getQuestion_id());
                    // Position 1 uses the first reply's lawyer and document price; any other
                    // position uses the second's.
                    if (position == 1) {
                        intent.putExtra("LAWYER_INFO", result.getFirst_reply_info().getLawyer_info());
                        intent.putExtra("price", result.getFirstDocumentPrice());
                    } else {
                        intent.putExtra("LAWYER_INFO", result.getSecond_reply_info().getLawyer_info());
                        intent.putExtra("price", result.getSecondDocumentPrice());
                    }
                    startActivity(intent);
                }
            });
        } else if (state > 1 && state <= 3) {
            button.setBackground(getResources().getDrawable(R.drawable.blue_button_f));
            button.setText("事务处理中");
            textView.setText("律师正在处理中，请耐心等候");
            textView.setTextColor(getResources().getColor(R.color.ccc));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(NewAskDetailActivity.this, DocAskDetailActivity.class);
                    // Opens the document detail for this position's document id.
                    if(position == 1)
                        intent.putExtra("id", result.getFirstDocumentID());
                    else
                        intent.putExtra("id", result.getSeconDocumentID());
                    startActivity(intent);
                }
            });
        } else {
            // Handled documents get the plain background, the handled label and an empty hint.
            button.setBackground(getResources().getDrawable(R.drawable.blue_button_n));
            button.setText("已处理");
            textView.setText("");
        }
    }

    /**
     * Removes the loading cover once a detail reply with a result has arrived.
     */
    private void showContent() {
        mLoadingRl.setVisibility(View.GONE);
    }

    private void showLoading() {
        // Covers the content from onCreate until the first successful detail reply.
        mLoadingRl.setVisibility(View.VISIBLE);
    }
}
