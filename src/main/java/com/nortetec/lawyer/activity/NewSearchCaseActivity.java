/*
 * Searches the case bank by keyword and shows the results in a pull-to-refresh list. A search from
 * the keyboard, a pull-down or a pull-up sends a request through mDataEngineContext. The reply
 * comes back later in onMessage, which uses pageIndex to decide whether to replace or extend the
 * list. The editor listener, the refresh listener and onMessage all read and write keyWord and
 * pageIndex. Tapping a row opens the case detail, and the consult button opens text consulting, or
 * the login screen when no user info is held.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.nortetec.lawyer.ui.adapter.QuestionAdapter;

public class NewSearchCaseActivity extends BaseActivity {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.btn_consult)
    Button btnConsult;
    @Bind(R.id.lv_lawyer)
    PullToRefreshListView lvLawyer;
    /**
     * This starts at 1 and is reset to 1 by a new search or a pull-down. A pull-up increments it.
     * onMessage reads it to choose between replacing and appending.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private ListView mListView;
    /**
     * Holds the last submitted keyword and is reused by both refresh directions. It is null until
     * the first search.
     */
    private String keyWord;
    private QuestionAdapter adapter;
    @Bind(R.id.ll_null)
    LinearLayout llNull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search_case);
        ButterKnife.bind(this);
        mListView = lvLawyer.getRefreshableView();
        adapter = new QuestionAdapter(this);
        mListView.setAdapter(adapter);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH. Empty text sends nothing. Returning false
                // lets the default editor handling still run.
                if (actionId == 3 && !TextUtils.isEmpty(etSearch.getText().toString())) {
                    keyWord = etSearch.getText().toString();
                    pageIndex = 1;
                    showProgressDialog("搜索中");
                    mDataEngineContext.requestSearchOrder(keyWord, pageIndex, pageSize);
                }
                return false;
            }
        });
        lvLawyer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                mDataEngineContext.requestSearchOrder(keyWord, pageIndex, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex++;
                mDataEngineContext.requestSearchOrder(keyWord, pageIndex, pageSize);
            }
        });
        lvLawyer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewSearchCaseActivity.this, CaseDetailActivity.class);
                // The tapped row's id is passed to CaseDetailActivity under "question_id".
                intent.putExtra("question_id", adapter.getList().get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // The dialog is hidden for every message, including codes this screen does not handle.
        hideProgressDialog();
        switch (msg.what) {
            // Only code 237 is handled here. Its obj is a ReturnImCaseBankData.
            case 237:
                // The pull indicator is stopped even when obj is null and nothing else changes.
                lvLawyer.onRefreshComplete();
                if (msg.obj != null) {
                    ReturnImCaseBankData result = (ReturnImCaseBankData) msg.obj;
                    if (result.isSuc()) {
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            llNull.setVisibility(View.GONE);
                            // For example, a search or pull-down (page 1) replaces the list, while
                            // a pull-up to page 2 appends to it.
                            if (pageIndex == 1) {
                                adapter.setList(result.getResult());
                            } else {
                                adapter.addList(result.getResult());
                            }
                        } else if (pageIndex == 1) {
                            // An empty first page clears the list and shows the empty view.
                            adapter.setList(null);
                            // A successful but empty later page leaves both the list and the empty
                            // view as they are.
                            llNull.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On failure the server message is shown, and the list is cleared whatever
                        // the page.
                        showToast(result.getMessage());
                        adapter.setList(null);
                        llNull.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @OnClick({R.id.tv_cancle, R.id.btn_consult})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.btn_consult:
                Intent intent
                        = null;
                // A null user info body sends the user to login instead of the consult screen.
                if (mDataEngineContext.getUserInfoDataBody()!= null) {
                    intent = new Intent(this, TextConsultActivity.class);
                } else {
                    intent = new Intent(this, NewLoginActivity.class);
                }
                startActivity(intent);
                break;
        }
    }
}
