/*
 * Lists the group search results handed over by ImSearchGroupActivity and routes a tapped group
 * into its group chat when the user is already an admin or member, or otherwise to the
 * join-application screen.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ImSearchGroupData;
import com.nortetec.lawyer.ui.adapter.ImSarchGroupListAdapter;

import java.util.ArrayList;

public class ImSearchGroupResultActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private Intent intent;
    private ListView mListView;
    private ImSarchGroupListAdapter searchAdapter;
    private ArrayList<ImSearchGroupData.ImSearchGroupResult> searchResultListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_search_group_result);

        // The extra key must match "list" as written by ImSearchGroupActivity; the generic element
        // type is not checked by this cast.
        searchResultListData = (ArrayList<ImSearchGroupData.ImSearchGroupResult>) getIntent().getSerializableExtra("list");

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView = (ListView) findViewById(R.id.search_result_list);
        mListView.setOnItemClickListener(this);
        searchAdapter = new ImSarchGroupListAdapter(this, searchResultListData);
        mListView.setAdapter(searchAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has no header view, so the click position indexes the adapter directly.
        ImSearchGroupData.ImSearchGroupResult item = (ImSearchGroupData.ImSearchGroupResult) searchAdapter.getItem(position);
        if (item.is_admin() || item.is_member()) {  // 进入群聊
            intent = new Intent(ImSearchGroupResultActivity.this, ImGroupChatActivity.class);
            // The chat screen gets the group_id under "userId" and the numeric id as a String
            // under "Id"; the two feature flags go as the strings "true" or "false".
            intent.putExtra("userId", item.getGroup_id());
            intent.putExtra("Id", String.valueOf(item.getId()));
            intent.putExtra("GroupName", item.getName());
            intent.putExtra("open_blog_fun", String.valueOf(item.isOpen_blog_fun()));
            intent.putExtra("open_business_fun", String.valueOf(item.isOpen_business_fun()));
            startActivity(intent);
        } else {//申请入群
            intent = new Intent(ImSearchGroupResultActivity.this, ImGroupApplyActivity.class);
            Bundle bundle = new Bundle();
            // The apply screen gets only the numeric id, as a String under "groupId" in a Bundle.
            bundle.putString("groupId", String.valueOf(item.getId()));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
