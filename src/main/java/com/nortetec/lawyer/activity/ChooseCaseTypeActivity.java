/*
 * The three choice rows map to business types 0, 1 and 2. Picking one starts AddBusinessActivity
 * with that type and the incoming "questionId", then closes this screen.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nortetec.lawyer.R;

/**
 * Picks the kind of a new business offer (0 text, 1 phone, 2 legal affairs) and opens its editor,
 * passing on "questionId" (non-zero: create and send it into that question).
 */
public class ChooseCaseTypeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_case_type_page);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.rl_type_text).setOnClickListener(this);
        findViewById(R.id.rl_type_phone).setOnClickListener(this);
        findViewById(R.id.rl_type_affairs).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int type;
        switch (v.getId()) {
            case R.id.rl_type_text:
                type = 0;
                break;
            case R.id.rl_type_phone:
                type = 1;
                break;
            case R.id.rl_type_affairs:
                type = 2;
                break;
            // Any other click, which here can only be close, finishes without starting the editor.
            default:
                finish();
                return;
        }
        // questionId falls back to 0 when the caller gave none.
        startActivity(new Intent(this, AddBusinessActivity.class).putExtra("businessType", type)
                .putExtra("questionId", getIntent().getIntExtra("questionId", 0)));
        // Because this screen finishes after the start, back from the editor skips the chooser.
        finish();
    }
}
