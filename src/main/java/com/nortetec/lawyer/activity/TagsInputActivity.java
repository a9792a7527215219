/*
 * Lets the user edit three tags, prefilled from the intent extras "tag1" to "tag3". Save first
 * checks for duplicates. It then posts the three trimmed strings in a TagsEditEvent on the default
 * EventBus, hides the keyboard and closes with the base_slide_right_out animation. Close only
 * hides the keyboard and closes.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.eventbus.TagsEditEvent;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

public class TagsInputActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tag1;
	private TextView tag2;
	private TextView tag3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tags_input);
		initView();
	}

	public void initView() {
		tag1 = (TextView) findViewById(R.id.tag1);
		tag2 = (TextView) findViewById(R.id.tag2);
		tag3 = (TextView) findViewById(R.id.tag3);

		String tagStr1 = getIntent().getStringExtra("tag1");
		String tagStr2 = getIntent().getStringExtra("tag2");
		String tagStr3= getIntent().getStringExtra("tag3");

		tag1.setText(tagStr1);
		tag2.setText(tagStr2);
		tag3.setText(tagStr3);


		findViewById(R.id.close).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// This intent is never used; both branches finish the activity or post an event instead.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.close:
			CommonUtils.toggleKeyboard(this, null, false);
			closeThisUi();
			break;
		case R.id.save:
			// Duplicate tags block saving with a toast; nothing is posted and the screen stays
			// open for editing.
			if (hasSameTags()) {
				showToast(getString(R.string.toast_same_tags_tip));
			} else {
				EventBus.getDefault().post(new TagsEditEvent(tag1.getText().toString().trim(),
						tag2.getText().toString().trim(), tag3.getText().toString().trim()));
				CommonUtils.toggleKeyboard(this, null, false);
				closeThisUi();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Each pair is compared after trimming, and a pair counts only when both sides are non-empty,
	 * so blank tags never clash. For example, "a", " a ", "" gives true because tag1 equals tag2
	 * after trim, while "", "", "b" gives false.
	 */
	private boolean hasSameTags() {
		return (!TextUtils.isEmpty(tag1.getText().toString().trim())
				&& !TextUtils.isEmpty(tag2.getText().toString().trim()) && TextUtils
				.equals(tag1.getText().toString().trim(), tag2.getText()
						.toString().trim()))
				|| (!TextUtils.isEmpty(tag1.getText().toString().trim())
						&& !TextUtils.isEmpty(tag3.getText().toString().trim()) && TextUtils
							.equals(tag1.getText().toString().trim(), tag3
									.getText().toString().trim()))
				|| (!TextUtils.isEmpty(tag2.getText().toString().trim())
						&& !TextUtils.isEmpty(tag3.getText().toString().trim()) && TextUtils
							.equals(tag2.getText().toString().trim(), tag3
									.getText().toString().trim()));
	}

	@Override
	public void onBackPressed() {
		// The default handling finishes the activity first; closeThisUi then repeats finish and
		// sets the exit animation.
		super.onBackPressed();
		closeThisUi();
	}

	public void closeThisUi() {
		finish();
		// Called right after finish, this replaces the default transition with base_slide_no_anim
		// for the screen below and base_slide_right_out for this one.
		overridePendingTransition(R.anim.base_slide_no_anim,
				R.anim.base_slide_right_out);
	}

}
