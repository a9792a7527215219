/*
 * Shows the user's cases as a paged pull-to-refresh list, lets the user toggle whether a case is
 * public, and opens a repay or detail screen when a case is tapped. Pulling down reloads page 1
 * and pulling up requests the next page. The engine's reply in onMessage either replaces or
 * appends the adapter's list, depending on pageIndex. The public toggle changes the item at once,
 * and a failed reply flips it back through revertPublic using the remembered position and
 * pendingOpen. A LoginOutEvent clears the list and shows the empty image.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.DocAskDetailActivity;
import com.nortetec.lawyer.activity.NewAskDetailActivity;
import com.nortetec.lawyer.activity.PhoneAskDetailActivity;
import com.nortetec.lawyer.activity.RePayConsultActivity;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnUserCaseData;
import com.nortetec.lawyer.engine.data.ReturnUserCaseDataResult;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.LoginOutEvent;
import com.nortetec.lawyer.ui.adapter.UserCaseAdapter;
import com.nortetec.lawyer.ui.widget.SetPermissionPopWindow;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class MyCaseListFragment extends MyBaseFragment implements AdapterView.OnItemClickListener {


    @Bind(R.id.iv_null)
    ImageView ivNull;
    @Bind(R.id.user_case)
    PullToRefreshListView userCase;

    private UserCaseAdapter adapter;
    private ListView mListView;
    /**
     * quesstionId and position are set when a row's permission icon is tapped, and they are read
     * later by the pop-up callback and by revertPublic, so they refer to the most recently tapped
     * row.
     */
    private long quesstionId;
    private long position;

    private UserInfoDataBody mUserInfoDataBody;
    private int orderType = 1;
    private SetPermissionPopWindow popWindow;
    /**
     * Value sent with the last public/private request; revertPublic restores its opposite.
     */
    private boolean pendingOpen;


    /**
     * Page numbers start at 1; page 1 replaces the list and any higher page is appended to it.
     */
    private int pageIndex = 1;
    private int page_size = 10;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called first so the base class sets mDataEngineContext before the listeners below use
        // it.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_my_case_list, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        popWindow = new SetPermissionPopWindow(getActivity());
        popWindow.setOnClickListener(new SetPermissionPopWindow.OnClickListener() {
            @Override
            public void onClick(boolean isOpen) {
                pendingOpen = isOpen;
                mDataEngineContext.requestIsOpenAsk(quesstionId, isOpen);
                // Changes the item before the server answers; case 134 in onMessage undoes the
                // change on failure.
                adapter.getList().get((int) position).setPublic(isOpen);

            }
        });
        mListView = userCase.getRefreshableView();
        adapter = new UserCaseAdapter(getActivity());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        adapter.setListener(new UserCaseAdapter.OnSetPermissionListener() {
            @Override
            public void onClick(ImageView iv, long position) {
                MyCaseListFragment.this.position = position;
                popWindow.showAsDropDown(iv);
                popWindow.isOpen(adapter.getList().get((int) position).isPublic());
                quesstionId = adapter.getList().get((int) position).getId();
            }
        });


        userCase.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                mDataEngineContext.requestUserCaseList(orderType, pageIndex, page_size);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex advances before the reply arrives, and onMessage uses its current
                // value to choose between replacing and appending.
                pageIndex++;
                mDataEngineContext.requestUserCaseList(orderType, pageIndex, page_size);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        if (mUserInfoDataBody != null) {
            // Requests cases only when user info exists and the adapter holds no list yet, so
            // coming back to the fragment does not reload what is already shown.
            if(adapter.getList() == null) {
                mDataEngineContext.requestUserCaseList(orderType, pageIndex, page_size);
            }

        }
    }

    @Subscribe
    public void onEvent(LoginOutEvent event) {
        ivNull.setVisibility(View.VISIBLE);
        // A null list makes the onResume check request cases again once user info is present.
        adapter.setList(null);
        pageIndex = 1;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 134:
                // arg1 of 1 with a result object counts as a server answer. A failed answer, or no
                // answer at all, reverts the public flag before the toast.
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData result = (ReturnCommonData) msg.obj;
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
                break;
            case 127:
                // The refresh indicator is stopped for every reply of this kind; the null check
                // covers replies that arrive after unbind.
                if (userCase != null)
                    userCase.onRefreshComplete();
                if (msg.arg1 == 1) {
                    if (msg.obj != null) {
                        ReturnUserCaseData result = (ReturnUserCaseData) msg.obj;
                        if (result.isIsSuc()) {
                            // Example: a pull-up to page 3 that returns 10 items appends them.
                            // Page 1 with no items shows the empty image and gives the adapter
                            // that empty result, while an empty later page leaves the list
                            // unchanged.
                            if (result.getResult() != null && result.getResult().size() > 0) {
                                if (pageIndex == 1) {
                                    adapter.setList(result.getResult());

                                } else {
                                    adapter.addList(result.getResult());
                                }
                                if (ivNull != null)
                                    ivNull.setVisibility(View.GONE);
                            } else {
                                if (pageIndex == 1) {
                                    if (ivNull != null)
                                        ivNull.setVisibility(View.VISIBLE);
                                    adapter.setList(result.getResult());
                                }
                            }
                        }
                    }
                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void revertPublic() {
        // Guards against the list being cleared by logout, or shortened by a refresh, between the
        // toggle and its reply.
        if (adapter.getList() != null && position < adapter.getList().size()) {
            adapter.getList().get((int) position).setPublic(!pendingOpen);
        }
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = null;
        // A state of 0 or 1 opens the repay screen with the case type and city. Otherwise the type
        // picks the detail screen: types 1, 17 and 19 each have one, and any other type opens
        // nothing.
        if (adapter.getList().get(position).getState() <= 1) {
            intent = new Intent(getActivity(), RePayConsultActivity.class);
            intent.putExtra("type", adapter.getList().get(position).getType());
            intent.putExtra("cityName",adapter.getList().get(position).getCity_name());
        } else {
            if (adapter.getList().get(position).getType() == 1) {
                intent = new Intent(getActivity(), NewAskDetailActivity.class);
            } else if (adapter.getList().get(position).getType() == 17) {
                intent = new Intent(getActivity(), PhoneAskDetailActivity.class);
            } else if (adapter.getList().get(position).getType() == 19){
                intent = new Intent(getActivity(), DocAskDetailActivity.class);
            }
        }
        if (intent == null) {
            return;
        }
        intent.putExtra("id", adapter.getList().get(position).getId());
        startActivity(intent);
    }
}
