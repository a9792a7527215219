/*
 * Shows lawyers recommended for a question and lets the user pick one. onCreate starts a thread
 * that requests the recommendations with the argument 3, and message 101 fills the list in
 * single-choice mode. The answer button sends requestChoseLawyer for each checked visible row, and
 * message 102 reports the outcome as a toast. Close returns to NewMainActivity without the
 * question id.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.AskSuccessfulResult;
import com.nortetec.lawyer.engine.data.AskSuccessfulReturnData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.ui.adapter.AskRecommendAdapter;

import java.util.ArrayList;
import java.util.List;

//采纳咨询成功页面
public class AddAskSuccefulTestActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener {
    //图片采纳答案
    private RelativeLayout mAnswer;
    //悬赏咨询律师
    private ListView mAskSucceesfullv;
    /**
     * Replaced by the result of message 101; its positions match the list positions read in
     * onClick, where mRecommendList.get(i) supplies the chosen user id.
     */
    private ArrayList<AskSuccessfulResult> mRecommendList = new ArrayList<AskSuccessfulResult>();
    private AskRecommendAdapter mAskRecommendAdapter;
    private int mRequestAskSucceesfulId;
    private long question_id;
    private int mRequestChoseLayerId;
    private List<Integer> listItemID = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_add_successful_test);
        Bundle b = getIntent().getExtras();
        question_id = b.getLong("questionID");
        initView();


        // The request call runs on a worker thread, and the id it returns is stored from that
        // thread.
        new Thread() {
            public void run() {//在子线程中请求推荐律师
                mRequestAskSucceesfulId = mDataEngineContext.requestAskSuccessful(question_id, 3);
            }
        }.start();
    }


    private void initView() {
        mAskSucceesfullv = (ListView) findViewById(R.id.ask_succeesful_lv);
        //图片采纳答案
        findViewById(R.id.ask_succeesful_answer_rl).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    /*
    * 获取拿到的推荐律师请求
    * */
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 101:
                if (msg.obj != null) {
                    AskSuccessfulReturnData res = (AskSuccessfulReturnData) msg.obj;
                    if (res.isIsSuc()) {
                        mRecommendList = res.getResult();
                        mAskRecommendAdapter = new AskRecommendAdapter(this, mRecommendList);
                        mAskSucceesfullv.setAdapter(mAskRecommendAdapter);
                        // Single-choice mode applies to the list itself, but onClick reads the
                        // radio button inside each row rather than the list's own selection.
                        mAskSucceesfullv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    }
                }
                break;
            case 102:
                if (msg.obj != null) {
                    ReturnCommonData re = (ReturnCommonData) msg.obj;
                    if (re.isIsSuc()) {
                        showToast("邀请成功");
                    } else {
                        showToast(re.getMessage());
                    }

                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //图片采纳答案
            case R.id.ask_succeesful_answer_rl:
                int j = mAskSucceesfullv.getCount();
                for (int i = 0; i < j; i++) {
                    try {
                        // getChildAt takes an index among the rows on screen, so adapter position
                        // i maps to i minus the first visible position; with first visible 4,
                        // position 5 is child 1. Rows off screen give null and are skipped, so
                        // only visible rows can be chosen.
                        View item = mAskSucceesfullv.getChildAt(i - mAskSucceesfullv.getFirstVisiblePosition());
                        if (item == null) {
                            continue;
                        }
                        RadioButton rdoBtn = (RadioButton) item.findViewById(R.id.ask_succeesful_list_rb);
                        Boolean is = rdoBtn.isChecked();
                        if (is) {
                            // Each checked visible row sends its own request, and any exception
                            // while reading a row is swallowed so the loop goes on.
                            mRequestChoseLayerId = mDataEngineContext.requestChoseLawyer(question_id, mRecommendList.get(i).getUser_id());
                        }
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.close:
                // Opens NewMainActivity without passing questionID.
                Intent i = new Intent(this, NewMainActivity.class);
                startActivity(i);
                finish();
                break;
        }
    }

}
