/*
 * Shows one lawyer's reply to a question: avatar, name, time, prejudgment, suggestion, legal basis
 * and the follow-up thread. The reply comes in the intent as serialized "data", and the whole
 * question as "allData". An optional "FuckYou" string replaces the suggestion text and hides the
 * other two sections. Confirming opens a dialog that sends requestConfirmReply, whose outcome
 * comes back as message 161. Asking again starts UserAskAgainActivity with request code 1. On a
 * "succe" result the details are reloaded, arrive as message 105, and upUI rebuilds only the
 * follow-up list.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.engine.data.ReturnUserCaseDataResult;
import com.nortetec.lawyer.ui.adapter.AskAgainListAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;

import java.util.ArrayList;

/**
 * 查看解答详情
 */
public class LookAnswerDetailActivity extends BaseActivity implements DataEngineContext.OnMessageListener,View.OnClickListener {

    //头像
    private CircleImageView mAnswerAvatar;
    //名字
    private TextView mAnswerName;
    //时间
    private TextView mAnswerTime;
    //预判
    private TextView mPrecase;
    //建议
    private TextView mSuggest;
    //依据
    private TextView mAccording;

    /**
     * The reply being shown; initView dereferences it and getLawyer_info() without null checks, so
     * the "data" extra is required.
     */
    private FirstReplyInfoBean mydata;
    /**
     * Source of the question id used by the follow-up request, the reload and the confirm request.
     */
    private ReturnQuestionDetailsDataResult allData;
    /**
     * Latest question details delivered by message 105; upUI reads both replies from it.
     */
    private ReturnQuestionDetailsDataResult result;
    private int mRequestConfirmReplyId2;
    //追问适配器
    private AskAgainListAdapter mAdapter;
    //追问列表
    private ChildListView mAskAgainList;
    //追问
    private TextView mAskeAgain;
    //下一步
    private Button mNext;
    private Intent intent;
    private ReturnUserCaseDataResult backdata;
    /**
     * Follow-up list picked by upUI from whichever reply in result belongs to this activity's
     * lawyer.
     */
    private ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean> myTalkList;
    private LinearLayout according_title;
    private LinearLayout precase_title;
    private RelativeLayout askAgainRl;
    //传入时替代建议内容显示的文本
    private String fuckYou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_look_answer_detail);
        mydata = (FirstReplyInfoBean) getIntent().getSerializableExtra("data");
        allData = (ReturnQuestionDetailsDataResult) getIntent().getSerializableExtra("allData");
        // The field is left null when the extra is absent, and initView treats null as "no
        // override" at every check.
        if (getIntent().getStringExtra("FuckYou") != null) {
            fuckYou = getIntent().getStringExtra("FuckYou");
        }
        initView();
    }

    private void initView() {
        findViewById(R.id.close).setOnClickListener(this);
        mAnswerAvatar = (CircleImageView) findViewById(R.id.answer_avatar_reply);
        mAnswerName = (TextView) findViewById(R.id.answer_name_reply);
        mAnswerTime = (TextView) findViewById(R.id.answer_time);
        mPrecase = (TextView) findViewById(R.id.first_answer_precase);
        mSuggest = (TextView) findViewById(R.id.first_answer_suggest);
        mAccording = (TextView) findViewById(R.id.first_answer_according);
        mAskeAgain = (TextView) findViewById(R.id.aske_again);
        mNext = (Button) findViewById(R.id.answer_next_rl);
        mAskAgainList = (ChildListView) findViewById(R.id.list_messages);
        askAgainRl = (RelativeLayout) findViewById(R.id.ask_again_rl);
        precase_title = (LinearLayout) findViewById(R.id.first_answer_precase_title);
        according_title = (LinearLayout) findViewById(R.id.first_answer_according_title);
        mAskeAgain.setVisibility(View.VISIBLE);
        mAskeAgain.setOnClickListener(this);
        mNext.setOnClickListener(this);
        //加载一回答类型的基本样式
        mAnswerName.setText(mydata.getLawyer_info().getLawyer_name());
        Glide.with(this).load(mydata.getLawyer_info().getAvatar()).centerCrop()
                .error(R.drawable.zx_icon_8).crossFade().into(mAnswerAvatar);
        // Applied before the answer check, so the override text shows and both sections stay
        // hidden even when the reply has no answer.
        if (fuckYou != null) {
            mSuggest.setText(fuckYou);
            precase_title.setVisibility(View.GONE);
            according_title.setVisibility(View.GONE);
        }
        //判断是否有回答
        if (mydata.getAnswer() != null) {
            mAnswerTime.setText(CommonUtils.changeServerStringToGMTDate(mydata.getAnswer().getCreate_time(), "yyyy-MM-dd HH:mm"));
            //预判
            if (TextUtils.isEmpty(mydata.getAnswer().getPrune_content())) {
                precase_title.setVisibility(View.GONE);
            } else {
                mPrecase.setText(mydata.getAnswer().getPrune_content());
            }

            // The override always wins over the lawyer's own answer content.
            if (fuckYou != null) {
                mSuggest.setText(fuckYou);
            } else {
                mSuggest.setText(mydata.getAnswer().getContent());
            }
            //依据
            if (TextUtils.isEmpty(mydata.getAnswer().getHold_legal_basis())) {
                according_title.setVisibility(View.GONE);
            } else {
                mAccording.setText(mydata.getAnswer().getHold_legal_basis());
            }

            // With an override, answer content and no follow-ups, a one-entry list is built
            // holding the answer itself, so the thread shows at least that entry.
            if (fuckYou != null && mydata.getAnswer().getContent() != null && mydata.getAnswer().getTalk_list() == null) {
                askAgainRl.setVisibility(View.VISIBLE);
                //初始化追问列表返回数据
                ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean> talk_list = new ArrayList<>();
                if (fuckYou != null) {
                    FirstReplyInfoBean.AnswerBean.TalkListBean fuckyourmather = new FirstReplyInfoBean.AnswerBean.TalkListBean();
                    fuckyourmather.setContent(mydata.getAnswer().getContent());
                    fuckyourmather.setCreate_time(mydata.getAnswer().getCreate_time());
                    fuckyourmather.setUser_id(mydata.getAnswer().getUser_id());
                    talk_list.add(0, fuckyourmather);
                }
                mAdapter = new AskAgainListAdapter(this, talk_list, mydata, 1);
                //更新追问UI
                mAskAgainList.setAdapter(mAdapter);
            }
            //判断追问列表是否有值,有的话显示,更新追问的UI
            if (mydata.getAnswer().getTalk_list() != null) {
                askAgainRl.setVisibility(View.VISIBLE);
                //取追问列表数据
                ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean> talk_list = mydata.getAnswer().getTalk_list();
                if (fuckYou != null) {
                    FirstReplyInfoBean.AnswerBean.TalkListBean fuckyourmather = new FirstReplyInfoBean.AnswerBean.TalkListBean();
                    fuckyourmather.setContent(mydata.getAnswer().getContent());
                    fuckyourmather.setCreate_time(mydata.getAnswer().getCreate_time());
                    fuckyourmather.setUser_id(mydata.getAnswer().getUser_id());
                    talk_list.add(0, fuckyourmather);
                }
                mAdapter = new AskAgainListAdapter(this, talk_list, mydata, 1);
                //更新追问UI
                mAskAgainList.setAdapter(mAdapter);
            }
        }
        //已确认时隐藏最下方的按钮
        if (mydata.getGrab_info() != null) {
            if (mydata.getGrab_info().getConfirm_time() != null) {
                mNext.setVisibility(View.GONE);
                mAskeAgain.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.answer_next_rl:
                //确认解答
                showCustomAlertConfirm(this);
                break;
            case R.id.aske_again:
                //追问
                intent = new Intent(this, UserAskAgainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("question_Id", allData.getQuestion_id());
                bundle.putLong("userId", mydata.getLawyer_info().getUser_id());
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.close:
                finish();
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Message 105 carries ReturnQuestionDetailsData; a null obj is ignored and the screen
            // stays as it is.
            case 105:
                if (msg.obj != null) {
                    ReturnQuestionDetailsData mDetailsData = (ReturnQuestionDetailsData) msg.obj;
                    result = mDetailsData.getResult();
                    upUI();
                }
                break;

            case 161:
                if (msg.obj != null) {
                    ReturnCommonData data = (ReturnCommonData) msg.obj;
                    // Success needs both the isIsSuc flag and a result string equal to "true". It
                    // then hides the buttons just as a confirmed reply does in initView; otherwise
                    // the server message is toasted.
                    if (data.isIsSuc() && data.getResult().equals("true")) {
                        mNext.setVisibility(View.GONE);
                        mAskeAgain.setVisibility(View.GONE);
                        showToast("确认解答成功");
                    } else {
                        showToast(data.getMessage());
                    }
                }
                break;
        }

    }

    /**
     * Finds the matching reply by comparing this lawyer's user id with the first and then the
     * second reply's lawyer id. If neither matches, myTalkList keeps its previous value. Any
     * exception, such as a missing second reply, is only logged, and the list is left unchanged.
     */
    private void upUI() {
        //原问题所在的ui都不变，只改变追问部分
        try {
            long user_id = mydata.getLawyer_info().getUser_id();
            if (user_id == result.getFirst_reply_info().getLawyer_info().getUser_id()) {
                myTalkList = result.getFirst_reply_info().getAnswer().getTalk_list();
            } else if (user_id == result.getSecond_reply_info().getLawyer_info().getUser_id()) {
                myTalkList = result.getSecond_reply_info().getAnswer().getTalk_list();
            }
            //更新追问主页面
            askAgainRl.setVisibility(View.VISIBLE);
            mAdapter = new AskAgainListAdapter(this, myTalkList, mydata, 1);
            //更新追问UI
            mAskAgainList.setAdapter(mAdapter);
        } catch (Exception e) {
            Log.e("-->", e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //追问返回刷新
        if (requestCode == 1) {
            if (data != null) {
                if (data.getStringExtra("result").equals("succe")) {
                    mDataEngineContext.requestCaseRobAnswer(allData.getQuestion_id(), true, true);
                }
            }
        }
    }

    //确认解答对话框
    public void showCustomAlertConfirm(Context context) {
        //创建对话框
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown; setting the content afterwards replaces it. The custom layout must hold the
        // i_want and wait buttons.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.layout_case_confirm);

        Button ok = (Button) window.findViewById(R.id.i_want);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms this lawyer's reply for the question; the reply arrives later as
                // message 161, and the dialog closes at once without waiting.
                mDataEngineContext.requestConfirmReply(allData.getQuestion_id(), mydata.getLawyer_info().getUser_id());
                dlg.cancel();
            }
        });

        Button no = (Button) window.findViewById(R.id.wait);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
    }
}
