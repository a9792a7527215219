/*
 * Shows the user's cases in a pull-to-refresh list, pages through them, opens a payment or detail
 * screen for a tapped row, and lets the user switch a case between public and private. Requests go
 * out through mDataEngineContext and replies return in onMessage: what 127 fills or extends the
 * adapter, and what 134 confirms or undoes a visibility change. pageIndex is shared between the
 * refresh listeners and the reply handler. position, quesstionId and pendingOpen carry the row
 * being edited from the tap on its icon, to the pop-up choice, to the reply.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnUserCaseData;
import com.nortetec.lawyer.engine.data.ReturnUserCaseDataResult;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.adapter.UserCaseAdapter;
import com.nortetec.lawyer.ui.widget.SetPermissionPopWindow;

public class LawyerHelpActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.iv_null)
    ImageView ivNull;
    @Bind(R.id.user_case)
    PullToRefreshListView userCase;
    private int orderType = 1;
    private int pageIndex = 1;// 页数
    private int page_size = 10;// 每页条目
    private UserCaseAdapter adapter;
    private ListView mListView;
    private SetPermissionPopWindow popWindow;
    private long position;// 正在设置权限的条目位置
    private UserInfoDataBody mUserInfoDataBody;
    /**
     * Id of the case whose visibility is being set, captured together with position when its icon
     * is tapped.
     */
    private long quesstionId;
    /**
     * The visibility last sent, kept so a rejected reply can set the row back to its opposite.
     */
    private boolean pendingOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_help);
        ButterKnife.bind(this);

        popWindow = new SetPermissionPopWindow(LawyerHelpActivity.this);
        // This callback reads position and quesstionId, so it relies on the adapter's icon
        // listener below having stored them before the pop-up is shown.
        popWindow.setOnClickListener(new SetPermissionPopWindow.OnClickListener() {
            @Override
            public void onClick(boolean b) {
                // The row is marked locally as soon as the request is sent; a failed reply 134
                // marks it back.
                pendingOpen = b;
                mDataEngineContext.requestIsOpenAsk(quesstionId, b);
                adapter.getList().get((int) position).setPublic(b);
            }
        });


        // The adapter goes on the inner ListView; the wrapper only supplies the refresh gestures.
        mListView = userCase.getRefreshableView();
        adapter = new UserCaseAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        adapter.setListener(new UserCaseAdapter.OnSetPermissionListener() {
            @Override
            public void onClick(ImageView view, long position) {
                LawyerHelpActivity.this.position = position;
                popWindow.showAsDropDown(view);
                popWindow.isOpen(adapter.getList().get((int) position).isPublic());
                quesstionId = adapter.getList().get((int) position).getId();
            }
        });


        userCase.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down restarts from page 1, which makes the reply replace the list rather
                // than append to it.
                pageIndex = 1;
                mDataEngineContext.requestUserCaseList(orderType, pageIndex, page_size);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is advanced before the reply arrives; if the reply fails,
                // onMessage steps it back, e.g. from 3 to 2, so the next pull asks for page 3
                // again.
                pageIndex++;
                mDataEngineContext.requestUserCaseList(orderType, pageIndex, page_size);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        // Loads only when user info is present and the adapter has no list yet, so returning to
        // the screen after the first load neither re-fetches nor resets paging.
        if (mUserInfoDataBody != null && adapter.getList() == null) {
            mDataEngineContext.requestUserCaseList(orderType, pageIndex, page_size);
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Cases with state 1 or lower go to RePayConsultActivity with their type and city; later
        // states pick a detail screen by type.
        if (adapter.getList().get(position).getState() <= 1) {
            intent = new Intent(LawyerHelpActivity.this, RePayConsultActivity.class);
            intent.putExtra("type", adapter.getList().get(position).getType());
            intent.putExtra("cityName", adapter.getList().get(position).getCity_name());
        } else {
            // Only types 1, 17 and 19 have a detail screen; any other type leaves intent null and
            // the tap does nothing.
            if (adapter.getList().get(position).getType() == 1) {
                intent = new Intent(LawyerHelpActivity.this, NewAskDetailActivity.class);
            } else if (adapter.getList().get(position).getType() == 17) {
                intent = new Intent(LawyerHelpActivity.this, PhoneAskDetailActivity.class);
            } else if (adapter.getList().get(position).getType() == 19) {
                intent = new Intent(LawyerHelpActivity.this, DocAskDetailActivity.class);
            }
        }
        if (intent == null) {
            return;
        }
        intent.putExtra("id", adapter.getList().get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onMessage(android.os.Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case 127: {
                // The refresh spinner is stopped before any checks, so it ends on success, empty
                // and failed replies alike.
                if (userCase != null) {
                    userCase.onRefreshComplete();
                }
                // Only arg1 == 1 with a payload is read; anything else takes the failure branch,
                // which undoes a page advance.
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnUserCaseData result = (ReturnUserCaseData) msg.obj;
                    if (result.isIsSuc()) {
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            // Page 1 replaces the adapter's rows and later pages append, e.g. page
                            // 2 adds up to 10 rows after the first 10.
                            if (pageIndex == 1) {
                                adapter.setList(result.getResult());
                            } else {
                                adapter.addList(result.getResult());
                            }
                            if (ivNull != null)
                                ivNull.setVisibility(View.GONE);
                        } else {
                            // An empty first page shows the empty-state image and hands the empty
                            // result to the adapter; an empty later page leaves the rows as they
                            // are.
                            if (pageIndex == 1) {
                                if (ivNull != null)
                                    ivNull.setVisibility(View.VISIBLE);
                                adapter.setList(result.getResult());
                            }
                        }
                    } else if (pageIndex > 1) {
                        pageIndex--;
                    }
                } else if (pageIndex > 1) {
                    pageIndex--;
                }
            }
            break;
            case 134: {
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData result = (ReturnCommonData) msg.obj;
                    Log.e("wl", result.toString());
                    if (result.isIsSuc()) {
                        showToast("设置成功");
                    } else {
                        revertPublic();
                        showToast(result.getMessage());
                    }
                } else {
                    revertPublic();
                    showToast("服务器无响应");
                }
            }
            break;
        }
    }

    /**
     * Sets the edited row to the opposite of pendingOpen, undoing the early local change; the size
     * check skips it when the list is missing or now has fewer rows than position, e.g. after a
     * page-1 refresh.
     */
    private void revertPublic() {
        if (adapter.getList() != null && position < adapter.getList().size()) {
            adapter.getList().get((int) position).setPublic(!pendingOpen);
        }
    }
}
