/*
 * Shows one paid legal question to the signed-in lawyer and lets that lawyer grab it, answer it,
 * add follow-ups, call the asker and send business, then shows how the question was settled.
 * onCreate binds the views and registers a call-state listener. onResume and swipe-to-refresh both
 * clear the attachment rows and request the question again. onMessage receives the engine's
 * replies by their what code; a successful detail reply is stored in the field result and passed
 * to upUI, which derives every visibility and text from it and from the current user's id. The
 * click handlers read result, isFirst, lawyerPhoneStat and issign, so they always act on the last
 * reply received.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.WebViewActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.EnclosureData;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean.AnswerBean.TalkListBean;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDataResult;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsAttachList;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.adapter.AskAgainListAdapter;
import com.nortetec.lawyer.ui.adapter.MyEnclosureAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.GifView;
import com.nortetec.lawyer.ui.widget.PromptDialog;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.GlideRoundTransform;
import com.nortetec.lawyer.util.PlayerUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参与的问答详情
 */
@SuppressWarnings("unchecked")
public class LawyerRobCaseDetailActivity extends BaseActivity implements DataEngineContext.OnMessageListener {
    private int mRequestCaseRobAnswerId;
    private UserInfoDataBody mUserInfoDataBody;
    private int mRequestAnswerActionId;
    private long mUserId;
    private ReturnQuestionDetailsData mDetailsData;
    private SwipeRefreshLayout layoutRefresh;

    private ScrollView mScrollView;
    private RelativeLayout mLoadingRl;
    private TextView mCaseContent;
    private TextView mCity;
    private ImageView mUserAvatar;
    private TextView mUserName;
    private TextView mTime;
    private RelativeLayout mcloseBtn;
    private GridView lvEvidence;
    private MyEnclosureAdapter adapter;
    private RelativeLayout hisCasList;
    private Button answerNow;
    private Button answerAdd;
    private LinearLayout messageLayout;
    private ImageView mAnswerAvatar;
    private TextView mAnswerName;
    private TextView mAnswerTime;
    private TextView mPrecase;
    private TextView mSuggest;
    private LinearLayout precase_title;
    private LinearLayout according_title;
    private TextView mAccording;
    /**
     * Question id from the launching intent's "id" extra, or 0 when the extra is absent. It is
     * sent with every request made here and passed to every screen opened from here.
     */
    private long mQuestionId;
    private ChildListView mAskAgainList;
    private AskAgainListAdapter mAdapter;
    private Button caseOver;
    private RelativeLayout noGetmoneyLayout;
    /**
     * Last successful detail result. It stays null until the first reply with what 105 arrives,
     * and the phone icon, history, answer and send-business handlers all read it.
     */
    private ReturnQuestionDetailsDataResult result;
    private ReturnQuestionDataResult data;
    private ArrayList<ReturnQuestionDetailsAttachList> attach_list;
    /**
     * Attachment rows for the evidence grid. upUI appends to this list rather than replacing it,
     * so onResume and the refresh listener clear it before each detail request; without that,
     * every reload would add the same attachments again.
     */
    private List<EnclosureData> dataList = new ArrayList<>();
    private ReturnCommonData mData;
    /**
     * True from onResume to onPause. A detail reply that arrives while the screen is paused is not
     * rendered.
     */
    private boolean isMySelf = true;
    /**
     * Decides whether a tap on answerNow first sends the grab request. It becomes false when the
     * grab reply (what 108) succeeds, or when upUI finds grab info or a suggestion in the current
     * user's reply slot.
     */
    private boolean isFirst = true;
    /**
     * Shared by several click handlers and by the grab reply; each of them builds a fresh Intent
     * before using it.
     */
    private Intent intent;
    /**
     * Reused like intent: every handler that fills it creates a new Bundle first.
     */
    private Bundle bundle;
    private LinearLayout askAgainRl;
    /**
     * Set from the result string of a successful call reply (what 113).
     */
    private String callid;
    private RelativeLayout lawyerRingupLayout;
    private ImageView phoneUserImg;
    private TextView comeCity;
    private GifView phoneGif;
    private PlayerUtil playerUtil;
    private RelativeLayout fujian;
    private RelativeLayout attachRl;
    private ImageView phoneIcon;
    private LinearLayout appointAskLayout;
    private ImageView appointvtar;
    private LinearLayout commonAskOne;
    private ImageView oneAvtar;
    private TextView equalCity;
    private LinearLayout twoCommonAskAskLayout;
    private ImageView lawyerAvatar1;
    private ImageView lawyerAvatar2;
    private LinearLayout phoneCommon;
    private AlertDialog askDlg;
    /**
     * Phone state of the reply slot that belongs to the current user, copied in upUI. The value 4
     * makes the phone icon show a toast instead of dialing. The value is forwarded to the answer
     * screen as the "lawyerPhoneStat" extra.
     */
    private int lawyerPhoneStat;
    private LinearLayout firstLawyerLayout;
    private RelativeLayout yesGetmoneyLayout;
    private ImageView firstLawyerAvatar;
    private ImageView secondLawyerAvatar;
    private TextView firstMoney;
    private TextView secondMoney;
    private LinearLayout rlSendYw;
    private LinearLayout secondLawyerLayout;
    private LinearLayout secondMessageLayout;
    private ImageView secondAnswerAvatar;
    private TextView secondAnswerName;
    private TextView secondAnswerTime;
    private LinearLayout secondPrecaseTitle;
    private TextView secondPrecase;
    private TextView secondSuggest;
    private LinearLayout secondAccordingTitle;
    private TextView secondAccording;
    private LinearLayout secondAskAgainRl;
    private ChildListView secondAskAgainList;
    /**
     * URLs of the image attachments (media type 1) in attachment order. This list is handed to the
     * picture viewer.
     */
    private ArrayList<String> imgsUrl = new ArrayList<>();
    /**
     * Maps each image URL to its index in imgsUrl, so tapping an image opens the viewer at that
     * picture. If a URL appears twice, it keeps the index of its last occurrence.
     */
    private Map imgsMap = new HashMap();
    private LinearLayout commonAskLayout;
    private PromptDialog dialog;
    /**
     * Whether the lawyer is signed, taken from the lawyer-info reply (what 176). It stays false
     * until that reply arrives, so an earlier tap on send-business shows the apply dialog.
     */
    private boolean issign=false;
    /**
     * Kept so that onDestroy unregisters the same listener instance that onCreate registered.
     */
    private OnePhoneStateListener mListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_rob_case_detail);
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        mUserId = mUserInfoDataBody.getUserId();
        mQuestionId = getIntent().getLongExtra("id", 0);
        initView();
        showLoading();
        // Call-state updates let the dialing overlay shown by goRingUp be hidden once the phone
        // rings.
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        mListener = new OnePhoneStateListener();
        tm.listen(mListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onResume() {
        // Runs on first show and on every return, for example after the answer, follow-up or
        // business screen closes, so the details reflect what was done there.
        super.onResume();
        isMySelf = true;
        dataList.clear();
        mDataEngineContext.requestCaseRobAnswer(mQuestionId, true, true);
        // The reply to this request (what 176) fills issign. The user id is narrowed to int for
        // this call.
        mDataEngineContext.requestLawyerInfo((int) mDataEngineContext.getUserInfoDataBody().getUserId());
    }

    @Override
    public void onPause() {
        // Detail replies are ignored from here until the next onResume; every other reply code is
        // still handled.
        super.onPause();
       isMySelf = false;
    }

    @Override
    public void onDestroy() {
        // Stops call-state updates before the activity is torn down, using the listener stored in
        // mListener.
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        tm.listen(mListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    /**
     * Binds every view and installs the click handlers. The prompt dialog is built last; it is
     * only shown from a later tap, so being created after its handler does not matter.
     */
    private void initView() {

        lawyerRingupLayout = (RelativeLayout) findViewById(R.id.lawyer_ringup_layout);
        phoneUserImg = (ImageView) findViewById(R.id.phone_user_img);
        comeCity = (TextView) findViewById(R.id.come_city);
        phoneGif = (GifView) findViewById(R.id.gif);
        phoneGif.setMovieResource(R.raw.phone_user_loding);
        phoneIcon = (ImageView) findViewById(R.id.phone_icon);
        // Each of the two checks asks whether the current user is the lawyer of that reply slot
        // and whether the question state is neither 7 nor 8. If so, a phone state of 4 shows a
        // toast and any other value dials. Example: the user is the first lawyer, state is 3 and
        // lawyerPhoneStat is 0, so goRingUp runs once.
        phoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result.getFirst_reply_info() != null &&result.getFirst_reply_info().getLawyer_info()!=null && mUserInfoDataBody.getUserId() == result.getFirst_reply_info().getLawyer_info().getUser_id()&&result.getState()!=7&&result.getState()!=8) {
                    if (lawyerPhoneStat != 4) {
                        goRingUp();
                    } else {
                        showToast("通话时间已用完");
                    }
                }
                if (result.getSecond_reply_info() != null &&result.getSecond_reply_info().getLawyer_info()!=null&& mUserInfoDataBody.getUserId() == result.getSecond_reply_info().getLawyer_info().getUser_id()&&result.getState()!=7&&result.getState()!=8) {
                    if (lawyerPhoneStat != 4) {
                        goRingUp();

                    } else {
                        showToast("通话时间已用完");
                    }
                }

            }
        });

        equalCity = (TextView) findViewById(R.id.equal_city);
        layoutRefresh = (SwipeRefreshLayout) findViewById(R.id.layout_refresh);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        fujian = (RelativeLayout) findViewById(R.id.fujian);
        attachRl = (RelativeLayout) findViewById(R.id.attach_rl);
        mCaseContent = (TextView) findViewById(R.id.content);
        mCity = (TextView) findViewById(R.id.city_tex);
        mUserAvatar = (ImageView) findViewById(R.id.user_avatar);
        mUserName = (TextView) findViewById(R.id.user_name);
        mTime = (TextView) findViewById(R.id.time);
        mcloseBtn = (RelativeLayout) findViewById(R.id.close);
        lvEvidence = (GridView) findViewById(R.id.lv_evidence);
        hisCasList = (RelativeLayout) findViewById(R.id.his_cas_list_rl);
        answerNow = (Button) findViewById(R.id.answer_next_rl);
        answerAdd = (Button) findViewById(R.id.answer_add_rl);
        caseOver = (Button) findViewById(R.id.case_over);
        messageLayout = (LinearLayout) findViewById(R.id.lawyer_answer_ll);
        mAnswerAvatar = (ImageView) findViewById(R.id.answer_avatar_reply);
        mAnswerName = (TextView) findViewById(R.id.answer_name_reply);
        mAnswerTime = (TextView) findViewById(R.id.answer_time);
        mPrecase = (TextView) findViewById(R.id.first_answer_precase);
        mSuggest = (TextView) findViewById(R.id.first_answer_suggest);
        mAccording = (TextView) findViewById(R.id.first_answer_according);
        mAskAgainList = (ChildListView) findViewById(R.id.list_messages);
        askAgainRl = (LinearLayout) findViewById(R.id.ask_again_rl);
        precase_title = (LinearLayout) findViewById(R.id.first_answer_precase_title);
        according_title = (LinearLayout) findViewById(R.id.first_answer_according_title);

        secondMessageLayout = (LinearLayout) findViewById(R.id.second_lawyer_answer_ll);
        secondAnswerAvatar = (ImageView) findViewById(R.id.second_answer_avatar_reply);
        secondAnswerName = (TextView) findViewById(R.id.second_answer_name_reply);
        secondAnswerTime = (TextView) findViewById(R.id.second_answer_time);
        secondPrecaseTitle = (LinearLayout) findViewById(R.id.second_answer_precase_title);
        secondPrecase = (TextView) findViewById(R.id.second_answer_precase);
        secondSuggest = (TextView) findViewById(R.id.second_answer_suggest);
        secondAccordingTitle = (LinearLayout) findViewById(R.id.second_answer_according_title);
        secondAccording = (TextView) findViewById(R.id.second_answer_according);
        secondAskAgainRl= (LinearLayout) findViewById(R.id.second_ask_again_rl);
        secondAskAgainList= (ChildListView) findViewById(R.id.second_list_messages);
        noGetmoneyLayout = (RelativeLayout) findViewById(R.id.no_getmoney);

        commonAskLayout= (LinearLayout) findViewById(R.id.common_ask);
        appointAskLayout = (LinearLayout) findViewById(R.id.appoint_ask);
        appointvtar= (ImageView) findViewById(R.id.appoint_avtar);
        commonAskOne= (LinearLayout) findViewById(R.id.common_ask_one);
        oneAvtar= (ImageView) findViewById(R.id.one_avtar);
        twoCommonAskAskLayout= (LinearLayout) findViewById(R.id.two_common_ask);
        phoneCommon= (LinearLayout) findViewById(R.id.phone_common);
        lawyerAvatar1= (ImageView) findViewById(R.id.lawyer_avatar1);
        lawyerAvatar2= (ImageView) findViewById(R.id.lawyer_avatar2);

        yesGetmoneyLayout = (RelativeLayout) findViewById(R.id.yes_getmoney);
        firstLawyerLayout= (LinearLayout) findViewById(R.id.first_ll_content);
        firstLawyerAvatar = (ImageView) findViewById(R.id.first_answer_avatar);
        firstMoney = (TextView) findViewById(R.id.first_money);
        secondLawyerLayout= (LinearLayout) findViewById(R.id.second_ll_content);
        secondLawyerAvatar = (ImageView) findViewById(R.id.second_answer_avatar_content);
        secondMoney = (TextView) findViewById(R.id.second_money);
        rlSendYw = (LinearLayout) findViewById(R.id.rl_send_yw);
        //返回按钮
        mcloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //历史问答列表
        hisCasList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The asker's user id is passed as a string under the "userID" key.
                intent = new Intent(LawyerRobCaseDetailActivity.this, HisCaseListActivity.class);
                intent.putExtra("userID", "" + result.getUser_id());
                startActivity(intent);
            }
        });

        answerNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast double-click guard covers the whole if/else. While isFirst is true, the
                // tap shows a progress dialog and sends the grab request with action 1; the
                // what-108 reply later opens the answer screen. Otherwise the tap opens the answer
                // screen directly.
                if (!CommonUtils.isFastDoubleClick())
                    if (isFirst) {
                        showProgressDialog("");
                        mDataEngineContext.requestAnswerAction(mQuestionId, 1);
                    } else {
                        intent = new Intent(LawyerRobCaseDetailActivity.this, NewLawyerAnswerActivity.class);
                        bundle = new Bundle();
                        bundle.putLong("Question_id", mQuestionId);
                        intent.putExtra("lawyerPhoneStat",lawyerPhoneStat);
                        // The answer screen receives the question id in the bundle, the phone
                        // state as an intent extra and the whole last result as the serializable
                        // "QuestionData". Both end up in the same extras, because putExtras merges
                        // the bundle into them.
                        bundle.putSerializable("QuestionData", result);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

            }
        });
        //添加补充回答
        answerAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the follow-up screen with request code 1, keyed "question_Id". When that
                // screen closes, onResume reloads the details.
                intent = new Intent(LawyerRobCaseDetailActivity.this,
                        LawyerAskAgainActivity.class);
                bundle = new Bundle();
                bundle.putLong("question_Id", mQuestionId);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });
        layoutRefresh.setColorSchemeResources(R.color.new_bluecolor);
        // The spinner is stopped at the top of onMessage whenever any reply arrives, not only the
        // detail reply.
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dataList.clear();
                mDataEngineContext.requestCaseRobAnswer(mQuestionId, true, true);
            }
        });
        rlSendYw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Signed lawyers go to business selection with the question id narrowed to int.
                // Everyone else gets the apply prompt.
                if (issign){
                    intent = new Intent(LawyerRobCaseDetailActivity.this, ChooseBusinessActivity.class);
                    intent.putExtra("id", (int) result.getQuestion_id());
                    startActivity(intent);
                }else{
                   dialog.show();
                }


            }

        });
        // Built once and reused on every unsigned tap of rlSendYw.
        dialog = new PromptDialog(this);
        dialog.setTitle("申请成为核心律师");
        dialog.setContent("即可发送业务", R.color.new_text_blackcolor);
        dialog.setLeftButton("再等等");
        dialog.setRightButton("申请");
        dialog.setRightClickListener(new PromptDialog.RightOnClickListener() {
            @Override
            public void onClick(View view) {
                // The right button opens the apply web page in WebViewActivity with a title, then
                // closes the prompt.
                Intent intent = new Intent(LawyerRobCaseDetailActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://pay.example/apply");
                intent.putExtra("title", "申请");
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }
    /**
     * Passes a label and two numbers to CommonUtils.insert, shows the dialing overlay and asks the
     * engine to place the call. The overlay is hidden again either by a failed what-113 reply or
     * by the listener when the phone starts ringing.
     */
    private void goRingUp() {
        CommonUtils.insert("示例热线","00000000001","00000000002",LawyerRobCaseDetailActivity.this);
        lawyerRingupLayout.setVisibility(View.VISIBLE);
        mDataEngineContext.requestLawyerCallPhone(mQuestionId);
    }

    @Override
    public void onMessage(Message msg) {
        layoutRefresh.setRefreshing(false);
        switch (msg.what) {
            case 105:
                // A detail reply has three outcomes. A success flag with a result renders it. A
                // success flag without a result shows a generic error toast. Otherwise the
                // server's message is shown.
                if (msg.arg1 == 1 && msg.obj != null) {
                    if (isMySelf) {
                        mDetailsData = (ReturnQuestionDetailsData) msg.obj;
                        if (mDetailsData.isIsSuc()) {
                            if (mDetailsData.getResult() != null) {
                                result = mDetailsData.getResult();
                                // Swaps the loading panel for the scroll view; after the first
                                // reply this has no further visible effect.
                                showContent();
                                upUI();
                            } else {
                                showToast("服务器返回出错");
                            }
                        } else {
                            showToast(mDetailsData.getMessage());

                        }
                    }
                } else {
                    showToast("获取失败");
                }
                break;
            case 108:
                // Closes the progress dialog opened by answerNow, whether or not the grab worked.
                hideProgressDialog();
                if (msg.arg1 == 1 && msg.obj != null) {
                    mData = (ReturnCommonData) msg.obj;
                    // The grab counts as successful if either the success flag is set or the
                    // result string equals "true".
                    if (mData.isIsSuc() || "true".equals(mData.getResult())) {
                        Toast toast = Toast.makeText(this, "抢单成功！", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        answerNow.setText("立刻解答");
                        // From now on, answerNow opens the answer screen directly instead of
                        // grabbing again.
                        isFirst = false;
                        intent = new Intent(LawyerRobCaseDetailActivity.this, NewLawyerAnswerActivity.class);
                        bundle = new Bundle();
                        bundle.putLong("Question_id", mQuestionId);
                        intent.putExtra("lawyerPhoneStat",lawyerPhoneStat);
                        bundle.putSerializable("QuestionData", result);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        showToast(mData.getMessage());
                    }
                } else {
                    showToast("获取失败");
                }
                break;
            case 113:
                // Unlike the other codes, this one checks only that obj is non-null, not arg1.
                if (msg.obj != null) {

                    // This local named result shadows the field, so the call reply never replaces
                    // the stored question details.
                    ReturnCommonData result = (ReturnCommonData) msg.obj;
                    if (result.isIsSuc()) {
                        if (result.getResult() != null){
                            // A successful reply with a null result leaves callid unchanged and
                            // keeps the overlay visible.
                            callid = result.getResult();
                        }
                    }else {
                        lawyerRingupLayout.setVisibility(View.GONE);
                        showToast(result.getMessage());
                    }
                } else {
                    lawyerRingupLayout.setVisibility(View.GONE);
                    showToast("服务器出错");
                }
                break;
            case 176:
                // Also closes any progress dialog that is still showing.
                hideProgressDialog();
                if (msg.arg1 == 1 && msg.obj != null) {
                    // This local also shadows the field result; only issign is taken from it.
                    LawyerInfoData result = (LawyerInfoData) msg.obj;
                    if (result.isIsSuc()) {
                        // Reads the signed flag from the nested result; the send-business tap
                        // checks it.
                        issign = result.getResult().isIssign();
                    } else {
                        Toast.makeText(LawyerRobCaseDetailActivity.this,result.getMessage().toString(),Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LawyerRobCaseDetailActivity.this,"服务器无响应",Toast.LENGTH_SHORT).show();
                }
                break;

            default:
        }
    }

    /**
     * Sets every view from result. The steps run in order: header, attachments, the current user's
     * reply slot (first, then second), the consult-type layout, the phone layout, settlement, and
     * closing rules. Later steps override visibilities set by earlier ones. Views are changed but
     * never reset, so a visibility set by one reply carries over to the next unless a step sets it
     * again.
     */
    private void upUI() {
        if (mDetailsData.getResult() != null) {

            answerNow.setVisibility(View.VISIBLE);
            mCaseContent.setText(result.getDescription());
            // When city is null, neither the origin text nor equalCity is touched. When city is
            // present, equalCity is shown only if it matches the city in the user's profile.
            if (result.getCity_name() != null) {
                mCity.setText("来自 " + result.getProvince_name() + result.getCity_name() + "的付费咨询");
                if (result.getCity_name().equals(mUserInfoDataBody.getCity())) {
                    equalCity.setVisibility(View.VISIBLE);
                } else {
                    equalCity.setVisibility(View.GONE);
                }
            }
            mUserName.setText(result.getUser_info().getNick_name());
            // The server create time is converted by the GMT variant of the date helper to seconds
            // precision.
            mTime.setText(CommonUtils.changeServerStringToGMTDate(result.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
            Glide.with(this).load(result.getUser_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(LawyerRobCaseDetailActivity.this, 3)).into(mUserAvatar);
            // A phone prize of zero or more shows the phone icon with dh_icon_10 and loads the
            // asker's avatar into the dialing overlay. The own-slot steps below may switch the
            // icon to dh_icon_4.
            if (result.getPhonePrizeUser()>=0.0){
                phoneIcon.setVisibility(View.VISIBLE);
                phoneIcon.setImageDrawable( getResources().getDrawable(R.drawable.dh_icon_10));
                Glide.with(this).load(result.getUser_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(LawyerRobCaseDetailActivity.this, 3)).into(phoneUserImg);

                if (result.getCity_name()!=null){
                    comeCity.setText("来自"+result.getProvince_name()+result.getCity_name());
                }

            }
            // A null attachment list leaves the evidence grid hidden. A non-null list, even an
            // empty one, shows the grid and rebuilds both image indexes.
            if (result.getAttach_list() != null) {
                fujian.setVisibility(View.VISIBLE);
                lvEvidence.setVisibility(View.VISIBLE);
                imgsMap.clear();
                imgsUrl.clear();

                attach_list = result.getAttach_list();
                for (int i = 0; i < attach_list.size(); i++) {
                    EnclosureData data = new EnclosureData();
                    // Media type is stored as a string, so the adapter callbacks compare it
                    // against "1".
                    data.setMedia_type(String.valueOf(attach_list.get(i).getMedia_type()));
                    data.setWebUrl(attach_list.get(i).getMedia_url());
                    data.setDescription(attach_list.get(i).getDesc());
                    dataList.add(data);
                }

                // j counts image attachments only. Example: types [2, 1, 1] with URLs a, b, c give
                // imgsUrl = [b, c] and imgsMap {b: 0, c: 1}, while dataList holds all three rows.
                int j = 0;
                for(int i = 0; i < attach_list.size(); i++){
                    if(attach_list.get(i).getMedia_type() == 1){
                        imgsUrl.add(attach_list.get(i).getMedia_url());
                        imgsMap.put(attach_list.get(i).getMedia_url(), j++);
                    }
                }
                // A new player is created on each render and is used by the non-image taps of this
                // adapter.
                playerUtil = new PlayerUtil();
                adapter = new MyEnclosureAdapter(this, dataList, new MyEnclosureAdapter.SetImage() {
                    @Override
                    public void setImage(ImageView ivImg, int position, String type) {
                        // Only type "1" rows get a picture from the URL here; other types are left
                        // to the adapter.
                        if (type.equals("1")) {
                            Glide.with(LawyerRobCaseDetailActivity.this).load(dataList.get(position).getWebUrl()).error(R.drawable.zx_icon_14).into(ivImg);
                        }
                    }

                    @Override
                    public void setEditText(EditText etDescription, int position, String type, ImageView ivDelete) {
                        // The description is shown read-only with no delete icon, because
                        // attachments cannot be edited on this screen.
                        if (dataList.get(position).getDescription() == null) {
                            etDescription.setText("");
                        } else {
                            etDescription.setText(dataList.get(position).getDescription());
                        }
                        etDescription.setEnabled(false);
                        ivDelete.setVisibility(View.GONE);
                    }

                    @Override
                    public void playVoice(String url, String type,int positio) {
                        // An image tap opens the picture viewer in view-only mode at the index
                        // recorded in imgsMap. In the example above, tapping c passes checked_id
                        // 1. Any other type is played from its URL by playerUtil.
                        if (type.equals("1")) {
                            intent = new Intent(LawyerRobCaseDetailActivity.this, PicGroupActivity.class);
                            intent.putExtra("data", imgsUrl);
                            intent.putExtra("checked_id", (int)imgsMap.get(url));
                            intent.putExtra("just_see_pic", true);
                            startActivity(intent);
                        } else {
                            playerUtil.playUrl(url, LawyerRobCaseDetailActivity.this);
                        }
                    }

                    @Override
                    public void setImgDelete(ImageView ivDelete) {
                        ivDelete.setVisibility(View.GONE);
                    }
                });
                lvEvidence.setAdapter(adapter);
            }


            // Runs only when the current user is the first slot's lawyer: it copies that slot's
            // phone state, picks the icon, fills the answer panel and sets the answer buttons.
            if (result.getFirst_reply_info().getLawyer_info() != null && result.getFirst_reply_info().getLawyer_info().getUser_id() == mUserInfoDataBody.getUserId()) {
                lawyerPhoneStat = result.getFirst_reply_info().getLawyer_info().getPhoneState();
                if (lawyerPhoneStat != 4) {
                    phoneIcon.setImageDrawable( getResources().getDrawable(R.drawable.dh_icon_4));
                } else {
                    phoneIcon.setImageDrawable( getResources().getDrawable(R.drawable.dh_icon_10));
                }
                if (result.getFirstAnswerSuggest()!=null){
                    mSuggest.setText(result.getFirstAnswerSuggest());
                }
                if (result.getFirst_reply_info().getAnswer() != null) {
                    rlSendYw.setVisibility(View.VISIBLE);
                    // An empty case summary hides its title row instead of showing a blank one,
                    // and the legal basis below follows the same rule.
                    if (TextUtils.isEmpty(result.getFirst_reply_info().getAnswer().getPrune_content())) {
                        precase_title.setVisibility(View.GONE);
                    } else {
                        mPrecase.setText(result.getFirst_reply_info().getAnswer().getPrune_content());
                    }
                    // The suggestion, when present, replaces the answer content in the suggestion
                    // text; otherwise the raw answer content is shown.
                    if (result.getFirstAnswerSuggest() != null) {
                        mSuggest.setText(result.getFirstAnswerSuggest());
                    } else {
                        mSuggest.setText(result.getFirst_reply_info().getAnswer().getContent());
                    }
                    if (TextUtils.isEmpty(result.getFirst_reply_info().getAnswer().getHold_legal_basis())) {
                        according_title.setVisibility(View.GONE);
                    }  else {
                        mAccording.setText(result.getFirst_reply_info().getAnswer().getHold_legal_basis());
                    }

                    mAnswerTime.setText(CommonUtils.changeServerStringToDate(result.getFirst_reply_info().getAnswer().getCreate_time(), "yyyy-MM-dd HH:mm"));
                    mAnswerName.setText(result.getFirst_reply_info().getLawyer_info().getLawyer_name());
                    Glide.with(this).load(result.getFirst_reply_info().getLawyer_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(LawyerRobCaseDetailActivity.this, 3)).into(mAnswerAvatar);
                    // With a suggestion present, the answer content becomes an extra first entry
                    // in the follow-up list. It carries the answer's content and time and the
                    // asker's user id. If there is no server talk list, the follow-up list holds
                    // only that entry.
                    if(result.getFirstAnswerSuggest()!=null&&result.getFirst_reply_info().getAnswer().getContent()!=null&&result.getFirst_reply_info().getAnswer().getTalk_list() == null){
                        askAgainRl.setVisibility(View.VISIBLE);
                        ArrayList<TalkListBean> talk_list = new ArrayList<>();
                        if(result.getFirstAnswerSuggest()!=null){
                            TalkListBean fuckyourmather=new TalkListBean();
                            fuckyourmather.setContent(result.getFirst_reply_info().getAnswer().getContent());
                            fuckyourmather.setCreate_time(result.getFirst_reply_info().getAnswer().getCreate_time());
                            fuckyourmather.setUser_id(result.getUser_id());
                            talk_list.add(0,fuckyourmather);
                        }
                        mAdapter = new AskAgainListAdapter(this,talk_list,result.getFirst_reply_info(),0);
                        mAskAgainList.setAdapter(mAdapter);

                    }
                    // This branch and the one above are mutually exclusive, because one needs a
                    // null talk list and the other a non-null one. Here the extra entry is
                    // inserted at index 0 of the talk list object held in result.
                    if (result.getFirst_reply_info().getAnswer().getTalk_list() != null) {
                        askAgainRl.setVisibility(View.VISIBLE);
                        ArrayList<TalkListBean> talk_list =result.getFirst_reply_info().getAnswer().getTalk_list();
                        if(result.getFirstAnswerSuggest()!=null){
                            TalkListBean fuckyourmather=new TalkListBean();
                            fuckyourmather.setContent(result.getFirst_reply_info().getAnswer().getContent());
                            fuckyourmather.setCreate_time(result.getFirst_reply_info().getAnswer().getCreate_time());
                            fuckyourmather.setUser_id(result.getUser_id());
                            talk_list.add(0,fuckyourmather);
                        }
                        mAdapter = new AskAgainListAdapter(this,talk_list,result.getFirst_reply_info(),0);
                        mAskAgainList.setAdapter(mAdapter);
                    }

                }
                // No grab info means the question is not yet grabbed: only answerNow shows and the
                // answer panel stays hidden.
                if (result.getFirst_reply_info().getGrab_info() == null) {
                    answerAdd.setVisibility(View.GONE);
                    answerNow.setVisibility(View.VISIBLE);
                    messageLayout.setVisibility(View.GONE);
                }
                // With grab info present, a null answer time shows answerNow as "answer now" with
                // no panel. A set answer time swaps to answerAdd and shows the panel. Either way,
                // isFirst becomes false.
                if (result.getFirst_reply_info().getGrab_info() != null) {

                    isFirst = false;
                    if(result.getFirst_reply_info().getGrab_info().getAnswer_time()==null){
                        answerAdd.setVisibility(View.GONE);
                        answerNow.setVisibility(View.VISIBLE);
                        answerNow.setText("立刻解答");
                        messageLayout.setVisibility(View.GONE);
                    } else {
                        answerNow.setVisibility(View.GONE);
                        answerAdd.setVisibility(View.VISIBLE);
                        messageLayout.setVisibility(View.VISIBLE);

                    }
                }
                // A suggestion overrides the grab-info choice above: answerAdd and the panel show
                // and answerNow hides.
                if (result.getFirstAnswerSuggest()!=null) {
                    answerAdd.setVisibility(View.VISIBLE);
                    answerNow.setVisibility(View.GONE);
                    messageLayout.setVisibility(View.VISIBLE);
                    isFirst = false;
                }

            }
            // Mirrors the first-slot step for a user who holds the second slot. It fills the same
            // main panel views, but uses the evaluate content where the first slot uses its
            // suggestion, and loads the avatar through mImageLoader with mOptions.
            if (result.getSecond_reply_info().getLawyer_info() != null && result.getSecond_reply_info().getLawyer_info().getUser_id() == mUserInfoDataBody.getUserId()) {
                lawyerPhoneStat = result.getSecond_reply_info().getLawyer_info().getPhoneState();
                if (lawyerPhoneStat != 4) {
                    phoneIcon.setImageDrawable( getResources().getDrawable(R.drawable.dh_icon_4));
                } else {
                    phoneIcon.setImageDrawable( getResources().getDrawable(R.drawable.dh_icon_10));
                }
                if (result.getEvaluateContent()!=null){
                    mSuggest.setText(result.getEvaluateContent());
                }
                if (result.getSecond_reply_info().getAnswer() != null) {
                    rlSendYw.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(result.getSecond_reply_info().getAnswer().getPrune_content())) {
                        precase_title.setVisibility(View.GONE);
                    } else {
                        mPrecase.setText(result.getSecond_reply_info().getAnswer().getPrune_content());
                    }
                    if (result.getEvaluateContent() != null) {
                        mSuggest.setText(result.getEvaluateContent());
                    } else {
                        mSuggest.setText(result.getSecond_reply_info().getAnswer().getContent());
                    }
                    if (TextUtils.isEmpty(result.getSecond_reply_info().getAnswer().getHold_legal_basis())) {
                        according_title.setVisibility(View.GONE);
                    }  else {
                        mAccording.setText(result.getSecond_reply_info().getAnswer().getHold_legal_basis());
                    }

                    // This slot's answer time goes through the GMT variant of the date helper, to
                    // minute precision.
                    mAnswerTime.setText(CommonUtils.changeServerStringToGMTDate(result.getSecond_reply_info().getAnswer().getCreate_time(), "yyyy-MM-dd HH:mm"));
                    mAnswerName.setText(result.getSecond_reply_info().getLawyer_info().getLawyer_name());
                    mImageLoader.displayImage(result.getSecond_reply_info().getLawyer_info().getAvatar(), new ImageViewAware(mAnswerAvatar, true), mOptions);

                    // The same follow-up list construction as for the first slot, keyed on the
                    // evaluate content instead of the suggestion.
                    if(result.getEvaluateContent()!=null&&result.getSecond_reply_info().getAnswer().getContent()!=null&&result.getSecond_reply_info().getAnswer().getTalk_list() == null){
                        askAgainRl.setVisibility(View.VISIBLE);
                        ArrayList<TalkListBean> talk_list = new ArrayList<>();
                        if(result.getEvaluateContent()!=null){
                            TalkListBean fuckyourmather=new TalkListBean();
                            fuckyourmather.setContent(result.getSecond_reply_info().getAnswer().getContent());
                            fuckyourmather.setCreate_time(result.getSecond_reply_info().getAnswer().getCreate_time());
                            fuckyourmather.setUser_id(result.getUser_id());
                            talk_list.add(0,fuckyourmather);
                        }
                        mAdapter = new AskAgainListAdapter(this,talk_list,result.getSecond_reply_info(),0);
                        mAskAgainList.setAdapter(mAdapter);

                    }
                    if (result.getSecond_reply_info().getAnswer().getTalk_list() != null) {
                        askAgainRl.setVisibility(View.VISIBLE);
                        ArrayList<TalkListBean> talk_list =result.getSecond_reply_info().getAnswer().getTalk_list();
                        if(result.getEvaluateContent()!=null){
                            TalkListBean fuckyourmather=new TalkListBean();
                            fuckyourmather.setContent(result.getSecond_reply_info().getAnswer().getContent());
                            fuckyourmather.setCreate_time(result.getSecond_reply_info().getAnswer().getCreate_time());
                            fuckyourmather.setUser_id(result.getUser_id());
                            talk_list.add(0,fuckyourmather);
                        }
                        mAdapter = new AskAgainListAdapter(this,talk_list,result.getSecond_reply_info(),0);
                        mAskAgainList.setAdapter(mAdapter);
                    }


                }
                // The same grab-info and evaluate-content rules as for the first slot decide the
                // buttons and the panel.
                if (result.getSecond_reply_info().getGrab_info() == null) {
                    answerAdd.setVisibility(View.GONE);
                    answerNow.setVisibility(View.VISIBLE);
                    messageLayout.setVisibility(View.GONE);
                }
                if (result.getSecond_reply_info().getGrab_info() != null) {

                    isFirst = false;
                    if(result.getSecond_reply_info().getGrab_info().getAnswer_time()==null){
                        answerAdd.setVisibility(View.GONE);
                        answerNow.setVisibility(View.VISIBLE);
                        answerNow.setText("立刻解答");
                        messageLayout.setVisibility(View.GONE);
                    } else {
                        answerNow.setVisibility(View.GONE);
                        answerAdd.setVisibility(View.VISIBLE);
                        messageLayout.setVisibility(View.VISIBLE);

                    }
                }
                if (result.getEvaluateContent() != null) {
                    answerAdd.setVisibility(View.VISIBLE);
                    answerNow.setVisibility(View.GONE);
                    messageLayout.setVisibility(View.VISIBLE);
                    isFirst = false;
                }

            }
            // Business codes 2 and 11 show the appointed-consult header with the asker's avatar.
            // Any other code picks a header by which slots have lawyers.
            if (result.getBussinessCode() == 2 || result.getBussinessCode() == 11){
                commonAskLayout.setVisibility(View.GONE);
                appointAskLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(result.getUser_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(LawyerRobCaseDetailActivity.this, 3)).into(appointvtar);
            }
            else {
                // If exactly one slot has a lawyer and that lawyer is the current user, the
                // single-lawyer header shows that lawyer's avatar. If both slots are filled, the
                // two-lawyer header shows both avatars, whoever the user is. Otherwise the common
                // header stays as it was.
                if (result.getFirst_reply_info().getLawyer_info()!=null&&result.getSecond_reply_info().getLawyer_info() == null &&mUserInfoDataBody.getUserId() == result.getFirst_reply_info().getLawyer_info().getUser_id()){
                    commonAskLayout.setVisibility(View.GONE);
                    commonAskOne.setVisibility(View.VISIBLE);
                    Glide.with(this).load(result.getFirst_reply_info().getLawyer_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(LawyerRobCaseDetailActivity.this, 3)).into(oneAvtar);
                }
                else  if (result.getSecond_reply_info().getLawyer_info()!=null&&result.getFirst_reply_info().getLawyer_info() == null &&mUserInfoDataBody.getUserId() == result.getSecond_reply_info().getLawyer_info().getUser_id()){
                    commonAskLayout.setVisibility(View.GONE);
                    commonAskOne.setVisibility(View.VISIBLE);
                    Glide.with(this).load(result.getSecond_reply_info().getLawyer_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(LawyerRobCaseDetailActivity.this, 3)).into(oneAvtar);
                }
               else if (result.getSecond_reply_info().getLawyer_info()!=null&&result.getFirst_reply_info().getLawyer_info() != null){
                    commonAskLayout.setVisibility(View.GONE);
                    twoCommonAskAskLayout.setVisibility(View.VISIBLE);
                    Glide.with(this).load(result.getFirst_reply_info().getLawyer_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(LawyerRobCaseDetailActivity.this, 3)).into(lawyerAvatar1);
                    Glide.with(this).load(result.getSecond_reply_info().getLawyer_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(LawyerRobCaseDetailActivity.this, 3)).into(lawyerAvatar2);
                }
            }
            // A phone prize of zero or more hides all four consult headers set above and shows the
            // phone header instead.
            if (result.getPhonePrizeUser()>=0.0){
                commonAskLayout.setVisibility(View.GONE);
                twoCommonAskAskLayout.setVisibility(View.GONE);
                commonAskOne.setVisibility(View.GONE);
                appointAskLayout.setVisibility(View.GONE);
                phoneCommon.setVisibility(View.VISIBLE);
            }
            // States 7 and 8 switch the icon back to dh_icon_10, hide all three action buttons and
            // replace the unpaid panel with the paid one.
            if (result.getState()==7||result.getState()==8){
                phoneIcon.setImageDrawable( getResources().getDrawable(R.drawable.dh_icon_10));
                answerAdd.setVisibility(View.GONE);
                answerNow.setVisibility(View.GONE);
                rlSendYw.setVisibility(View.GONE);
                noGetmoneyLayout.setVisibility(View.GONE);
                yesGetmoneyLayout.setVisibility(View.VISIBLE);
                // A single lawyer, in either slot, fills the first reward row, and in both cases
                // the text comes from getFirstReward. Two lawyers also show the second row with
                // getSecondReward.
                if (result.getFirst_reply_info().getLawyer_info() != null && result.getSecond_reply_info().getLawyer_info() == null) {
                    Glide.with(this).load(result.getFirst_reply_info().getLawyer_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(LawyerRobCaseDetailActivity.this, 3)).into(firstLawyerAvatar);
                    firstMoney.setText(""+result.getFirstReward());
                }
                 else if (result.getSecond_reply_info().getLawyer_info() != null && result.getFirst_reply_info().getLawyer_info() == null) {
                    Glide.with(this).load(result.getSecond_reply_info().getLawyer_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(LawyerRobCaseDetailActivity.this, 3)).into(firstLawyerAvatar);
                    firstMoney.setText(""+result.getFirstReward());
                }else if(result.getFirst_reply_info().getLawyer_info() != null && result.getSecond_reply_info().getLawyer_info() != null){
                    Glide.with(this).load(result.getFirst_reply_info().getLawyer_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(LawyerRobCaseDetailActivity.this, 3)).into(firstLawyerAvatar);
                    firstMoney.setText(""+result.getFirstReward());
                    secondLawyerLayout.setVisibility(View.VISIBLE);
                    Glide.with(this).load(result.getSecond_reply_info().getLawyer_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(LawyerRobCaseDetailActivity.this, 3)).into(secondLawyerAvatar);
                    secondMoney.setText(""+result.getSecondReward());
                }
                // When the current user is the first lawyer and the second slot has an answer, the
                // second panel shows that other answer. The two blocks never both run, because
                // each requires the user to be the lawyer of a different slot.
                if(result.getFirst_reply_info()!= null && result.getFirst_reply_info().getLawyer_info() != null && mUserInfoDataBody.getUserId() == result.getFirst_reply_info().getLawyer_info().getUser_id() && result.getSecond_reply_info() != null && result.getSecond_reply_info().getAnswer() != null) {
                    secondMessageLayout.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(result.getSecond_reply_info().getAnswer().getPrune_content())) {
                        secondPrecaseTitle.setVisibility(View.GONE);
                    } else {
                        secondPrecase.setText(result.getSecond_reply_info().getAnswer().getPrune_content());
                    }
                    if (result.getEvaluateContent() != null) {
                        secondSuggest.setText(result.getEvaluateContent());
                    } else {
                        secondSuggest.setText(result.getSecond_reply_info().getAnswer().getContent());
                    }
                    if (TextUtils.isEmpty(result.getSecond_reply_info().getAnswer().getHold_legal_basis())) {
                        secondAccordingTitle.setVisibility(View.GONE);
                    }  else {
                        secondAccording.setText(result.getSecond_reply_info().getAnswer().getHold_legal_basis());
                    }

                    secondAnswerTime.setText(CommonUtils.changeServerStringToDate(result.getSecond_reply_info().getAnswer().getCreate_time(), "yyyy-MM-dd HH:mm"));
                    secondAnswerName.setText(result.getSecond_reply_info().getLawyer_info().getLawyer_name());
                    Glide.with(this).load(result.getSecond_reply_info().getLawyer_info().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(LawyerRobCaseDetailActivity.this, 3)).into(secondAnswerAvatar);
                    // Builds the follow-up list for the other answer the same way as for the main
                    // panel, keyed on the evaluate content, into the second list view.
                    if (result.getEvaluateContent() != null && result.getSecond_reply_info().getAnswer().getContent() != null && result.getSecond_reply_info().getAnswer().getTalk_list() == null) {
                        secondAskAgainRl.setVisibility(View.VISIBLE);
                        ArrayList<TalkListBean> talk_list = new ArrayList<>();
                        if (result.getEvaluateContent() != null) {
                            TalkListBean fuckyourmather = new TalkListBean();
                            fuckyourmather.setContent(result.getSecond_reply_info().getAnswer().getContent());
                            fuckyourmather.setCreate_time(result.getSecond_reply_info().getAnswer().getCreate_time());
                            fuckyourmather.setUser_id(result.getUser_id());
                            talk_list.add(0, fuckyourmather);
                        }
                        mAdapter = new AskAgainListAdapter(this, talk_list, result.getSecond_reply_info(), 0);
                        secondAskAgainList.setAdapter(mAdapter);

                    }
                    if (result.getSecond_reply_info().getAnswer().getTalk_list() != null) {
                        secondAskAgainRl.setVisibility(View.VISIBLE);
                        ArrayList<TalkListBean> talk_list = result.getSecond_reply_info().getAnswer().getTalk_list();
                        if (result.getEvaluateContent() != null) {
                            TalkListBean fuckyourmather = new TalkListBean();
                            fuckyourmather.setContent(result.getSecond_reply_info().getAnswer().getContent());
                            fuckyourmather.setCreate_time(result.getSecond_reply_info().getAnswer().getCreate_time());
                            fuckyourmather.setUser_id(result.getUser_id());
                            talk_list.add(0, fuckyourmather);
                        }
                        mAdapter = new AskAgainListAdapter(this, talk_list, result.getSecond_reply_info(), 0);
                        secondAskAgainList.setAdapter(mAdapter);
                    }
                }
                // Mirrors the block above for a user who holds the second slot: the first slot's
                // answer, suggestion and follow-ups fill the second panel.
                if(result.getSecond_reply_info()!= null && result.getSecond_reply_info().getLawyer_info() != null && mUserInfoDataBody.getUserId() == result.getSecond_reply_info().getLawyer_info().getUser_id() && result.getFirst_reply_info() != null && result.getFirst_reply_info().getAnswer() != null) {
                    secondMessageLayout.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(result.getFirst_reply_info().getAnswer().getPrune_content())) {
                        secondPrecaseTitle.setVisibility(View.GONE);
                    } else {
                        secondPrecase.setText(result.getFirst_reply_info().getAnswer().getPrune_content());
                    }
                    if (result.getFirstAnswerSuggest() != null) {
                        secondSuggest.setText(result.getFirstAnswerSuggest());
                    } else {
                        secondSuggest.setText(result.getFirst_reply_info().getAnswer().getContent());
                    }
                    if (TextUtils.isEmpty(result.getFirst_reply_info().getAnswer().getHold_legal_basis())) {
                        secondAccordingTitle.setVisibility(View.GONE);
                    }  else {
                        secondAccording.setText(result.getFirst_reply_info().getAnswer().getHold_legal_basis());
                    }
                    secondAnswerTime.setText(CommonUtils.changeServerStringToDate(result.getFirst_reply_info().getAnswer().getCreate_time(), "yyyy-MM-dd HH:mm"));
                    secondAnswerName.setText(result.getFirst_reply_info().getLawyer_info().getLawyer_name());
                    // The avatar in this panel is loaded through mImageLoader with mOptions rather
                    // than Glide.
                    mImageLoader.displayImage(result.getFirst_reply_info().getLawyer_info().getAvatar(), new ImageViewAware(secondAnswerAvatar, true), mOptions);
                    if(result.getFirstAnswerSuggest()!=null&&result.getFirst_reply_info().getAnswer().getContent()!=null&&result.getFirst_reply_info().getAnswer().getTalk_list() == null){
                        secondAskAgainRl.setVisibility(View.VISIBLE);
                        ArrayList<TalkListBean> talk_list = new ArrayList<>();
                        if(result.getFirstAnswerSuggest()!=null){
                            TalkListBean fuckyourmather=new TalkListBean();
                            fuckyourmather.setContent(result.getFirst_reply_info().getAnswer().getContent());
                            fuckyourmather.setCreate_time(result.getFirst_reply_info().getAnswer().getCreate_time());
                            fuckyourmather.setUser_id(result.getUser_id());
                            talk_list.add(0,fuckyourmather);
                        }
                        mAdapter = new AskAgainListAdapter(this,talk_list,result.getFirst_reply_info(),0);
                        secondAskAgainList.setAdapter(mAdapter);

                    }
                    if (result.getFirst_reply_info().getAnswer().getTalk_list() != null) {
                        secondAskAgainRl.setVisibility(View.VISIBLE);
                        ArrayList<TalkListBean> talk_list =result.getFirst_reply_info().getAnswer().getTalk_list();
                        if(result.getFirstAnswerSuggest()!=null){
                            TalkListBean fuckyourmather=new TalkListBean();
                            fuckyourmather.setContent(result.getFirst_reply_info().getAnswer().getContent());
                            fuckyourmather.setCreate_time(result.getFirst_reply_info().getAnswer().getCreate_time());
                            fuckyourmather.setUser_id(result.getUser_id());
                            talk_list.add(0,fuckyourmather);
                        }
                        mAdapter = new AskAgainListAdapter(this,talk_list,result.getFirst_reply_info(),0);
                        secondAskAgainList.setAdapter(mAdapter);
                    }
                }
            }
             // When both slots are taken by other lawyers, the case-over button replaces both
             // answer buttons, whatever the state.
             if (result.getFirst_reply_info().getLawyer_info()!=null
                    && result.getSecond_reply_info().getLawyer_info()!=null
                    &&result.getFirst_reply_info().getLawyer_info().getUser_id()!=mUserInfoDataBody.getUserId()
                    &&result.getSecond_reply_info().getLawyer_info().getUser_id()!=mUserInfoDataBody.getUserId()
                    ) {
                caseOver.setVisibility(View.VISIBLE);
                answerNow.setVisibility(View.GONE);
                answerAdd.setVisibility(View.GONE);
            }
            // When the only lawyer is someone else and the state is 7 or higher, this undoes part
            // of the settlement step. Example: state 7 with another user in the first slot and
            // nobody in the second slot shows case-over and the unpaid panel and hides the paid
            // panel.
            if (result.getFirst_reply_info().getLawyer_info()!=null
                    && result.getSecond_reply_info().getLawyer_info()==null
                    &&result.getFirst_reply_info().getLawyer_info().getUser_id()!=mUserInfoDataBody.getUserId()
                    &&result.getState()>=7
                    ) {
                caseOver.setVisibility(View.VISIBLE);
                answerNow.setVisibility(View.GONE);
                answerAdd.setVisibility(View.GONE);
                yesGetmoneyLayout.setVisibility(View.GONE);
                noGetmoneyLayout.setVisibility(View.VISIBLE);
            }

            // For phone questions, a first slot held by another lawyer also ends the case for this
            // user; the second slot is not checked.
            if (result.getPhonePrizeUser()>=0.0&&result.getFirst_reply_info().getLawyer_info()!=null&&result.getFirst_reply_info().getLawyer_info().getUser_id()!=mUserInfoDataBody.getUserId()){
                caseOver.setVisibility(View.VISIBLE);
                answerNow.setVisibility(View.GONE);
                answerAdd.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Called on every successful detail reply. The screen never returns to the loading panel; on
     * later refreshes the swipe spinner is the only progress shown.
     */
    private void showContent() {
        mScrollView.setVisibility(View.VISIBLE);
        mLoadingRl.setVisibility(View.GONE);
    }

    /**
     * Initial state set in onCreate until the first detail reply arrives.
     */
    private void showLoading() {
        mScrollView.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.VISIBLE);
    }


    // Hides the dialing overlay once the phone starts ringing
    class OnePhoneStateListener extends PhoneStateListener{
        /**
         * Only the ringing state is acted on; idle and off-hook leave the overlay as it is.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (lawyerRingupLayout.getVisibility()==View.VISIBLE){
                        lawyerRingupLayout.setVisibility(View.GONE);
                    }
                    break;

                default: break;
            }
            // The superclass is called after handling, for every state.
            super.onCallStateChanged(state, incomingNumber);
        }
    }
}
