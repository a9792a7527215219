/*
 * Loads the letter page for the "id" extra into a WebView. The confirm button is offered only when
 * the "state" extra is 4 and the logged-in user has role 1. Confirming sends one request;
 * onMessage matches the reply by code 172 and mConfirmId, then either hides the button or shows
 * the server's message.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;

/**
 * Shows the lawyer's letter of the "id" extra. While it waits for the user ("state" 4), the user
 * who ordered it confirms it here (172).
 */
public class UserLetterPreviewActivity extends BaseActivity {

    private long mId;
    /**
     * Id of the pending confirm, or -1 when there is none.
     */
    private int mConfirmId = -1;
    private View mConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_letter_preview_page);
        mId = getIntent().getLongExtra("id", 0);
        ((TextView) findViewById(R.id.center_menu)).setText("律师函");
        ((WebView) findViewById(R.id.wv_preview)).loadUrl("https://app.letters.example/letter/letter-paper.html?letter_id=" + mId);
        // Null when no user info is held; the button then stays hidden.
        UserInfoDataBody user = mDataEngineContext.getUserInfoDataBody();
        mConfirm = findViewById(R.id.btn_confirm_letter);
        mConfirm.setVisibility(getIntent().getIntExtra("state", 0) == 4 && user != null && user.getRole() == 1
                ? View.VISIBLE : View.GONE);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("正在提交");
                mConfirmId = mDataEngineContext.requestConfirm(mId);
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        if (msg.what != 172 || msg.getData().getInt("id") != mConfirmId) {
            return;
        }
        // Cleared first, so only the first reply for this request is handled.
        mConfirmId = -1;
        hideProgressDialog();
        ReturnCommonData res = (ReturnCommonData) msg.obj;
        if (res != null && res.isIsSuc()) {
            showToast("确认成功");
            // Hidden so the confirmed letter is not offered again on this screen.
            mConfirm.setVisibility(View.GONE);
        } else {
            // A null reply shows the server-not-responding text.
            showToast(res != null ? res.getMessage() : "服务器无响应");
        }
    }
}
