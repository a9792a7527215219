/*
 * Collects a lawyer's answer to one question and submits it through the data engine. The answer
 * has a case summary, a legal opinion, a legal basis and a category. Tapping a text field opens an
 * editor screen with request code 1, 2 or 3, and onActivityResult writes its "result" extra back
 * into the matching field. A popup with a radio group and a grid fills tvLawType with a category
 * label, and the Next handler looks that label up in lawCode to get the code it sends. The
 * submission reply comes back through onMessage with what 110, where success opens NewMainActivity
 * and closes this screen.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.LawyerAnswerCache;
import com.nortetec.lawyer.engine.data.ReturnCommonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述： 律师回答 填写问题,选择法律
 */
public class LawyerAnswerActionActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener {
    private RelativeLayout mOverview, mLawyerIdea, mLaw;
    private TextView tvLawType;
    private TextView mOverviewTitle, mLawyerIdeaTitle;
    private String mOverviewTitleStr, mLawyerIdeaTitleStr;
    /**
     * Each field's click opens another screen, and that screen's result replaces the field's text
     * in onActivityResult.
     */
    private EditText mOverviewText, mLawyerIdeaText, mLawText;//三个正文
    private RelativeLayout mNext;
    private RelativeLayout mClose;//退出当前页面
    private Intent intent;
    private List<LawyerAnswerCache> lawyerAnswerCacheList;
    private Bundle bundle;
    private long mQuestionId;
    private PopupWindow popupWindow;
    private GridView lvLawType;
    private RadioGroup rgLawType;
    private List<String> dataList;
    private ArrayAdapter<String> adapter;


    /**
     * Maps each display label to the category code sent with the answer; initCode fills it, and
     * the Next handler reads it.
     */
    private Map<String, String> lawCode = new HashMap<>();
    private String questionType;


    private LinearLayout llLawClassification;


    /**
     * Id of the latest submission request, kept so the next press can cancel it before sending
     * again.
     */
    private int mRequestPutAnswerId;//律师问题回复


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_answer_action);
        // Precondition: the launching intent must carry extras, because getExtras() is
        // dereferenced directly; getLong yields 0 when only the "Question_id" key is absent.
        mQuestionId = getIntent().getExtras().getLong("Question_id");
        // Order matters: initPopupWindow creates popupWindow, lvLawType, dataList and adapter,
        // which onClick uses, and initCode must fill lawCode before the first Next press.
        initView();

        //律师法律类型填充数据
        initPopupWindow();

        //法律类型Code
        initCode();


    }

    private void initView() {
        llLawClassification = (LinearLayout) findViewById(R.id.ll_law_classification);
        mOverview = (RelativeLayout) findViewById(R.id.answer_action_overview);
        mLawyerIdea = (RelativeLayout) findViewById(R.id.answer_action_idea);
        mLaw = (RelativeLayout) findViewById(R.id.answer_action_law);
        tvLawType = (TextView) findViewById(R.id.tv_law_type);
        mOverviewText = (EditText) findViewById(R.id.answer_action_overview_tex);
        mLawyerIdeaText = (EditText) findViewById(R.id.answer_action_idea_tex);
        mLawText = (EditText) findViewById(R.id.answer_action_law_tex);
        mOverviewTitle = (TextView) findViewById(R.id.answer_action_overview_title);
        mLawyerIdeaTitle = (TextView) findViewById(R.id.answer_action_idea_title);
        mNext = (RelativeLayout) findViewById(R.id.answer_next_rl);
        mClose = (RelativeLayout) findViewById(R.id.close);

        mOverviewText.setOnClickListener(this);
        mLawyerIdeaText.setOnClickListener(this);
        mLawText.setOnClickListener(this);
        llLawClassification.setOnClickListener(this);
        mOverview.setOnClickListener(this);
        mLawyerIdea.setOnClickListener(this);
        mLaw.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mClose.setOnClickListener(this);

        // The layout's title texts are read once and passed as the "title" extra, so the editor
        // screen shows the same heading.
        mOverviewTitleStr = mOverviewTitle.getText().toString();//案件概况
        mLawyerIdeaTitleStr = mLawyerIdeaTitle.getText().toString();//律师意见

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_law_classification://法律法规分类
                // Shows the category popup under the row and rebinds the grid to the adapter; the
                // grid shows whichever list the radio tab last loaded.
                popupWindow.showAsDropDown(llLawClassification);
                lvLawType.setAdapter(adapter);
                break;
            case R.id.answer_action_overview_tex://案件概括填写
                intent = new Intent(LawyerAnswerActionActivity.this, DetailsEditActivity.class);
                bundle = new Bundle();
                bundle.putString("content", mOverviewText.getText().toString());
                bundle.putString("title", mOverviewTitleStr);
                intent.putExtras(bundle);
                // Request codes 1, 2 and 3 tell onActivityResult which field to fill, so a code
                // changed here must also change there.
                startActivityForResult(intent, 1);
                break;
            case R.id.answer_action_idea_tex://意见填写
                intent = new Intent(LawyerAnswerActionActivity.this, DetailsEditActivity.class);
                bundle = new Bundle();
                bundle.putString("content", mLawyerIdeaText.getText().toString());
                bundle.putString("title", mLawyerIdeaTitleStr);
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
                break;
            case R.id.answer_action_law_tex://法律法规填写
                // The law search screen gets the current text but no title, and its result comes
                // back under code 3.
                intent = new Intent(LawyerAnswerActionActivity.this, SearchLawActivity.class);
                bundle = new Bundle();
                bundle.putString("content", mLawText.getText().toString());
                intent.putExtras(bundle);
                startActivityForResult(intent, 3);
                break;

            case R.id.answer_next_rl://下一步
                // The three bodies are read exactly as shown and sent even when empty.
                String pruneContent = mOverviewText.getText().toString();//案情概述
                String replyContent = mLawyerIdeaText.getText().toString();//法律意见
                String holdLegalBasis = mLawText.getText().toString();//法律依据

                //如果Code值为"000000"则表示不选择问题类型
                if (lawCode.get(tvLawType.getText().toString()) == "000000") {
                    // The placeholder label "选择分类" maps to "000000", so an unchosen category is
                    // sent as an empty string; a label missing from lawCode makes get return null.
                    questionType = "";
                } else {
                    //问题分类
                    questionType = lawCode.get(tvLawType.getText().toString());
                }


                // The previous id goes to cancelRequest before a new request is made, and the new
                // id is stored so a further tap can cancel it in turn.
                if (mRequestPutAnswerId != -1) {
                    mDataEngineContext.cancelRequest(mRequestPutAnswerId);
                }
                mRequestPutAnswerId = mDataEngineContext.requestPutAnswer(mQuestionId, questionType, pruneContent, replyContent, holdLegalBasis);

                break;
            case R.id.close:
                finish();
                break;
        }
    }


    //点击获得数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked: any returned Intent overwrites the field for its request code
        // with the "result" extra, while a null Intent leaves all fields unchanged.
        if (data != null) {
            if (requestCode == 1) {
                String result = data.getStringExtra("result");
                mOverviewText.setText(result);
            }
            if (requestCode == 2) {
                String result = data.getStringExtra("result");
                mLawyerIdeaText.setText(result);
            }
            if (requestCode == 3) {
                String result = data.getStringExtra("result");
                mLawText.setText(result);
            }
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            /*上传解答问题*/
            case 110:
                // arg1 == 1 with a non-null obj counts as a delivered reply; it succeeds when
                // isIsSuc() is true or the result string equals "true", and otherwise the server's
                // message is shown.
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData mData = (ReturnCommonData) msg.obj;
                    if (mData.isIsSuc() || "true".equals(mData.getResult())) {
                        showToast("提交解答成功");
                        Intent intent = new Intent();
                        // On success this screen is finished after NewMainActivity starts, so Back
                        // does not return to the submitted form.
                        intent.setClass(LawyerAnswerActionActivity.this, NewMainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        this.showToast(mData.getMessage());
                    }
                } else {
                    this.showToast("提交失败");
                }
                break;
        }
    }


    /*法律分类Code*/
    private void initCode() {
        // Keys must equal the labels that initData and the radio tabs put in the grid, because the
        // chosen label is looked up here; the code prefixes 9000, 9010 and 9020 line up with those
        // three tabs.
        lawCode.put("选择分类", "000000");
        lawCode.put("婚姻继承", "900001");
        lawCode.put("借贷纠纷", "900002");
        lawCode.put("人身损害", "900003");
        lawCode.put("交通事故", "900004");
        lawCode.put("房屋买卖", "900005");
        lawCode.put("消费维权", "900006");
        lawCode.put("劳动用工", "900007");
        lawCode.put("保险理赔", "900008");
        lawCode.put("合同争议", "900009");
        lawCode.put("知识产权", "900010");
        lawCode.put("公司经营", "900011");

        lawCode.put("职务犯罪", "901001");
        lawCode.put("暴力犯罪", "901002");
        lawCode.put("经济犯罪", "901003");

        lawCode.put("行政诉讼", "902001");
        lawCode.put("行政复议", "902002");
        lawCode.put("政府顾问", "902003");
    }


    private void initPopupWindow() {
        popupWindow = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout_ask, null);
        // 设置Popupwindow的View
        popupWindow.setContentView(contentView);
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixed height of 450 pixels, with the width wrapping the grid content.
        popupWindow.setHeight(450);
        popupWindow.setOutsideTouchable(true);// 设置触摸外面时消失
        popupWindow.setFocusable(true);// 设置此参数获得焦点，否则无法点击
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景透明

        lvLawType = (GridView) contentView.findViewById(R.id.lv_law_type);
        rgLawType = (RadioGroup) contentView.findViewById(R.id.rg_law_type);
        // The listener refills dataList in place; the adapter was built over that same list
        // instance, so the list must be mutated rather than replaced for notifyDataSetChanged to
        // refresh the grid. It uses dataList and adapter, which are only assigned further down.
        rgLawType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_law_type_one://民法人身纠纷类
                        // initData only appends, so the list is cleared first; without this,
                        // tapping the civil tab twice would show every label twice.
                        dataList.clear();
                        initData();
                        adapter.notifyDataSetChanged();
                        break;

                    case R.id.rb_law_type_two://刑事法律类
                        dataList.clear();
                        dataList.add("职务犯罪");
                        dataList.add("暴力犯罪");
                        dataList.add("经济犯罪");
                        adapter.notifyDataSetChanged();
                        break;

                    case R.id.rb_law_type_three://行政法律类
                        dataList.clear();
                        dataList.add("行政诉讼");
                        dataList.add("行政复议");
                        dataList.add("政府顾问");
                        adapter.notifyDataSetChanged();
                        break;

                }
            }
        });
        // The grid first shows the civil labels before any tab is tapped.
        dataList = new ArrayList<String>();
        initData();
        adapter = new ArrayAdapter<String>(this, R.layout.item_text, dataList);

        lvLawType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped label closes the popup and becomes tvLawType's text, which the Next
                // handler maps to a code through lawCode.
                popupWindow.dismiss();
                tvLawType.setText(dataList.get(position));
            }
        });
    }

    /**
     * Appends the eleven civil labels; callers must clear dataList first.
     */
    private void initData() {
        dataList.add("婚姻继承");
        dataList.add("借贷纠纷");
        dataList.add("人身损害");
        dataList.add("交通事故");
        dataList.add("房屋买卖");
        dataList.add("消费维权");
        dataList.add("劳动用工");
        dataList.add("保险理赔");
        dataList.add("合同争议");
        dataList.add("知识产权");
        dataList.add("公司经营");
    }
}
