/*
 * Shows the user's collected lawyers in a pull-to-refresh list and keeps it in step with login and
 * collection events. onCreateView binds the views and registers with EventBus. It wires pull-down
 * to reload page 1 and pull-up to ask for the next page, while onResume requests data when a user
 * is present and nothing has been loaded yet. Replies arrive through onMessage, which replaces the
 * list on page 1, appends on later pages, and toggles the empty image. pageIndex is shared by all
 * of these, so how a reply is treated depends on the last request made.
 */
package com.nortetec.lawyer.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CollectLawyerListData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.CollectionEvent;
import com.nortetec.lawyer.engine.eventbus.LoginOutEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * @Description ${加载收藏的律师}
 */
public class MyCollectionFragment extends MyBaseFragment {

    @Bind(R.id.iv_null)
    ImageView ivNull;
    /**
     * 用户数据
     */
    private UserInfoDataBody mUserInfoDataBody;
    @Bind(R.id.user_case)
    PullToRefreshListView userCase;

    private ListView mListView;
    private CollectAdapter adapter;
    /**
     * Page most recently requested; it starts at 1, is reset to 1 on pull-down, on collection
     * events and on logout, and is incremented on pull-up.
     */
    private int pageIndex = 1;
    /**
     * Rows of the last non-empty page-1 reply; null means nothing has been loaded, which onResume
     * uses to decide whether to request. It is cleared on logout.
     */
    private List<CollectLawyerListData.ResultBean> mDatas;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_my_case_list, null);
        // Views must be bound before userCase is used below; they are unbound again in
        // onDestroyView.
        ButterKnife.bind(this, view);
        //注册
        EventBus.getDefault().register(this);

        mListView = userCase.getRefreshableView();
        adapter = new CollectAdapter(getActivity(), this);
        mListView.setAdapter(adapter);
        userCase.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                mDataEngineContext.requestLawyerList(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request so onMessage, seeing pageIndex above 1, appends
                // the reply instead of replacing the list.
                pageIndex++;
                mDataEngineContext.requestLawyerList(pageIndex);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume so a login made elsewhere is picked up; with no user, nothing is
        // requested.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        if (mUserInfoDataBody != null) {
            if(mDatas==null){
                mDataEngineContext.requestLawyerList(pageIndex);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls ivNull and userCase, which is why onMessage checks them for null;
        // unregistering stops events from reaching a fragment that has no views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads from page 1 when the event's collection type is "lawyer"; other types are ignored.
     */
    @Subscribe
    public void onEvent(CollectionEvent event) {
        //收藏律师成功
        if (event.getCollectionType().equals("lawyer")) {
            pageIndex=1;
            mDataEngineContext.requestLawyerList(pageIndex);
         }
    }

    /**
     * On logout, clears the adapter and shows the empty image, and resets mDatas and pageIndex so
     * the next onResume with a user requests page 1 again.
     */
    @Subscribe
    public void onEvent(LoginOutEvent event) {
        //用户退出
        ivNull.setVisibility(View.VISIBLE);
        adapter.setList(null);
        mDatas = null;
        pageIndex = 1;
    }

    @Override
    public void onMessage(Message msg) {
        // Only what 191 is handled. userCase finishes its refresh first so the spinner stops
        // whether or not the reply is usable. A reply is used only when arg1 is 1, obj is non-null
        // and isIsSuc is true.
        switch (msg.what) {
            case 191:
                if (userCase != null) {
                    userCase.onRefreshComplete();
                }
                if (msg.arg1 == 1) {
                    if (msg.obj != null) {
                        CollectLawyerListData result = (CollectLawyerListData) msg.obj;
                        if (result.isIsSuc()) {
                            if (result.getResult() != null && result.getResult().size() > 0) {
                                if (ivNull != null) {
                                    ivNull.setVisibility(View.GONE);
                                }

                                // pageIndex tells replacement from append: after two pull-ups
                                // pageIndex is 3, so a non-empty reply is added after the rows
                                // already shown.
                                if (pageIndex == 1) {
                                    mDatas = result.getResult();
                                    adapter.setList(result.getResult());
                                } else {
                                    adapter.addList(result.getResult());
                                }

                            } else {
                                // An empty page 1 shows the empty image and hands the adapter the
                                // empty or null result; an empty later page leaves the list as it
                                // is.
                                if (pageIndex == 1) {
                                    if (ivNull != null) {
                                        ivNull.setVisibility(View.VISIBLE);
                                    }

                                    adapter.setList(result.getResult());
                                }

                            }
                        }
                    }

                }
                break;
            default:
        }
    }
}
