/*
 * Lists the lawyer's own business offers. The list is filled first from DataEngineContext's cached
 * data, and a fresh request follows; reply 218 replaces the rows or shows a toast with the server
 * message. Between onCreate and onDestroy the screen is registered on EventBus, and each
 * BusinessEvent sends a new request. A row opens BusinessDetailActivity with its businessID, and
 * add opens ChooseCaseTypeActivity.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.BussinessData;
import com.nortetec.lawyer.engine.data.BussinessInfosBean;
import com.nortetec.lawyer.engine.eventbus.BusinessEvent;
import com.nortetec.lawyer.ui.adapter.DiyBusinessAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The lawyer's own business offers (218): a row opens its detail, "add" creates one; the list
 * reloads on BusinessEvent.
 */
public class DIYServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created with null data, so the list starts empty until the cache or the reply fills it.
     */
    private DiyBusinessAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_service_list);
        // Unregistered in onDestroy; while registered, every BusinessEvent triggers a reload.
        EventBus.getDefault().register(this);
        mAdapter = new DiyBusinessAdapter(this, null, 0);
        ListView list = (ListView) findViewById(R.id.lv_diy_service);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean behind the clicked row, so the detail opens with that row's businessID.
                BussinessInfosBean item = (BussinessInfosBean) mAdapter.getItem(position);
                startActivity(new Intent(DIYServiceActivity.this, BusinessDetailActivity.class)
                        .putExtra("businessID", item.getBussinessID()));
            }
        });
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.ll_add).setOnClickListener(this);
        // The cached list is shown at once so the screen has rows while the request runs.
        List<BussinessInfosBean> cached = mDataEngineContext.getBusiness();
        if (cached != null) {
            mAdapter.setData(cached);
        }
        mDataEngineContext.requestLawyerBussiness();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BusinessEvent event) {
        mDataEngineContext.requestLawyerBussiness();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_add) {
            // No questionId is passed, so the chooser forwards 0 to the editor.
            startActivity(new Intent(this, ChooseCaseTypeActivity.class));
        } else {
            finish();
        }
    }

    @Override
    public void onMessage(Message msg) {
        // The base class handles every message first.
        super.onMessage(msg);
        // Messages with another code or without a payload are ignored here.
        if (msg.what == 218 && msg.obj != null) {
            BussinessData res = (BussinessData) msg.obj;
            if (res.isIsSuc() && res.getResult() != null) {
                List<BussinessInfosBean> items = res.getResult().getBussinessInfos();
                // A successful reply with a null list clears the rows instead of keeping the old
                // ones.
                mAdapter.setData(items != null ? items : new ArrayList<BussinessInfosBean>());
            } else {
                showToast(res.getMessage());
            }
        }
    }
}
