/*
 * Shows a paged, pull-to-refresh list of business transfer entries, 20 per page. onCreateView
 * binds the list view, registers with the shared DataEngineContext, attaches one adapter for the
 * life of the view and asks for the first page. Replies come back through onMessage with code 204.
 * mDataList collects every page received, and page_index holds the page last asked for. The
 * counter rises before each pull-up request and falls back when a reply brings nothing or fails.
 * The receiver is removed in onDestroyView.
 */
package com.nortetec.lawyer.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.BusinessTransferListData;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.ui.adapter.InterestingListAdapter;

import java.util.ArrayList;
import java.util.List;

//我感兴趣的
public class InterestFragment extends MyBaseFragment implements DataEngineContext.OnMessageListener {

    private DataEngineContext mDataEngineContext;
    private InterestingListAdapter adapter;
    /**
     * Rows from every page loaded since the last pull-down, in page order.
     */
    private List<BusinessTransferListData.ResultBean> mDataList=new ArrayList<>();
    private int page_index = 1;
    private ListView lvBusinessTransfer;

    @Bind(R.id.content_listview)
    PullToRefreshListView contentListview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_business_transfer, null);

        // Must run before contentListview is used below, because the binding fills that field.
        ButterKnife.bind(this, view);
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }

        //设置listview分割线颜色
        lvBusinessTransfer = contentListview.getRefreshableView();
        lvBusinessTransfer.setDivider(getResources().getDrawable(R.color.white_pressed));
        lvBusinessTransfer.setDividerHeight((int)getResources().getDimension(R.dimen.dimen_13dp));
        adapter = new InterestingListAdapter(getActivity());
        lvBusinessTransfer.setAdapter(adapter);
        // The second argument is the page size. The scroll position set in onMessage assumes the
        // same 20.
        mDataEngineContext.requestBusinessTransferList(page_index, 20);
        contentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page_index = 1;
                // The stored rows and the adapter are both emptied before the request, so the
                // first page is not added onto old rows.
                mDataList.clear();
                adapter.setList(new ArrayList<BusinessTransferListData.ResultBean>());
                mDataEngineContext.requestBusinessTransferList(page_index, 20);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // page_index is advanced before the reply. An empty or failed reply undoes it below.
                page_index++;
                mDataEngineContext.requestBusinessTransferList(page_index, 20);

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops replies from being delivered to onMessage once the view is gone.
        mDataEngineContext.unregisterReceiver(this);
    }


    @Override
    public void onMessage(Message msg) {
        switch (msg.what){
            case 204:
                contentListview.onRefreshComplete();
                // A reply counts only when arg1 is 1 and it carries data. Anything else is
                // reported as no server response and undoes the page step.
                if (msg.arg1 == 1 && msg.obj != null) {
                    BusinessTransferListData result = (BusinessTransferListData) msg.obj;
                    if (result.isIsSuc()) {
                        if(result.getResult() != null) {
                            mDataList.addAll(result.getResult());
                            // The adapter is handed the accumulated list, so it shows all pages
                            // rather than only this one.
                            adapter.setList(mDataList);
                        }
                        adapter.notifyDataSetChanged();
                        if(result.getResult() != null && result.getResult().size() > 0){
                            if(page_index != 1){
                                // This scrolls to the first row of the newly loaded page. For
                                // example, page_index 3 gives position (3-1)*20 = 40.
                                lvBusinessTransfer.setSelection((page_index-1)*20);
                            }
                        }else{
                            // An empty page leaves the counter where it was before the pull-up.
                            // For example, a pull-up from page 2 to 3 that returns no rows sets
                            // page_index back to 2.
                            page_index--;
                        }
                    }else{
                        page_index--;
                        showToast(result.getMessage());
                    }
                } else {
                    page_index--;
                    showToast("服务器无响应");
                }
                break;
            default:
                break;
        }
    }
}
