/*
 * Collects one piece of text about an existing question and submits it. Modes 0 and 1 send it
 * through requestAskLawyerAgain, and mode 2 sends it through requestQuestioninfoEvaluation.
 * initData reads the question, the title and the mode from the starting intent, and mType then
 * picks the prompts, the progress text, the request and the result toasts. onClick sends the
 * trimmed text and stores the request id. onMessage accepts only the reply with that id, and on
 * success sets result code 1 and finishes.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.QuestionDataBody;
import com.nortetec.lawyer.util.CommonUtils;

public class AskLawyerAgainActivity extends BaseActivity implements
		View.OnClickListener{

    private QuestionDataBody mQuestionDataBody;

	private EditText mEditText;
    private TextView mTitle;
    /**
     * Read from the "type" extra with 0 as the default. Values outside 0 to 2 show no prompt and
     * no progress text, and a non-empty text is still sent through requestAskLawyerAgain.
     */
    private int mType;

    /**
     * Id of the submission awaiting a reply, or -1 when none is pending.
     */
    private int mRequestInfoId = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_lawyer_again);

		initView();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

    @Override
    public void onPause() {
        super.onPause();
    }

	public void initView() {
        mTitle = (TextView) findViewById(R.id.center_menu);
		mEditText = (EditText) findViewById(R.id.content);
		findViewById(R.id.close).setOnClickListener(this);
		findViewById(R.id.done).setOnClickListener(this);
	}

	public void initData() {
        // The question passed under "data" supplies the question id used by both requests.
        mQuestionDataBody = (QuestionDataBody)getIntent()
                .getSerializableExtra("data");
        mTitle.setText(getIntent().getStringExtra("title"));
        mType = getIntent().getIntExtra("type", 0);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
            finish();
			break;
		case R.id.done:
            // Empty or whitespace-only input shows a mode-specific prompt and sends nothing.
            if (TextUtils.isEmpty(mEditText.getText().toString().trim())){
                switch (mType) {
                    case 0:
                        showToast(getString(R.string.toast_please_enter_ask_content));
                        break;
                    case 1:
                        showToast(getString(R.string.toast_please_enter_answer_content));
                        break;
                    case 2:
                        showToast(getString(R.string.toast_please_enter_evaluation_content));
                        break;
                    default:
                        break;
                }

                return;
            }

            // The keyboard is hidden before the progress dialog is shown over the screen.
            CommonUtils.toggleKeyboard(this, getWindow().getDecorView(), false);
            switch (mType) {
                case 0:
                    showProgressDialog(getString(R.string.ask_content_ing), false);
                    break;
                case 1:
                    showProgressDialog(getString(R.string.answer_content_ing), false);
                    break;
                case 2:
                    showProgressDialog(getString(R.string.evaluation_content_ing), false);
                    break;
                default:
                    break;
            }

            if(mType == 2) {
                mRequestInfoId = mDataEngineContext.requestQuestioninfoEvaluation(mEditText.getText().toString()
                        .trim(), mQuestionDataBody.getQuestionId());
            } else {
                // The first argument is always an empty string here; only the trimmed text and the
                // question id vary.
                mRequestInfoId = mDataEngineContext.requestAskLawyerAgain("", mEditText.getText().toString()
                        .trim(), mQuestionDataBody.getQuestionId());
            }

			break;
		default:
			break;
		}
	}


	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		// Both reply kinds share one handler, because a reply is matched only by its request id,
		// whichever request produced it.
		case 36:
        case 69:
			Bundle bundle = msg.getData();
			int TempRequestId = bundle.getInt("id");
			if (mRequestInfoId == TempRequestId) {
				mRequestInfoId = -1;
                hideProgressDialog();
                final CommonResultData res = (CommonResultData) msg.obj;
                // On success, result code 1 is returned to the starting screen. On failure, the
                // server's own message is preferred, and the generic mode-specific text is shown
                // only when that message is missing or empty.
                if((res != null) && (res.isSuc())) {
                    switch (mType) {
                        case 0:
                            showToast(getString(R.string.toast_ask_content_has_upload));
                            break;
                        case 1:
                            showToast(getString(R.string.toast_answer_content_has_upload));
                            break;
                        case 2:
                            showToast(getString(R.string.toast_evaluation_content_has_upload));
                            break;
                        default:
                            break;
                    }

                    setResult(1);
                    finish();
                } else if ((res != null) && (!TextUtils.isEmpty(res.getMessage()))) {
                    showToast(res.getMessage());
                } else {
                    switch (mType) {
                        case 0:
                            showToast(getString(R.string.toast_ask_content_failed));
                            break;
                        case 1:
                            showToast(getString(R.string.toast_answer_content_failed));
                            break;
                        case 2:
                            showToast(getString(R.string.toast_evaluation_content_failed));
                            break;
                        default:
                            break;
                    }
                }
			}
			break;

		default:
			break;
		}
	}

}
