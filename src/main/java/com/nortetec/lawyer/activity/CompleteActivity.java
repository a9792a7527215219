/*
 * Static confirmation page: the close icon and the complete button both just finish it.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.view.View;

import com.nortetec.lawyer.R;

/** Shown after the lawyer has sent a letter to its user for confirmation. */
public class CompleteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_page);
        // One listener serves both views, since they do the same thing.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.close).setOnClickListener(close);
        findViewById(R.id.btn_complete).setOnClickListener(close);
    }
}
