/*
 * Lets the user edit up to three case keywords and hands them back through EventBus rather than as
 * an activity result. Save rejects the input when two non-empty keywords match after trimming.
 * Otherwise it posts a KeywordsEditEvent with all three trimmed values, any of which may be empty,
 * then hides the keyboard and closes with a slide-out animation. Close and back finish without
 * posting an event.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.eventbus.KeywordsEditEvent;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

/**
 * 案件关键词编辑
 */
public class KeyWordsInputActivity extends BaseActivity implements View.OnClickListener {

    private TextView keyword1, keyword2, keyword3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keywords_input);
        initView();
    }

    public void initView() {
        keyword1 = (TextView) findViewById(R.id.keyword1);
        keyword2 = (TextView) findViewById(R.id.keyword2);
        keyword3 = (TextView) findViewById(R.id.keyword3);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.close:
                // Calls toggleKeyboard with false before closing, the same call save makes, but
                // nothing is posted.
                CommonUtils.toggleKeyboard(this, null, false);
                closeThisUi();
                break;
            case R.id.save:
                if (hasSameKeywords()) {
                    showToast(getString(R.string.toast_same_keywords_tip));
                    return;
                }
                // Subscribers receive the keywords in field order, and blank fields are sent as
                // empty strings.
                EventBus.getDefault().post(new KeywordsEditEvent(keyword1.getText().toString().trim(), keyword2.getText().toString().trim(), keyword3.getText().toString().trim()));
                CommonUtils.toggleKeyboard(this, null, false);
                closeThisUi();
                break;
            default:
                break;
        }

    }

    //判断是否有相同的输入关键词
    private boolean hasSameKeywords() {
        // Each pair is compared only when both sides are non-empty after trimming, so blanks never
        // count as duplicates. For example, 'tax', '', ' tax ' match on the first and third fields
        // and return true, while '', '', '' returns false.
        return (!TextUtils.isEmpty(keyword1.getText().toString().trim()) && !TextUtils.isEmpty(keyword2.getText().toString().trim()) && TextUtils.equals(keyword1.getText().toString().trim(), keyword2.getText().toString().trim()))
                || (!TextUtils.isEmpty(keyword1.getText().toString().trim()) && !TextUtils.isEmpty(keyword3.getText().toString().trim()) && TextUtils.equals(keyword1.getText().toString().trim(), keyword3.getText().toString().trim())
                || (!TextUtils.isEmpty(keyword2.getText().toString().trim()) && !TextUtils.isEmpty(keyword3.getText().toString().trim()) && TextUtils.equals(keyword2.getText().toString().trim(), keyword3.getText().toString().trim())));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeThisUi();
    }

    public void closeThisUi() {
        finish();
        // The screen underneath gets no animation while this one slides out to the right.
        overridePendingTransition(R.anim.base_slide_no_anim,
                R.anim.base_slide_right_out);
    }
}
