/*
 * Lists the blog posts of one group page by page and opens a post when it is tapped. The group id
 * comes from the "Id" extra. Pull-down reloads page 1, and pull-up asks for the next page.
 * onMessage merges each reply into result, which is the list that onItemClick indexes. page_index
 * is shared between the refresh listener and onMessage, which moves it back when a later request
 * fails.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CaseItemData;
import com.nortetec.lawyer.engine.data.ReturnImBlogListData;
import com.nortetec.lawyer.ui.adapter.NewBlogAdapter;

import java.util.ArrayList;
import java.util.List;

public class IMGroupBlogListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView blogList;
    private PullToRefreshListView mContentListview;
    private int page_index = 1;
    private long id;
    private List<CaseItemData> dataList = new ArrayList<>();
    /**
     * Every post received so far, in page order; null until the first reply that carries a list.
     */
    private ArrayList<ReturnImBlogListData.ImBlogListResult> result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgroup_blog_list);
        // The extra must hold a decimal number; Long.valueOf throws NumberFormatException for null
        // or other text.
        id = Long.valueOf(getIntent().getStringExtra("Id"));
        mDataEngineContext.requestBlogList(id, page_index);
        initView();
    }

    private void initView() {
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_build).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IMGroupBlogListActivity.this, NewImBuildBlogActivity.class);
                intent.putExtra("Id", String.valueOf(id));
                startActivity(intent);
                // This screen finishes after opening the editor, so it is not left behind it in
                // the back stack.
                finish();
            }
        });
        mContentListview = (PullToRefreshListView) findViewById(R.id.blog_list);
        blogList = mContentListview.getRefreshableView();
        blogList.setOnItemClickListener(this);
        mContentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page_index = 1;
                mDataEngineContext.requestBlogList(id, page_index);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                page_index++;
                mDataEngineContext.requestBlogList(id, page_index);

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(IMGroupBlogListActivity.this, ImLookLawyerSayActivity.class);
        intent.putExtra("article_id", (int) result.get(position).getId());
        intent.putExtra("author_id", (int) result.get(position).getUser_id());
        startActivity(intent);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 140: {
                // The spinner stops on every reply, a null obj included.
                mContentListview.onRefreshComplete();
                if (msg.obj != null) {
                    ReturnImBlogListData data = (ReturnImBlogListData) msg.obj;
                    // For later pages the rows already held are put in front of the new page: 10
                    // held plus 10 new gives 20, with the new ones last. Page 1 replaces
                    // everything.
                    if (page_index > 1 && result != null && data.getResult() != null) data.getResult().addAll(0, result);
                    // A reply whose result is null keeps the old rows and leaves page_index
                    // advanced.
                    if (data.getResult() != null) {
                        result = data.getResult();
                        // A new adapter is built and set for every reply instead of updating the
                        // old one.
                        NewBlogAdapter adapter = new NewBlogAdapter(IMGroupBlogListActivity.this, result);
                        blogList.setAdapter(adapter);
                    }
                } else {
                    // Only a reply with no object rolls the page back, so the next pull-up asks
                    // for the same page again.
                    if (page_index > 1) {
                        page_index--;
                    }
                    showToast("网络请求出错");
                }
            }
            break;

        }
    }

}
