/*
 * Shows a paged list of business transfer items with pull-to-refresh, and lets the user accept or
 * reject each one. onCreateView registers the fragment with the shared DataEngineContext, builds
 * the adapter over mDataList and asks for page 1. Replies arrive in onMessage: what 196 carries a
 * MyBusinessListData page that is appended to mDataList, and 197 carries the ReturnCommonData
 * result of a state change. page_index is shared between the refresh listeners, which move it
 * forward or back to 1, and onMessage, which moves it back when a page fails or is empty.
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
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.MyBusinessListData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.ui.adapter.BusinessTransferAdapter;

import java.util.ArrayList;
import java.util.List;

public class BusinessTransferFragment extends MyBaseFragment implements DataEngineContext.OnMessageListener {
    @Bind(R.id.content_listview)
    PullToRefreshListView contentListview;
    private List<MyBusinessListData.ResultBean> mDataList = new ArrayList<>();
    private DataEngineContext mDataEngineContext;

    private ListView lvBusinessTransfer;
    private BusinessTransferAdapter adapter;
    /**
     * Page last requested; starts at 1 and is lowered again in onMessage when that page brings
     * nothing, so the next pull-up asks for the same page.
     */
    private int page_index = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_business_transfer, null);
        ButterKnife.bind(this, view);
        // The engine is kept across view recreation, so a second onCreateView only registers again
        // instead of fetching a new instance.
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }

        lvBusinessTransfer = contentListview.getRefreshableView();
        lvBusinessTransfer.setDivider(getResources().getDrawable(R.color.e6));
        lvBusinessTransfer.setDividerHeight((int) getResources().getDimension(R.dimen.dimen_10dp));
        adapter = new BusinessTransferAdapter(getActivity(), mDataList, new BusinessTransferAdapter.OnButtonClickListener() {
            @Override
            public void onSureClick(int id) {
                mDataEngineContext.requestChangeBusinessState(id, 10);//同意
            }

            @Override
            public void onCancelClick(int id) {
                mDataEngineContext.requestChangeBusinessState(id, 99);//否决
            }
        });
        lvBusinessTransfer.setAdapter(adapter);
        // Resetting the page and the list here keeps a recreated view from appending page 1 after
        // rows left from the previous view.
        page_index = 1;
        mDataList.clear();
        mDataEngineContext.requestBusinessList(page_index);

        contentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page_index = 1;
                mDataList.clear();
                // The adapter gets an empty list at once so old rows vanish before the reply
                // arrives; onMessage then hands mDataList back to it.
                adapter.setList(new ArrayList<MyBusinessListData.ResultBean>());
                mDataEngineContext.requestBusinessList(page_index);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                page_index++;
                mDataEngineContext.requestBusinessList(page_index);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregistering stops replies from reaching onMessage after the view, and the adapter's
        // list view, are gone.
        mDataEngineContext.unregisterReceiver(this);
    }


    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 196: {
                // onDestroyView unbinds the view and sets contentListview to null.
                if (contentListview != null) {
                    contentListview.onRefreshComplete();
                }
                if (msg.arg1 == 1 && msg.obj != null) {
                    MyBusinessListData result = (MyBusinessListData) msg.obj;
                    if (result.isIsSuc()) {
                        if (result.getResult() != null) {
                            mDataList.addAll(result.getResult());
                            adapter.setList(mDataList);
                        }
                        adapter.notifyDataSetChanged();
                        // Example: page 3 with rows scrolls to position 20, the first new row if
                        // pages hold ten items; an empty page 3 turns page_index back from 3 to 2.
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            if (page_index != 1) {
                                lvBusinessTransfer.setSelection((page_index - 1) * 10);
                            }
                        } else {
                            page_index--;
                        }
                    } else {
                        // On failure the page counter is only lowered when it is above 1, so a
                        // failed first load keeps page_index at 1.
                        if (page_index > 1) {
                            page_index--;
                        }
                        showToast(result.getMessage());
                    }
                } else { //服务器无响应
                    if (page_index > 1) {
                        page_index--;
                    }
                    showToast("服务器无响应");
                }
            }
            break;

            case 197: {
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData result = (ReturnCommonData) msg.obj;
                    if (!result.isIsSuc()) {
                        showToast(result.getMessage());
                    }
                } else { //服务器无响应
                    showToast("服务器无响应");
                }
            }
            break;
        }
    }
}
