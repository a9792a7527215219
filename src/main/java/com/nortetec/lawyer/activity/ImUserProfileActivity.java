/*
 * Activity that registers as a click listener but ignores every click.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

public class ImUserProfileActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }


}
