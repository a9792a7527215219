/*
 * Shows a paged list of one lawyer's original articles or answered questions, choosing the mode
 * from the "tag" extra, which must equal one of the two title constants. onCreate picks the
 * matching adapter and asks the data engine for page 1. Pull-down reloads page 1 and pull-up asks
 * for the next page, each with 6 items. Replies arrive in onMessage as what 205 for answers and
 * 207 for articles. A first page replaces the list and later pages append, while an empty or
 * failed page rolls page_index back. A tapped row opens the article or the case detail.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CompleteQuestionData;
import com.nortetec.lawyer.engine.data.LawyerArticleData;
import com.nortetec.lawyer.engine.data.LawyerArticleListData;
import com.nortetec.lawyer.ui.adapter.LawyerAnswearAdapter;
import com.nortetec.lawyer.ui.adapter.LawyerArticleAdapter;

import java.util.ArrayList;

/**
 * 描述：律师后台文章列表界面（原创文章和专业解答）
 */
public class LawyerArticleListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * The constants are both the title text and the mode switch; any other tag leaves the list
     * with no adapter and no request, and row taps then do nothing.
     */
    public static final String ORIGINAL_ARTICLE = "原创文章";
    public static final String PROFESSION_ANSWEAR = "专业解答";
    private static final String USER_ID_TAG = "user_id";
    private static final String TYPE_TAG = "tag";
    @Bind(R.id.close)
    Button close;
    @Bind(R.id.content_listview)
    PullToRefreshListView contentListview;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private int userId;
    /**
     * 1-based page number shared by both modes; every request asks for 6 items per page.
     */
    private int page_index = 1;
    private String type = null;

    private ListView mListView;
    private LawyerArticleAdapter lawyerArticleAdapter;
    private LawyerAnswearAdapter lawyerAnswearAdapter;

    /**
     * Callers should pass ORIGINAL_ARTICLE or PROFESSION_ANSWEAR as tag.
     */
    public static Intent newIntent(Context context, int userID, String tag) {
        Intent intent = new Intent(context, LawyerArticleListActivity.class);
        intent.putExtra(USER_ID_TAG, userID);
        intent.putExtra(TYPE_TAG, tag);
        return intent;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_article_list);
        ButterKnife.bind(this);

        // Item clicks and divider styling go on the inner ListView that PullToRefreshListView
        // wraps.
        mListView = contentListview.getRefreshableView();
        mListView.setOnItemClickListener(this);
        mListView.setDivider(getResources().getDrawable(
                R.color.white_pressed));
        mListView.setDividerHeight((int) getResources().getDimension(
                R.dimen.dimen_10dp));

        // userId falls back to 0, but the tag extra must be present because type.equals is called
        // on it right away.
        userId = getIntent().getIntExtra(USER_ID_TAG, 0);
        type = getIntent().getStringExtra(TYPE_TAG);
        tvTitle.setText(type);

        if (type.equals(ORIGINAL_ARTICLE)) {
            lawyerArticleAdapter = new LawyerArticleAdapter(this);
            mListView.setAdapter(lawyerArticleAdapter);
            mDataEngineContext.requestBrowseArticles(userId, page_index, 6);
        } else if (type.equals(PROFESSION_ANSWEAR)) {
            lawyerAnswearAdapter = new LawyerAnswearAdapter(this, userId);
            mListView.setAdapter(lawyerAnswearAdapter);
            mDataEngineContext.requestReplaceQuestion(userId, page_index, 6);
        }

        contentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down resets to page 1. In article mode the adapter is emptied at once,
                // while in answer mode the old rows stay until the reply replaces them.
                page_index = 1;

                if (type.equals(LawyerArticleListActivity.ORIGINAL_ARTICLE)) {
                    lawyerArticleAdapter.setList(new ArrayList<LawyerArticleListData>());
                    mDataEngineContext.requestBrowseArticles(userId, page_index, 6);
                } else if (type.equals(LawyerArticleListActivity.PROFESSION_ANSWEAR)) {
                    mDataEngineContext.requestReplaceQuestion(userId, page_index, 6);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The page is bumped before the request; if the page turns out empty or fails,
                // onMessage steps it back. For example, 2 becomes 3 here, and an empty reply
                // returns it to 2, so the next pull-up asks for page 3 again.
                page_index++;

                if (type.equals(LawyerArticleListActivity.ORIGINAL_ARTICLE)) {
                    mDataEngineContext.requestBrowseArticles(userId, page_index, 6);
                } else if (type.equals(LawyerArticleListActivity.PROFESSION_ANSWEAR)) {
                    mDataEngineContext.requestReplaceQuestion(userId, page_index, 6);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as the adapter index; the question id is cast to int for the
        // extra.
        if (type.equals(ORIGINAL_ARTICLE)) {
            Intent intent = new Intent(this,
                    ImLookLawyerSayActivity.class);
            intent.putExtra("article_id",
                    lawyerArticleAdapter
                            .getItem(position).getId());
            startActivity(intent);
        } else if (type.equals(PROFESSION_ANSWEAR)) {
            Intent intent = new Intent(this,
                    CaseDetailActivity.class);
            intent.putExtra("question_id", (int) lawyerAnswearAdapter
                    .getItem(position).getQuestion_id());
            startActivity(intent);
        }
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            // onRefreshComplete runs before any check, so the refresh indicator stops on failure
            // as well.
            case 205:
                contentListview.onRefreshComplete();
                if (msg.arg1 == 1 && msg.obj != null) {
                    CompleteQuestionData result = (CompleteQuestionData) msg.obj;
                    if (result.isIsSuc()) {
                        // Page 1 replaces the rows, unless the result is null; later pages are
                        // appended.
                        if (page_index == 1) {
                            if (result.getResult() != null) {
                                lawyerAnswearAdapter.setList(result.getResult());
                            }
                        } else {
                            lawyerAnswearAdapter.addList(result.getResult());
                        }
                        lawyerAnswearAdapter.notifyDataSetChanged();
                        // An empty page always steps back; on page 1 this gives 0, so the next
                        // pull-up asks for page 1 again.
                        if (result.getResult() == null
                                || result.getResult().size() <= 0) {
                            page_index--;
                        }
                    } else {
                        // A failed or missing reply steps back only above page 1, so a failed
                        // first load stays at 1.
                        if (page_index > 1) page_index--;
                        this.showToast(result.getMessage());
                    }
                } else {
                    if (page_index > 1) page_index--;
                    this.showToast(getResources().getString(
                            R.string.server_no_response));
                }
                break;

            // 浏览原创文章响应事件
            case 207:
                // The article reply follows the same paging and rollback rules as case 205, but
                // uses lawyerArticleAdapter.
                contentListview.onRefreshComplete();
                if (msg.arg1 == 1 && msg.obj != null) {
                    LawyerArticleData result = (LawyerArticleData) msg.obj;
                    if (result.isIsSuc()) {
                        if (page_index == 1) {
                            if (result.getResult() != null) {
                                lawyerArticleAdapter.setList(result.getResult());
                            }
                        } else {
                            lawyerArticleAdapter.addList(result.getResult());
                        }
                        lawyerArticleAdapter.notifyDataSetChanged();
                        if (result.getResult() == null
                                || result.getResult().size() <= 0) {
                            page_index--;
                        }
                    } else {
                        if (page_index > 1) page_index--;
                        this.showToast(result.getMessage());
                    }
                } else {
                    if (page_index > 1) page_index--;
                    this.showToast(getResources().getString(
                            R.string.server_no_response));
                }
                break;
        }
    }

    /**
     * The generated binder also wires this to the close button, through its debouncing listener.
     */
    @OnClick(R.id.close)
    public void onClick() {
        finish();
    }


}
