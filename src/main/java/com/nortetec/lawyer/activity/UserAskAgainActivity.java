/*
 * Collects one message, sends it through the data engine and waits in onMessage for the reply that
 * carries the same request id. Replies with other codes or other ids are ignored. On success the
 * screen closes with RESULT_OK. On failure it stays open with the text kept, so the user can
 * submit again.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnCommonData;

/**
 * Adds a message to the thread of question "question_Id" (131): the user's follow-up to lawyer
 * "userId", or, without "userId", the lawyer's supplementary answer. Success returns "result" "succe".
 */
public class UserAskAgainActivity extends BaseActivity implements View.OnClickListener {

    private EditText mContent;
    /**
     * Id of the pending submit, or -1 when there is none; onMessage compares it with the reply's
     * "id" value.
     */
    private int mRequestId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_again_edit);
        mContent = (EditText) findViewById(R.id.et_ask_again);
        ((TextView) findViewById(R.id.center_menu)).setText(getIntent().hasExtra("userId") ? "追问" : "补充回答");
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only close and submit get this listener, so any other click is the close button.
        if (v.getId() != R.id.btn_submit) {
            finish();
            return;
        }
        String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            return;
        }
        showProgressDialog("正在提交");
        // A missing extra reads as 0, so without "userId" the lawyer id sent is 0.
        mRequestId = mDataEngineContext.mRequestAskAgainId(getIntent().getLongExtra("question_Id", 0), content,
                getIntent().getLongExtra("userId", 0));
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        if (msg.what != 131 || msg.getData().getInt("id") != mRequestId) {
            return;
        }
        // Cleared first, so a repeated reply for this id is dropped.
        mRequestId = -1;
        hideProgressDialog();
        ReturnCommonData res = (ReturnCommonData) msg.obj;
        if (res != null && res.isIsSuc()) {
            showToast("提交成功");
            setResult(RESULT_OK, new Intent().putExtra("result", "succe"));
            finish();
        } else {
            showToast(res != null ? res.getMessage() : "服务器无响应");
        }
    }
}
