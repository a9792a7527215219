/*
 * Lists the lawyers from the data engine's collection list and lets the user remove them.
 * onCreateView requests page 1, then registers for EventBus events and for data-engine replies.
 * Tapping a row opens the lawyer detail screen. An EditEvent shows or hides row checkboxes. A
 * DeleteEvent removes either every row or only checked rows, first from the adapter and then
 * through a remove request. A 191 reply replaces the list. A failed 193 reply, or a
 * CollectionEvent for "lawyer", reloads it. type records whether this page is visible, so
 * remove-all only acts on the visible page.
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
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivityTest;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.CollectData;
import com.nortetec.lawyer.engine.data.CollectLawyerListData;
import com.nortetec.lawyer.engine.data.DeleteEvent;
import com.nortetec.lawyer.engine.eventbus.CollectionEvent;
import com.nortetec.lawyer.engine.eventbus.EditEvent;
import com.nortetec.lawyer.ui.adapter.CollectLawyerAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LawyerListFragment extends MyBaseFragment implements DataEngineContext.OnMessageListener {
    @Bind(R.id.lv_firm)
    ListView lvFirm;

    private DataEngineContext mDataEngineContext;
    /**
     * Rows from the latest successful 191 reply. EditEvent changes their visible and checked
     * flags.
     */
    private List<CollectLawyerListData.ResultBean> dataList = new ArrayList<>();
    private CollectLawyerAdapter adapter;
    /**
     * "Lawyer" while this page is visible to the user, "" otherwise. It is only ever set to these
     * two literals.
     */
    private String type;
    /**
     * Removal batch for the current DeleteEvent. It is cleared at the start of each event.
     */
    private List<CollectData> collectDatas = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_firm, null);
        ButterKnife.bind(this, view);
        // The data engine receiver is registered before the first request is sent.
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }
        mDataEngineContext.requestLawyerList(1);
        adapter = new CollectLawyerAdapter(getActivity(), dataList, this);
        lvFirm.setAdapter(adapter);
        lvFirm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewLawyerInfoDetailActivityTest.class);
                // The detail screen receives the row's user id as "lawyerId".
                intent.putExtra("lawyerId", adapter.getItem(position).getUser_id());

                startActivity(intent);
            }
        });
        // The isRegistered check stops a second register call when the view is recreated, because
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            //请求收藏列表
            case 191:
                // A 191 reply replaces dataList. If the reply has no result, the adapter is given
                // the previous list again.
                if (msg.arg1 == 1 && msg.obj != null) {
                    CollectLawyerListData result = (CollectLawyerListData) msg.obj;
                    if (result.isIsSuc()) {
                        if (result.getResult() != null) {
                            dataList = result.getResult();
                            // New rows start with checkboxes hidden, whatever the current edit
                            // state is.
                            for (int i = 0; i < dataList.size(); i++) {
                                dataList.get(i).setVisible(false);
                            }
                        }
                        adapter.setData(dataList);
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            case 193:
                // A failed removal reloads the list, so rows that the server kept come back.
                if (msg.arg1 != 1 || msg.obj == null || !((ReturnCommonData) msg.obj).isIsSuc()) {
                    mDataEngineContext.requestLawyerList(1);
                }
                break;
            default:
                break;
        }
    }


    @Subscribe
    public void onEvent(CollectionEvent event) {
        // Any "lawyer" collection change reloads page 1.
        if (event.getCollectionType().equals("lawyer")) {
            mDataEngineContext.requestLawyerList(1);
        }
    }

    @Subscribe
    public void onEvent(EditEvent event) {
        // Entering edit mode shows each checkbox. Leaving it hides them and clears each check, so
        // a later edit session starts with nothing selected.
        if (event.isEdit()) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setVisible(true);
            }
            adapter.setData(dataList);
        } else {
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
        // ViewPager reports visibility here. Only the visible page keeps type "Lawyer".
        if (isVisibleToUser) {
            type = "Lawyer";
        } else {
            type = "";
        }
    }

    @Subscribe
    public void onEvent(DeleteEvent event) {
        collectDatas.clear();
        if (event.getType() == 1) {
            // Both sides are the same string literal, and Java interns literals, so the reference
            // comparison matches while this page is visible.
            if (type == "Lawyer") {
                if (adapter.getmDatas() != null)
                    for (int i = 0; i < adapter.getmDatas().size(); i++) {
                        CollectData data = new CollectData();
                        data.setAction("remove");
                        data.setId(adapter.getmDatas().get(i).getUser_id());
                        data.setType(1);
                        collectDatas.add(data);
                    }
                // Type 1 builds a remove entry for each row, then empties the adapter's list
                // before sending the request.
                adapter.getmDatas().clear();
                adapter.notifyDataSetChanged();
                mDataEngineContext.requestRemoveCollect(collectDatas);
            }
        } else if (event.getType() == 2) {
            if (adapter.getmDatas() != null) {
                for (int i = 0; i < adapter.getmDatas().size(); i++) {
                    if (adapter.getmDatas().get(i).isChecked()) {
                        CollectData data = new CollectData();
                        data.setAction("remove");
                        data.setId(adapter.getmDatas().get(i).getUser_id());
                        data.setType(1);
                        collectDatas.add(data);
                    }
                }
            }

            // Type 2 first collects ids from checked rows, then drops those rows. Iterator.remove
            // lets rows be removed during the loop without a ConcurrentModificationException.
            for (Iterator<CollectLawyerListData.ResultBean> iterator = adapter.getmDatas().iterator(); iterator.hasNext(); ) {
                CollectLawyerListData.ResultBean value = iterator.next();
                if (true == value.isChecked()) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
            mDataEngineContext.requestRemoveCollect(collectDatas);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

}
