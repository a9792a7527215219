/*
 * Screen for building a business entry from an icon, a title, a content text and a price. onCreate
 * reads the intent to pick a mode, pre-fills the form when an existing business is passed, and
 * asks the data engine for the icon list. Replies come back through onMessage, keyed by msg.what:
 * 219 fills the icon picker, 220 handles a create or edit, and 236 handles create-and-send.
 * onViewClicked checks the form and chooses among those three requests. The fields icon,
 * businessInfo and questionId carry the state that links these steps.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.BusinessIconsData;
import com.nortetec.lawyer.engine.data.BusinessInfoData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.BusinessEvent;
import com.nortetec.lawyer.engine.eventbus.CreateAndSendEvent;
import com.nortetec.lawyer.ui.IconsDialog;
import com.nortetec.lawyer.ui.widget.PromptDialog;

import de.greenrobot.event.EventBus;

public class AddBusinessActivity extends BaseActivity {

    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.tv_title_length)
    TextView tvTitleLength;
    @Bind(R.id.tv_content_length)
    TextView tvContentLength;
    private PromptDialog promptDialog;
    private UserInfoDataBody userInfoDataBody;
    /**
     * Latest icon-list reply; it is kept only so its result list can be passed to iconsDialog.
     */
    private BusinessIconsData result;
    private IconsDialog iconsDialog;
    /**
     * URL of the chosen icon, set by pre-fill or by the picker; submission is refused while it is
     * empty.
     */
    private String icon;
    private String businessName;
    private String content;
    private int businessType;
    private int questionId;
    private String price;
    /**
     * Null means a new business is being created; non-null switches the screen to edit mode and
     * supplies the id to update.
     */
    private BusinessInfoData.ResultBean businessInfo = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_business);
        ButterKnife.bind(this);
        // Both extras default to 0 when absent; questionId 0 selects the plain create or edit path
        // in onViewClicked.
        businessType = getIntent().getIntExtra("businessType", 0);
        questionId = getIntent().getIntExtra("questionId", 0);
        // Present only when the caller passes BusinessDetailActivity.BUSINESS_INFO, which turns on
        // edit mode below.
        businessInfo = getIntent().getParcelableExtra(BusinessDetailActivity.BUSINESS_INFO);
//修改业务
        if (businessInfo != null) {
            centerMenu.setText(businessInfo.getBussinessName());
            etTitle.setText(businessInfo.getBussinessName());
            etContent.setText(businessInfo.getContent());
            // Concatenating with "" turns the numeric price into text for the EditText.
            etPrice.setText("" + businessInfo.getPrice());
            Glide.with(this).load(businessInfo.getIcon()).into(ivIcon);
            // Pre-setting icon lets an edit pass validation without picking an icon again.
            icon = businessInfo.getIcon();
            btnSure.setText("确定修改");

            // The counters are set by hand because the TextWatchers are attached further down,
            // after these setText calls, so they never see the pre-filled text.
            if (etTitle.getText() != null) tvTitleLength.setText(businessInfo.getBussinessName().length() + "/10");
            if (etContent.getText() != null) tvContentLength.setText(businessInfo.getContent().length() + "/140");
        }


        userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        // The icon list is loaded at once. The progress dialog shown next is hidden by onMessage
        // when any reply arrives.
        mDataEngineContext.requestBusinessIcon();
        showProgressDialog("载入中");
        promptDialog = new PromptDialog(this);
        // The prompt's right button confirms leaving and closes the screen without saving.
        promptDialog.setRightClickListener(new PromptDialog.RightOnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iconsDialog = new IconsDialog(this);
        // Choosing an icon shows it in ivIcon, records its URL for submission and closes the
        // picker.
        iconsDialog.setOnIconsClickListener(new IconsDialog.OnIconsClickListener() {
            @Override
            public void onClick(String url) {
                Glide.with(AddBusinessActivity.this).load(url).into(ivIcon);
                icon = url;
                iconsDialog.dismiss();
            }
        });

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 10; for example, four typed characters show
                // "4/10". Nothing in this code stops longer input.
                tvTitleLength.setText(s.length() + "/10");
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter for the content, measured against 140.
                tvContentLength.setText(s.length() + "/140");

            }
        });

    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // Hidden first, so the progress dialog also goes away for message codes that the switch
        // ignores.
        hideProgressDialog();
        switch (msg.what) {
            case 219:
                if (msg.obj != null) {
                    result = (BusinessIconsData) msg.obj;
                    // The picker is filled only on success; a failed reply leaves it unchanged and
                    // shows no message.
                    if (result.isIsSuc()) {
                        iconsDialog.setDatas(result.getResult());
                    }

                }
                break;
            case 220:
                if (msg.obj != null) {
                    BusinessInfoData result = (BusinessInfoData) msg.obj;
                    if (result.isIsSuc()) {
                        // An edit only posts BusinessEvent and closes. A create also opens
                        // BusinessDetailActivity with the new id taken from the reply.
                        if (businessInfo != null) {

                            EventBus.getDefault().post(new BusinessEvent());
                            finish();
                        } else {
                            Intent intent = new Intent(this, BusinessDetailActivity.class);
                            intent.putExtra("businessID", result.getResult().getBussinessID());
                            startActivity(intent);
                            EventBus.getDefault().post(new BusinessEvent());
                            finish();

                        }

                    } else {
                        showToast(result.getMessage());
                    }
                }
                break;


            // Reply to create-and-send: on success it posts CreateAndSendEvent instead of
            // BusinessEvent and closes.
            case 236:
                if (msg.obj != null) {
                    BusinessInfoData result = (BusinessInfoData) msg.obj;
                    if (result.isIsSuc()) {
                        showToast("发送成功");
                        EventBus.getDefault().post(new CreateAndSendEvent());
                        finish();
                    } else {
                        showToast(result.getMessage());
                    }
                }
                break;
        }

    }


    @OnClick({R.id.close, R.id.btn_sure, R.id.iv_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                promptDialog.show();
                break;
            case R.id.iv_icon:
                iconsDialog.show();
                break;
            case R.id.btn_sure:
                // The three inputs are stored in fields and then passed as the request arguments
                // below.
                businessName = etTitle.getText().toString();
                content = etContent.getText().toString();
                price = etPrice.getText().toString();

                // Checks run in the order icon, name, content, price. Only the first missing value
                // is reported, and no request is sent.
                if (TextUtils.isEmpty(icon)) {
                    showToast("请选择一个图标");
                } else if (TextUtils.isEmpty(businessName)) {
                    showToast("请输入业务名称");
                } else if (TextUtils.isEmpty(content)) {
                    showToast("请输入业务内容");
                } else if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    showToast("请输入业务价格");
                } else {
//                   业务id cusId icon 价格 名称 内容
                    if (questionId == 0) {

                        // Without a question, edit mode sends the existing business id, while
                        // create mode sends 0 as the id.
                        if (businessInfo != null) {
                            showProgressDialog("正在修改业务");
                            // The user id is cast to int to match the request's parameter.
                            mDataEngineContext.requestSetBusinessInfo(businessInfo.getBussinessID(), (int) userInfoDataBody.getUserId(), businessName, businessType, icon, content, price);


                        } else {
                            showProgressDialog("正在创建业务");
                            mDataEngineContext.requestSetBusinessInfo(0, (int) userInfoDataBody.getUserId(), businessName, businessType, icon, content, price);

                        }
                    } else {
                        // A non-zero questionId always goes to create-and-send with business id 0;
                        // businessInfo is not checked on this path.
                        showProgressDialog("正在创建并发送业务");
                        mDataEngineContext.requestCreateAndSendBusiness(0, (int) userInfoDataBody.getUserId(), businessName, businessType, icon, content, price, questionId);

                    }
                }
                break;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the same leave prompt as the close button, unless it is already showing.
        // super is not called, and returning false leaves the key unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && !promptDialog.isShowing()) {
            promptDialog.show();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before the activity is destroyed, so no dialog window
        // outlives the activity.
        promptDialog.dismiss();
        iconsDialog.dismiss();
        super.onDestroy();
    }
}
