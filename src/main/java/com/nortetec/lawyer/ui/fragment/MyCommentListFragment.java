/*
 * Lists the current user's comments page by page in a pull-to-refresh list. onCreateView registers
 * with the data engine and requests page 1 at once. It wires pull-down to clear the adapter and
 * reload page 1, and pull-up to request the next page. Replies come back through onMessage, which
 * appends each page to the adapter and scrolls to it, or steps page_index back when a page is
 * empty or fails. page_index is shared between the refresh callbacks and onMessage, and isResume
 * decides whether the list's refresh is finished.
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
import com.nortetec.lawyer.engine.data.MyCommentListData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.adapter.MyCommentListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCommentListFragment extends MyBaseFragment implements DataEngineContext.OnMessageListener {

    @Bind(R.id.content_listview)
    PullToRefreshListView contentListview;
    ListView lvFirm;
    private MyCommentListAdapter adapter;
    private int page_index = 1;
    private List<MyCommentListData.ResultBean> mDatas = new ArrayList<>();
    private DataEngineContext mDataEngineContext;
    private UserInfoDataBody mUserInfoDataBody;

    /**
     * True from onResume until onDestroyView; onMessage finishes the refresh animation only while
     * it is set.
     */
    private boolean isResume = false;//资源是否初始化

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_imcase, null);
        ButterKnife.bind(this, view);
        // Reuses an existing engine or takes the shared instance, then registers this fragment so
        // onMessage receives replies.
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }
        // The user read here is used for every request below, so getUserId needs it to be non-null
        // when the view is created.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        page_index = 1;
        mDataEngineContext.requestMyCommentList(mUserInfoDataBody.getUserId(), 99, page_index, 20);

        lvFirm = contentListview.getRefreshableView();
        lvFirm.setDivider(getResources().getDrawable(R.color.white_pressed));
        lvFirm.setDividerHeight((int) getResources().getDimension(R.dimen.dimen_1dp));//设置列表分割线高度

        adapter = new MyCommentListAdapter(getActivity(), this, mUserInfoDataBody);
        lvFirm.setAdapter(adapter);
        contentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // The adapter is cleared first because onMessage always appends; without this,
                // page 1 would be added after the old rows.
                adapter.setData(new ArrayList<MyCommentListData.ResultBean>());
                page_index = 1;
                mDataEngineContext.requestMyCommentList(mUserInfoDataBody.getUserId(), 99, page_index, 20);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                page_index++;
                mDataEngineContext.requestMyCommentList(mUserInfoDataBody.getUserId(), 99, page_index, 20);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        isResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    public void onMessage(Message msg) {
        if (isResume)
            contentListview.onRefreshComplete();
        // Only what 201 is handled. A reply is used only when arg1 is 1, obj is non-null and
        // isIsSuc is true, and its rows are appended even when empty.
        switch (msg.what) {
            case 201:
                if (msg.arg1 == 1 && msg.obj != null) {
                    MyCommentListData result = (MyCommentListData) msg.obj;
                    if (result.isIsSuc()) {
                        mDatas = result.getResult();
                        adapter.addList(mDatas);
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            // Scrolls to the first row of the new page: with page_index 3 and the
                            // 20 passed in each request, the selection is (3 - 1) * 20 = 40.
                            lvFirm.setSelection((page_index - 1) * 20);
                        } else {
                            // An empty page steps page_index back so the next pull-up asks for the
                            // same page again.
                            page_index--;
                        }
                    } else {
                        // Failed or missing replies step back only above page 1, then show a toast
                        // with the server message or a fixed text.
                        if (page_index > 1) {
                            page_index--;
                        }
                        showToast(result.getMessage());
                    }
                } else {
                    if (page_index > 1) {
                        page_index--;
                    }
                    showToast("服务器无响应");
                }
                break;
            default:
        }
    }

}
