/*
 * Lets the user search for lawyers by keyword or by tapping a hot search word. onCreate asks the
 * engine for hot words. In onMessage, code 178 stores them in mVals and builds one tag per word.
 * Tag taps, the keyboard search action and both pull directions send requestSearchLawyer with
 * keyWord, pageIndex and a page size of 10. Code 174 replies fill the list and hide the hot words.
 * pageIndex is stepped back when a page comes back empty or fails. Clearing the search box shows
 * the hot words again and empties the list.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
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
import com.nortetec.lawyer.ui.adapter.LawyerAdapter;
import com.nortetec.lawyer.ui.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class NewSearchLawyerActivity extends BaseActivity {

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
    /**
     * Set to this in onCreate and passed to registerReceiver in onResume.
     */
    private NewSearchLawyerActivity mActivity;
    private ListView mListView;
    private LawyerAdapter lawyerListAdapter;
    private List<LawyerItemData> lawyerList;
    private String keyWord;
    private int pageIndex = 1;
    /**
     * Replaced by the server's list when hot words arrive, then read by initData.
     */
    private List<String> mVals = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_lawyer);
        ButterKnife.bind(this);
        mActivity = this;
        setSearchEvent();
        initListView();
        // The reply is handled in onMessage under code 178.
        mDataEngineContext.requestHotSearchWords("0");
    }


    /**
     * Inflates one TextView per word from hot_tag. Passing flHotLabel with attachToRoot false
     * gives the tag that parent's layout params before addView attaches it. Existing tags are not
     * removed first, so each call appends more.
     */
    private void initData() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        for (int i = 0; i < mVals.size(); i++) {
            final TextView tv = (TextView) mInflater.inflate(R.layout.hot_tag, flHotLabel, false);
            tv.setText(mVals.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a tag copies its text into the search box and searches from page 1.
                    etSearch.setText("" + tv.getText().toString());
                    keyWord = etSearch.getText().toString();
                    pageIndex = 1;
                    showProgressDialog("搜索中");
                    // The first and third arguments are empty strings and the page size is 10,
                    // matching every other search call in this class.
                    mDataEngineContext.requestSearchLawyer("", keyWord, "", pageIndex, 10);
                }
            });
            flHotLabel.addView(tv);
        }
    }

    private void initListView() {
        mListView = lvLawyer.getRefreshableView();
        // A transparent divider 10dp high spaces the lawyer cards apart.
        mListView.setDivider(getResources().getDrawable(R.color.transparent));
        mListView.setDividerHeight((int) getResources().getDimension(R.dimen.dimen_10dp));
        lawyerListAdapter = new LawyerAdapter(this);
        mListView.setAdapter(
                lawyerListAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //进入律师详情页面
                Intent intent = new Intent(NewSearchLawyerActivity.this, NewLawyerInfoDetailActivityTest.class);
                // The tapped row's user_id is sent to the detail screen as "lawyerId".
                intent.putExtra("lawyerId", lawyerListAdapter.getList().get(position).getUser_id());
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_down_in, R.anim.base_slide_down_out);
            }
        });
        lvLawyer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                mDataEngineContext.requestSearchLawyer("", keyWord, "", pageIndex, 10);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex++;
                mDataEngineContext.requestSearchLawyer("", keyWord, "", pageIndex, 10);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDataEngineContext != null) {
            // Registration repeats on every resume and is skipped when the engine context is null.
            mDataEngineContext.registerReceiver(this, mActivity);
        }
    }

    private void setSearchEvent() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyWord = etSearch.getText().toString();
                    pageIndex = 1;
                    showProgressDialog("搜索中");
                    mDataEngineContext.requestSearchLawyer("", keyWord, "", pageIndex, 10);
                    // Returning true marks the search action as handled.
                    result = true;
                }
                return result;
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
                // Only a fully emptied box triggers this. The list view is not hidden; its adapter
                // is just emptied.
                if (etSearch.getText().toString().isEmpty()) {
                    flHotLabel.setVisibility(View.VISIBLE);
                    tvLabel.setVisibility(View.VISIBLE);
                    lawyerListAdapter.setList(null);
                }
            }
        });
    }

    @OnClick(R.id.tv_cancle)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_down_out);
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        hideProgressDialog();
        HotSearchWordsData hotSearchWordsData;
        switch (msg.what) {
            // A reply is used only when arg1 is 1 and obj is present. Otherwise it is treated as
            // no server response.
            case 174:
                lvLawyer.onRefreshComplete();
                if (msg.arg1 == 1 && msg.obj != null) {
                    LawyerListData result = (LawyerListData) msg.obj;
                    if (result.isIsSuc()) {
                        // On page 1, a non-null result replaces the list and swaps the hot words
                        // for the list. A null result clears the list and shows a toast.
                        if (pageIndex == 1) {
                            if (result.getResult() != null) {
                                lawyerList = result.getResult();
                                lawyerListAdapter.setList(lawyerList);
                                flHotLabel.setVisibility(View.GONE);
                                tvLabel.setVisibility(View.GONE);
                                lvLawyer.setVisibility(View.VISIBLE);

                            } else {
                                lawyerListAdapter.setList(null);
                                showToast("没有搜索到相关结果");
                            }
                        } else {
                            if (result.getResult() != null) {
                                lawyerListAdapter.addList(result.getResult());
                                flHotLabel.setVisibility(View.GONE);
                                tvLabel.setVisibility(View.GONE);
                                lvLawyer.setVisibility(View.VISIBLE);

                            }
                        }
                        // An empty page steps the index back. For example, on page 3 an empty
                        // reply sets it to 2, so the next pull-up asks for page 3 again. An empty
                        // first page drops it to 0, and the next pull-up requests page 1.
                        if (result.getResult() == null || result.getResult().size() <= 0) {
                            pageIndex--;
                        }
                    } else {
                        // On failure, page 1 is never stepped below 1.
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
            // A successful reply with a non-null word list replaces mVals and builds the tags. A
            // failed reply shows the server message.
            case 178:
                if (msg.arg1 == 1 && msg.obj != null) {
                    hotSearchWordsData = (HotSearchWordsData) msg.obj;
                    if (hotSearchWordsData.isIsSuc()) {
                        if (hotSearchWordsData.getResult() != null) {
                            mVals = hotSearchWordsData.getResult();
                            initData();
                        }
                    } else {
                        Toast.makeText(this, hotSearchWordsData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
        }
    }
}
