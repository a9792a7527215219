/*
 * Shows the user's collected cases and lets them be deleted in bulk or by selection. onCreateView
 * registers with DataEngineContext and requests page 1, whose reply (what 190) replaces dataList
 * and the adapter data; 193 is the reply to a removal request. EventBus events drive the rest: a
 * case CollectionEvent reloads the list, EditEvent toggles the selection marks on every row, and
 * DeleteEvent builds remove requests from the adapter's rows. The type field, set from
 * setUserVisibleHint, limits delete-all to the time this page is visible.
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
import com.nortetec.lawyer.activity.CaseDetailActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CollectCaseListData;
import com.nortetec.lawyer.engine.data.CollectData;
import com.nortetec.lawyer.engine.data.DeleteEvent;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.eventbus.CollectionEvent;
import com.nortetec.lawyer.engine.eventbus.EditEvent;
import com.nortetec.lawyer.ui.adapter.CaseListAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CaseListFragment extends MyBaseFragment implements DataEngineContext.OnMessageListener {

    @Bind(R.id.lv_firm)
    ListView lvFirm;
    private List<CollectCaseListData.ResultBean> dataList = new ArrayList<>();
    /**
     * Reused for each DeleteEvent and cleared at its start, so a request carries only that event's
     * rows.
     */
    private List<CollectData> collectDatas = new ArrayList<>();
    private CaseListAdapter adapter;
    private DataEngineContext mDataEngineContext;
    /**
     * Holds "Case" only while this fragment is visible to the user, and an empty string otherwise.
     */
    private String type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_firm, null);
        ButterKnife.bind(this, view);
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }
        mDataEngineContext.requestCaseList(1);
        adapter = new CaseListAdapter(getActivity(), dataList);
        lvFirm.setAdapter(adapter);
        lvFirm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
                // Reads dataList at click time, which onMessage may have replaced with the newest
                // server list.
                intent.putExtra("question_id", dataList.get(position).getId());
                startActivity(intent);
            }
        });
        // The fragment outlives its view, so registration is checked to avoid registering twice
        // when the view is recreated; onDestroy unregisters.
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
            case 190:{
                if (msg.arg1==1&&msg.obj!=null){
                    CollectCaseListData result = (CollectCaseListData) msg.obj;
                    if (result.isIsSuc()){
                        if (result.getResult()!=null){
                            // dataList takes the server list itself, so later changes to its rows
                            // (visible, checked) act on the same objects the adapter is given; if
                            // the result is null, the old dataList stays and setData is still
                            // called with the null result.
                            dataList=result.getResult();
                            for (int i = 0; i < dataList.size(); i++) {
                                dataList.get(i).setVisible(false);
                            }
                        }
                        adapter.setData(result.getResult());
                    } else {
                        showToast(result.getMessage());
                    }
                }else {
                    showToast("服务器无响应");
                }
            }break;
            case 193: {
                if (msg.arg1==1&&msg.obj!=null){
                    ReturnCommonData returnCommonData= (ReturnCommonData) msg.obj;
                    if (returnCommonData.isIsSuc()){
                        // The outcome of 193 is printed to standard output. On failure the list is
                        // reloaded from the server.
                        System.out.println("success");
                    }else {
                        System.out.println("false");
                        mDataEngineContext.requestCaseList(1);
                    }
                }else {
                    // A missing reply also triggers a reload, so the shown list matches the server
                    // after a failed removal.
                    mDataEngineContext.requestCaseList(1);
                }
            }break;
        }
    }


    @Subscribe
    public void onEvent(CollectionEvent collectionEvent) {

        // Only collection changes of type "case" reload; the comparison is case-sensitive, unlike
        // the "Case" value kept in type.
        if (collectionEvent.getCollectionType().equals("case")) {
            mDataEngineContext.requestCaseList(1);
        }
    }

    @Subscribe
    public void onEvent(EditEvent editEvent){
        if (editEvent.isEdit()){
            // Entering edit mode marks every row visible; leaving it hides the marks and clears
            // each checked flag, so no old selection survives into the next edit.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setVisible(true);
            }
            adapter.setData(dataList);
        }else {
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
            type = "Case";
        } else {
            type = "";
        }
    }

    @Subscribe
    public void onEvent(DeleteEvent deleteEvent){
        collectDatas.clear();
        // Type 1 removes every row, but only from the visible page; type 2 removes just the
        // checked rows and does not check visibility.
        if (deleteEvent.getType()==1){
            if (type=="Case"){
                if (adapter.getmDatas()!=null){
                    for (int i = 0; i < adapter.getmDatas().size(); i++) {
                        CollectData collectData=new CollectData();
                        collectData.setAction("remove");
                        collectData.setId(adapter.getmDatas().get(i).getId());
                        // Each entry is a remove action for one row's id, with type 2.
                        collectData.setType(2);
                        collectDatas.add(collectData);
                    }
                }

                // Rows are cleared locally before the server answers; a failed 193 reply reloads
                // them.
                adapter.getmDatas().clear();
                adapter.notifyDataSetChanged();
                mDataEngineContext.requestRemoveCollect(collectDatas);
            }
        }else if (deleteEvent.getType()==2){
            if (adapter.getmDatas()!=null){
                for (int i = 0; i < adapter.getmDatas().size(); i++) {
                    if (adapter.getmDatas().get(i).isChecked()){
                        CollectData collectData=new CollectData();
                        collectData.setAction("remove");
                        collectData.setId(adapter.getmDatas().get(i).getId());
                        collectData.setType(2);
                        collectDatas.add(collectData);
                    }
                }
            }
            // The iterator's remove is used so rows can be dropped while walking the list without
            // a ConcurrentModificationException.
            for (Iterator<CollectCaseListData.ResultBean> iterator =adapter.getmDatas().iterator(); iterator.hasNext();){
                CollectCaseListData.ResultBean value = iterator.next();
                if(true == value.isChecked()){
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
        EventBus.getDefault().unregister(this);
    }
}
