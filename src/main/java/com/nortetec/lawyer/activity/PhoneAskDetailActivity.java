/*
 * Shows one phone consultation question and lets the user confirm it was answered. onCreate reads
 * the question id from the intent, shows a loading panel and asks the data engine for details; the
 * reply arrives in onMessage as what 106 and upUI renders it. The confirm button opens a dialog
 * whose yes choice sends a confirm request, answered as what 111. result, the call list and the
 * adapter are replaced on each successful details reply and read by the refresh listener and the
 * dialog, so they stay null until the first one arrives. Pull-to-refresh repeats the same details
 * request.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnConfirmPhone;
import com.nortetec.lawyer.engine.data.ReturnPhoneQuestionDetailsData;
import com.nortetec.lawyer.ui.adapter.PhoneListAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.GlideRoundTransform;

import java.util.ArrayList;

/**
 * mDataEngineContext, showToast and the onMessage callback are not declared here and come from
 * BaseActivity.
 */
public class PhoneAskDetailActivity extends BaseActivity {

    //标题栏相关
    @Bind(R.id.center_menu)
    TextView centerMenu;

    //订单状态相关
    @Bind(R.id.phone_title)
    TextView phoneTitle;
    @Bind(R.id.not_accept_ll)
    LinearLayout notAcceptLl;
    @Bind(R.id.answer_avatar_content)
    ImageView answerAvatarContent;
    @Bind(R.id.answer_name_content)
    TextView answerNameContent;
    @Bind(R.id.first_answer_state)
    TextView firstAnswerState;
    @Bind(R.id.first_ll_content)
    LinearLayout firstLlContent;
    @Bind(R.id.evaluation_avatar_content)
    ImageView evaluationAvatarContent;
    @Bind(R.id.evaluation_name_content)
    TextView evaluationNameContent;
    @Bind(R.id.second_answer_state)
    TextView secondAnswerState;
    @Bind(R.id.evaluation_ll_content)
    LinearLayout evaluationLlContent;
    @Bind(R.id.have_accept_ll)
    LinearLayout haveAcceptLl;

    //顶部相关
    @Bind(R.id.answer_lawyer_ll)
    LinearLayout answerLawyerLl;
    @Bind(R.id.user_avatar)
    ImageView userAvatar;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.equal_city)
    TextView equalCity;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.phone_tag)
    TextView phoneTag;
    @Bind(R.id.answer_avatar_reply)
    ImageView answerAvatarReply;
    @Bind(R.id.answer_name_reply)
    TextView answerNameReply;
    @Bind(R.id.answer_time)
    TextView answerTime;
    @Bind(R.id.phone_list)
    ChildListView phoneList;
    @Bind(R.id.lawyerinfo_ll)
    LinearLayout lawyerinfoLl;

    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    //底部按钮
    @Bind(R.id.answer_sure_rl)
    Button answerSureRl;
    @Bind(R.id.comment_rl)
    Button commentRl;
    @Bind(R.id.more_service)
    Button moreService;
    @Bind(R.id.end_ll)
    LinearLayout endLl;
    @Bind(R.id.answering)
    Button answering;
    @Bind(R.id.bottom_rl)
    RelativeLayout bottomRl;

    @Bind(R.id.loading_rl)
    RelativeLayout loadingRl;

    @Bind(R.id.root_layout)
    RelativeLayout rootLayout;
    /**
     * Read from the intent once and passed to both the details request and the confirm request.
     */
    private long mQuestionId;
    private ReturnPhoneQuestionDetailsData phoneDetailsData;
    /**
     * Replaced on each successful details reply; upUI reads it, and so does the confirm dialog's
     * yes handler.
     */
    private ReturnPhoneQuestionDetailsData.ResultBean result;
    /**
     * Same list object that mAdapter displays, so clearing it in onRefresh empties the shown rows.
     */
    private ArrayList<ReturnPhoneQuestionDetailsData.ResultBean.YzxPhoneCallBean> yzxPhoneCallList;
    /**
     * Assigned only in upUI, together with yzxPhoneCallList, when the question has a non-zero grab
     * user id.
     */
    private PhoneListAdapter mAdapter;

    @Bind(R.id.close)
    RelativeLayout close;

    @Bind(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_ask_detail);
        ButterKnife.bind(this);
        // Falls back to 0 when the intent carries no id, and that 0 is sent to the data engine
        // unchanged.
        mQuestionId = getIntent().getLongExtra("id", 0);
        // Hides the scroll content until a successful reply calls showContent; a failed reply
        // leaves the loading panel visible.
        showLoading();
        mDataEngineContext.requestPhoneCaseRobAnswer(mQuestionId);
        layoutRefresh.setColorSchemeResources(R.color.new_bluecolor);
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // the call list only exists once a lawyer has taken the question
                if (yzxPhoneCallList != null) {
                    // mAdapter is non-null here because upUI sets it in the same branch as the
                    // list; clearing first leaves no stale calls shown while the request is in
                    // flight.
                    yzxPhoneCallList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                mDataEngineContext.requestPhoneCaseRobAnswer(mQuestionId);
            }
        });
    }

    @OnClick({R.id.close, R.id.answer_sure_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.answer_sure_rl:
                new AlertDialog.Builder(this).setTitle("系统提示")//设置对话框标题

                        .setMessage("确认解答后将结束咨询，是否继续？")//设置显示的内容

                        .setPositiveButton("是", new DialogInterface.OnClickListener() {//添加确定按钮

                            @Override
                            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                // Depends on result having been set by a successful details reply;
                                // the grab user id sent is the one from the most recent reply.
                                mDataEngineContext.requestConfirmPhoneAnswer(mQuestionId, result.getGrabUserId());
                            }

                        }).setNegativeButton("再等等", new DialogInterface.OnClickListener() {//添加返回按钮

                    // The negative button does nothing beyond the default dismiss, so the question
                    // stays open.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }

                }).show();//在按键响应事件中显示此对话框
                break;

        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 106:
                // Stops the spinner for every reply, including failures, so a pull gesture never
                // stays stuck; on the first load it is a no-op.
                layoutRefresh.setRefreshing(false);
                if (msg.obj != null) {
                    phoneDetailsData = (ReturnPhoneQuestionDetailsData) msg.obj;
                    if (phoneDetailsData.isSuc()) {
                        // Runs before upUI so the content panel is visible as it is filled; it
                        // only runs on success.
                        showContent();
                        result = phoneDetailsData.getResult();
                        upUI();
                    } else {
                        showToast(phoneDetailsData.getMessage());
                    }
                } else {
                    showToast("服务器开小差了，请稍候再试");
                }
                break;
            case 111:
                if (msg.obj != null) {
                    ReturnConfirmPhone returnConfirmPhoneData = (ReturnConfirmPhone) msg.obj;
                    if (returnConfirmPhoneData.isIsSuc()) {
                        // isIsSuc true with isResult false shows nothing and leaves the button
                        // visible.
                        if (returnConfirmPhoneData.isResult()) {
                            showToast("确认解答成功");
                            // Hides the button so the same answer cannot be confirmed twice; upUI
                            // on a later reply only ever hides it too.
                            answerSureRl.setVisibility(View.GONE);
                        }
                    } else {
                        // The empty-string prefix turns a null message into the text "null"
                        // instead of passing null to showToast.
                        showToast("" + returnConfirmPhoneData.getMessage());
                    }
                } else {
                    showToast("服务器开小差了，请稍候再试");
                }
                break;
        }
    }

    private void upUI() {
        // Always hidden, whatever the reply contains.
        firstAnswerState.setVisibility(View.GONE);

        // isEmpty is true for both null and "", so either falls back to the lawyer type name.
        if (TextUtils.isEmpty(result.getBussinessName())) {
            phoneTag.setText(result.getLawyerTypeName());
        } else {
            phoneTag.setText(result.getBussinessName());
        }
        // The error drawable stands in when the avatar fails to load; GlideRoundTransform is given
        // 3 for the corner rounding.
        Glide.with(this).load(result.getUserAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(this, 3)).into(userAvatar);
        time.setText(CommonUtils.changeServerStringToGMTDate(result.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
        userName.setText(result.getUserName());
        // A non-zero grab user id is what switches the screen from the not-accepted block to the
        // lawyer and call-list blocks.
        if (result.getGrabUserId() != 0) {
            lawyerinfoLl.setVisibility(View.VISIBLE);
            Glide.with(this).load(result.getLawyerAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(this, 3)).into(answerAvatarReply);
            answerNameReply.setText(result.getLawyerName());
            answerTime.setText(CommonUtils.changeServerStringToGMTDate(result.getOrderCreateDate(), "yyyy-MM-dd HH:mm:ss"));
            yzxPhoneCallList = result.getYzxPhoneCall();
            // A new adapter is built for each reply, bound to the freshly returned list, and
            // replaces the old one on phoneList.
            mAdapter = new PhoneListAdapter(this, yzxPhoneCallList, result);
            phoneList.setAdapter(mAdapter);
            notAcceptLl.setVisibility(View.GONE);
            haveAcceptLl.setVisibility(View.VISIBLE);
            Glide.with(this).load(result.getLawyerAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(this, 3)).into(answerAvatarContent);
            answerNameContent.setText(result.getLawyerName());

            // An empty list skips the loop, so bottomRl keeps its previous visibility.
            if (yzxPhoneCallList.size() != 0) {
                for (int i = 0; i < yzxPhoneCallList.size(); i++) {
                    // The first call with a positive length shows the bottom bar and ends the loop.
                    // The state checks below still run for the confirm button.
                    // If no call qualifies, bottomRl is never hidden here.
                    if (yzxPhoneCallList.get(i).getLeng() > 0) {
                        bottomRl.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

        }
        // The three state checks only hide the confirm button. State 0 or 1 hides it and the
        // lawyer block; state 2 hides it only; 7 or more hides it; states 3 to 6 leave its
        // visibility as it was.
        if(result.getState() <= 1){
            answerSureRl.setVisibility(View.GONE);
            answerLawyerLl.setVisibility(View.GONE);
        }
        if(result.getState() <= 2){
            answerSureRl.setVisibility(View.GONE);
        }
        if(result.getState() >= 7){
            answerSureRl.setVisibility(View.GONE);
        }
    }

    /**
     * Counterpart of showLoading; each call shows exactly one of scrollView and loadingRl.
     */
    private void showContent(){
        scrollView.setVisibility(View.VISIBLE);
        loadingRl.setVisibility(View.GONE);
    }
    /**
     * Called once in onCreate; refreshes keep the content visible and rely on the swipe spinner
     * instead.
     */
    private void showLoading(){
        scrollView.setVisibility(View.GONE);
        loadingRl.setVisibility(View.VISIBLE);
    }
}
