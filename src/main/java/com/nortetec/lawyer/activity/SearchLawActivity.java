/*
 * Lets the user edit a text passed in under the content extra and hands it back to the caller.
 * Commit, close and back all store the trimmed text under the result extra. Each then hides the
 * keyboard and finishes with a slide-out animation.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.util.CommonUtils;

public class SearchLawActivity extends BaseActivity {

	private EditText mDetail;
	private TextView mCommit;
	private RelativeLayout close;
	private String mContent;
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_law);
		// The launching intent must carry extras; getExtras returns null otherwise and this line
		// throws.
		mContent = getIntent().getExtras().getString("content");
		initView();
	}

	private void initView() {
		mDetail = (EditText) findViewById(R.id.detail_edt);
		mCommit = (TextView) findViewById(R.id.commit);
		close = (RelativeLayout) findViewById(R.id.close);
		mDetail.setText(mContent);
		mCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backResult();
				closeThisUi();
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backResult();
				closeThisUi();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed finishes the activity, since a result set
		// after finishing is not delivered.
		backResult();
		super.onBackPressed();
		closeThisUi();
	}

	public void closeThisUi(){
		CommonUtils.toggleKeyboard(this, null, false);
		finish();
		overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
	}

	public void backResult(){
		String res = mDetail.getText().toString().trim();
		intent = new Intent();
		intent.putExtra("result",res);
		// Result code 0 is the value of RESULT_CANCELED, so the caller has to read the result
		// extra rather than test for RESULT_OK.
		setResult(0,intent);
	}


}
