/*
 * Lets the user give up a scheduled meeting by picking one of three reasons and sending it to the
 * data engine. The three reason rows in onClick behave as a single-choice group that sets
 * reasonType and locks or unlocks the free-text box. Submit builds the reason string, shows a
 * progress dialog and starts the revocation request, storing its id in mRequestRevocationId.
 * onMessage accepts only the reply with that id and hides the dialog. On success it posts a
 * MeetCancelEvent and finishes.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.eventbus.MeetCancelEvent;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

/**
 * 放弃会见界面
 */
public class GiveUpMeetActivity extends BaseActivity implements View.OnClickListener {
    private ImageView reson1;
    private ImageView reson2;
    private ImageView reson3;
    /**
     * Id of the meeting being given up, taken from the "meet_id" extra; it defaults to 0 when
     * missing.
     */
    private long meetId;
    /**
     * Becomes true on the first reason tap; until then Submit is ignored.
     */
    private boolean canSubmit = false;
    /**
     * 1 or 2 selects a preset reason, 3 selects the typed reason, and -1 means nothing is chosen.
     */
    private int reasonType = -1;//放弃原因选择类型

    /**
     * Id of the pending revocation request, or -1 when none is pending.
     */
    private int mRequestRevocationId = -1;//撤回会见的网络查询id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_up_meet);
        reson1 = (ImageView) findViewById(R.id.reson1);
        reson2 = (ImageView) findViewById(R.id.reson2);
        reson3 = (ImageView) findViewById(R.id.reson3);

        meetId = getIntent().getLongExtra("meet_id", 0);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.reson1_ll).setOnClickListener(this);
        findViewById(R.id.reson2_ll).setOnClickListener(this);
        findViewById(R.id.reson3_ll).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);

        // The box starts locked because only reason 3 allows typing.
        setContentEditable(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeUi();
    }

    private EditText getContent() {
        return (EditText) findViewById(R.id.content);
    }

    /**
     * 请求撤回会见
     */
    private void requestRevocationMeet(long meetId, String reason) {
        // Any earlier request still pending is cancelled, so a repeated submit leaves only one
        // reply that can match.
        if (mRequestRevocationId != -1) {
            mDataEngineContext.cancelRequest(mRequestRevocationId);
        }
        mRequestRevocationId = mDataEngineContext.requestRevocationMeet(meetId, reason);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 49:
                // Only the reply whose bundle id equals the stored id is handled; stale replies
                // fall through.
                if (msg.getData().getInt("id") == mRequestRevocationId) {
                    hideProgressDialog();
                    // Reset so the next submission sees no request in flight.
                    mRequestRevocationId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    // With arg1 equal to 1, the result's isSuc flag decides the toast; other arg1
                    // values show the server message when present.
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            showToast(getString(R.string.toast_give_up_meet_success));
                            // Broadcasts the cancelled meeting id so that subscribers can update
                            // their state.
                            EventBus.getDefault().post(new MeetCancelEvent(meetId));
                            finish();
                        } else {
                            showToast(getString(R.string.toast_give_up_meet_failed));
                        }
                    } else {
                        // Falls back to the generic failure text if the result is null or its
                        // message is empty.
                        if (res == null || TextUtils.isEmpty(res.getMessage())) {
                            showToast(getString(R.string.toast_give_up_meet_failed));
                        } else {
                            showToast(res.getMessage());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeUi();
                break;

            case R.id.reson1_ll:
                // Selecting a row checks its icon and clears the other two, keeping the choice
                // exclusive.
                reson1.setImageResource(R.drawable.checkbox_cash_check);
                reson2.setImageResource(R.drawable.checkbox_cash_uncheck);
                reson3.setImageResource(R.drawable.checkbox_cash_uncheck);
                canSubmit = true;
                reasonType = 1;

                setContentEditable(false);

                break;

            case R.id.reson2_ll:
                reson1.setImageResource(R.drawable.checkbox_cash_uncheck);
                reson2.setImageResource(R.drawable.checkbox_cash_check);
                reson3.setImageResource(R.drawable.checkbox_cash_uncheck);
                canSubmit = true;
                reasonType = 2;

                setContentEditable(false);
                break;

            case R.id.reson3_ll:
                reson1.setImageResource(R.drawable.checkbox_cash_uncheck);
                reson2.setImageResource(R.drawable.checkbox_cash_uncheck);
                reson3.setImageResource(R.drawable.checkbox_cash_check);
                canSubmit = true;
                reasonType = 3;

                // The text box becomes editable only for the custom reason.
                setContentEditable(true);

                break;

            case R.id.submit:
                if (canSubmit) {
                    // The trimmed text must be non-empty for reason 3, so whitespace alone is
                    // rejected with a prompt.
                    if (reasonType == 3 && TextUtils.isEmpty(getContent().getText().toString().trim())) {
                        showToast(getString(R.string.toast_please_enter_give_up_meet_reason));
                    } else {
                        // Fixed strings are used for reasons 1 and 2; for reason 3 the trimmed box
                        // content is sent.
                        String reson = "";
                        switch (reasonType) {
                            case 1:
                                reson = getString(R.string.give_up_meet_reason1);
                                break;

                            case 2:
                                reson = getString(R.string.give_up_meet_reason2);
                                break;

                            case 3:
                                reson = getContent().getText().toString().trim();
                                break;
                        }

                        // The progress dialog remains until the matching reply arrives in
                        // onMessage.
                        showProgressDialog(getString(R.string.give_up_meet_ing), false);
                        requestRevocationMeet(meetId, reson);
                    }
                }
                break;
        }
    }

    /**
     * 关闭展示页面
     */
    public void closeUi() {
        this.finish();
        // Runs after finish so the slide-right exit animation is used instead of the default.
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    /**
     * 设置EditText是否可以输入
     *
     * @param editable true/可编辑，false/不可编辑
     */
    private void setContentEditable(boolean editable) {
        // TYPE_CLASS_TEXT enables plain text entry, while TYPE_NULL blocks key input and is paired
        // with toggleKeyboard called with false.
        if (editable) {
            getContent().setRawInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            getContent().setRawInputType(InputType.TYPE_NULL);
            CommonUtils.toggleKeyboard(this, null, false);
        }
    }
}
