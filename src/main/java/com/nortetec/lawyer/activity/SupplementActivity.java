/*
 * Screen where the user types supplementary text for one letter and submits it. onCreate reads the
 * letter id from the intent extra "id", and both the Enter key and the commit button send the text
 * through mDataEngineContext.requestAddLetterAsked. The answer arrives later in onMessage under
 * code 169: success shows a toast and closes the screen, and a server refusal shows the server's
 * message. onResume registers this activity as the receiver of those messages.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnCommonData;

public class SupplementActivity extends BaseActivity {
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.et_supplement)
    EditText etSupplement;
    /**
     * Id of the letter being supplemented; it stays 0 when the launching intent carries no "id"
     * extra.
     */
    private long letterId;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplement);
        ButterKnife.bind(this);
        letterId = getIntent().getLongExtra("id", 0);
        etSupplement.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is acted on, so one press sends one request
                // instead of one for down and one for up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (etSupplement.getText().toString().isEmpty()) {
                        showToast("请输入补充内容");
                    } else {
                        content = etSupplement.getText().toString();
                        mDataEngineContext.requestAddLetterAsked(letterId, content);
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter itself.
                return false;
            }
        });
    }

    @OnClick({R.id.tv_cancle, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_commit:
                if (etSupplement.getText().toString().isEmpty()) {
                    showToast("请输入补充内容");
                } else {
                    content = etSupplement.getText().toString();
                    mDataEngineContext.requestAddLetterAsked(letterId, content);
                    showProgressDialog("正在提交");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        }
    }

    @Override
    public void onMessage(Message msg) {
        // hideProgressDialog runs before the switch, so any incoming message ends the spinner, not
        // only code 169.
        hideProgressDialog();
        super.onMessage(msg);
        switch (msg.what) {
            // result of requestAddLetterAsked
            case 169:
                // A reply counts only when arg1 is 1 and obj is present; isIsSuc then separates
                // server success from refusal. Any other reply leaves the screen open with no
                // toast.
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData result = (ReturnCommonData) msg.obj;
                    if (result.isIsSuc()) {
                        showToast("补充成功");
                        finish();
                    } else {
                        showToast(result.getMessage());
                    }

                }
                break;
        }
    }
}
