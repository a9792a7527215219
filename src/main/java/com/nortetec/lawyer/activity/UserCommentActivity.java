/*
 * Pages through the reviews with one request in flight at a time. request records the page,
 * cancels any older request and keeps the new id, and onMessage handles only the reply with that
 * id. A successful first page replaces the list, later non-empty pages are appended, and any
 * failure shows an error toast.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.UserCommentBody;
import com.nortetec.lawyer.ui.adapter.UserCommentAdapter;

import java.util.ArrayList;

/** Users' reviews of the lawyer "user_id", ten a page (91): pull down reloads, pull up appends. */
public class UserCommentActivity extends BaseActivity {

    private PullToRefreshListView mListView;
    private UserCommentAdapter mAdapter;
    private long mLawyerId;
    /**
     * Page of the latest request, set when it is sent, so onMessage knows which page the reply
     * answers.
     */
    private int mPageIndex = 1;
    private int mRequestId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_comment_list);
        mLawyerId = getIntent().getLongExtra("user_id", 0);
        mListView = (PullToRefreshListView) findViewById(R.id.content_listview);
        mAdapter = new UserCommentAdapter(this);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                request(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                request(mPageIndex + 1);
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        request(1);
    }

    private void request(int page) {
        // Cancelling keeps an older reply, such as a slow page 3, from landing after a reload; its
        // id would no longer match either.
        if (mRequestId != -1) {
            mDataEngineContext.cancelRequest(mRequestId);
        }
        mPageIndex = page;
        mRequestId = mDataEngineContext.requestUserCommentList(page, mLawyerId);
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        if (msg.what != 91 || msg.getData().getInt("id") != mRequestId) {
            return;
        }
        mRequestId = -1;
        mListView.onRefreshComplete();
        ArrayList<UserCommentBody> items = (ArrayList<UserCommentBody>) msg.obj;
        // arg1 of 1 marks success. A successful page 1 replaces the list, for example after a pull
        // down from page 3 sets mPageIndex back to 1.
        if (msg.arg1 == 1 && mPageIndex == 1) {
            mAdapter.setList(items);
        } else if (items != null && !items.isEmpty()) {
            mAdapter.addList(items);
        } else if (mPageIndex > 1) {
            // An empty or failed later page is asked for again on the next pull up.
            mPageIndex--;
        }
        // Checked apart from the branches above, so a failed later page both steps the page back
        // and shows the toast.
        if (msg.arg1 != 1) {
            showToast(getString(R.string.toast_error));
        }
    }
}
