/*
 * Lets the user edit one text, either a blog title or its content, and hands the edited text back
 * through EventBus rather than as an activity result. The menu_type extra picks the mode: 0 posts
 * a BuildBlogTitleEditEvent and 1 posts a BuildBlogContextEditEvent, each carrying the trimmed
 * text. Committing, closing and pressing back all end in closeThisUi.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.eventbus.BuildBlogContextEditEvent;
import com.nortetec.lawyer.engine.eventbus.BuildBlogTitleEditEvent;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

/**
 * 微博详情标题 或者内容更新
 */
public class ImBuildBlogDetailsEditActivity extends BaseActivity implements
        IImproveUserInfoMenuCode, IEditAndPicHelper {

    private Intent intent;

    private String mContent;
    private TextView mTitle;
    private TextView mCommit;
    private EditText mDetail;
    private TextView close;
    private int mType;
    private String mTitlestr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_edit);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mTitle = (TextView) findViewById(R.id.center_menu);
        mDetail = (EditText) findViewById(R.id.detail_edt);
        mCommit = (TextView) findViewById(R.id.commit);
        close = (TextView) findViewById(R.id.close);
        // Without extras the method returns here, before either click listener is set.
        if (getIntent().getExtras() == null)
            return;
        // A missing extra gives -1, which falls to the default branch: the field starts empty, and
        // commit then posts no event but still closes the screen.
        mType = getIntent().getIntExtra("menu_type", -1);// 是那个菜单点击的
        mContent = getIntent().getStringExtra("menu_content");
        switch (mType) {
            case 0:
                if (!TextUtils.isEmpty(mContent)) {
                    mDetail.setText(mContent);
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(mContent)) {
                    mDetail.setText(mContent);
                }
                break;

            default:
                break;
        }

        /**
         * 提交
         */
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are trimmed, so an all-blank entry is posted as an
                // empty string.
                String trim = mDetail.getText().toString().trim();
                if (mType == 0) {
                    EventBus.getDefault().post(new BuildBlogTitleEditEvent(trim));
                }
                if (mType == 1) {
                    EventBus.getDefault().post(new BuildBlogContextEditEvent(trim));
                }
                closeThisUi();
            }
        });

        /**
         * 关闭
         */
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeThisUi();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Adds keyboard hiding and the slide-out animation to the default back handling.
        closeThisUi();
    }

    // 关闭此界面
    public void closeThisUi() {
        CommonUtils.toggleKeyboard(this, null, false);
        finish();
        // Called right after finish, so the two given animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.base_slide_no_anim,
                R.anim.base_slide_right_out);
    }


}
