/*
 * Shows a paged, pull-to-refresh list of cases and lets the user take one. onCreate shows the
 * loading view and asks the data engine for page 1. onMessage handles the list reply (what 40),
 * replacing the data for page 1 or appending it for later pages, and switches between the content,
 * loading and error views. A GetCaseEvent from the event bus sends a receive request for the
 * question at the event's position, and that reply (what 43) removes the question from the list.
 * Each request id is kept in a field and reset to -1 on reply, so only the matching reply is
 * handled and no more than one list request is pending at a time.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.QuestionDataBody;
import com.nortetec.lawyer.engine.data.QuestionListDataResult;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.GetCaseEvent;
import com.nortetec.lawyer.engine.eventbus.RemoveQuestionEvent;
import com.nortetec.lawyer.ui.adapter.CaseAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * 接案列表
 */
public class CaseListActivity extends BaseActivity implements View.OnClickListener,
        DataEngineContext.OnMessageListener, AdapterView.OnItemClickListener {

    /* view */
    private Button mClose;
    private TextView title;
    private PullToRefreshListView mContentListview;
    private RelativeLayout mLoadingRl;
    private RelativeLayout mErrorRl;
    private TextView mErrorInfo;
    private ListView mListView;

    /* adapter */
    private CaseAdapter mAdapter;

    /* data */
    private int mPageIndex;
    /**
     * Null until the first page arrives; page 1 replaces it and later pages are appended to it.
     */
    private ArrayList<QuestionDataBody> mData;
    private UserInfoDataBody mUserInfoDataBody;

    /* request Id */
    private int mRequestAskCaseListId = -1;
    /**
     * -1 when no receive request is pending.
     */
    private int mRequestGetCaseId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the two onEvent handlers receive GetCaseEvent and RemoveQuestionEvent;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_case_list);

        initViews();

        // 获取案件列表
        mPageIndex = 1;
        // The loading view stays until the first list reply switches to the content or error view.
        showLoading();
        requestAskCaseList(mPageIndex);
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        mClose = (Button) findViewById(R.id.close);
        title = (TextView) findViewById(R.id.title);
        mContentListview = (PullToRefreshListView) findViewById(R.id.content_listview);
        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        mErrorRl = (RelativeLayout) findViewById(R.id.error_rl);
        mErrorInfo = (TextView) findViewById(R.id.error_info);

        mListView = mContentListview.getRefreshableView();

        mClose.setOnClickListener(this);
        mErrorRl.setOnClickListener(this);

        // mData is still null at this point; rows arrive later through setData in onMessage.
        mAdapter = new CaseAdapter(this, mData);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        mContentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulls are ignored while a list request is pending, so repeated pull-ups cannot
                // advance the page twice before a reply.
                if (mRequestAskCaseListId == -1) {
                    mPageIndex = 1;
                    requestAskCaseList(mPageIndex);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mRequestAskCaseListId == -1) {
                    // The page is advanced before the request, and onMessage steps it back if that
                    // page comes back empty or fails.
                    mPageIndex++;
                    requestAskCaseList(mPageIndex);
                }
            }
        });
        
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, AskDetailActivity.class);
        // The tapped row's question is passed as the "data" extra to the detail screen.
        intent.putExtra("data", (QuestionDataBody)mAdapter.getItem(position));
        startActivity(intent);
    }

    @Subscribe
    public void onEvent(GetCaseEvent event) {
        if (event == null) {
            return;
        }
        // The event's position indexes mData directly, so it must refer to a row of the current
        // list.
        QuestionDataBody body = mData.get(event.getPosition());
        if (body == null) {
            return;
        }
        showProgressDialog("", false);
        // The returned id is matched in onMessage when reply 43 arrives.
        mRequestGetCaseId = mDataEngineContext.requestReceiveQuestion(body.getQuestionId());
    }
    
    @Subscribe
    public void onEvent(RemoveQuestionEvent event) {
        if (event == null || mData == null) {
            return;
        }
        // The loop breaks right after the remove, so the for-each iterator is never advanced over
        // the modified list.
        for (QuestionDataBody body : mData) {
            if (body.getQuestionId() == event.getQuestionId()) {
                mData.remove(body);
                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();
                
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;

            case R.id.error_rl:
                // A retry from the error view always restarts at page 1; the view is clickable
                // only after a failed first page.
                mPageIndex = 1;
                requestAskCaseList(mPageIndex);
                break;
        }
    }

    /**
     * 请求案件列表
     * 
     * @param pageIndex
     */
    private void requestAskCaseList(int pageIndex) {
        // Any pending list request is cancelled so that only the newest id is kept and matched.
        if (mRequestAskCaseListId != -1) {
            mDataEngineContext.cancelRequest(mRequestAskCaseListId);
        }
        mRequestAskCaseListId = mDataEngineContext.requestCaseList(pageIndex, 0, 2);
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {

            case 40: {
                int requestId = message.getData().getInt("id");
                // Replies for cancelled or older requests carry other ids and are dropped.
                if (requestId == mRequestAskCaseListId) {
                    mRequestAskCaseListId = -1;
                    // The pull indicator is ended on every matching reply, whatever its outcome.
                    mContentListview.onRefreshComplete();
                    if (message.arg1 == 1) {
                        // For page 1, a non-empty result replaces mData, while a missing or empty
                        // result shows a non-clickable "no data" error.
                        if (mPageIndex == 1) {
                            if (message.obj != null) {
                                ArrayList<QuestionDataBody> data = ((QuestionListDataResult) message.obj).getItems();
                                if (data != null && data.size() > 0) {
                                    showContent();
                                    mData = data;
                                    mAdapter.setData(mData);
                                } else {
                                    showError(getString(R.string.no_need_data), false);
                                }
                            } else {
                                showError(getString(R.string.no_need_data), false);
                            }
                        } else {
                            showContent();
                            if (message.obj != null) {
                                ArrayList<QuestionDataBody> data = ((QuestionListDataResult) message.obj).getItems();
                                if (data != null && data.size() > 0) {
                                    mData.addAll(data);
                                    mAdapter.setData(mData);
                                } else {
                                    // An empty later page steps the index back, so the next
                                    // pull-up asks for the same page again. Example: if page 3
                                    // comes back empty, mPageIndex returns to 2 and the next
                                    // pull-up requests page 3.
                                    mPageIndex--;
                                }
                            } else {
                                mPageIndex--;
                            }
                        }
                    } else {
                        // A failed first page shows a clickable error for retry; a failed later
                        // page keeps the current content and steps the index back.
                        if (mPageIndex == 1) {
                            showError(getString(R.string.toast_error), true);
                        } else {
                            showContent();
                            mPageIndex--;
                        }
                    }
                }
                break;
            }
            
            case 43: {
                int requestId = message.getData().getInt("id");
                if (requestId == mRequestGetCaseId) {
                    hideProgressDialog();
                    mRequestGetCaseId = -1;
                    CommonResultData res = (CommonResultData)message.obj;
                    if (message.arg1 == 1) {
                        if (res != null) {
                            // The result is parsed as an integer: 1 selects the first success
                            // toast, and any other value selects the second.
                            if (Integer.parseInt(res.getResult()) == 1) {
                                showToast(getString(R.string.toast_take_case_success_1));
                            } else {
                                showToast(getString(R.string.toast_take_case_success_2));
                            }
                        }
                        for (QuestionDataBody body : mData) {
                            // Removes the row whose id the reply carries under "key_question_id";
                            // the break stops iteration once the list has changed.
                            if (body.getQuestionId() == message.getData().getLong("key_question_id")) {
                                mData.remove(body);
                                mAdapter.setData(mData);
                                mAdapter.notifyDataSetChanged();
                                
                                break;
                            }
                        }
                    } else {
                        // On failure the reply's own message is shown when present, otherwise a
                        // default failure toast.
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_take_case_failed));
                        }
                    }
                }
                break;
            }
        }
    }

    private void showContent() {
        mContentListview.setVisibility(View.VISIBLE);
        mLoadingRl.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.GONE);
    }

    /**
     * clickable decides whether tapping the error view triggers the page-1 retry in onClick.
     */
    private void showError(String info, boolean clickable) {
        mContentListview.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.VISIBLE);
        mErrorInfo.setText(info);
        mErrorRl.setClickable(clickable);
    }

    private void showLoading() {
        mContentListview.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.VISIBLE);
        mErrorRl.setVisibility(View.GONE);
    }


}
