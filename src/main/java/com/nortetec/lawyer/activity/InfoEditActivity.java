/*
 * Edits one text value handed in through intent extras: menu_type picks which of three inputs is
 * shown (a single-line field, a multi-line field, or a short field with a unit label), and tag
 * titles the screen and its hint. Saving reads the visible input and can enforce a minimum price.
 * It then delivers the text as an EventBus event, an activity result or a feedback request,
 * depending on the type. Type 7 stays open until the feedback reply arrives in onMessage as
 * message 86; the other types close at once.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.SystemConfigBody;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.EngageInfoEditEvent;
import com.nortetec.lawyer.engine.eventbus.InfoEditEvent;
import com.nortetec.lawyer.engine.eventbus.MeetInfoEditEvent;
import com.nortetec.lawyer.engine.eventbus.QuestionInfoEditEvent;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

public class InfoEditActivity extends BaseActivity implements View.OnClickListener, IEditAndPicHelper, IImproveUserInfoMenuCode {

    private TextView mCenterMenu;
    private Button mClose;
    private TextView mSave;
    private EditText mCenterEdit;
    private EditText mBigEdit;
    /**
     * Menu type from the intent; -1 when absent, which matches no case and leaves the layout's own
     * visibility.
     */
    private int mType = -1;
    private UserInfoDataBody mUserInfoDataBody;
    private String mUnit ="";
    private TextView mUnitTv ;
    private EditText mSmallEdit;
    private String mContent = "";
    /**
     * When true, saving treats the input as a price and rejects amounts below the configured
     * minimum.
     */
    private boolean isFromLawyerAddAskActivity = false;
    private LinearLayout mSmallEditLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_edit);

        mClose = (Button) findViewById(R.id.close);
        mCenterMenu = (TextView) findViewById(R.id.center_menu);
        mSave = (TextView) findViewById(R.id.save);
        mSmallEditLl = (LinearLayout) findViewById(R.id.small_edit_ll);
        mSmallEdit = (EditText) findViewById(R.id.small_edit);
        mCenterEdit = (EditText) findViewById(R.id.center_edit);
        mBigEdit = (EditText) findViewById(R.id.big_edit);
        mUnitTv = (TextView) findViewById(R.id.unit);

        mClose.setOnClickListener(this);
        mSave.setOnClickListener(this);

        String tag = getIntent().getStringExtra("tag");
        mType = getIntent().getIntExtra("menu_type", -1);
        // May be null when the extra is missing; every use goes through TextUtils.isEmpty, which
        // accepts null.
        mContent = getIntent().getStringExtra("menu_content");
        isFromLawyerAddAskActivity = getIntent().getBooleanExtra("isFromLawyerAddAskActivity", false);
        mCenterMenu.setText(tag);
        // The title shows the bare tag, while hints use the tag plus the content suffix.
        tag = tag + getString(R.string.str_content);
        switch (mType) {
            case 0:// 单行输入框
                mSmallEditLl.setVisibility(View.GONE);
                mCenterEdit.setVisibility(View.VISIBLE);
                mBigEdit.setVisibility(View.GONE);

                mCenterEdit.setHint(getString(R.string.please_input) + tag);
                if(!TextUtils.isEmpty(mContent)){
                    mCenterEdit.setText(mContent);
                }
                break;
            case 1: //长输入框
                mSmallEditLl.setVisibility(View.GONE);
                mCenterEdit.setVisibility(View.GONE);
                mBigEdit.setVisibility(View.VISIBLE);
                mBigEdit.setHint(getString(R.string.please_input) + tag);
                if(!TextUtils.isEmpty(mContent)){
                    // Type 1 treats the stored content as HTML and renders it as styled text; the
                    // other types put it in as plain text.
                    mBigEdit.setText(Html.fromHtml(mContent));
                }
                break;
            case 2: //年限
                mUnit = getIntent().getStringExtra("menu_unit");
                mSmallEditLl.setVisibility(View.VISIBLE);
                mCenterEdit.setVisibility(View.GONE);
                mBigEdit.setVisibility(View.GONE);
                // The years hint is fixed rather than built from tag, and the unit label is hidden
                // when no menu_unit is given.
                mSmallEdit.setHint(getString(R.string.please_input) + "执业年限");
                if(!TextUtils.isEmpty(mUnit)){
                    mUnitTv.setText(mUnit);
                }else{
                    mUnitTv.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(mContent)){
                    mSmallEdit.setText(mContent);
                }
                break;
            case 3:
            case 6:
                // Types 3 and 6 share a layout and differ only at save time, where they post
                // different events.
                mSave.setText(getString(R.string.submit));
                mSmallEditLl.setVisibility(View.GONE);
                mCenterEdit.setVisibility(View.GONE);
                mBigEdit.setVisibility(View.VISIBLE);
                mBigEdit.setHint(getString(R.string.please_input) + tag);

                if (!TextUtils.isEmpty(mContent)) {
                    mBigEdit.setText(mContent);
                }
                break;
            case 4: //输入评论
                mSave.setText(getString(R.string.submit));
                mSmallEditLl.setVisibility(View.GONE);
                mCenterEdit.setVisibility(View.GONE);
                mBigEdit.setVisibility(View.VISIBLE);
                // The comment input starts empty even when menu_content is given.
                mBigEdit.setHint(R.string.please_input_comment);
                break;
            case 5:
                mSmallEditLl.setVisibility(View.GONE);
                mCenterEdit.setVisibility(View.GONE);
                mBigEdit.setVisibility(View.VISIBLE);
                mBigEdit.setHint(getString(R.string.please_input) + tag);
                if (!TextUtils.isEmpty(mContent)) {
                    mBigEdit.setText(mContent);
                }
                break;
            case 7: //意见反馈
                mSave.setText(getString(R.string.submit));
                mSmallEditLl.setVisibility(View.GONE);
                mCenterEdit.setVisibility(View.GONE);
                mBigEdit.setVisibility(View.VISIBLE);
                mBigEdit.setHint(getString(R.string.please_input) + tag);

                if (!TextUtils.isEmpty(mContent)) {
                    mBigEdit.setText(mContent);
                }
                break;
            default:
                break;
        }
        // Loaded after the layout is set up; only the feedback path of type 7 reads it.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                closeThisUi();
                break;
            case R.id.save:  //保存输入内容
                String inputText = "";
                // The first visible input wins, checked in the order small, single-line, then
                // multi-line; if none is visible the text stays empty.
                if(mSmallEditLl.getVisibility() == View.VISIBLE){
                    inputText = mSmallEdit.getText().toString().trim();
                }else if(mCenterEdit.getVisibility() == View.VISIBLE){
                    inputText = mCenterEdit.getText().toString().trim();
                }else if(mBigEdit.getVisibility() == View.VISIBLE){
                    inputText = mBigEdit.getText().toString().trim();
                }

                //限制律师最低收费标准
                if(isFromLawyerAddAskActivity){
                    SystemConfigBody systemConfigBody = mDataEngineContext.getSystemConfigBody();
                    // The floor defaults to 1 and takes the configured lowest question price only
                    // when that is above zero.
                    String lowmoney = "1";
                    if(systemConfigBody != null && systemConfigBody.getLowestQuestionPrice() > 0){
                        lowmoney = String.valueOf(systemConfigBody.getLowestQuestionPrice());
                    }
                    BigDecimal inputMoney;
                    try {
                        inputMoney = new BigDecimal(inputText);
                    } catch (NumberFormatException e) {
                        // Empty or non-numeric text fails to parse and is then rejected like a
                        // too-low amount.
                        inputMoney = null;
                    }
                    // compareTo returns -1 only when the input is smaller: with a floor of 5,
                    // "4.5" is rejected while "5" and "5.00" pass. The break leaves the switch, so
                    // nothing is sent and the screen stays open.
                    if(inputMoney == null || inputMoney.compareTo(new BigDecimal(lowmoney)) == -1){
                        showToast(String.format(getString(R.string.str_money_can_not_under_one_yuan),lowmoney));
                        break;
                    }
                }


                // Types 3 and 6 notify subscribers through EventBus, while 4 and 5 return the text
                // to the caller under "comment" or "content" with RESULT_OK.
                if(mType == 3){
                    EventBus.getDefault().post(new MeetInfoEditEvent(inputText));
                }else if(mType == 6){
                    EventBus.getDefault().post(new EngageInfoEditEvent(inputText));
                }else if(mType == 4){
                    Intent intent = new Intent();
                    intent.putExtra("comment",inputText);
                    setResult(RESULT_OK,intent);
                }else if(mType == 5){
                    Intent intent = new Intent();
                    intent.putExtra("content",inputText);
                    setResult(RESULT_OK,intent);
                }else if(mType == 7){ //意见反馈
                    if(mUserInfoDataBody != null){
                        // Without user info no request goes out, and since type 7 does not close
                        // here, the screen stays open.
                        mDataEngineContext.requestFeedback(mUserInfoDataBody.getPhoneNum(),inputText);
                    }
                }else{
                    // All other types, including 0, 1 and 2, post both InfoEditEvent and
                    // QuestionInfoEditEvent with the same text, so subscribers of either type
                    // receive it.
                    EventBus.getDefault().post(new InfoEditEvent(inputText));
                    EventBus.getDefault().post(new QuestionInfoEditEvent(inputText));
                }
                // Type 7 closes only from onMessage, after a successful feedback reply.
                if(mType != 7){
                    closeThisUi();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes; closeThisUi adds the keyboard hiding and the
        // slide-out animation.
        closeThisUi();
    }

    public void closeThisUi() {
        //键盘收回
        CommonUtils.toggleKeyboard(this,null,false);
        finish();
        // The transition override follows finish so it applies to this exit.
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    @Override
    public void onMessage(Message msg) {
        // The base class handles the message first; this override adds only the feedback reply.
        super.onMessage(msg);
        switch (msg.what) {
            case 86:
                // An arg1 of 1 with a non-null obj marks a response; anything else counts as no
                // server response.
                if (msg.arg1 == 1 && msg.obj != null) {
                    CommonResultData result = (CommonResultData) msg.obj;
                    if (result.isSuc()) {
                        showToast("感谢您的反馈");
                        closeThisUi();
                    } else {
                        // On failure the result text from the reply is shown and the screen stays
                        // open for another try.
                        showToast(result.getResult());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;

            default:
                break;
        }
    }
}
