/*
 * Searches lawyers by keyword and offers server-supplied hot words as tappable tags before any
 * search. onCreate asks the data engine for hot words, and the reply (message 178) fills mVals and
 * inflates one tag per word. A keyboard search, a tag tap or a pull-down resets the one-based
 * pageIndex to 1 and requests ten results; a pull-up requests the next page. Replies to message
 * 174 replace or extend lawyerList and hide the tags. They step pageIndex back when a page returns
 * empty or fails. Emptying the search box shows the tags again and clears the list.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.HotSearchWordsData;
import com.nortetec.lawyer.engine.data.LawyerItemData;
import com.nortetec.lawyer.engine.data.LawyerListData;
import com.nortetec.lawyer.ui.adapter.NewLawyerListAdapter;
import com.nortetec.lawyer.ui.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchLawyerActivity extends BaseActivity {

	@Bind(R.id.et_search)
	EditText etSearch;
	@Bind(R.id.tv_cancle)
	TextView tvCancle;
	@Bind(R.id.fl_hot_label)
	FlowLayout flHotLabel;
	@Bind(R.id.lv_lawyer)
	PullToRefreshListView lvLawyer;
	@Bind(R.id.tv_label)
	TextView tvLabel;

	private ListView mListView;
	private SearchLawyerActivity mActivity;
	/**
	 * Hot words from the last hot-words reply; initData builds one tag per entry.
	 */
	private List<String> mVals = new ArrayList<String>();
	private NewLawyerListAdapter lawyerListAdapter;
	/**
	 * Result list handed to the adapter. A page-1 reply replaces it, and later pages are appended
	 * to it.
	 */
	private List<LawyerItemData> lawyerList;
	/**
	 * One-based page last requested; onMessage compares it with 1 to choose between replace and
	 * append.
	 */
	private int pageIndex = 1;
	private String keyWord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_lawyer);
		ButterKnife.bind(this);
		mActivity = this;

		setSearchEvent();
		initListView();
		mDataEngineContext.requestHotSearchWords("0");//热门关键字
	}

	/**
	 * Appends one tag per entry in mVals to the flow layout; existing tags are left in place.
	 */
	private void initData() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		for (int i = 0; i < mVals.size(); i++) {
			// Inflating with the flow layout as parent but not attaching gives the tag that
			// layout's params; it is added explicitly below.
			final TextView tv = (TextView) mInflater.inflate(R.layout.hot_tag,
					flHotLabel, false);
			tv.setText(mVals.get(i));
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Setting the box text fires the text watcher, but the text is not empty, so
					// the list and tags are not reset.
					etSearch.setText(tv.getText().toString());
					keyWord = etSearch.getText().toString();
					showProgressDialog("搜索中");
					// a new search starts from the first page
					pageIndex = 1;
					// Only the keyword is sent; the first and third filters are blank and the page
					// size is 10.
					mDataEngineContext.requestSearchLawyer("",keyWord,"",pageIndex,10);
				}
			});
			flHotLabel.addView(tv);
		}
	}

	@OnClick({R.id.tv_cancle})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_cancle:
				finish();
				overridePendingTransition(R.anim.base_slide_no_anim,
						R.anim.base_slide_down_out);
				break;
		}
	}

	private void initListView() {
		mListView = lvLawyer.getRefreshableView();
		mListView.setDivider(getResources().getDrawable(R.color.transparent));
		mListView.setDividerHeight((int) getResources().getDimension(R.dimen.dimen_10dp));
		// The ask callback opens a text consultation. It passes the lawyer_id as a string and the
		// question price of the tapped row.
		lawyerListAdapter = new NewLawyerListAdapter(this, new NewLawyerListAdapter.GoAsk() {
			@Override
			public void goAskListener(int position) {
				Intent intent = new Intent(mActivity, TextConsultActivity.class);
				intent.putExtra("lawyer_uid", "" + lawyerListAdapter.getItem(position).getLawyer_id());
				intent.putExtra("price", lawyerListAdapter.getItem(position).getQuestionPrice());
				startActivity(intent);
			}
		});
		mListView.setAdapter(lawyerListAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SearchLawyerActivity.this, NewLawyerInfoDetailActivityTest.class);
				// The detail screen is keyed by user_id, whereas the ask button passes lawyer_id.
				intent.putExtra("lawyerId", lawyerListAdapter.getItem(position).getUser_id());
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_down_in,
						R.anim.base_slide_down_out);
			}
		});

		lvLawyer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				pageIndex = 1;
				// The stored keyWord is reused, so a pull before any search sends a null keyword.
				mDataEngineContext.requestSearchLawyer("",keyWord,"",pageIndex,10);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				pageIndex = pageIndex + 1;
				mDataEngineContext.requestSearchLawyer("",keyWord,"",pageIndex,10);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mDataEngineContext != null) {
			// Registering on every resume keeps data engine replies flowing to onMessage after the
			// screen returns to the foreground.
			mDataEngineContext.registerReceiver(this, this);
		}
	}

	private void setSearchEvent() {
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(
							INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					keyWord = etSearch.getText().toString();
					showProgressDialog("搜索中");
					// a new search starts from the first page
					pageIndex = 1;
					mDataEngineContext.requestSearchLawyer("",keyWord,"",pageIndex,10);
					return true;
				}
				return false;
			}
		});

		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The reset runs only when the box becomes empty; edits that leave text keep the
				// current results.
				if (etSearch.getText().toString().isEmpty()){
					flHotLabel.setVisibility(View.VISIBLE);
					tvLabel.setVisibility(View.VISIBLE);
					lawyerListAdapter.clearData();
					lawyerListAdapter.notifyDataSetChanged();
				}
			}
		});
	}


	@Override
	public void onMessage(Message msg) {
		// The dialog is hidden for every message, including the hot-words reply.
		hideProgressDialog();
		switch (msg.what) {
			case 174:
				lvLawyer.onRefreshComplete();
				// A reply counts only when arg1 is 1 and obj is set; anything else is treated as
				// no response from the server.
				if (msg.arg1 == 1 && msg.obj != null) {
					LawyerListData result = (LawyerListData) msg.obj;
					if (result.isIsSuc()) {
						if (pageIndex == 1) {
							if(result.getResult()!=null){
								lawyerList = result.getResult();
								lawyerListAdapter.setData(lawyerList);
								lawyerListAdapter.notifyDataSetChanged();
								flHotLabel.setVisibility(View.GONE);
								tvLabel.setVisibility(View.GONE);
								lvLawyer.setVisibility(View.VISIBLE);
							}else{
								lawyerListAdapter.clearData();
								lawyerListAdapter.notifyDataSetChanged();
								showToast("没有搜索到相关结果");
							}

						} else {
							if (result.getResult() != null) {
								lawyerList.addAll(result.getResult());
								lawyerListAdapter.setData(lawyerList);
								lawyerListAdapter.notifyDataSetChanged();
								flHotLabel.setVisibility(View.GONE);
								tvLabel.setVisibility(View.GONE);
								lvLawyer.setVisibility(View.VISIBLE);
							}
						}
						// Example: a pull-up moves pageIndex from 2 to 3, and an empty page 3
						// drops it back to 2, so the next pull-up asks for page 3 again. On page 1
						// an empty reply drops it to 0, and the next pull-up asks for page 1.
						if (result.getResult() == null || result.getResult().size() <= 0) {
							pageIndex = pageIndex - 1;
						}
					} else {
						// A failed first page stays at 1; only later pages are rolled back.
						if (pageIndex > 1) {
							pageIndex--;
						}
						Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				} else {
					if (pageIndex > 1) {
						pageIndex--;
					}
					showToast("服务器无响应");
				}
				break;
			case 178:
				if (msg.arg1 == 1 && msg.obj != null) {
					HotSearchWordsData result = (HotSearchWordsData) msg.obj;
					if (result.isIsSuc()) {
						if (result.getResult() != null) {
							// The hot-words list from the reply replaces mVals before the tags are
							// built from it.
							mVals = result.getResult();
							initData();

						}
					} else {
						Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				} else {
					showToast("服务器无响应");
				}
				break;
			default:
				break;
		}
	}
}
