/*
 * Shows the user's collected articles in a list and removes them on request. `onCreateView`
 * registers with `DataEngineContext` and asks for the list; `onMessage` swaps in the result or
 * reloads after a failed removal. EventBus events drive the rest: a `CollectionEvent` for articles
 * reloads, an `EditEvent` toggles each row's visible and checked flags, and a `DeleteEvent` drops
 * rows from the adapter at once before sending one removal batch to the engine.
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
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.ImLookLawyerSayActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.CollectArtcleListData;
import com.nortetec.lawyer.engine.data.CollectData;
import com.nortetec.lawyer.engine.data.DeleteEvent;
import com.nortetec.lawyer.engine.eventbus.CollectionEvent;
import com.nortetec.lawyer.engine.eventbus.EditEvent;
import com.nortetec.lawyer.ui.adapter.ArticleListAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArticleListFragment extends MyBaseFragment implements DataEngineContext.OnMessageListener {
    @Bind(R.id.lv_firm)
    ListView lvFirm;
    private ArticleListAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the first reply; a successful reply replaces
     * it with the server's list.
     */
    private List<CollectArtcleListData.ResultBean> dataList = new ArrayList<>();
    private DataEngineContext mDataEngineContext;
    /**
     * Reused removal batch, cleared at the start of each `DeleteEvent` so an earlier batch is
     * never sent again.
     */
    private List<CollectData> collectDatas = new ArrayList<>();
    /**
     * "Article" while this page is shown to the user, "" otherwise; only the delete-all path
     * checks it.
     */
    private String type;
    private boolean isPrepared;
    private ViewGroup parent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_firm, null);
        ButterKnife.bind(this, view);
        // A recreated view reuses the engine instance kept from before, and either branch
        // registers this fragment for replies, so the list is requested every time the view is
        // built.
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }
        mDataEngineContext.requestCollectionList(1);
        adapter = new ArticleListAdapter(getActivity(), dataList,this);
        lvFirm.setAdapter(adapter);
        lvFirm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImLookLawyerSayActivity.class);
                // The row's id goes to the detail screen under the "article_id" extra.
                intent.putExtra("article_id", adapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        // The guard is needed because the view can be rebuilt while the fragment is still
        // registered, and greenrobot EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this `lvFirm` is null until the next `onCreateView`.
        ButterKnife.unbind(this);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // response to the collection list request
            case 189:
                // `arg1` of 1 with a payload counts as a reply; anything else shows a "no
                // response" toast.
                if (msg.arg1 == 1 && msg.obj != null) {
                    CollectArtcleListData result = (CollectArtcleListData) msg.obj;
                    if (result.isIsSuc()) {
                        if (result.getResult() != null) {
                            // A null result list keeps the old rows, but the adapter is still
                            // refreshed.
                            dataList = result.getResult();
                            // Fresh rows start with the flag off, matching the state an
                            // `EditEvent` with edit off leaves.
                            for (int i = 0; i < dataList.size(); i++) {
                                dataList.get(i).setVisible(false);
                            }
                        }
                        adapter.setData(dataList);
                    } else {
                        showToast(result.getMessage()
                        );
                    }
                }else{
                    showToast("服务器无响应");
                }
                break;
            case 193:
                // A failed removal reloads the list, so rows that the server kept come back.
                if (msg.arg1 != 1 || msg.obj == null || !((ReturnCommonData) msg.obj).isIsSuc()) {
                    mDataEngineContext.requestCollectionList(1);
                }
                break;

        }
    }

    @Subscribe
    public void onEvent(CollectionEvent event) {
        if (event.getCollectionType().equals("article")) {
            mDataEngineContext.requestCollectionList(1);
        }
    }


    @Subscribe
    public void onEvent(EditEvent event) {
        if (event.isEdit()) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setVisible(true);
            }
            adapter.setData(dataList);

        } else {
            // Leaving edit mode also clears `checked`, so a later selective delete can't pick up
            // old selections.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setVisible(false);
                dataList.get(i).setChecked(false);

            }
            adapter.setData(dataList);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            type = "Article";
        } else {
            type = "";
        }
    }

    @Subscribe
    public void onEvent(DeleteEvent event) {
        // Example: with three rows, a type 1 event on the visible page builds three entries, each
        // with action "remove" and type 3.
        collectDatas.clear();
        if (event.getType() == 1) {
            if (type == "Article") {
                if (adapter.getmDatas() != null) {
                    for (int i = 0; i < adapter.getmDatas().size(); i++) {
                        CollectData collectData = new CollectData();
                        collectData.setAction("remove");
                        collectData.setId(adapter.getmDatas().get(i).getId());
                        collectData.setType(3);
                        collectDatas.add(collectData);
                    }
                }
                // Rows leave the adapter before the server answers; a failed reply (193) requests
                // the list again.
                adapter.getmDatas().clear();
                adapter.notifyDataSetChanged();
                mDataEngineContext.requestRemoveCollect(collectDatas);
            }
        } else if (event.getType() == 2) {
            if (adapter.getmDatas() != null) {
                for (int i = 0; i < adapter.getmDatas().size(); i++) {
                    if (adapter.getmDatas().get(i).isChecked()) {
                        CollectData collectData = new CollectData();
                        collectData.setAction("remove");
                        collectData.setId(adapter.getmDatas().get(i).getId());
                        collectData.setType(3);
                        collectDatas.add(collectData);

                    }
                }
            }
            // Removing through the iterator avoids the `ConcurrentModificationException` a list
            // removal inside a for-each loop would cause.
            Iterator<CollectArtcleListData.ResultBean> it = adapter.getmDatas().iterator();
            while (it.hasNext()){
                CollectArtcleListData.ResultBean value = it.next();
                if(true==value.isChecked()){
                    it.remove();
                }
            }
            adapter.notifyDataSetChanged();
            mDataEngineContext.requestRemoveCollect(collectDatas);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus is released only here, so events still arrive between `onDestroyView` and
        // `onDestroy`.
        EventBus.getDefault().unregister(this);
    }
}
