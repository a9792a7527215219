package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.view.View;

import com.nortetec.lawyer.R;

/** The lawyer's "tools" entry; nothing in the code says which tools it held, so it shows only its title. */
public class LawyerToolsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_tools_page);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
