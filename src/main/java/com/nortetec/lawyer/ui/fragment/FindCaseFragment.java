/*
 * Shows the cases for one law code, taken from the "title" argument, in a pull-to-refresh list
 * that loads one page at a time. lazyLoad wires the views, registers with the shared
 * DataEngineContext and asks for page 1. Pulling down starts again at page 1, and pulling up asks
 * for the next page. Each request returns an id, which is kept in sign, and onMessage applies a
 * reply only when its "id" matches the latest sign. page_index steps back when a reply fails or is
 * empty, so the next pull-up asks for that page again.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.CaseDetailActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ImCaseBankResultData;
import com.nortetec.lawyer.engine.data.ReturnImCaseBankData;
import com.nortetec.lawyer.ui.adapter.ImCaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindCaseFragment extends LazyLoadFragment implements DataEngineContext.OnMessageListener, AdapterView.OnItemClickListener {

    private RelativeLayout mLoadingRl;
    private PullToRefreshListView contentListview;

    private ListView mListView;
    private DataEngineContext mDataEngineContext;
    /**
     * 1-based number of the page last requested. onMessage decides from it whether to replace the
     * list or append to it.
     */
    private int page_index = 1;


    /**
     * Id of the latest request. A pull can replace it before an earlier reply arrives, and that
     * earlier reply is then ignored.
     */
    private int sign;

    private ImCaseAdapter adapter;

    /**
     * Replaced in lazyLoad by the "title" argument, which FindFragment fills with the tab's law
     * code.
     */
    private String lawCode = "0";

    /**
     * Set in onResume and cleared in onDestroyView, so onRefreshComplete is only called while the
     * list view belongs to a live view.
     */
    private boolean isResume = false;

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isResume = false;
    }

    /**
     * Backing list handed to the adapter. A pull-down clears it before asking for page 1.
     */
    private List<ImCaseBankResultData> result = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_imcase;
    }

    @Override
    protected void lazyLoad() {
        // Setup runs only while isInit is true, and this method leaves isInit unchanged.
        if (isInit) {
            mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
            contentListview = (PullToRefreshListView) findViewById(R.id.content_listview);
            // Both branches register this fragment. The else branch only fetches the singleton the
            // first time.
            if (mDataEngineContext != null) {
                mDataEngineContext.registerReceiver(this, this);
            } else {
                mDataEngineContext = DataEngineContext.getInstance();
                mDataEngineContext.registerReceiver(this, this);
            }
            // Needs arguments to be set before loading, because getArguments() is dereferenced
            // directly.
            lawCode = getArguments().getString("title");
            mListView = contentListview.getRefreshableView();
            mListView.setOnItemClickListener(this);

            mListView.setDivider(getResources().getDrawable(R.color.transparent));
            //获取列表对象并且设置间隔区域的高度
            mListView.setDividerHeight((int) getResources().getDimension(R.dimen.dimen_10dp));

            page_index = 1;
            showLoading();
            sign = mDataEngineContext.requestCaseBank(page_index, lawCode);
            adapter = new ImCaseAdapter(getActivity(), result);
            mListView.setAdapter(adapter);
            contentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                    result.clear();
                    page_index = 1;
                    sign = mDataEngineContext.requestCaseBank(page_index, lawCode);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                    // Advances before the reply comes back. onMessage steps the page back if that
                    // reply is empty or fails.
                    page_index++;
                    sign = mDataEngineContext.requestCaseBank(page_index, lawCode);
                }
            });
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Only what 136 is handled, and every other message is ignored.
            case 136:
                if (isResume) {
                    // Stops the refresh spinner and hides the loading view for any 136 reply, even
                    // one whose id is stale.
                    contentListview.onRefreshComplete();
                }
                showContent();
                if (msg.obj != null && msg.getData().getInt("id") == sign) {
                    ReturnImCaseBankData data = (ReturnImCaseBankData) msg.obj;
                    if (data.isSuc()) {
                        // Page 1 replaces the adapter's list. A null result on page 1 leaves the
                        // old rows in place.
                        if (page_index == 1) {
                            if (data.getResult() != null) {
                                adapter.setList(data.getResult());
                            }
                        } else {
                            adapter.addList(data.getResult());
                        }
                        // On success with no rows, the page steps back: a page 3 request returning
                        // nothing sets page_index to 2, so the next pull-up asks for 3 again. On
                        // page 1 it drops to 0, and the next pull-up asks for page 1.
                        if (data.getResult() == null || data.getResult().size() <= 0) {
                            page_index--;
                        }
                    } else {
                        // Page 1 is never stepped below 1 on failure, and the server message is
                        // shown as a toast.
                        if (page_index > 1) {
                            page_index--;
                        }
                        showToast(data.getMessage());
                    }
                } else if (msg.getData().getInt("id") == sign && page_index > 1) {
                    page_index--;
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
        intent.putExtra("question_id", adapter.getDataList().get(position).getId());
        intent.putExtra("review_count", adapter.getDataList().get(position).getComment_sum());
        startActivity(intent);
    }

    private void showContent() {
        mLoadingRl.setVisibility(View.GONE);
    }

    private void showLoading() {
        mLoadingRl.setVisibility(View.VISIBLE);
    }
}
