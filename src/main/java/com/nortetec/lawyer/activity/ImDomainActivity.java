/*
 * Shows the static activity_im_domain layout and adds no behavior beyond what BaseActivity
 * provides.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;

import com.nortetec.lawyer.R;

public class ImDomainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_im_domain);
	}

}
