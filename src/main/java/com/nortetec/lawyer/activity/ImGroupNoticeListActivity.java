/*
 * Shows a paged list of one group's notices, with the group id taken from the "Id" string extra.
 * page_index starts at 1. Pull-down resets it to 1 and pull-up adds 1, and both send a request for
 * that page. The reply with what 138 reaches onMessage, which merges the new page with the old
 * list and rebuilds the adapter. Tapping a row opens ImGroupNoticeActivity with that notice's id.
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
import com.nortetec.lawyer.engine.data.ReturnImNoticeListData;
import com.nortetec.lawyer.ui.adapter.ImGroupNoticeAdapter;

import java.util.ArrayList;

public class ImGroupNoticeListActivity extends BaseActivity implements
		DataEngineContext.OnMessageListener {
	/**
	 * 公告列表
	 */
	private ListView noticeList;
	/**
	 * Holds every notice loaded so far, in page order; row positions index into it.
	 */
	private ArrayList<ReturnImNoticeListData.ImNoticeListResult> result;
	private ImGroupNoticeAdapter adapter;
	/**
	 * One-based page number, raised before each pull-up request so that a failure can step it
	 * back.
	 */
	private int page_index = 1;
	private long id;
	private PullToRefreshListView mContentListview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_im_group_notice_list);
		// Long.valueOf throws if the "Id" extra is missing or not a number.
		id = Long.valueOf(getIntent().getStringExtra("Id"));
		mDataEngineContext.requestNoticeList(id, page_index);
		initView();
	}

	private void initView() {
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mContentListview = (PullToRefreshListView) findViewById(R.id.notice_list);
		noticeList = mContentListview.getRefreshableView();
		mContentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				page_index = 1;
				mDataEngineContext.requestNoticeList(id, page_index);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				page_index += 1;
				mDataEngineContext.requestNoticeList(id, page_index);
			}
		});
		noticeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
				Intent intent = new Intent(ImGroupNoticeListActivity.this,
						ImGroupNoticeActivity.class);
				// Passes the notice id as a long, which ImGroupNoticeActivity reads with
				// getLongExtra.
				intent.putExtra("noticeId", result.get(position).getId());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 138:
			if (msg.obj != null) {
				ReturnImNoticeListData data = (ReturnImNoticeListData) msg.obj;
				// For later pages the earlier notices are put in front of the new page: with 10
				// loaded and page 2 bringing 10, result holds all 20 in order. A page-1 reply
				// replaces the list.
				if (page_index > 1 && result != null && data.getResult() != null) data.getResult().addAll(0, result);
				result = data.getResult();
				mContentListview.onRefreshComplete();
				// The adapter is rebuilt from the merged list rather than updated in place.
				adapter = new ImGroupNoticeAdapter(this, result);
				noticeList.setAdapter(adapter);
			} else {
				mContentListview.onRefreshComplete();
				// Steps the page back after a failed pull-up: a failed page 3 returns page_index
				// to 2, so the next pull-up asks for page 3 again.
				if (page_index > 1) {
					page_index--;
				}
				showToast("网络请求出错");
			}
			break;
		}

	}

}
