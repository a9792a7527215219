/*
 * Shows one question's details, using the "id" extra as the question id. On every resume it asks
 * mDataEngineContext for the details, and it keeps a loading panel up until a successful details
 * message arrives. It then fills in the asker's info, the first and, when present, second lawyer
 * replies, a follow-up talk list and the attachment list. Buttons open the answer detail screens
 * or the follow-up screen, confirm the first reply, or open a panel that splits the bonus between
 * two lawyers with a seek bar. Replies come back through onMessage, keyed by msg.what. result
 * holds the last loaded details and is read by the click handlers. oneOrTwo records whether
 * confirming or splitting led to the 149 reply.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.EnclosureData;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsAttachList;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsLawyerList;
import com.nortetec.lawyer.ui.adapter.AskAgainListAdapter;
import com.nortetec.lawyer.ui.adapter.MyEnclosureAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.Arith;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.PlayerUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for every wired view and as the data engine's message listener.
 * mDataEngineContext, mImageLoader, mOptions and showToast are inherited, not declared here.
 */
public class AskDetailActivityTest extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener {

    private Context mContext;
    /**
     * Read from the "id" extra in onCreate, or 0 when the extra is absent. It is sent with the
     * details, confirm and split requests made from this screen.
     */
    private long mQuestionId;
    private CircleImageView mUserAvatar;
    private TextView mUserName;
    private TextView mCity;
    private TextView mTime;
    private TextView mContent;
    private AbsListView lvEvidence;
    private CircleImageView mAnswerAvatar;
    private TextView mAnswerName;
    private TextView mAnswerTime;
    private TextView mPrecase;
    private TextView mSuggest;
    private TextView mAccording;
    private ReturnQuestionDetailsDataResult mData;
    private LinearLayout mLawyerAnswer;
    private LinearLayout precase_title;
    private LinearLayout according_title;
    private RelativeLayout askAgainRl;
    private AskAgainListAdapter mAdapter;
    private ChildListView mAskAgainList;
    private List<ReturnQuestionDetailsLawyerList> mLawyerList;
    private CircleImageView mAvatar01;
    private CircleImageView mAvatar02;
    private TextView mLaeyerName01;
    private TextView mLaeyerName02;
    private LinearLayout mLaeyerll;
    private Button mSure;
    private Button allot_money;
    private TextView mAskeAgain;
    private RelativeLayout attachRl;
    private RelativeLayout mLoadingRl;
    private ArrayList<ReturnQuestionDetailsAttachList> attach_list;
    /**
     * Ids returned by the data engine for the latest request of each kind. Before a new request of
     * that kind replaces one, a stored id other than -1 is passed to cancelRequest. The ids start
     * at 0.
     */
    private int mRequestAskDetailId;
    private int mRequestConfirmReplyId;
    private int mRequestShareBonusId;
    private LinearLayout notAcceptLl;
    private LinearLayout answerLawyerll;
    private TextView lookAnswerOne;
    private TextView lookAnswerTwo;
    private CircleImageView evaluationAvatar;
    private TextView evaluationName;
    private TextView answerRatio;
    private TextView evaluationRatio;
    private TextView lawyer01Money;
    private TextView lawyer02Money;
    private ScrollView mScrollView;
    private RelativeLayout layoutAllotMoney;
    private ImageView closeDistribution;
    private CircleImageView answerAvatar;
    private TextView answerName;
    private TextView allMoney;
    private SeekBar seekbar;
    private RelativeLayout done;
    private ImageView close;
    private double allotNumber;
    /**
     * Total bonus, taken from result.getPrice() when the split panel opens. Both lawyers' amounts
     * are derived from it.
     */
    private double allMoneyNumber;
    /**
     * Tenths of the total given to the first lawyer, from 1 to 9. It holds a whole number because
     * it is computed with integer division before widening to double.
     */
    private double number;
    /**
     * Ids and names of the two lawyers, filled only when the split panel opens and read by the
     * done button and initData.
     */
    private long lawyerId01;
    private long lawyerId02;
    private String lawyerName01;
    private String lawyerName02;
    /**
     * Last successfully loaded details. It stays null until message 105 brings a non-null result,
     * and most click cases read it.
     */
    private ReturnQuestionDetailsDataResult result;
    private Bundle bundle;
    private RelativeLayout mDistributionLayout;
    private LinearLayout listPics;
    private Intent intent;
    private MyEnclosureAdapter adapter;
    /**
     * One entry per attachment for MyEnclosureAdapter. upUI only appends to it, so onResume clears
     * it before each reload.
     */
    private List<EnclosureData> dataList = new ArrayList<EnclosureData>();
    private PlayerUtil playerUtil;
    /**
     * Set to 1 by the confirm button and to 2 by the split button. The 149 branch of onMessage
     * uses it to pick a success path; at 0 that reply is ignored.
     */
    private int oneOrTwo = 0;
    /**
     * Maps an image attachment's URL to its index in imgsUrl, so the gallery can open at the
     * tapped picture.
     */
    private Map imgsMap = new HashMap();
    /**
     * URLs of image attachments (media type 1) only, in attachment order, passed whole to
     * PicGroupActivity.
     */
    private ArrayList<String> imgsUrl = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        setContentView(R.layout.activity_ask_case_detail);
        initView();
        // The scroll view stays hidden behind the loading panel until showContent runs on a
        // successful details message.
        showLoading();
        // The id is read here but first used in onResume, which Android runs after onCreate.
        mQuestionId = this.getIntent().getLongExtra("id", 0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Without this clear, each reload would append every attachment to dataList again.
        dataList.clear();
        // Runs on every resume, so the screen refreshes after returning from the answer or
        // follow-up screens; the reply is handled in onMessage.
        mDataEngineContext.requestCaseRobAnswer(mQuestionId, true, true);


    }


    /**
     * Binds every view once and sets click listeners. The two avatar listeners are added later in
     * upUI, and only when a second reply exists.
     */
    public void initView() {
        listPics = (LinearLayout) findViewById(R.id.list_pics);
        findViewById(R.id.close).setOnClickListener(this);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        mSure = (Button) findViewById(R.id.answer_sure_rl);
        allot_money = (Button) findViewById(R.id.allot_money_rl);
        attachRl = (RelativeLayout) findViewById(R.id.attach_rl);
        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        notAcceptLl = (LinearLayout) findViewById(R.id.not_accept_ll);
        answerLawyerll = (LinearLayout) findViewById(R.id.answer_lawyer_ll);
        mAvatar01 = (CircleImageView) findViewById(R.id.answer_avatar_content);
        mAvatar02 = (CircleImageView) findViewById(R.id.evaluation_avatar_content);
        mLaeyerName01 = (TextView) findViewById(R.id.answer_name_content);
        mLaeyerName02 = (TextView) findViewById(R.id.evaluation_name_content);
        mLaeyerll = (LinearLayout) findViewById(R.id.evaluation_ll_content);
        lookAnswerOne = (TextView) findViewById(R.id.look_answer_one);
        lookAnswerTwo = (TextView) findViewById(R.id.look_answer_two);
        mTime = (TextView) findViewById(R.id.time);
        mContent = (TextView) findViewById(R.id.content);
        mUserAvatar = (CircleImageView) findViewById(R.id.user_avatar);
        mUserName = (TextView) findViewById(R.id.user_name);
        mCity = (TextView) findViewById(R.id.city_tex);
        lvEvidence = (AbsListView) findViewById(R.id.lv_evidence);
        mLawyerAnswer = (LinearLayout) findViewById(R.id.message_layout);
        mAnswerAvatar = (CircleImageView) findViewById(R.id.answer_avatar_reply);
        mAnswerName = (TextView) findViewById(R.id.answer_name_reply);
        mAnswerTime = (TextView) findViewById(R.id.answer_time);
        mPrecase = (TextView) findViewById(R.id.first_answer_precase);
        mSuggest = (TextView) findViewById(R.id.first_answer_suggest);
        mAccording = (TextView) findViewById(R.id.first_answer_according);
        precase_title = (LinearLayout) findViewById(R.id.first_answer_precase_title);
        according_title = (LinearLayout) findViewById(R.id.first_answer_according_title);
        askAgainRl = (RelativeLayout) findViewById(R.id.ask_again_rl);
        mAskAgainList = (ChildListView) findViewById(R.id.list_messages);
        mAskeAgain = (TextView) findViewById(R.id.aske_again);
        mSure.setOnClickListener(this);
        allot_money.setOnClickListener(this);
        mAskeAgain.setOnClickListener(this);
        lookAnswerOne.setOnClickListener(this);
        lookAnswerTwo.setOnClickListener(this);


        /*---------分配金额弹窗-------*/
        layoutAllotMoney = (RelativeLayout) findViewById(R.id.layout_allot_money);
        closeDistribution = (ImageView) findViewById(R.id.close_distribution);
        answerAvatar = (CircleImageView) findViewById(R.id.answer_avatar);
        answerName = (TextView) findViewById(R.id.answer_name);
        evaluationAvatar = (CircleImageView) findViewById(R.id.evaluation_avatar);
        evaluationName = (TextView) findViewById(R.id.evaluation_name);
        answerRatio = (TextView) findViewById(R.id.answer_ratio);
        evaluationRatio = (TextView) findViewById(R.id.evaluation_ratio);
        lawyer01Money = (TextView) findViewById(R.id.lawyer01_money);
        lawyer02Money = (TextView) findViewById(R.id.lawyer02_money);
        allMoney = (TextView) findViewById(R.id.all_money);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        done = (RelativeLayout) findViewById(R.id.done);
        // close is the same view as closeDistribution; the listener set on it hides the split
        // panel through the close_distribution case.
        close = (ImageView) findViewById(R.id.close_distribution);
        done.setOnClickListener(this);
        close.setOnClickListener(this);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                return;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                return;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user are handled. The setProgress call below re-enters this
                // method with fromUser false, so it does not loop through this branch.
                if (fromUser) {
                    if (progress >= 0 && progress <= seekbar.getMax()) {
                        // Snaps progress down to a multiple of 10, so 47 becomes 40. With the max
                        // of 80 from initData, the bar has nine stops from 0 to 80.
                        seekBar.setProgress(progress / 10 * 10);
                        // Integer division turns progress into tenths for the first lawyer: 40
                        // gives (40+10)/10 = 5, 0 gives 1 and 80 gives 9, so neither lawyer drops
                        // below one tenth.
                        number = (seekbar.getProgress() + 10) / 10;
                        answerRatio.setText("" + (seekbar.getProgress() + 10) / 10);
                        // The second ratio is what remains of 10, for example 7 and 3.
                        evaluationRatio.setText("" + (10 - (seekbar.getProgress() + 10) / 10));
                        // With a total of 100 and number 7, this gives 100 * 7/10 = 70.0, rounded
                        // to two decimals.
                        double lawyer01MoneyNumber = Arith.round(Arith.mul(allMoneyNumber, Arith.div(number, 10)), 2);//调整律师一金额
                        lawyer01Money.setText("" + lawyer01MoneyNumber);
                        // The second amount is the total minus the rounded first amount, so any
                        // rounding lands on the second lawyer: 100 - 70.0 = 30.0.
                        double lawyer02MoneyNumber = Arith.sub(allMoneyNumber, lawyer01MoneyNumber);//调整律师二金额
                        lawyer02Money.setText("" + lawyer02MoneyNumber);
                    }
                }

            }
        });

    }

    /**
     * Resets the split panel to an even 5/5 split each time it opens. It must run after
     * allMoneyNumber and the lawyer names are set.
     */
    private void initData() {
        // Progress is set before the max drops to 80. The value 40 lies inside both the default
        // range and the new one, so the position stays put.
        seekbar.setProgress(40);
        seekbar.incrementProgressBy(0);
        seekbar.setMax(80);
        answerRatio.setText("" + (seekbar.getProgress() + 10) / 10);
        // (100 - 50) / 10 = 5, which equals the 10 - 5 form used in the seek bar listener.
        evaluationRatio.setText("" + (100 - (seekbar.getProgress() + 10)) / 10);
        answerName.setText(lawyerName01);
        evaluationName.setText(lawyerName02);
        allMoney.setText("" + allMoneyNumber);
        lawyer01Money.setText("" + Arith.round(Arith.mul(allMoneyNumber, 0.5), 2));
        // The second starting share is the total minus the rounded half. A total of 81 gives 40.5
        // and 40.5.
        lawyer02Money.setText(
                ""
                        + Arith.sub(allMoneyNumber,
                        Arith.round(Arith.mul(allMoneyNumber, 0.5), 2)));

    }

    @Override
    public void onClick(View v) {
        new Intent();
        switch (v.getId()) {
            case R.id.allot_money_rl:
                // Marks the split flow, so the 149 reply takes the bonus-split success path.
                oneOrTwo = 2;
                // Any exception raised here, for example when second reply info is null, is caught
                // and its text shown as a toast.
                try {
                    // The panel opens only when both lawyers' grab info has a confirm time.
                    // Otherwise a toast tells the user the answers have not been confirmed yet.
                    if (result.getSecond_reply_info().getGrab_info().getConfirm_time() != null
                            && result.getFirst_reply_info().getGrab_info().getConfirm_time() != null) {
                        layoutAllotMoney.setVisibility(View.VISIBLE);
                        allMoneyNumber = result.getPrice();//获取用户输入的总金额
                        lawyerName01 = result.getFirst_reply_info().getLawyer_info().getLawyer_name();//获取律师一的姓名
                        lawyerName02 = result.getSecond_reply_info().getLawyer_info().getLawyer_name();//获取律师二的姓名
                        lawyerId01 = result.getFirst_reply_info().getLawyer_info().getUser_id();//获取律师一的ID
                        lawyerId02 = result.getSecond_reply_info().getLawyer_info().getUser_id();//获取律师二的ID
                        mImageLoader.displayImage(result.getFirst_reply_info().getLawyer_info().getAvatar(), new ImageViewAware(answerAvatar, true), mOptions);
                        mImageLoader.displayImage(result.getSecond_reply_info().getLawyer_info().getAvatar(), new ImageViewAware(evaluationAvatar, true), mOptions);
                        initData();
                    } else {
                        showToast("您还没有对律师的回答做出确认");
                    }
                } catch (Exception e) {
                    showToast(e.toString());
                }


                break;
            case R.id.done:
                // The ratio and amounts are read back from the panel's texts, so the request
                // matches what the user saw: a ratio text of 7 becomes share_ratio 0.7.
                double share_ratio = Arith.div(Double.valueOf(answerRatio.getText().toString()), 10);
                double first_user_bonus = Double.valueOf(lawyer01Money.getText().toString());
                double second_user_bonus = Double.valueOf(lawyer02Money.getText().toString());
                if (mRequestShareBonusId != -1) {
                    mDataEngineContext.cancelRequest(mRequestShareBonusId);
                }
                // Sends both lawyer ids with their amounts. The reply is handled under oneOrTwo ==
                // 2 in onMessage.
                mRequestShareBonusId = mDataEngineContext.requestShareBonus(mQuestionId, share_ratio, lawyerId01, first_user_bonus, lawyerId02, second_user_bonus);
                break;
            case R.id.close_distribution:
                layoutAllotMoney.setVisibility(View.GONE);
                break;
            case R.id.close:
                finish();
                break;
            // The text link and the first avatar share this case. The avatar is only wired once
            // upUI has seen a second reply.
            case R.id.look_answer_one:
            case R.id.answer_avatar_content:
                // Needs result loaded. The detail screen opens when either a structured answer or
                // the first suggestion text exists.
                if (result.getFirst_reply_info().getAnswer() == null && result.getFirstAnswerSuggest() == null) {
                    showToast("该律师还未做出解答");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LookAnswerDetailActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("data", result.getFirst_reply_info());
                    // The suggestion text goes under its own key only when present. The full
                    // result always travels as "allData".
                    if (result.getFirstAnswerSuggest() != null) {
                        bundle.putString("FuckYou", result.getFirstAnswerSuggest());
                    }
                    bundle.putSerializable("allData", result);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.answer_sure_rl:
                // Marks the confirm flow. The dialog warns that one more chance at a lawyer's
                // answer remains and that confirming ends the order.
                oneOrTwo = 1;
                new AlertDialog.Builder(this).setTitle("系统提示")
                        .setMessage("您还有一次获取律师解答的机会。继续确认解答，将结束该订单")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (mRequestConfirmReplyId != -1) {
                                    mDataEngineContext.cancelRequest(mRequestConfirmReplyId);
                                }
                                // Confirms the first lawyer's reply by user id. When message 163
                                // later reports success, onMessage sends the split request itself.
                                mRequestConfirmReplyId = mDataEngineContext.requestOneConfirmReply(mQuestionId, result.getFirst_reply_info().getLawyer_info().getUser_id());
                            }
                        })
                        .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                            // Choosing this button does nothing beyond closing the dialog.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }).show();
                break;
            case R.id.look_answer_two:
            case R.id.evaluation_avatar_content:
                // Mirrors the first-answer case, using the evaluation content in place of the
                // first suggestion.
                if (result.getSecond_reply_info().getAnswer() == null && result.getEvaluateContent() == null) {
                    showToast("该律师还未做出解答");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LookAnswerDetailActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("data", result.getSecond_reply_info());
                    if (result.getEvaluateContent() != null) {
                        bundle.putString("FuckYou", result.getEvaluateContent());
                    }
                    bundle.putSerializable("allData", result);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.aske_again:
                // Opens the follow-up screen for this question, addressed to the first lawyer's
                // user id.
                Intent intent3 = new Intent(this, UserAskAgainActivity.class);
                bundle = new Bundle();
                bundle.putLong("question_Id", mQuestionId);
                bundle.putLong("userId", result.getFirst_reply_info().getLawyer_info().getUser_id());
                intent3.putExtras(bundle);
                startActivity(intent3);
                break;
            default:
                break;

        }

    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // When the reply succeeds with a result, the loading panel gives way to the content
            // and every view refills from the new result. Any other outcome keeps the previous
            // result and only shows a toast.
            case 105:
                if (msg.obj != null) {
                    ReturnQuestionDetailsData mDetailsData = (ReturnQuestionDetailsData) msg.obj;
                    if (mDetailsData.isIsSuc()) {
                        result = mDetailsData.getResult();
                        if (result != null) {
                            showContent();
                            upUI();
                        } else {
                            showToast("服务器请求出错");

                        }
                    } else {
                        showToast(mDetailsData.getMessage());
                    }
                } else {
                    showToast("服务器请求出错");

                }
                break;
            case 163:
                if (msg.obj != null) {
                    ReturnCommonData data = ((ReturnCommonData) msg.obj);
                    // Success needs both isIsSuc and a result string equal to "true". A null
                    // result string would throw here.
                    if (data.isIsSuc() && data.getResult().equals("true")) {
                        if (mRequestShareBonusId != -1) {
                            mDataEngineContext.cancelRequest(mRequestShareBonusId);
                        }
                        // Gives the first lawyer ratio 1.00 and the whole price, with 0 and 0.00
                        // for the second. The reply returns through the 149 case with oneOrTwo
                        // still 1.
                        mRequestShareBonusId = mDataEngineContext.requestShareBonus(result.getQuestion_id(), 1.00, result.getFirst_reply_info().getLawyer_info().getUser_id(), result.getPrice(), 0, 0.00);
                    } else {
                        showToast(data.getMessage());
                    }

                }
                break;

            case 149:
                if (msg.obj != null) {
                    // Both flows end in the same success test on isIsSuc and the "true" result
                    // string.
                    if (oneOrTwo == 1) {
                        ReturnCommonData commonData = (ReturnCommonData) msg.obj;
                        if (commonData.isIsSuc() && commonData.getResult().equals("true")) {
                            showToast("确认解答成功");
                            // Asks for the details again, then opens the comment screen with the
                            // result already held and closes this screen.
                            mDataEngineContext.requestCaseRobAnswer(mQuestionId, true, true);
                            Intent intent = new Intent(AskDetailActivityTest.this, CommentLawyerChooseActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", result);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } else {
                            showToast(commonData.getMessage());
                        }
                    } else if (oneOrTwo == 2) {
                        ReturnCommonData commonData = (ReturnCommonData) msg.obj;
                        if (commonData.isIsSuc() && commonData.getResult().equals("true")) {
                            showToast("分配赏金成功");
                            Intent intent = new Intent(AskDetailActivityTest.this, CommentLawyerChooseActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", result);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } else {
                            showToast(commonData.getMessage());
                        }
                    }


                }
                break;

            default:
                break;
        }
    }

    /**
     * Sets visibility from the question state and the reply data. Later checks can override
     * earlier ones: state 4 shows the confirm button, but a second reply hides it again.
     */
    private void upUI() {
        // States -1, 1, 2 and 3 show the not-accepted panel and hide the answer, split and
        // follow-up controls.
        if (result.getState() == -1 || result.getState() == 1 || result.getState() == 2 || result.getState() == 3) {
            notAcceptLl.setVisibility(View.VISIBLE);
            answerLawyerll.setVisibility(View.GONE);
            mLawyerAnswer.setVisibility(View.GONE);
            allot_money.setVisibility(View.GONE);
            mAskeAgain.setVisibility(View.GONE);
        }
        if (result.getState() == 4) {
            mSure.setVisibility(View.VISIBLE);
            mAskeAgain.setVisibility(View.VISIBLE);

        }
        // All reply handling, including the second reply, sits inside this check, so a missing
        // first reply skips both.
        if (result.getFirst_reply_info() != null) {
            if (result.getFirst_reply_info().getLawyer_info() != null) {
                if (result.getFirst_reply_info().getLawyer_info().getLawyer_name() != null) {
                    mLaeyerName01.setText(result.getFirst_reply_info().getLawyer_info().getLawyer_name());
                }
                if (result.getFirst_reply_info().getLawyer_info().getAvatar() != null) {
                    mImageLoader.displayImage(result.getFirst_reply_info().getLawyer_info().getAvatar(), new ImageViewAware(mAvatar01, true), mOptions);
                }
            }
            // A first suggestion replaces the structured layout: the precedent and legal-basis
            // titles are hidden and the suggestion fills the suggest view.
            if (result.getFirstAnswerSuggest() != null) {
                mSuggest.setText(result.getFirstAnswerSuggest());
                precase_title.setVisibility(View.GONE);
                according_title.setVisibility(View.GONE);
            }
            if (result.getFirst_reply_info().getAnswer() != null) {
                // Null or empty pruned content hides the precedent title; otherwise the text is
                // shown.
                if (TextUtils.isEmpty(result.getFirst_reply_info().getAnswer().getPrune_content())) {

                    precase_title.setVisibility(View.GONE);

                } else {
                    mPrecase.setText(result.getFirst_reply_info().getAnswer().getPrune_content());
                }
                // The suggestion takes priority over the answer content in the suggest view.
                if (result.getFirstAnswerSuggest() != null) {
                    mSuggest.setText(result.getFirstAnswerSuggest());
                } else {
                    mSuggest.setText(result.getFirst_reply_info().getAnswer().getContent());
                }

                // Null or empty legal basis hides its title, the same way as the precedent.
                if (TextUtils.isEmpty(result.getFirst_reply_info().getAnswer().getHold_legal_basis())) {

                    according_title.setVisibility(View.GONE);

                } else {
                    mAccording.setText(result.getFirst_reply_info().getAnswer().getHold_legal_basis());
                }

                if (result.getFirst_reply_info().getLawyer_info().getAvatar() != null) {
                    mImageLoader.displayImage(result.getFirst_reply_info().getLawyer_info().getAvatar(), new ImageViewAware(mAnswerAvatar, true), mOptions);
                }

                if (result.getFirst_reply_info().getAnswer().getCreate_time() != null) {
                    mAnswerTime.setText(CommonUtils.changeServerStringToGMTDate(result.getFirst_reply_info().getAnswer().getCreate_time(), "yyyy-MM-dd"));

                }
                if (result.getFirst_reply_info().getLawyer_info() != null) {
                    mAnswerName.setText(result.getFirst_reply_info().getLawyer_info().getLawyer_name());
                }
                // With a suggestion and answer content but no talk list, a one-item list is built
                // from the answer content so the follow-up section still shows it.
                if (result.getFirstAnswerSuggest() != null && result.getFirst_reply_info().getAnswer().getContent() != null) {
                    if (result.getFirst_reply_info().getAnswer().getTalk_list() == null) {
                        askAgainRl.setVisibility(View.VISIBLE);
                        ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean> talk_list = new ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean>();
                        if (result.getFirstAnswerSuggest() != null) {
                            FirstReplyInfoBean.AnswerBean.TalkListBean fuckyourmather = new FirstReplyInfoBean.AnswerBean.TalkListBean();
                            fuckyourmather.setContent(result.getFirst_reply_info().getAnswer().getContent());
                            fuckyourmather.setCreate_time(result.getFirst_reply_info().getAnswer().getCreate_time());
                            fuckyourmather.setUser_id(result.getUser_id());
                            talk_list.add(0, fuckyourmather);
                        }
                        mAdapter = new AskAgainListAdapter(this, talk_list, result.getFirst_reply_info(), 1);
                        mAskAgainList.setAdapter(mAdapter);
                    }
                }
                // With a talk list present, the answer content goes in at index 0 when a
                // suggestion exists. add(0, ...) changes the list stored inside result itself.
                if (result.getFirst_reply_info().getAnswer().getTalk_list() != null) {
                    askAgainRl.setVisibility(View.VISIBLE);
                    ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean> talk_list = result.getFirst_reply_info().getAnswer().getTalk_list();
                    if (result.getFirstAnswerSuggest() != null) {
                        FirstReplyInfoBean.AnswerBean.TalkListBean fuckyourmather = new FirstReplyInfoBean.AnswerBean.TalkListBean();
                        fuckyourmather.setContent(result.getFirst_reply_info().getAnswer().getContent());
                        fuckyourmather.setCreate_time(result.getFirst_reply_info().getAnswer().getCreate_time());
                        fuckyourmather.setUser_id(result.getUser_id());
                        talk_list.add(0, fuckyourmather);
                    }

                    mAdapter = new AskAgainListAdapter(this, talk_list, result.getFirst_reply_info(), 1);
                    mAskAgainList.setAdapter(mAdapter);
                }
            }

            // A second reply with lawyer info switches to the two-lawyer layout. Both avatars
            // become clickable, and the single-answer block and confirm button are hidden.
            if (result.getSecond_reply_info() != null) {
                if (result.getSecond_reply_info().getLawyer_info() != null) {
                    mLaeyerName02.setText(result.getSecond_reply_info().getLawyer_info().getLawyer_name());
                    if (result.getSecond_reply_info().getLawyer_info().getAvatar() != null) {
                        mImageLoader.displayImage(result.getSecond_reply_info().getLawyer_info().getAvatar(), new ImageViewAware(mAvatar02, true), mOptions);
                    }
                    mAvatar01.setOnClickListener(this);
                    mAvatar02.setOnClickListener(this);
                    mLaeyerll.setVisibility(View.VISIBLE);
                    lookAnswerOne.setVisibility(View.VISIBLE);
                    mLawyerAnswer.setVisibility(View.GONE);
                    mSure.setVisibility(View.GONE);
                    // The split button shows when both text answers exist or both structured
                    // answers exist.
                    if (result.getFirstAnswerSuggest() != null && result.getEvaluateContent() != null) {
                        allot_money.setVisibility(View.VISIBLE);
                    }
                    if (result.getSecond_reply_info().getAnswer() != null && result.getFirst_reply_info().getAnswer() != null) {
                        allot_money.setVisibility(View.VISIBLE);
                    }
                    // States 7 and 8 hide the split button. This check runs last, so it overrides
                    // the two above.
                    if (result.getState() == 7 || result.getState() == 8) {
                        allot_money.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Asker info is filled in every time, outside the reply checks.
        mTime.setText(CommonUtils.getRelativeDate(this, CommonUtils.myGetDate(result.getCreate_time())));
        mContent.setText(result.getDescription());
        mUserName.setText(result.getUser_info().getNick_name());
        mCity.setText(result.getCity_name());
        mImageLoader.displayImage(result.getUser_info().getAvatar(), new ImageViewAware(mUserAvatar, true), mOptions);
        if (result.getAttach_list() != null) {
            attachRl.setVisibility(View.VISIBLE);
            if (result.getAttach_list() != null) {
                imgsMap.clear();
                imgsUrl.clear();
                // Each refill appends one dataList entry per attachment. dataList is cleared only
                // in onResume.
                attach_list = result.getAttach_list();

                for (int i = 0; i < attach_list.size(); i++) {
                    EnclosureData enclosureData = new EnclosureData();
                    enclosureData.setMedia_type(String.valueOf(attach_list.get(i).getMedia_type()));

                    enclosureData.setWebUrl(attach_list.get(i).getMedia_url());
                    enclosureData.setDescription(attach_list.get(i).getDesc());
                    dataList.add(enclosureData);

                }
                // j counts images only, so each image URL maps to its index in imgsUrl. For image
                // A, voice B, image C, imgsUrl is [A, C] with A→0 and C→1. A URL listed twice
                // keeps its later index.
                int j = 0;
                for (int i = 0; i < attach_list.size(); i++) {
                    if (attach_list.get(i).getMedia_type() == 1) {
                        imgsUrl.add(attach_list.get(i).getMedia_url());
                        imgsMap.put(attach_list.get(i).getMedia_url(), j);
                        j++;
                    }
                }


                // A new player and adapter are built on every refill. The callbacks read dataList,
                // imgsUrl and imgsMap when a row is drawn or tapped.
                playerUtil = new PlayerUtil();
                adapter = new MyEnclosureAdapter(AskDetailActivityTest.this, dataList, new MyEnclosureAdapter.SetImage() {
                    @Override
                    public void setImage(ImageView ivImg, int positio, String type) {
                        // Only type "1" rows get a picture loaded. A failed load shows zx_icon_14.
                        if (type.equals("1")) {
                            Glide.with(AskDetailActivityTest.this).load(dataList.get(positio).getWebUrl()).error(R.drawable.zx_icon_14).into(ivImg);
                        }
                    }

                    @Override
                    public void setEditText(EditText etDescription, int positio, String type, ImageView ivDelete) {
                        // Descriptions are shown read-only with the delete icon hidden. A null
                        // description shows as empty text.
                        if (dataList.get(positio).getDescription() == null) {
                            etDescription.setText("");
                        } else {
                            etDescription.setText(dataList.get(positio).getDescription());
                        }
                        etDescription.setEnabled(false);
                        ivDelete.setVisibility(View.GONE);

                    }


                    @Override
                    public void playVoice(String url, String type, int positio) {
                        // Tapping an image opens PicGroupActivity on the whole image list,
                        // starting at the index that imgsMap holds for that URL. The URL must be
                        // one of the collected image URLs for the int cast to work.
                        if (type.equals("1")) {
                            intent = new Intent(AskDetailActivityTest.this, PicGroupActivity.class);
                            intent.putExtra("data", imgsUrl);
                            intent.putExtra("checked_id", (int) imgsMap.get(url));
                            intent.putExtra("just_see_pic", true);

                            startActivity(intent);

                        } else {
                            // Any other type is played from its URL through playerUtil.
                            playerUtil.playUrl(url, AskDetailActivityTest.this);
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
    }

    /**
     * showContent and showLoading each leave exactly one of the scroll view and the loading panel
     * visible.
     */
    private void showContent() {
        mScrollView.setVisibility(View.VISIBLE);
        mLoadingRl.setVisibility(View.GONE);
    }

    private void showLoading() {
        mScrollView.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.VISIBLE);
    }


}
