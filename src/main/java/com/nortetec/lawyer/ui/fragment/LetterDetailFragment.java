/*
 * Form for composing a reply letter. It shows a popup grid of law-type labels, switched between
 * three lists by a radio group, and four text fields. A parcelable bean and an int "id" from the
 * arguments prefill the form. On submit it validates the fields in order and maps the chosen label
 * to a code through lawCode. It sends the request through the DataEngineContext singleton and
 * shows a blocking dialog. The engine calls back onMessage, which dismisses the dialog and opens
 * LetterPreviewActivity on success. initCode must run before the prefill, because the reverse
 * lookup reads lawCode.
 */
package com.nortetec.lawyer.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.LetterPreviewActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.LetterInfoDetailData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 采信详情
 */

public class LetterDetailFragment extends MyBaseFragment implements DataEngineContext.OnMessageListener {
    @Bind(R.id.ll_law_classification)
    LinearLayout llLawClassification;
    @Bind(R.id.et_basic_fact)
    EditText etBasicFact;
    @Bind(R.id.et_legal_basis)
    EditText etLegalBasis;
    @Bind(R.id.et_law_comment)
    EditText etLawComment;
    @Bind(R.id.et_requirement)
    EditText etRequirement;
    @Bind(R.id.btn_generate_law_letter)
    Button btnGenerateLawLetter;
    private PopupWindow popupWindow;
    private GridView lvLawType;
    private RadioGroup rgLawType;
    private List<String> dataList;
    private ArrayAdapter<String> adapter;
    @Bind(R.id.tv_law_type)
    TextView tvLawType;
    /**
     * Maps each display label to its code; filled by initCode and read both ways: label to code on
     * submit, code to label on prefill.
     */
    private Map<String, String> lawCode = new HashMap<>();
    /**
     * May be null, in which case every field starts empty.
     */
    private LetterInfoDetailData.ResultBean.ReplyInfoBean replyInfoBean;
    /**
     * Passed both to the request and to the preview activity.
     */
    private int id;
    private DataEngineContext mDataEngineContext;
    /**
     * A fresh dialog is built for each submit.
     */
    private ProgressDialog mShareDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout_* attributes on the XML root are not applied.
        View view = inflater.inflate(R.layout.letter_detail_fragment, null);
        ButterKnife.bind(this, view);
        initPopupWindow();
        initCode();
        // On first creation the field is null, so the singleton is fetched before registering this
        // fragment as its listener.
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(LetterDetailFragment.this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(LetterDetailFragment.this, this);
        }
        Bundle bundle = getArguments();
        // A missing "id" yields 0, the getInt default.
        id = bundle.getInt("id");
        replyInfoBean = bundle.getParcelable("ReplyIn");
        String lawType = "";
        if (replyInfoBean != null) {
            // Reverse lookup: a bean code of "900004" matches the entry for "交通事故", which becomes
            // the label. With no match the label stays "", and submit will ask for a type.
            Iterator<Map.Entry<String, String>> iter = lawCode.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = iter.next();
                if (entry.getValue().equals(replyInfoBean.getLaw_type_code())) {
                    lawType = (String) entry.getKey();
                }
            }
            tvLawType.setText(lawType);
            etRequirement.setText(replyInfoBean.getMandate());
            etBasicFact.setText(replyInfoBean.getPrune_content());
            etLegalBasis.setText(replyInfoBean.getHold_legal_basis());
            etLawComment.setText(replyInfoBean.getAnalysis_content());
        }
        return view;
    }

    private void initPopupWindow() {
        popupWindow = new PopupWindow(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_layout, null);
        popupWindow.setContentView(contentView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so touches outside can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        lvLawType = (GridView) contentView.findViewById(R.id.lv_law_type);
        rgLawType = (RadioGroup) contentView.findViewById(R.id.rg_law_type);
        // Each choice refills the shared dataList in place and notifies the adapter, which wraps
        // that same list object.
        rgLawType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_law_type_one:
                        initMssData();
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.rb_law_type_two:
                        initXsData();
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.rb_law_type_three:
                        initXzData();
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Must stay the single instance handed to the adapter; the init methods clear and refill
        // it rather than reassign it.
        dataList = new ArrayList<>();
        initMssData();
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_text, dataList);
        lvLawType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // The picked label becomes the text that submit looks up in lawCode.
                tvLawType.setText(dataList.get(position));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_law_classification, R.id.btn_generate_law_letter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_law_classification:
                // The popup is 4 px narrower than the row and offset 2 px right, leaving 2 px on
                // each side; -5 lifts it 5 px.
                int popWidth = view.getWidth();
                popupWindow.setWidth(popWidth - 4);
                popupWindow.showAsDropDown(llLawClassification, 2, -5);
                lvLawType.setAdapter(adapter);
                break;
            case R.id.btn_generate_law_letter:
                // The checks run in this order, and the first empty field shows its toast and
                // stops the submit.
                if (tvLawType.getText().toString().isEmpty()) {
                    showToast("请选择法律类型");
                } else if (etBasicFact.getText().toString().isEmpty()) {
                    showToast("请填写基本事实");
                } else if (etLegalBasis.getText().toString().isEmpty()) {
                    showToast("请填写法律依据");
                } else if (etLawComment.getText().toString().isEmpty()) {
                    showToast("请填写法律分析");
                } else if (etRequirement.getText().toString().isEmpty()) {
                    showToast("请填写致函要求");
                } else {
                    // The displayed label always comes from a grid list or the reverse lookup, and
                    // both yield keys of lawCode.
                    mDataEngineContext.requestReplyLetter(id, lawCode.get(tvLawType.getText().toString()),
                            etBasicFact.getText().toString(), etLegalBasis.getText().toString(),
                            etLawComment.getText().toString(), etRequirement.getText().toString());
                    // Non-cancelable, so only onMessage dismisses it.
                    mShareDialog = new ProgressDialog(getActivity());
                    mShareDialog.setCancelable(false);
                    mShareDialog.setMessage("正在发函");
                    mShareDialog.show();
                }
                break;
        }
    }

    /**
     * Eleven labels, each a key of lawCode with a 9000xx code.
     */
    private void initMssData() {
        dataList.clear();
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

    private void initXsData() {
        dataList.clear();
        dataList.add("职务犯罪");
        dataList.add("暴力犯罪");
        dataList.add("经济犯罪");
    }

    private void initXzData() {
        dataList.clear();
        dataList.add("行政诉讼");
        dataList.add("行政复议");
        dataList.add("政府顾问");
    }

    /**
     * Seventeen entries, grouped by code prefix 9000, 9010 and 9020, matching the three list
     * methods.
     */
    private void initCode() {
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

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 170:
                // The dialog is dismissed before branching, so it closes on success, failure or no
                // response.
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
                // A result object arrives only with arg1 == 1; anything else shows the generic
                // no-response toast.
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData result = (ReturnCommonData) msg.obj;
                    // On success the preview opens with the same id; otherwise the server's
                    // message is shown.
                    if (result.isIsSuc()) {
                        Intent intent = new Intent(getActivity(), LetterPreviewActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
        }
    }
}
