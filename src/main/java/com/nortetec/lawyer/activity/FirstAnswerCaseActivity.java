/*
 * Lets the user fill in three text answers for a question, then submits them as a single request.
 * Tapping a row opens InfoEditActivity with that row's current text, and the edited text comes
 * back through onActivityResult into the matching TextView. Submit reads the three views and sends
 * them with mQuestionId through mDataEngineContext. mRequestId ties the asynchronous reply in
 * onMessage to the latest submission, which either closes the screen or shows an error toast.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CommonResultData;

public class FirstAnswerCaseActivity extends BaseActivity implements View.OnClickListener,
		DataEngineContext.OnMessageListener {
	
	/**
	 * Each row uses its own request code, so onActivityResult can tell which TextView receives the
	 * returned "content" extra.
	 */
	static final int REQUEST_CODE_CERTIFICATE = 1;
	static final int REQUEST_CODE_BEFORECASE = 2;
	static final int REQUEST_CODE_SUGGEST = 3;
	
	private Button mClose;
	private RelativeLayout mLawyerCertificateRl;
	private TextView mCertificateContent;
	private RelativeLayout mLawyerBeforeCaseRl;
	private TextView mBeforeCaseContent;
	private RelativeLayout mLawyerSuggestRl;
	private TextView mSuggestContent;
	private Button mSubmit;
	
	private long mQuestionId;
	// -1 means no request is pending
	private int mRequestId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_answer_case);
		
		mClose = (Button) findViewById(R.id.close);
		
		// Certificate
		mLawyerCertificateRl = (RelativeLayout) findViewById(R.id.lawyer_certificate_rl);
		mCertificateContent = (TextView) findViewById(R.id.lawyer_certificate_content);
		
		// Before Case
		mLawyerBeforeCaseRl = (RelativeLayout) findViewById(R.id.lawyer_before_case_rl);
		mBeforeCaseContent = (TextView) findViewById(R.id.lawyer_before_case_content);
		
		// Suggest
		mLawyerSuggestRl = (RelativeLayout) findViewById(R.id.lawyer_suggest_rl);
		mSuggestContent = (TextView) findViewById(R.id.lawyer_suggest_content);
		
		mSubmit = (Button) findViewById(R.id.submit);
		
		mClose.setOnClickListener(this);
		mLawyerCertificateRl.setOnClickListener(this);
		mLawyerBeforeCaseRl.setOnClickListener(this);
		mLawyerSuggestRl.setOnClickListener(this);
		mSubmit.setOnClickListener(this);
		
		// A missing "question_Id" extra leaves the id at 0, and that value is still sent on
		// submit.
		mQuestionId = getIntent().getLongExtra("question_Id", 0L);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A result whose code is not RESULT_OK, such as a cancelled edit, breaks out without
		// touching the view, so the earlier text stays.
		switch(requestCode) {
		case REQUEST_CODE_CERTIFICATE:
			if(resultCode != RESULT_OK) {
				break;
			}
			
			String cert = data.getStringExtra("content");
			mCertificateContent.setText(cert);
			break;
		case REQUEST_CODE_BEFORECASE:
			if(resultCode != RESULT_OK) {
				break;
			}
			
			String bCase = data.getStringExtra("content");
			mBeforeCaseContent.setText(bCase);
			break;
		case REQUEST_CODE_SUGGEST:
			if(resultCode != RESULT_OK) {
				break;
			}
			
			String suggest = data.getStringExtra("content");
			mSuggestContent.setText(suggest);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.close:
			closeThisUi();
			break;
		case R.id.lawyer_certificate_rl:
			// The editor is given the row's current text as "menu_content", so repeated edits
			// start from what was last saved rather than from blank.
			Intent grounding = new Intent(this, InfoEditActivity.class);
			grounding.putExtra("tag", getString(R.string.str_lawyer_certificate_tag));
			grounding.putExtra("menu_type", 5);
			grounding.putExtra("menu_content", mCertificateContent.getText());
			startActivityForResult(grounding, REQUEST_CODE_CERTIFICATE);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
			break;
		case R.id.lawyer_before_case_rl:
			Intent beforeCase = new Intent(this, InfoEditActivity.class);
			beforeCase.putExtra("tag", getString(R.string.str_lawyer_before_case_tag));
			beforeCase.putExtra("menu_type", 5);
			beforeCase.putExtra("menu_content", mBeforeCaseContent.getText());
			startActivityForResult(beforeCase, REQUEST_CODE_BEFORECASE);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
			break;
		case R.id.lawyer_suggest_rl:
			Intent suggest = new Intent(this, InfoEditActivity.class);
			suggest.putExtra("tag", getString(R.string.str_lawyer_suggest_tag));
			suggest.putExtra("menu_type", 5);
			suggest.putExtra("menu_content", mSuggestContent.getText());
			startActivityForResult(suggest, REQUEST_CODE_SUGGEST);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
			break;
		case R.id.submit:
			postData();
			break;
		}
		
	}
	
	/**
	 * Only the suggestion is required; the other two answers may be trimmed to empty strings and
	 * are still sent.
	 */
	public void postData() {
		String firstAnswerAccording = mCertificateContent.getText().toString().trim();
		String firstAnswerPrecase = mBeforeCaseContent.getText().toString().trim();
		String firstAnswerSuggest = mSuggestContent.getText().toString().trim();
		
		if(TextUtils.isEmpty(firstAnswerSuggest)) {
			showToast(getString(R.string.str_lawyer_suggest_tip));
			return ;
		}
		
		requestFirstAnswer(firstAnswerAccording, firstAnswerPrecase, firstAnswerSuggest);
	}

	private void requestFirstAnswer(String firstAnswerAccording,
			String firstAnswerPrecase, String firstAnswerSuggest) {
		// A newer submit cancels the previous pending request, and mRequestId is replaced below,
		// so a late reply for the old id no longer matches and is ignored in onMessage.
		if(mRequestId != -1) {
			mDataEngineContext.cancelRequest(mRequestId);
		}
		
		showProgressDialog(getString(R.string.str_first_answer_case_post_tip), false);
		
		mRequestId = mDataEngineContext.requestFirstAnswer(
				firstAnswerAccording, firstAnswerPrecase, firstAnswerSuggest, mQuestionId);
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		
		// Only message code 68 is handled here, and only when its "id" matches the pending
		// request. For example, if mRequestId is 7 and a reply arrives with id 5, that reply is
		// dropped.
		switch(msg.what) {
		case 68:
			Bundle data = msg.getData();
	    	int requestId = data.getInt("id");
	    	if(requestId == mRequestId) {
	    		// Clearing the id before showing any result marks that nothing is pending, so the
	    		// next submit has nothing to cancel.
	    		mRequestId = -1;
	    		hideProgressDialog();
	    		
	    		CommonResultData res = (CommonResultData)msg.obj;
	    		if(res != null && res.isSuc()) {
	    			showToast(getString(R.string.str_first_answer_case_post_success));
	    			// The caller sees result code 1 only after a successful post; the failure
	    			// paths keep the screen open so the user can retry.
	    			setResult(1);
	    			closeThisUi();
	    		} else {
	    			// On failure, a non-empty message from the server is preferred; otherwise,
	    			// including a null result, the generic failure text is shown.
	    			if(res != null && !TextUtils.isEmpty(res.getMessage())) {
	    				showToast(res.getMessage());
	    			} else {
	    				showToast(getString(R.string.str_first_answer_case_post_failed));
	    			}
	    		}
	    	}
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Routing through closeThisUi adds the slide-out exit animation to the back navigation.
		closeThisUi();
	}

	public void closeThisUi() {
		finish();
		// The exit animation is set right after finish so that it applies to this activity's
		// closing transition.
		overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
	}

}
