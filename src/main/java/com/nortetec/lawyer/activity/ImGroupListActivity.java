/*
 * Lists the groups the current user belongs to and opens a group's chat when it is tapped. A list
 * request is sent on create and again on each pull-down. The reply with what 182 reaches
 * onMessage, which builds a fresh adapter from it. A tip overlay appears when
 * Configs.groupButtonNeedTip says so; tapping it hides it and records the dismissal through
 * Configs.groupButtonDoneTip. Separate buttons open the screens for creating and searching groups.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Configs;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ImMyGroupListData;
import com.nortetec.lawyer.engine.data.ImMyGroupListResult;
import com.nortetec.lawyer.ui.adapter.ImMyGroupListAdapter;
import com.nortetec.lawyer.ui.widget.RefreshLayout;

import java.util.List;

public class ImGroupListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener,
		DataEngineContext.OnMessageListener {
	private PullToRefreshListView pullRefreshLv;
	private ListView lv_group;
	private ListView lvGroup;
	private View view;
	private Intent intent;
	private RelativeLayout mTipLayout;

	private List<String> groups;
	private LinearLayout popwindow_rl;
	private RefreshLayout rfLayout;
	/**
	 * 聊天列表适配器
	 */
	private ImMyGroupListAdapter myGroupListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_im_group_list);
		mDataEngineContext.requestMyGroupList();
		initView();
	}

	private void initView() {
		pullRefreshLv = (PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
		mTipLayout = (RelativeLayout) findViewById(R.id.linearLayout_mask);
		mTipLayout.setOnClickListener(this);
		findViewById(R.id.my_btn).setOnClickListener(this);
		// The overlay's visibility is decided once, at creation, from the stored tip flag.
		if (Configs.groupButtonNeedTip(this)) {
			mTipLayout.setVisibility(View.VISIBLE);
		} else {
			mTipLayout.setVisibility(View.GONE);
		}
		lvGroup = pullRefreshLv.getRefreshableView();
		lvGroup.setOnItemClickListener(this);
		pullRefreshLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			// Pull-down repeats the same full list request; the list is not paged.
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				mDataEngineContext.requestMyGroupList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {

			}
		});
		findViewById(R.id.btn_build_group).setOnClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_build_group:
			intent = new Intent(this, NewImBuildGroupNameActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_search:
			intent = new Intent(this, ImSearchGroupActivity.class);
			startActivity(intent);
			break;
		case R.id.close:
			finish();
			break;
		case R.id.linearLayout_mask:
			mTipLayout.setVisibility(View.GONE);
			Configs.groupButtonDoneTip(this);
			break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 182:
			// Stops the refresh indicator for every reply, including failures, so a pull-down
			// never stays spinning.
			pullRefreshLv.onRefreshComplete();
			if (msg.obj != null) {
				ImMyGroupListData res = (ImMyGroupListData) msg.obj;
				if (res.isSuc()) {
					// Replaces the adapter with the new list instead of merging it into the old
					// one.
					myGroupListAdapter = new ImMyGroupListAdapter(
							this, res.getResult());
					lvGroup.setAdapter(myGroupListAdapter);
				} else {
					showToast(res.getMessage());
				}
			} else
				showToast("网络请求出错");
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		// The row's data comes from the adapter built by the last successful reply.
		ImMyGroupListResult item = (ImMyGroupListResult) myGroupListAdapter
				.getItem(position);
		intent = new Intent(this, ImGroupChatActivity.class);
		// Sends the same extras as the detail screen's chat button: group_id as "userId", the
		// numeric id as a string, and the feature flags as "true"/"false" strings.
		intent.putExtra("userId", item.getGroup_id());
		intent.putExtra("Id", String.valueOf(item.getId()));
		intent.putExtra("GroupName", item.getName());
		intent.putExtra("open_blog_fun", String.valueOf(item.isOpen_blog_fun()));
		intent.putExtra("open_business_fun", String.valueOf(item.isOpen_business_fun()));
		startActivity(intent);
	}

}
