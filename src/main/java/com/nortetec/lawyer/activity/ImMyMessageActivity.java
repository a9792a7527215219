/*
 * Shows a message list screen: binds its views through ButterKnife, puts an inflated header view
 * above the list and attaches an adapter that shares the activity's dataList, while the back
 * button finishes the screen.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.MessageItemData;
import com.nortetec.lawyer.ui.adapter.ImMyMessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImMyMessageActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @Bind(R.id.lv_msg)
    ListView lvMsg;
    private List<MessageItemData> dataList = new ArrayList<>();
    private ImMyMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        // Binding must follow setContentView, because the generated binder looks the views up in
        // the inflated layout and throws when one is missing.
        ButterKnife.bind(this);

        View lvMsgHeaderView = LayoutInflater.from(this).inflate(R.layout.lv_msg_header_header, null);
        // The header goes in before setAdapter, which older Android versions require, and it
        // shifts positions by one in list callbacks.
        lvMsg.addHeaderView(lvMsgHeaderView);
        adapter = new ImMyMessageAdapter(this, dataList);
        lvMsg.setAdapter(adapter);
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
