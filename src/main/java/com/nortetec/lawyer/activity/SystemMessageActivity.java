/*
 * Read-only display of one system message passed in through the intent extras "title", "content"
 * and "time". onCreate binds the views, copies the strings into them, and converts the time with
 * CommonUtils.changeServerStringToGMTDate using a month, day and hour:minute:second pattern. The
 * close view simply finishes the activity.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.util.CommonUtils;

public class SystemMessageActivity extends BaseActivity {
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.content)
    TextView content;
    /**
     * Copies of the intent extras; nothing reads them after onCreate.
     */
    private String titleData;
    private String contentData;
    private String timeData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        titleData = getIntent().getStringExtra("title");
        contentData = getIntent().getStringExtra("content");
        timeData = getIntent().getStringExtra("time");
        title.setText(titleData);
        content.setText(contentData);
        date.setText(CommonUtils.changeServerStringToGMTDate(timeData,"MM月dd日 HH:mm:ss"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
