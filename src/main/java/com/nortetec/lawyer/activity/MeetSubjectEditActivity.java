/*
 * Edits the motto and detail text of one meeting subject, prefilled from intent extras, and
 * returns them. Save puts the trimmed texts under "motto" and "motto_detail", together with the
 * incoming "subject" index, sets RESULT_OK and closes. Close and back leave without setting a
 * result. The watcher keeps the motto to at most two lines.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.util.CommonUtils;

/**
 * 约见主题
 */
public class MeetSubjectEditActivity extends BaseActivity implements View.OnClickListener {
	// 顶部按钮
	private RelativeLayout	topLayout;

	/**
	 * Subject index read from the "subject" extra (default 0) and returned unchanged on save.
	 */
	int						subject	= 0;

	private TextView	centerMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meet_subject_edit);
		subject = getIntent().getIntExtra("subject", 0);
		String subjectTitle = getIntent().getStringExtra("subjectTitle");
		String motto = getIntent().getStringExtra("motto");
		String mottoDetail = getIntent().getStringExtra("mottoDetail");
		this.topLayout = (RelativeLayout) this.findViewById(R.id.top_layout);
		centerMenu = (TextView) findViewById(R.id.center_menu);
		this.findViewById(R.id.close).setOnClickListener(this);
		this.findViewById(R.id.save).setOnClickListener(this);
		getMotto().addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Index just past the text changed by the last edit, that is start + count.
			private int	editEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				editEnd = start + count;
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 超过两行时删除最后输入的字符
				if (getMotto().getLayout() != null && getMotto().getLayout().getLineCount() > 2 && editEnd > 0) {
					// Removes the character just before editEnd. Example: typing one character at
					// index 10 gives editEnd 11, so index 10 is deleted.
					getMotto().getText().delete(editEnd - 1,
							editEnd);
				}
			}
		});
		centerMenu.setText(subjectTitle);

		getMotto().setText(motto);
		getMottoDetail().setText(mottoDetail);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Hides the keyboard and applies the slide-out transition after the default back handling.
		closeThisUi();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.close:
				closeThisUi();
				break;
			case R.id.save:
				if (doSave()) {
					closeThisUi();
				}
				break;
		}
	}

	/**
	 * The view is looked up on each call rather than kept in a field.
	 */
	private EditText getMotto() {
		return (EditText) findViewById(R.id.motto);
	}

	private EditText getMottoDetail() {
		return (EditText) findViewById(R.id.motto_detail);
	}

	/**
	 * Always returns true, so Save always closes the screen.
	 */
	public boolean doSave() {
		String motto = getMotto().getText().toString().trim();
		String mottoDetail = getMottoDetail().getText().toString().trim();
		Intent data = new Intent();
		data.putExtra("subject", subject);
		data.putExtra("motto", motto);
		data.putExtra("motto_detail", mottoDetail);
		setResult(RESULT_OK, data);
		return true;
	}

	public void closeThisUi() {
		// The keyboard is hidden before finishing, so it is not left open over the previous
		// screen.
		CommonUtils.toggleKeyboard(MeetSubjectEditActivity.this, null,
				false);
		this.finish();
		this.overridePendingTransition(R.anim.base_slide_no_anim,
				R.anim.base_slide_right_out);
	}
}
