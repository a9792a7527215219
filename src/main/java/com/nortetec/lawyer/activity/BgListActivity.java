/*
 * Activity that only shows the activity_bg_list layout and has no behaviour of its own.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;

import com.nortetec.lawyer.R;

public class BgListActivity extends BaseActivity {
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bg_list);
	}
}
