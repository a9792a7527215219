/*
 * Lets the user pick one of three reasons for cancelling an engagement and sends that cancellation
 * through mDataEngineContext. onCreate reads the engagement id from the intent and routes the back
 * button, the three reason rows and submit to onClick. A reason row updates the checkbox images,
 * reasonType and canSubmit, and only the third row makes the content field typeable. Submit builds
 * the reason text, shows a progress dialog and starts the request, keeping its id in
 * mRequestRevocationId. onMessage matches replies against that id, hides the dialog, and on
 * success posts an EngageCancelEvent before finishing.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.eventbus.EngageCancelEvent;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

public class CancelEngageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView reson1;
    private ImageView reson2;
    private ImageView reson3;
    /**
     * Stays false until a reason row is tapped; a submit tap does nothing while it is false.
     */
    private boolean canSubmit = false;
    /**
     * -1 means no reason chosen yet; 1 and 2 select fixed reason strings and 3 uses the text typed
     * into the content field.
     */
    private int reasonType = -1;
    /**
     * Read from the engage_id intent extra, defaulting to 0 when absent; it is sent with the
     * request and carried in the cancel event.
     */
    private long engageId;
    /**
     * Id of the revocation request in flight, or -1 when none is pending; onMessage ignores
     * replies whose id differs.
     */
    private int mRequestRevocationId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_engage);
        reson1 = (ImageView) findViewById(R.id.reson1);
        reson2 = (ImageView) findViewById(R.id.reson2);
        reson3 = (ImageView) findViewById(R.id.reson3);
        engageId = getIntent().getLongExtra("engage_id", 0);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.reson1_ll).setOnClickListener(this);
        findViewById(R.id.reson2_ll).setOnClickListener(this);
        findViewById(R.id.reson3_ll).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        // The content field starts out not typeable, matching the state where no reason is chosen.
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

    private void requestRevocationEngage(long engageId, String reason) {
        // Any earlier request that is still pending is cancelled, so only the newest id can match
        // a reply.
        if (mRequestRevocationId != -1)
            mDataEngineContext.cancelRequest(mRequestRevocationId);
        mRequestRevocationId = mDataEngineContext.requestRevocationLegalWork(engageId, reason);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // revocation of a legal work request finished
            case 78:
                // Replies carrying another request id are ignored.
                if (msg.getData().getInt("id") == mRequestRevocationId) {
                    hideProgressDialog();
                    // Resetting to -1 marks nothing pending, so the next submit has nothing to
                    // cancel.
                    mRequestRevocationId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    // When arg1 is 1 the result's isSuc decides which toast is shown; otherwise
                    // the server's message is preferred when there is one.
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            showToast(getString(R.string.toast_cancel_engage_success));
                            // Other screens learn of the cancellation through this event, which is
                            // keyed by engageId.
                            EventBus.getDefault().post(new EngageCancelEvent(engageId));
                            finish();
                        } else
                            showToast(getString(R.string.toast_cancel_engage_failed));
                    } else {
                        // Falls back to the generic failure text when no result or an empty
                        // message came back.
                        if (res != null && !TextUtils.isEmpty(res.getMessage()))
                            showToast(res.getMessage());
                        else
                            showToast(getString(R.string.toast_cancel_engage_failed));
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
                reson1.setImageResource(R.drawable.checkbox_cash_check);
                reson2.setImageResource(R.drawable.checkbox_cash_uncheck);
                reson3.setImageResource(R.drawable.checkbox_cash_uncheck);
                // Every reason row enables submit; the three cases differ only in which checkbox
                // is checked, the reasonType and whether the field is typeable.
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
                setContentEditable(true);
                break;
            case R.id.submit:
                if (canSubmit) {
                    // A free-text reason must still have text after trimming, otherwise submission
                    // stops here with a prompt and no request is sent.
                    if (reasonType == 3 && TextUtils.isEmpty(getContent().getText().toString().trim())) {
                        showToast(getString(R.string.toast_please_enter_cancel_engage_reason));
                        return;
                    }
                    // Example: with reasonType 2 the cancel_engage_reason2 string is sent; with 3
                    // and the input "  too late " the reason is "too late".
                    String reson = "";
                    switch (reasonType) {
                        case 1:
                            reson = getString(R.string.cancel_engage_reason1);
                            break;
                        case 2:
                            reson = getString(R.string.cancel_engage_reason2);
                            break;
                        case 3:
                            reson = getContent().getText().toString().trim();
                            break;
                    }
                    showProgressDialog(getString(R.string.cancel_engage_ing), false);
                    requestRevocationEngage(engageId, reson);
                }
                break;
        }
    }

    /**
     * Finishes with a slide-out-to-the-right animation; both the back button and the back key end
     * up here.
     */
    public void closeUi() {
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    /**
     * Disabling also hides the soft keyboard, so switching from reason 3 to reason 1 or 2
     * dismisses a keyboard that was open.
     */
    private void setContentEditable(boolean enable) {
        if (enable) {
            getContent().setRawInputType(1);
        } else {
            getContent().setRawInputType(0);
            CommonUtils.toggleKeyboard(this, null, false);
        }
    }

}
