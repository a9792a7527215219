/*
 * Shows the parcelable reviews from the "comment_list" extra through a LawyerCommentAdapter; close
 * finishes the screen.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.ui.adapter.LawyerCommentAdapter;

import java.util.ArrayList;

/** Lists the reviews of a lawyer passed in "comment_list". */
public class LawyerCommentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_comment_list);
        ArrayList<LawyerInfoData.ResultBean.CommentListBean> comments = getIntent().getParcelableArrayListExtra("comment_list");
        LawyerCommentAdapter adapter = new LawyerCommentAdapter(this);
        // setData is skipped when the extra is missing, and the adapter keeps whatever it started
        // with.
        if (comments != null) {
            adapter.setData(comments);
        }
        ((ListView) findViewById(R.id.lv_comment)).setAdapter(adapter);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
