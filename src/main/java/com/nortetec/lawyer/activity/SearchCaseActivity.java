/*
 * Searches cases by keyword and shows the results in a pull-to-refresh list. A keyboard search or
 * a pull-down resets the zero-based pageIndex, and a pull-up advances it. requestFind turns that
 * index into a one-based request for ten rows. The reply arrives in onMessage as message 237. That
 * handler either rebuilds the list for page 0 or appends rows converted from the case-bank result
 * type into the adapter's row type. Tapping a row opens the case detail screen with that row's id.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ImCaseBankResultData;
import com.nortetec.lawyer.engine.data.ReturnImCaseBankData;
import com.nortetec.lawyer.engine.data.SerachCaseReturnData;
import com.nortetec.lawyer.ui.adapter.SearchCaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchCaseActivity extends BaseActivity{
	@Bind(R.id.et_search)
	EditText etSearch;
	@Bind(R.id.tv_cancle)
	TextView tvCancle;
	@Bind(R.id.ll_top_bar)
	LinearLayout llTopBar;

	private ListView mListView;
	private SearchCaseActivity mActivity;
	private List<String> mVals = new ArrayList<String>();
	private PullToRefreshListView lvLawyer;
	private SearchCaseAdapter lawyerListAdapter;
	/**
	 * Holds the last submitted search text, which pull refreshes reuse instead of re-reading the
	 * box. It stays null until the first keyboard search.
	 */
	private String keyWord;
	/**
	 * Zero-based index of the page last requested; onMessage reads it to decide whether a reply
	 * replaces or extends the list.
	 */
	private int pageIndex = 0;
	/**
	 * Backing list shared with the adapter. It starts null and is first created in onMessage.
	 */
	private List<SerachCaseReturnData.ResultBean> result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_case);
		// Binding must follow setContentView so the bound ids exist in the inflated layout.
		ButterKnife.bind(this);
		mActivity = this;

		setSearchEvent();
		initListView();
	}

	private void setSearchEvent(){
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search key starts a query; other actions return false so the
				// editor keeps its default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(
							INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					keyWord = etSearch.getText().toString();
					showProgressDialog("搜索中");
					pageIndex = 0;
					requestFind(keyWord, pageIndex);
					return true;
				}
				return false;
			}
		});

	}

	/**
	 * Example: pageIndex 0 sends page 1 and pageIndex 2 sends page 3, always with a page size of
	 * 10.
	 */
	private void requestFind(String keyWord, int findPageIndex) {
		// The case search (237) counts pages from 1.
		mDataEngineContext.requestSearchOrder(keyWord, findPageIndex + 1, 10);
	}


	@OnClick({R.id.tv_cancle})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_cancle:
				this.finish();
				break;
		}
	}


	private void initListView() {
		// The list is looked up by hand rather than bound, so it is not among the fields cleared
		// on unbind.
		lvLawyer = (PullToRefreshListView) findViewById(R.id.lv_lawyer);
		mListView = lvLawyer.getRefreshableView();
		mListView.setDivider(getResources().getDrawable(R.color.transparent));
		mListView.setDividerHeight((int) getResources().getDimension(R.dimen.dimen_10dp));
		// result is still null at this point; the first successful reply replaces both the list
		// and this adapter.
		lawyerListAdapter = new SearchCaseAdapter(this,result);
		mListView.setAdapter(lawyerListAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SearchCaseActivity.this, CaseDetailActivity.class);
				// The id of the tapped row is read from the adapter's current data and passed as
				// an int extra named question_id.
				intent.putExtra("question_id", Integer.valueOf(lawyerListAdapter.getDataList().get(position).getId()).intValue());
				startActivity(intent);
			}
		});

		lvLawyer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				pageIndex=0;
				requestFind(keyWord, pageIndex);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Example: after pages 0 and 1 are shown, a pull-up sets pageIndex to 2 and
				// requests page 3.
				pageIndex = pageIndex + 1;
				requestFind(keyWord, pageIndex);
			}
		});
	}


	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
			case 237:
				// Both the dialog and the pull indicator are cleared before the reply is
				// inspected, so a null or failed reply still ends them.
				hideProgressDialog();
				lvLawyer.onRefreshComplete();
				if (msg.obj != null) {
					ReturnImCaseBankData res = (ReturnImCaseBankData) msg.obj;
					if (res.isSuc()) {
						// Page 0 replaces the list; a later page is added to it.
						if (pageIndex == 0 || result == null) {
							// A new list and adapter replace the old ones instead of clearing
							// them. The result null check also covers a first reply that arrives
							// for a later page.
							result = new ArrayList<SerachCaseReturnData.ResultBean>();
							lawyerListAdapter = new SearchCaseAdapter(this, result);
							mListView.setAdapter(lawyerListAdapter);
						}
						// Only id, type, description and create time are copied from each
						// case-bank row into the adapter's bean.
						for (ImCaseBankResultData row : res.getResult()) {
							SerachCaseReturnData.ResultBean bean = new SerachCaseReturnData.ResultBean();
							bean.setId(row.getId());
							bean.setType(row.getType());
							bean.setDesc(row.getDesc());
							bean.setCreate_time(row.getCreate_time());
							result.add(bean);
						}
						lawyerListAdapter.notifyDataSetChanged();
					} else {
						// A failed reply leaves the current list untouched and only shows the
						// server's message.
						showToast(res.getMessage());
					}
				}
				break;
		}
	}
}
