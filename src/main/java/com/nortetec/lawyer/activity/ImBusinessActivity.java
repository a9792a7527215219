/*
 * Lists a group's business posts page by page and opens one when it is tapped. The group id
 * arrives as a string extra named Id. onCreate requests page 1, a pull-down reloads from page 1
 * and a pull-up asks for the next page, all through requestBusinessList. The 141 reply rebuilds
 * the adapter over result, which onItemClick indexes to start ImBusinessDetailActivity. The build
 * button starts NewImBulidBusinessActivity with the same id.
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
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ReturnImBusinessListData;
import com.nortetec.lawyer.ui.adapter.ImBusinessListAdapter;

import java.util.ArrayList;

public class ImBusinessActivity extends BaseActivity implements AdapterView.OnItemClickListener,DataEngineContext.OnMessageListener{
    private ListView mListView;
    private ImBusinessListAdapter adapter;
    /**
     * Replaced on every 141 reply that carries a list, and null until the first one arrives.
     */
    private ArrayList<ReturnImBusinessListData.ImBusinessListResult> result;
    private PullToRefreshListView mContentListview;
    private long groupid;
    /**
     * One-based page number of the most recent request.
     */
    private int page_index=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firm);
        groupid= Long.valueOf(getIntent().getStringExtra("Id"));
        mDataEngineContext.requestBusinessList(groupid,0,page_index);
        mContentListview= (PullToRefreshListView) findViewById(R.id.business_listview);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_build).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ImBusinessActivity.this,NewImBulidBusinessActivity.class);
                intent.putExtra("Id",String.valueOf(groupid));
                startActivity(intent);
            }
        });
        mListView=mContentListview.getRefreshableView();
        mListView.setOnItemClickListener(this);
        mContentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Resets to the first page, so the 141 handler replaces the list instead of adding
                // to it.
                page_index=1;
                mDataEngineContext.requestBusinessList(groupid,0,page_index);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The counter moves before the reply arrives. For example, with page 1 shown a
                // pull-up asks for page 2; if that reply fails the counter steps back to 1, so the
                // next pull-up asks for page 2 again.
                page_index++;
                mDataEngineContext.requestBusinessList(groupid,0,page_index);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(this,ImBusinessDetailActivity.class);
        intent.putExtra("BusinessId",result.get(position).getId());
        // GroupId is sent as a long, unlike the string Id extra this screen itself received.
        intent.putExtra("GroupId",groupid);
        startActivity(intent);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what){
            case 141:
                // Ends the pull animation whether or not the reply succeeded.
                mContentListview.onRefreshComplete();
                if(msg.obj!=null){
                    ReturnImBusinessListData data= (ReturnImBusinessListData) msg.obj;
                    // A pull-up adds its page to the pages shown. onItemClick indexes this same list.
                    if (page_index > 1 && result != null && data.getResult() != null) data.getResult().addAll(0, result);
                    // A reply with a null list leaves the current rows and the page counter
                    // unchanged.
                    if(data.getResult()!=null){
                        result=data.getResult();
                        adapter=new ImBusinessListAdapter(this, result);
                        mListView.setAdapter(adapter);
                    }
                }else{
                    if (page_index > 1) {
                        page_index--;
                    }
                    showToast("网络请求出错");
                }
                break;

        }

    }
}
