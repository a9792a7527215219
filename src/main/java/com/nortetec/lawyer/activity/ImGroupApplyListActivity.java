/*
 * Lists pending join requests and lets the user approve or reject each one. onCreate asks the data
 * engine for the list. The reply arrives in onMessage as code 158, which builds the adapter with
 * approve and reject callbacks. Each callback sends a handling request, and that reply arrives as
 * code 159.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnJoinListData;
import com.nortetec.lawyer.ui.adapter.ImGroupApplyListAdapter;

import java.util.ArrayList;

/**
 * 待审批列表
 */

public class ImGroupApplyListActivity extends BaseActivity {

	private ArrayList<ReturnJoinListData.JoinListResult> mList;
	private ListView applyList;
	private ImGroupApplyListAdapter mApplyListAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_im_group_apply_list);
		applyList = (ListView) findViewById(R.id.apply_list);
		
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mDataEngineContext.requestGroupApplyList(true);
	}
	
	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 158:
			if(null != msg.obj) {
				ReturnJoinListData res = (ReturnJoinListData)msg.obj;
				if(res.isSuc()) {
					// A new adapter is built on each successful 158 reply, replacing whatever list
					// was shown before.
					mList = res.getResult();
					mApplyListAdapter = new ImGroupApplyListAdapter(this, mList,
							new ImGroupApplyListAdapter.Yes() {
								@Override
								public void yesListener(int position) {
									ReturnJoinListData.JoinListResult result = (ReturnJoinListData.JoinListResult)mApplyListAdapter.getItem(position);
									// The approve callback sends status 1 and the reject callback
									// sends status 2, both with an empty remark, keyed by the
									// request's id.
									mDataEngineContext.requestJoinHandle(result.getId(), 1, "");
								}
							}, new ImGroupApplyListAdapter.No() {
								@Override
								public void noListener(int position) {
									ReturnJoinListData.JoinListResult result = (ReturnJoinListData.JoinListResult)mApplyListAdapter.getItem(position);
									mDataEngineContext.requestJoinHandle(result.getId(), 2, "");
								}
							});
					applyList.setAdapter(mApplyListAdapter);
				}else {
					showToast(res.getMessage());
				}
			}else {
				showToast("获取数据失败");
			}
			break;
			
		case 159:
			if(null != msg.obj) {
				ReturnCommonData res = (ReturnCommonData)msg.obj;
				if(res.isIsSuc() && String.valueOf(res.getResult()).equals("true")) {
					// Only a toast follows a decision; the displayed list is left as it was.
					showToast("已反馈");
				}else {
					showToast(res.getMessage());
				}
			}else {
				showToast("数据传送失败");
			}
			break;
		default:
			break;
		}
	}
	
}
