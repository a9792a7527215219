/*
 * Lists the brief_info of each case in the "dataList" extra. Tapping a row returns result code 222
 * with that case's id, and close finishes without setting a result.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnUserCaseDataResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the user's earlier cases ("dataList") to reuse; answers result code 222 with its "id".
 */
public class TemplateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_list);
        // Rows are built in the same order as this list, so a list position is also an index into
        // cases.
        final ArrayList<ReturnUserCaseDataResult> cases = getIntent().getParcelableArrayListExtra("dataList");
        List<String> rows = new ArrayList<String>();
        if (cases != null) {
            for (ReturnUserCaseDataResult item : cases) {
                rows.add(item.getBrief_info());
            }
        }
        ListView list = (ListView) findViewById(R.id.lv_template);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code is 222 rather than RESULT_OK, so the caller must check for 222 to see a
                // pick.
                setResult(222, new Intent().putExtra("id", cases.get(position).getId()));
                finish();
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
    }
}
