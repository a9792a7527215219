/*
 * Text editing screen that is opened for a result. It prefills an EditText from the launching
 * intent's extras. On commit or back, it returns the trimmed text under "result" with result code
 * 0. The close button finishes without setting a result here. Closing always hides the keyboard
 * and plays a slide-out animation.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.util.CommonUtils;

public class ImDetailsEditActivity extends BaseActivity {
	private TextView mTitle;
	private EditText mDetail;
	private TextView mCommit;
	private TextView close;
	private String mContent;
	private String mTitlestr;
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_edit);
		// Each extra is checked in a fixed order, and each non-null one overwrites mContent, so
		// the last one present among case_explain, require, title, content and groupDetailCache
		// wins.
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().getString("case_explain") != null) {
				mContent = getIntent().getExtras().getString("case_explain");
			}
			if (getIntent().getExtras().getString("require") != null) {
				mContent = getIntent().getExtras().getString("require");
			}
			if (getIntent().getExtras().getString("title") != null) {
				mContent = getIntent().getExtras().getString("title");
			}
			if (getIntent().getExtras().getString("content") != null) {
				mContent = getIntent().getExtras().getString("content");
			}
			if(getIntent().getExtras().getString("groupDetailCache")!= null){
				mContent = getIntent().getExtras().getString("groupDetailCache");
			}
		}
		initView();
	}

	private void initView() {
		mTitle = (TextView) findViewById(R.id.center_menu);
		mDetail = (EditText) findViewById(R.id.detail_edt);
		mCommit = (TextView) findViewById(R.id.commit);
		close = (TextView)findViewById(R.id.close);

		mTitle.setText(mTitlestr);
		mDetail.setText(mContent);

		// Only a TYPE extra equal to "require" switches on the example hint and its hint color;
		// other types keep the layout's hint.
		if(getIntent().getExtras() != null && getIntent().getExtras().getString("TYPE") != null && getIntent().getExtras().getString("TYPE").equals("require")) {
			mDetail.setHint("填写详细。清晰的业务转接描述，有助于您更准确找到最适合的人选。\n例如：\n1.要求XX城市XX专业的律师\n2.有XX年该领域的办案经验，是否有团队等\n3.要求多少时间内结案等");
			int mycolor = getResources().getColor(R.color.nobel);
			mDetail.setHintTextColor(mycolor);
		}

		mCommit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backResult();//回传数据
				closeThisUi();
			}
		});

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeThisUi();
			}
		});
	}
	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed finishes the activity, so the caller still
		// receives the edited text.
		backResult();//回传数据
		super.onBackPressed();
		closeThisUi();
	}

	public void closeThisUi() {
		CommonUtils.toggleKeyboard(this, null, false);
		finish();
		overridePendingTransition(R.anim.base_slide_no_anim,R.anim.base_slide_right_out);
	}
	
	//回传数据
	public void backResult(){
		String res = mDetail.getText().toString().trim();
		intent = new Intent();
		intent.putExtra("result",res);
		// Result code 0 equals Activity.RESULT_CANCELED, so callers must read "result" without
		// checking for RESULT_OK.
		ImDetailsEditActivity.this.setResult(0,intent);
	}
}
