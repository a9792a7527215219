/*
 * Lists the groups returned by requestLawyerGroupList and opens the one that is tapped.
 * onCreateView registers the fragment with the shared DataEngineContext and requests the list at
 * once. The reply arrives in onMessage with code 183 and replaces the list adapter. A pull-down
 * repeats the same request and a pull-up requests nothing. Tapping a row passes that group's
 * fields to ImGroupChatActivity.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.ImGroupChatActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ImMyGroupListData;
import com.nortetec.lawyer.engine.data.ImMyGroupListResult;
import com.nortetec.lawyer.ui.adapter.ImMyGroupListAdapter;

public class ImLawyerGroupListFragment extends MyBaseFragment implements AdapterView.OnItemClickListener, DataEngineContext.OnMessageListener {

    private ListView lvGroup;
    private ImMyGroupListAdapter myGroupListAdapter;
    private SQLiteDatabase db;
    private Intent intent;

    protected DataEngineContext mDataEngineContext;
    private PullToRefreshListView pullRefreshLv;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lawyer_grouplist, null);

        // Registration comes before the request below so that the reply is delivered to onMessage.
        if(mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }

        pullRefreshLv = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_listview);
        mDataEngineContext.requestLawyerGroupList();
        lvGroup = pullRefreshLv.getRefreshableView();
        lvGroup.setOnItemClickListener(this);
        pullRefreshLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Reloads the whole list. There is no paging, so the reply replaces everything
                // shown.
                mDataEngineContext.requestLawyerGroupList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            }
        });

        return view;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 183:
                // The refresh indicator is stopped for every reply, successful or not.
                //下拉刷新完毕
                pullRefreshLv.onRefreshComplete();
                if (null != msg.obj) {
                    ImMyGroupListData res = (ImMyGroupListData) msg.obj;

                    // When isSuc is false the server message is shown instead, and the previous
                    // adapter stays in place.
                    if (res.isSuc()) {
                        res.getResult();
                        // Each successful reply builds a new adapter, so the list shows only the
                        // latest result.
                        myGroupListAdapter = new ImMyGroupListAdapter(getActivity(), res.getResult());
                        lvGroup.setAdapter(myGroupListAdapter);
                    }else{
                        showToast(res.getMessage());
                    }

                } else {
                    showToast("网络请求出错");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the adapter set by the last successful reply, at the tapped
        // position.
        ImMyGroupListResult item = (ImMyGroupListResult) myGroupListAdapter.getItem(position);

        intent = new Intent(getActivity(), ImGroupChatActivity.class);
        //群组ID以userId键传递
        intent.putExtra("userId", item.getGroup_id());
        intent.putExtra("Id", String.valueOf(item.getId()));
        intent.putExtra("GroupName", item.getName());
        // Both flags are sent as the strings "true" or "false", not as booleans, so the receiving
        // activity must read them as strings.
        intent.putExtra("open_blog_fun", String.valueOf(item.isOpen_blog_fun()));
        intent.putExtra("open_business_fun", String.valueOf(item.isOpen_business_fun()));
        startActivity(intent);
    }
}
