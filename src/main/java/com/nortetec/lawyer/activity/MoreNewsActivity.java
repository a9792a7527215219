/*
 * Shows a paged list of articles. Articles the data engine already holds are shown at once, and
 * page 1 is then requested. Pull-down clears the list and reloads page 1, while pull-up requests
 * the next page. onMessage handles what 6 by replacing the adapter's list on page 1 and appending
 * on later pages. page_index is shared between the refresh listener and onMessage, and an empty
 * page rolls it back. Tapping a row opens ImLookLawyerSayActivity with the article id, author id
 * and review count.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ArticleListData;
import com.nortetec.lawyer.engine.data.MainArticleBody;
import com.nortetec.lawyer.ui.adapter.NewsAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreNewsActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    Button                                btnBack;
    @Bind(R.id.tv_tag)
    TextView                              tvTag;
    @Bind(R.id.ll_top_bar)
    RelativeLayout                        llTopBar;
    @Bind(R.id.content_listview)
    PullToRefreshListView                 contentListview;

    private ListView    lvFirm;
    private NewsAdapter mNewsAdapter;
    private List<MainArticleBody> mMainArticleBody  = new ArrayList<>();
    /**
     * Holds the id returned by the initial request only. Refresh requests do not update it, and
     * onMessage does not compare ids.
     */
    private int                   mRequestGetNewsListId     = -1;
    /**
     * One-based page number of the page most recently requested; onMessage reads it to choose
     * between replacing and appending.
     */
    private int page_index = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_news);
        // Binding must follow setContentView so the generated binder can find the views.
        // contentListview is used right after.
        ButterKnife.bind(this);

        lvFirm = contentListview.getRefreshableView();
        lvFirm.setDivider(getResources().getDrawable(R.color.new_line_hintgraycolor));
        lvFirm.setDividerHeight((int) getResources().getDimension(R.dimen.dimen_1dp));
        mNewsAdapter = new NewsAdapter(this);
        lvFirm.setAdapter(mNewsAdapter);
        // Articles already held by the engine are shown before the network request, so the list is
        // not blank while page 1 loads.
        mMainArticleBody = mDataEngineContext.getAllMainArticleList();
        if (mMainArticleBody != null && !mMainArticleBody.isEmpty()) {
            mNewsAdapter.setList(mMainArticleBody);
            mNewsAdapter.notifyDataSetChanged();
        }
        mRequestGetNewsListId = mDataEngineContext.requestArticleList(page_index);

        lvFirm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MoreNewsActivity.this, ImLookLawyerSayActivity.class);
                intent.putExtra(
                        "article_id",
                        mNewsAdapter.getItem(position).getId());
                intent.putExtra(
                        "author_id",
                        mNewsAdapter.getItem(position).getU_id());
                intent.putExtra(
                        "review_count",
                        mNewsAdapter.getItem(position).getReview_count());
                startActivity(intent);
            }
        });

        contentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // The adapter is emptied immediately, before the page 1 reply arrives.
                mNewsAdapter.setList(new ArrayList<MainArticleBody>());
                page_index = 1;
                mDataEngineContext.requestArticleList(page_index);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The page number is raised before the request, so the reply handler sees the page
                // it is answering.
                page_index++;
                mDataEngineContext.requestArticleList(page_index);
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // The refresh indicator is stopped for every message delivered here, whatever its what
        // value.
        contentListview.onRefreshComplete();
        switch (msg.what) {
            case 6:
                // Only arg1 1 with a non-null result is parsed; anything else gets the fixed
                // no-response toast.
                if (msg.arg1 == 1 && msg.obj != null) {
                    ArticleListData res = (ArticleListData) msg.obj;
                    if (res.isIsSuc()) {
                        this.mMainArticleBody = res.getResult();
                        // Page 1 replaces the adapter's list, and later pages go through addList
                        // to be appended after the rows already shown.
                        if (page_index == 1) {
                            mNewsAdapter.setList(this.mMainArticleBody);
                            mNewsAdapter.notifyDataSetChanged();
                        } else {
                            mNewsAdapter.addList(mMainArticleBody);
                        }

                        // An empty page undoes the increment. For example, if page 3 comes back
                        // empty, page_index returns to 2 and the next pull-up asks for 3 again. On
                        // page 1 an empty result drops it to 0, and the next pull-up asks for 1.
                        if (res.getResult() == null || res.getResult().size() <= 0) {
                            page_index--;
                        }
                    } else {
                        showToast(res.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
        }
    }

}
