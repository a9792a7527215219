/*
 * Lets the user rate and review one lawyer's reply, passed as a FirstReplyInfoBean in the "data"
 * extra. Send submits the star count and text for that reply's question and lawyer, and the answer
 * comes back through onMessage. On success the screen closes with a "successful" result extra,
 * which CommentLawyerChooseActivity uses to hide its button for that lawyer.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.engine.data.ReturnCommonData;

public class CommentLawyerActionActivity extends BaseActivity implements View.OnClickListener {

    private TextView           close;
    private TextView           mSend;

    private EditText           mDetailEdt;
    private FirstReplyInfoBean mData;
    private RatingBar          mRatingBar;
    /**
     * Id of the last rating request; a new send cancels the previous one before starting.
     */
    private int                mRequestCommentLawyerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_lawyer_action);
        mData = (FirstReplyInfoBean) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        close = (TextView) findViewById(R.id.close);
        mSend = (TextView) findViewById(R.id.send);
        mRatingBar = (RatingBar) findViewById(R.id.resolve_lawyer_rating_bar);
        mDetailEdt = (EditText) findViewById(R.id.detail_edt);
        close.setOnClickListener(this);
        mSend.setOnClickListener(this);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
        case 164: // comment lawyer
            if (msg.obj != null) {
                ReturnCommonData obj = (ReturnCommonData) msg.obj;
                // Success needs both the success flag and a result text of exactly "true";
                // anything else shows the server's message and keeps the screen open.
                if (obj.isIsSuc() && obj.getResult().equals("true")) {
                    showToast("评价成功");
                    long userId = mData.getLawyer_info().getUser_id();
                    Intent intent = new Intent();
                    // The caller checks this extra, not the result code, to tell a successful
                    // rating.
                    intent.putExtra("result", "successful");
                    // the result code carries the lawyer's user id
                    this.setResult((int) mData.getLawyer_info().getUser_id(), intent);
                    finish();
                } else {
                    showToast(obj.getMessage());
                }
            } else {
                showToast("评价失败");
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.close:
            finish();
            break;
        case R.id.send:
            // The rating is truncated to whole stars; for example, 3.5 becomes 3.
            int resolveStar = (int) mRatingBar.getRating();
            // The review text is sent as typed and may be empty.
            String resolveDiscription = mDetailEdt.getText().toString();
            if (mRequestCommentLawyerId != -1) {
                mDataEngineContext.cancelRequest(mRequestCommentLawyerId);
            }
            mRequestCommentLawyerId = mDataEngineContext.requestCommentLawyer(mData.getAnswer().getQuestion_id(),
                                                                              mData.getLawyer_info().getUser_id(),
                                                                              resolveStar,
                                                                              resolveDiscription);
            break;
        }

    }
}
