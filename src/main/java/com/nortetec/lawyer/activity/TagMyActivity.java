/*
 * Screen that shows the fragment_my layout with no views wired. Pressing Back runs the default
 * back handling, then opens NewMainActivity and finishes this activity.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.nortetec.lawyer.R;

public class TagMyActivity  extends BaseActivity {
	private Intent intent;
	private Button mylogin;
	private Button mycase;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_my);
		initView();
	}

	private void initView() {
			}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		intent = new Intent();
		intent.setClass(this,NewMainActivity.class);
		startActivity(intent);
		finish();
	}
}
