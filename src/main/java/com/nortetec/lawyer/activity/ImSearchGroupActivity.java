/*
 * Searches groups by keyword: the search button and the keyboard's search or Enter action both
 * send the entered text to the data engine, and the reply arrives in onMessage as message 181. A
 * successful reply with a result list opens ImSearchGroupResultActivity with the list passed as a
 * Serializable extra under "list"; other outcomes end in a toast.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ImSearchGroupData;

import java.util.ArrayList;

public class ImSearchGroupActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener {

    private Intent intent;
    private EditText searchNormalEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_search_group);
        initView();
    }

    private void initView() {
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.im_search).setOnClickListener(this);
        searchNormalEdt = (EditText) findViewById(R.id.search_normal);
        findViewById(R.id.line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //绑定
        searchNormalEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                String searchStr = searchNormalEdt.getText().toString().trim();
                // The KeyEvent is null for soft-keyboard actions such as search, so it is checked
                // before its key code is read.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

                    // Emptiness is judged on the trimmed text, but the request sends the text as
                    // typed, so "  law " is searched with its spaces.
                    if (searchStr != null && !"".equals(searchStr)) {
                        mDataEngineContext.requestSearchGroup(searchNormalEdt.getText().toString());
                    } else {
                        Toast.makeText(ImSearchGroupActivity.this, "请输入单位关键字", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true for a matched action consumes it, so the keyboard skips its
                    // default handling; any other action returns false.
                    result = true;
                }
                return result;
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.im_search:
                // Same check as the keyboard path: blank or whitespace-only input shows a prompt
                // for a keyword instead of sending a request.
                if (!"".equals(searchNormalEdt.getText().toString().trim())) {
                    mDataEngineContext.requestSearchGroup(searchNormalEdt.getText().toString());
                } else {
                    Toast.makeText(ImSearchGroupActivity.this, "请输入单位关键字", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what){
            case 181:
                // A null obj is treated as a failed network request; a non-null reply with isSuc
                // false shows the server's own message.
                if(msg.obj != null){
                    ImSearchGroupData res = (ImSearchGroupData)msg.obj;
                    if(res.isSuc()){
                        ArrayList<ImSearchGroupData.ImSearchGroupResult> searchResultList = res.getResult();
                        // Only a null result list counts as not found; an empty list still opens
                        // the result screen.
                        if(res.getResult()!= null){  //跳到群组关键字列表
                            intent = new Intent(ImSearchGroupActivity.this, ImSearchGroupResultActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("list",searchResultList);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else{
                            showToast("没找到您要查询的群信息，请重新输入");
                        }
                    }else{
                        showToast(res.getMessage());
                    }

                }else{
                    showToast("网络请求出错");
                }
                break;
            default:
                break;
        }
    }
}
