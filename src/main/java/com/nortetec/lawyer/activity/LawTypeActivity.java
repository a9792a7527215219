/*
 * Lists case-bank questions for one law category in a pull-to-refresh list, loaded from the server
 * a page at a time. The category title and code come from the launching intent. Each request
 * through mDataEngineContext returns an id, which is kept in sign, and onMessage accepts a 136
 * message only when its bundle id equals that latest sign. Page 1 replaces the adapter's list,
 * later pages append to it, and tapping a row opens CaseDetailActivity for that question.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnImCaseBankData;
import com.nortetec.lawyer.ui.adapter.QuestionAdapter;

/**
 * 法律类型列表页
 */
public class LawTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.content_listview)
    PullToRefreshListView contentListview;
    @Bind(R.id.loading_pb)
    ProgressBar loadingPb;
    private QuestionAdapter adapter;
    /**
     * The 1-based page number of the last request; pull-down resets it and pull-up advances it.
     */
    private int page_index = 1;
    /**
     * The id of the latest case-bank request, compared with each reply so that superseded replies
     * are ignored.
     */
    private int sign;
    private ListView mListView;
    private String lawCode;

    /**
     * Starts the activity itself and also returns the intent it used.
     */
    public static Intent newIntent(Context context, String tag,String lawCode){
        Intent intent=new Intent(context,LawTypeActivity.class);
        intent.putExtra("tag",tag);
        intent.putExtra("lawCode",lawCode);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law_type);
        ButterKnife.bind(this);
        centerMenu.setText(getIntent().getStringExtra("tag"));
        lawCode=getIntent().getStringExtra("lawCode");
        mListView= contentListview.getRefreshableView();
        mListView.setOnItemClickListener(this);
        mListView.setDivider(getResources().getDrawable(R.color.transparent));
        mListView.setDividerHeight((int) getResources().getDimension(R.dimen.dimen_10dp));
        page_index = 1;
        // The first page is requested before the adapter is attached; its reply is handled in
        // onMessage.
        sign = mDataEngineContext.requestCaseBank(page_index, lawCode);
        showLoading();
        adapter = new QuestionAdapter(this);
        mListView.setAdapter(adapter);
        contentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page_index = 1;
                sign = mDataEngineContext.requestCaseBank(page_index, lawCode);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                page_index++;
                sign = mDataEngineContext.requestCaseBank(page_index, lawCode);
            }
        });
    }


    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 136:
                // The progress bar is hidden for any 136 message, even one that fails the id check
                // below.
                showContent();
                // Example: after two quick pull-ups, sign holds the id of the page-3 request, so
                // the page-2 reply is dropped and onRefreshComplete waits for the page-3 reply.
                if (msg.obj != null && msg.getData().getInt("id") == sign) {
                    contentListview.onRefreshComplete();
                    ReturnImCaseBankData data = (ReturnImCaseBankData) msg.obj;
                    if (data.isSuc()) {
                        if (page_index == 1) {
                            adapter.setList(data.getResult());
                        } else {
                            adapter.addList(data.getResult());
                        }
                    } else {
                        // Rolls back the page that pull-up advanced, so the next pull-up asks for
                        // the same page again.
                        if (page_index > 1) {
                            page_index--;
                        }
                        showToast(data.getMessage());
                    }
                }
                break;
        }
    }



    @OnClick(R.id.close)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, CaseDetailActivity.class);
        // position indexes the adapter's list directly; the question id and review count go to the
        // detail screen as extras.
        intent.putExtra("question_id", adapter.getList().get(position).getId());
        intent.putExtra("review_count", adapter.getList().get(position).getReview_count());
        startActivity(intent);
    }

    //显示正在请求的ui
    private void showLoading() {
        loadingPb.setVisibility(View.VISIBLE);
    }

    //显示ui
    private void showContent() {
        loadingPb.setVisibility(View.GONE);
    }
}
