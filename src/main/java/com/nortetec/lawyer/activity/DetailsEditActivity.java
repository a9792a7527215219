package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.nortetec.lawyer.R;

/** Text editor for "content" under "title"; returns the text as "result" (ImDetailsEditActivity). */
public class DetailsEditActivity extends ImDetailsEditActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.center_menu)).setText(getIntent().getStringExtra("title"));
    }
}
