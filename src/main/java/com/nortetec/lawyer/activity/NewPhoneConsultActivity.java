/*
 * Screen for ordering a paid phone consultation: the user gives a phone number, a name and a
 * consultation type or preset business, picks one of two payment channels, and pays. onCreate
 * chooses between a chosen-lawyer mode, when lawyer info is passed in the Intent, and a general
 * mode. It also sets the starting price, fills the fields for a signed-in user and builds the type
 * list for the side drawer. Tapping pay validates the input and asks the data engine to create an
 * order; the reply arrives in onMessage, which stores the order number, time and id and calls
 * doPay. The payment runs on a background thread, and its outcome returns through mAliPayHandler
 * or an EventBus WXPayEvent, ending in paySuc or payFail.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.AskPriceBody;
import com.nortetec.lawyer.engine.data.LawyerGoodAt;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.engine.data.NoLoginPhoneCaseData;
import com.nortetec.lawyer.engine.data.PhoneCaseData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.WXPayEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.ui.adapter.PhoneConsultAdapter;
import com.nortetec.lawyer.ui.widget.InputDialog;
import com.nortetec.lawyer.ui.widget.LawyerSayServerceDialog;
import com.nortetec.lawyer.util.Arith;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.CreatOrderUtil;
import com.nortetec.lawyer.util.GlideRoundTransform;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * The class implements OnCheckedChangeListener so that onCheckedChanged can keep the two payment
 * boxes mutually exclusive.
 */
public class NewPhoneConsultActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.cb_wx)
    CheckBox cbWx;
    @Bind(R.id.rl_wx_pay)
    LinearLayout rlWxPay;
    @Bind(R.id.cb_zfb)
    CheckBox cbZfb;
    @Bind(R.id.rl_zfb_pay)
    LinearLayout rlZfbPay;
    @Bind(R.id.right_drawer)
    ListView rightDrawer;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Holds the consultation types shown in the drawer. initData replaces this list with a new
     * one, so the adapter may be given the list only after initData has run.
     */
    private ArrayList<LawyerGoodAt> mLawyerGoodAtList = new ArrayList<>();
    /**
     * The adapter is built during field initialisation, with this activity as context, before
     * onCreate runs. It receives its list and its listener in setChooseMenu.
     */
    private PhoneConsultAdapter adapter = new PhoneConsultAdapter(this);
    /**
     * Id of the type picked in the drawer. 0 means none is chosen, which blocks payment unless a
     * preset business name is present.
     */
    private int lawyCode = 0;
    private UserInfoDataBody mUserInfoDataBody;
    private AskPriceBody mAskPriceBody;
    /**
     * Amount sent with the order request and used to build the order for either payment channel.
     * It starts at 49.0 and is overwritten by the Intent, the system price or the input dialog.
     */
    private double price = 49.0;
    /**
     * Preset business passed in the Intent. businessId defaults to 0, and the name and description
     * default to null when the extras are absent.
     */
    private int businessId = 0;
    private String businessName;
    private String businessDesc;
    /**
     * True when the data engine held user info at onCreate. It decides which order request btn_pay
     * sends and whether the SMS code is required.
     */
    private boolean isLogin = false;
    /**
     * True when lawyer info came in the Intent. onCreate checks it to keep the Intent price
     * instead of the system price.
     */
    private boolean isDirection = false;
    private LawyerInfoData.ResultBean lawyerInfoData;
    /**
     * Id returned by requestSendSms, kept so that the next send can cancel a request that is still
     * pending. A stored value of -1 skips the cancel.
     */
    private int mRequestsendLoginSmsId;
    /**
     * User id of the chosen lawyer, or 0 in general mode. It is sent with both kinds of order
     * request.
     */
    private int lawyerUserId = 0;
    private String callName;
    private PhoneCaseData phoneCaseData;
    private int businesstype;
    /**
     * mOrderNum, createTime and orderId are filled from the server reply in onMessage. They must
     * be set before doPay, because OnOrderCreate and both result screens read them.
     */
    private String mOrderNum;
    /**
     * Payment handler from PaysFactory for the current channel. It is set at the start of aliPay
     * or WeixinPay, and OnOrderCreate reads its pay type, so it must be assigned before
     * OnOrderCreate is called.
     */
    private IPayable payManager;
    /**
     * Never reassigned in this class; it is passed as orderType to both result screens.
     */
    private int orderType = 1;
    private int orderId;
    private String createTime;
    private InputDialog inputDialog;

    /**
     * SDK_PAY_FLAG is the what code on the payment result message that aliPay's thread sends to
     * mAliPayHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.tv_choose_law_type)
    TextView tvChooseLawType;
    @Bind(R.id.tv_law_type)
    TextView tvLawType;
    @Bind(R.id.rl_choose_law_type)
    RelativeLayout rlChooseLawType;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.et_identify_code)
    EditText etIdentifyCode;
    @Bind(R.id.ll_is_login)
    LinearLayout llIsLogin;
    @Bind(R.id.tv_other_price)
    TextView tvOtherPrice;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.rl_identify)
    RelativeLayout rlIdentify;
    @Bind(R.id.tv_identify_code)
    Button tvIdentifyCode;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_lawyer_name)
    TextView tvLawyerName;
    @Bind(R.id.tv_location_and_exp)
    TextView tvLocationAndExp;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_first_profession)
    TextView tvFirstProfession;
    @Bind(R.id.tv_second_profession)
    TextView tvSecondProfession;
    @Bind(R.id.tv_third_profession)
    TextView tvThirdProfession;
    @Bind(R.id.rl_lawyer_info)
    RelativeLayout rlLawyerInfo;
    @Bind(R.id.tv_business_name)
    TextView tvBusinessName;
    @Bind(R.id.tv_business_desc)
    TextView tvBusinessDesc;
    @Bind(R.id.rl_diy_business)
    RelativeLayout rlDiyBusiness;
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the bound views up in
        // it.
        setContentView(R.layout.activity_new_phone_consult);
        //注册eventBus
        EventBus.getDefault().register(this);
        // Binding must come before any use of the view fields below, and the listeners set next
        // depend on cbWx and cbZfb being bound.
        ButterKnife.bind(this);
        cbWx.setOnCheckedChangeListener(this);
        cbZfb.setOnCheckedChangeListener(this);
        // The dialog is created before isDirection runs, because isDirection calls
        // inputDialog.setLowPrice.
        inputDialog = new InputDialog(NewPhoneConsultActivity.this);
        inputDialog.setInputListener(new InputDialog.InputListener() {
            @Override
            public void commit(String money) {
                // money must parse as a double, or Double.valueOf throws NumberFormatException.
                // The button shows the text as typed while price keeps the parsed value, so "50"
                // shows ¥50 and sets price to 50.0.
                price = Double.valueOf(money);
                btnPay.setText("立即支付[¥" + money + "]");
            }
        });
        // getSerializableExtra returns null when the key is absent, and null here selects general
        // mode.
        lawyerInfoData = (LawyerInfoData.ResultBean) getIntent().getSerializableExtra("lawyerInfo");
        if (lawyerInfoData != null) {
            isDirection();
        } else {
            notDirection();
        }
        // A null user body is treated as not signed in. A null system price leaves the price that
        // was already set.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        mAskPriceBody = mDataEngineContext.getSysPrice();
        // This runs after isDirection(); the system price applies only when no lawyer was chosen.
        if (mAskPriceBody != null && !isDirection) {
            price = mAskPriceBody.getLowestCallPrice();
        }
        // The label concatenates a double, so the default price appears as "立即支付[¥49.0]".
        btnPay.setText("立即支付[¥" + price + "]");
        // The dialog's lower bound is reset here to the final starting price. In general mode this
        // may be the system price.
        inputDialog.setLowPrice(price);
        if (mUserInfoDataBody != null) {
            isLogin();
        } else {
            noLogin();
        }
        // initData must run before setChooseMenu, which hands mLawyerGoodAtList to the adapter. In
        // the reverse order the adapter would keep the empty list created at field initialisation.
        initData();
        setChooseMenu();
    }

    @Override
    protected void onDestroy() {
        //释放eventbus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Selecting an item shows its name, closes the drawer and stores its id in lawyCode, which
     * btn_pay checks and sends.
     */
    private void setChooseMenu() {
        adapter.setList(mLawyerGoodAtList);
        adapter.setListener(new PhoneConsultAdapter.OnItemSelectedListener() {
            @Override
            public void select(LawyerGoodAt item) {
                tvChooseLawType.setText(item.getLawyerTypeName());
                drawerLayout.closeDrawers();
                lawyCode = item.getLawyerTypeId();
            }
        });
        rightDrawer.setAdapter(adapter);
    }

    /**
     * General mode hides the lawyer card and clears isDirection, so lawyerUserId stays 0 and
     * onCreate may apply the system price.
     */
    private void notDirection() {
        isDirection = false;
        rlLawyerInfo.setVisibility(View.GONE);
    }

    /**
     * Chosen-lawyer mode fills the lawyer card from lawyerInfoData, which onCreate has already
     * checked is non-null. It takes the price and an optional preset business from the Intent.
     */
    private void isDirection() {
        isDirection = true;
        rlLawyerInfo.setVisibility(View.VISIBLE);
        // Glide loads the avatar with rounded corners and falls back to a bundled drawable when
        // loading fails.
        Glide.with(this)
                .load(lawyerInfoData.getAvatar())
                .error(R.drawable.new_lscz_icon26)
                .transform(new GlideRoundTransform(this, 3))
                .into(ivAvatar);
        tvLawyerName.setText(lawyerInfoData.getLawyer_name());
        // Joins the city and the years of experience; for example, city X with 5 years gives
        // "X|5年".
        tvLocationAndExp.setText((lawyerInfoData.getCity_name() + "|" + lawyerInfoData.getExperience_years() + "年"));
        tvCompany.setText(lawyerInfoData.getCompany_name());
        showPro(tvFirstProfession, lawyerInfoData.getFirst_profession());
        showPro(tvSecondProfession, lawyerInfoData.getSecond_profession());
        showPro(tvThirdProfession, lawyerInfoData.getProfession3());
        lawyerUserId = lawyerInfoData.getUser_id();
        //如果是直接联系律师，并且下了私单，则金额为私家订单的价格
        price = getIntent().getDoubleExtra("price", 0.01);
        // Without a price extra the price is the 0.01 default set just above. Without the business
        // extras, businessId is 0 and businessName is null, which takes the else branch below.
        businessId = getIntent().getIntExtra("businessId", 0);
        businessName = getIntent().getStringExtra("businessName");
        businessDesc = getIntent().getStringExtra("businessDesc");
        // A preset business replaces the type choice: the chooser row is hidden and the drawer is
        // locked closed. lawyCode then stays 0, and btn_pay still accepts the order because
        // businessName is non-empty.
        if (!TextUtils.isEmpty(businessName)) {
            rlDiyBusiness.setVisibility(View.VISIBLE);
            tvBusinessName.setText(businessName);
            tvBusinessDesc.setText(businessDesc);
            rlChooseLawType.setVisibility(View.GONE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        } else {
            rlDiyBusiness.setVisibility(View.GONE);
            rlChooseLawType.setVisibility(View.VISIBLE);
        }
        // Sets the dialog's lower bound to the Intent price. onCreate sets it again later with the
        // same value, because the system price does not apply in this mode.
        inputDialog.setLowPrice(price);
    }

    /**
     * Hides the label for an empty or null profession. Otherwise it sets the text and leaves the
     * visibility as it was.
     */
    private void showPro(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
        }
    }

    /**
     * Signed-in users get no SMS code row, and their phone number and name are prefilled from the
     * user body.
     */
    private void isLogin() {
        isLogin = true;
        rlIdentify.setVisibility(View.GONE);
        etPhoneNum.setText(mUserInfoDataBody.getPhoneNum());
        etName.setText(mUserInfoDataBody.getTrueName());
    }

    /**
     * Only clears the flag. The code row keeps its layout visibility, so btn_pay will ask for a
     * code.
     */
    private void noLogin() {
        isLogin = false;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checking one box unchecks the other. Unchecking fires a second callback with isChecked
        // false, which changes nothing, so the two calls do not loop. Both boxes can still end up
        // unchecked.
        switch (compoundButton.getId()) {
            case R.id.cb_wx:
                if (isChecked) {
                    cbZfb.setChecked(false);
                }
                break;
            case R.id.cb_zfb:
                if (isChecked) {
                    cbWx.setChecked(false);
                }
                break;
        }
    }

    //初始化法律意图
    private void initData() {
        // Builds a fixed list of 20 types with their server ids, in drawer order. Each call starts
        // from a new list, so a repeated call does not duplicate entries.
        mLawyerGoodAtList = new ArrayList<>();
        LawyerGoodAt lawyerGoodAt = new LawyerGoodAt();
        lawyerGoodAt.setLawyerTypeId(900001);
        lawyerGoodAt.setLawyerTypeName("婚姻继承");
        mLawyerGoodAtList.add(lawyerGoodAt);

        LawyerGoodAt lawyerGoodAt1 = new LawyerGoodAt();
        lawyerGoodAt1.setLawyerTypeId(900002);
        lawyerGoodAt1.setLawyerTypeName("借贷纠纷");
        mLawyerGoodAtList.add(lawyerGoodAt1);

        LawyerGoodAt lawyerGoodAt2 = new LawyerGoodAt();
        lawyerGoodAt2.setLawyerTypeId(900003);
        lawyerGoodAt2.setLawyerTypeName("人身损害");
        mLawyerGoodAtList.add(lawyerGoodAt2);

        LawyerGoodAt lawyerGoodAt3 = new LawyerGoodAt();
        lawyerGoodAt3.setLawyerTypeId(900004);
        lawyerGoodAt3.setLawyerTypeName("交通事故");
        mLawyerGoodAtList.add(lawyerGoodAt3);

        LawyerGoodAt lawyerGoodAt4 = new LawyerGoodAt();
        lawyerGoodAt4.setLawyerTypeId(900005);
        lawyerGoodAt4.setLawyerTypeName("房屋买卖");
        mLawyerGoodAtList.add(lawyerGoodAt4);

        LawyerGoodAt lawyerGoodAt5 = new LawyerGoodAt();
        lawyerGoodAt5.setLawyerTypeId(900006);
        lawyerGoodAt5.setLawyerTypeName("消费维权");
        mLawyerGoodAtList.add(lawyerGoodAt5);

        LawyerGoodAt lawyerGoodAt6 = new LawyerGoodAt();
        lawyerGoodAt6.setLawyerTypeId(900007);
        lawyerGoodAt6.setLawyerTypeName("劳动用工");
        mLawyerGoodAtList.add(lawyerGoodAt6);

        LawyerGoodAt lawyerGoodAt7 = new LawyerGoodAt();
        lawyerGoodAt7.setLawyerTypeId(900008);
        lawyerGoodAt7.setLawyerTypeName("保险理赔");
        mLawyerGoodAtList.add(lawyerGoodAt7);

        LawyerGoodAt lawyerGoodAt8 = new LawyerGoodAt();
        lawyerGoodAt8.setLawyerTypeId(900009);
        lawyerGoodAt8.setLawyerTypeName("合同争议");
        mLawyerGoodAtList.add(lawyerGoodAt8);

        LawyerGoodAt lawyerGoodAt9 = new LawyerGoodAt();
        lawyerGoodAt9.setLawyerTypeId(900010);
        lawyerGoodAt9.setLawyerTypeName("知识产权");
        mLawyerGoodAtList.add(lawyerGoodAt9);

        LawyerGoodAt lawyerGoodAt10 = new LawyerGoodAt();
        lawyerGoodAt10.setLawyerTypeId(900011);
        lawyerGoodAt10.setLawyerTypeName("公司经营");
        mLawyerGoodAtList.add(lawyerGoodAt10);

        LawyerGoodAt lawyerGoodAt11 = new LawyerGoodAt();
        lawyerGoodAt11.setLawyerTypeId(901001);
        lawyerGoodAt11.setLawyerTypeName("职务犯罪");
        mLawyerGoodAtList.add(lawyerGoodAt11);

        LawyerGoodAt lawyerGoodAt12 = new LawyerGoodAt();
        lawyerGoodAt12.setLawyerTypeId(901002);
        lawyerGoodAt12.setLawyerTypeName("暴力犯罪");
        mLawyerGoodAtList.add(lawyerGoodAt12);

        LawyerGoodAt lawyerGoodAt13 = new LawyerGoodAt();
        lawyerGoodAt13.setLawyerTypeId(901003);
        lawyerGoodAt13.setLawyerTypeName("经济犯罪");
        mLawyerGoodAtList.add(lawyerGoodAt13);

        LawyerGoodAt lawyerGoodAt14 = new LawyerGoodAt();
        lawyerGoodAt14.setLawyerTypeId(902001);
        lawyerGoodAt14.setLawyerTypeName("行政诉讼");
        mLawyerGoodAtList.add(lawyerGoodAt14);

        LawyerGoodAt lawyerGoodAt15 = new LawyerGoodAt();
        lawyerGoodAt15.setLawyerTypeId(902002);
        lawyerGoodAt15.setLawyerTypeName("行政复议");
        mLawyerGoodAtList.add(lawyerGoodAt15);

        LawyerGoodAt lawyerGoodAt16 = new LawyerGoodAt();
        lawyerGoodAt16.setLawyerTypeId(902003);
        lawyerGoodAt16.setLawyerTypeName("政府顾问");
        mLawyerGoodAtList.add(lawyerGoodAt16);

        LawyerGoodAt lawyerGoodAt17 = new LawyerGoodAt();
        lawyerGoodAt17.setLawyerTypeId(999001);
        lawyerGoodAt17.setLawyerTypeName("涉军涉密");
        mLawyerGoodAtList.add(lawyerGoodAt17);

        LawyerGoodAt lawyerGoodAt18 = new LawyerGoodAt();
        lawyerGoodAt18.setLawyerTypeId(999002);
        lawyerGoodAt18.setLawyerTypeName("公益诉讼");
        mLawyerGoodAtList.add(lawyerGoodAt18);

        LawyerGoodAt lawyerGoodAt19 = new LawyerGoodAt();
        lawyerGoodAt19.setLawyerTypeId(999003);
        lawyerGoodAt19.setLawyerTypeName("其他");
        mLawyerGoodAtList.add(lawyerGoodAt19);
    }

    @OnClick({R.id.close, R.id.rl_choose_law_type, R.id.tv_other_price, R.id.btn_pay, R.id.tv_identify_code, R.id.rl_zfb_pay, R.id.rl_wx_pay, R.id.tv_prompt})
    public void onViewClicked(View view) {
        // Handles every clickable view that the binder wires, switching on the view id.
        switch (view.getId()) {
            case R.id.close:
                onBackPressed();
                break;
            case R.id.rl_choose_law_type:
                // Opens the type drawer from the right edge. When a preset business has locked the
                // drawer closed, this row is hidden.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_other_price:
                inputDialog.show();
                break;
            case R.id.btn_pay:
                // Checks run in this order: phone, name, type, and the SMS code for signed-out
                // users. The first failure shows a toast and returns without sending a request.
                if (TextUtils.isEmpty(etPhoneNum.getText())) {
                    showToast("请输入一个手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText())) {
                    showToast("请输入您的称呼");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText())) {
                    if (mUserInfoDataBody != null) {
                        callName = mUserInfoDataBody.getTrueName();
                    } else {
                        callName = "";
                    }
                } else {
                    callName = etName.getText().toString();
                }
                // A preset business name lets the order go without a drawer type, and lawyCode 0
                // is sent.
                if (TextUtils.isEmpty(businessName) && lawyCode == 0) {//处理定制业务和选择滚动条
                    showToast("请选择一个咨询类型");
                    return;
                }

                if (isLogin) {
                    // The progress dialog stays up until onMessage hides it when a reply arrives.
                    showProgressDialog("正在生成订单");
                    // Signed-in order: price is sent as a double and the ids as ints, together
                    // with the type code from CreatOrderUtil.
                    mDataEngineContext.requestCreatPhoneConsult(price, callName, lawyCode, lawyerUserId, businessId, businessName, etPhoneNum.getText().toString(), CreatOrderUtil.getTypeCode(getApplicationContext()));
                } else {
                    if (TextUtils.isEmpty(etIdentifyCode.getText())) {
                        showToast("请输入您的验证码");
                        return;
                    }
                    showProgressDialog("正在生成订单");
                    // Signed-out order: carries the SMS code and country code 86, with price,
                    // lawyer id, type code and business id turned into strings. For example, price
                    // 49.0 is sent as "49.0" and lawyerUserId 0 as "0".
                    mDataEngineContext.requestCreatePhoneConsult("86", etPhoneNum.getText().toString(), etIdentifyCode.getText().toString(), price + "", callName, lawyCode, lawyerUserId + "", CreatOrderUtil.getTypeCode(getApplicationContext()) + "", businessId + "", businessName);
                }

                break;
            case R.id.tv_identify_code:
                sendSms();
                break;

            case R.id.rl_wx_pay:
                // Tapping a payment row checks its box, and onCheckedChanged then unchecks the
                // other box.
                cbWx.setChecked(true);
                break;
            case R.id.rl_zfb_pay:
                cbZfb.setChecked(true);
                break;
            case R.id.tv_prompt:
                new LawyerSayServerceDialog(NewPhoneConsultActivity.this).show();
                break;
        }
    }

    /**
     * The number is trimmed before the empty check, so a field holding only spaces counts as
     * empty, and the trimmed value is what gets sent.
     */
    private void sendSms() {
        String phoneNum = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.toast_enter_phone_number));
            return;
        }
        sendLoginSms("86", phoneNum, "6", "0");
    }

    private void sendLoginSms(String areaCode, String mobile, String codeType, String isLocal) {
        // Cancels the earlier request by its stored id before sending the new one, then stores the
        // new id.
        if (mRequestsendLoginSmsId != -1) {
            mDataEngineContext.cancelRequest(mRequestsendLoginSmsId);
        }
        mRequestsendLoginSmsId = mDataEngineContext.requestSendSms(areaCode, mobile, codeType, isLocal);
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // Every reply, whether handled or not, closes the progress dialog first.
        hideProgressDialog();
        switch (msg.what) {
            case 93:    //发送短信验证码
                // Only arg1 == 1 with a result object is read as a server answer. Any other
                // message shows a generic failure toast.
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;
                    if (res.isIsSuc()) {
                        // On success, a TimerCount is started on the code button with 30000 ms in
                        // total and 1000 ms ticks.
                        TimerCount timer = new TimerCount(30000, 1000, tvIdentifyCode);
                        timer.start();
                    } else {
                        showToast(res.getMessage());
                    }
                } else {
                    showToast("发送验证码失败");
                }
                break;

            case 224: {
                if (msg.obj != null) {
                    phoneCaseData = (PhoneCaseData) msg.obj;
                    // Only a successful reply stores the order data and starts payment. A failed
                    // reply shows the server message and leaves earlier order fields unchanged.
                    if (phoneCaseData.isIsSuc()) {
                        mOrderNum = phoneCaseData.getResult().getOrderNum();
                        // createTime is the server date converted by CommonUtils with the pattern
                        // yyyy-MM-dd HH:mm:ss, and it is forwarded to the result screens.
                        createTime = CommonUtils.changeServerStringToGMTDate(phoneCaseData.getResult().getCreateDate(), "yyyy-MM-dd HH:mm:ss");
                        orderId = phoneCaseData.getResult().getId();
                        doPay();
                    } else {
                        showToast(phoneCaseData.getMessage());
                    }
                } else {
                    showToast("服务器请求出错");
                }
                break;
            }

            case 228:
                if (msg.obj != null) {
                    // This local shadows the phoneCaseData field, so the field is not updated by
                    // this reply.
                    NoLoginPhoneCaseData phoneCaseData = (NoLoginPhoneCaseData) msg.obj;
                    if (phoneCaseData.isIsSuc()) {
                        mOrderNum = phoneCaseData.getResult().getOrderNum();
                        createTime = CommonUtils.changeServerStringToGMTDate(phoneCaseData.getResult().getCreateDate(), "yyyy-MM-dd HH:mm:ss");
                        orderId = phoneCaseData.getResult().getId();
                        // Before paying, this posts a LoginSuccessEvent that carries whatever user
                        // info the engine now holds.
                        EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody()));
                        doPay();
                    } else {
                        showToast(phoneCaseData.getMessage());
                    }
                } else {
                    showToast("服务器请求出错");
                }
                break;

            default:
                break;
        }
    }

    //支付方法入口
    private void doPay() {
        // The AliPay path runs only when its box is checked. Every other state, including neither
        // box checked, goes to WeixinPay.
        if (cbZfb.isChecked()) {
            aliPay();
        } else {
            //微信支付
            WeixinPay();
        }
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void aliPay() {
        // payManager is set before OnOrderCreate, which reads its pay type to build the order.
        payManager = PaysFactory.GetInstance(PayType.AliPay);
        final OrderInfo orderInfo = OnOrderCreate();
        // 启动调用支付宝支付接口的线程
        Thread payThread = new Thread() {
            @Override
            public void run() {
                // 如果已创建订单信息，则立即发起交易（客户端发起）
                if (TextUtils.isEmpty(orderInfo.getContent())) {
                    // When the order content is empty, no payment is attempted and no message is
                    // sent to the handler.
                    showToast(getString(R.string.order_gen_error));
                } else {
                    // pay runs on this worker thread and returns a result string. Posting it
                    // through mAliPayHandler moves the handling back to the main thread, where the
                    // handler was created.
                    String result = payManager.pay(NewPhoneConsultActivity.this, orderInfo, "");
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mAliPayHandler.sendMessage(msg);
                }
            }
        };
        // 必须异步调用
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void WeixinPay() {
        payManager = PaysFactory.GetInstance(PayType.WeixinPay);
        // The app is registered with KeyLibs.weixin_appId before the order is built and paid.
        payManager.registerApp(this, KeyLibs.weixin_appId);
        final OrderInfo orderInfo = OnOrderCreate();
        Thread payThread = new Thread() {
            @Override
            public void run() {
                // The prepay id is fetched on the worker thread. The payment result does not come
                // back here; it arrives as the WXPayEvent handled in onEvent.
                String prepayId = payManager.getPrepayId(orderInfo);
                if (TextUtils.isEmpty(prepayId)) {
                    showToast(getString(R.string.order_gen_error));
                } else {
                    payManager.pay(NewPhoneConsultActivity.this, orderInfo, prepayId);
                }
            }
        };
        payThread.start();
    }

    /**
     * The handler is created on the main thread while the activity is constructed, so
     * handleMessage runs there and may show toasts and start activities.
     */
    private Handler mAliPayHandler = new Handler() {

        public void handleMessage(Message msg) {
            hideProgressDialog();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // "9000" leads to paySuc(0) after a 1000 ms delay posted on mHandler. "8000"
                    // only shows a pending toast and opens no screen. Any other status shows a
                    // failure toast and opens PayFailActivity.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                paySuc(0);
                            }
                        }, 1000);

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(NewPhoneConsultActivity.this, getString(R.string.toast_pay_result_sure_ing), Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(NewPhoneConsultActivity.this, getString(R.string.toast_payfor_failed), Toast.LENGTH_SHORT).show();
                            payFail(0);
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(NewPhoneConsultActivity.this, getString(R.string.toast_check_result) + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 微信回调
     *
     * @param event 订阅的参数
     */
    @Subscribe
    public void onEvent(WXPayEvent event) {
        // This event reports the result of the WeixinPay path; payType 1 tells it apart from the
        // AliPay path's 0 on the result screens.
        hideProgressDialog();
        if (event.isSuccess()) {
            //微信支付成功
            paySuc(1);
        } else {
            payFail(1);
        }
    }


    /**
     * Opens the failure screen without finishing this one, so going back returns here with the
     * same order data. Here price is sent as a double.
     */
    private void payFail(int payType) {
        Intent intent = new Intent(this, PayFailActivity.class);
        intent.putExtra("orderNum", mOrderNum);
        intent.putExtra("payType", payType);
        intent.putExtra("price", price);
        intent.putExtra("createTime", createTime);
        intent.putExtra("orderType", orderType);
        intent.putExtra("id", orderId);
        startActivity(intent);
    }

    /**
     * price is sent as a String here, unlike the double in payFail, so the receiving screen must
     * read the matching type. This screen finishes after starting the next one.
     */
    private void paySuc(int payType) {
        Intent intent = new Intent(this, PaySucActivity.class);
        intent.putExtra("price", price + "");
        intent.putExtra("payType", payType);
        intent.putExtra("orderNum", mOrderNum);
        intent.putExtra("createTime", createTime);
        intent.putExtra("orderType", orderType);
        intent.putExtra("id", orderId);
        startActivity(intent);
        finish();
    }

    /**
     * 创建订单。需要订单号，商品描述等信息，可以参考"OrderInfo.java"类。
     */
    public OrderInfo OnOrderCreate() {
        // Builds the order for the current payManager. A pay type other than the two handled
        // yields an OrderInfo with empty content.
        OrderInfo orderInfo;
        String mOrderTitle = getString(R.string.title_ask_lawyer);
        if (payManager.getPayType() == PayType.WeixinPay) {
            // The int cast drops any fraction of Arith.mul(price, 100). If that call returns the
            // product, a price of 49.0 becomes "4900".
            String wxSumMoney = String.valueOf((int) Arith.mul(price, 100)).toString();
            orderInfo = payManager.buildOrderInfo("", "", Common.SERVER_HOST + "/wxpay/Notify.aspx", mOrderNum,
                    mOrderTitle, wxSumMoney, "127.0.0.1");
        } else if (payManager.getPayType() == PayType.AliPay) {
            // 订单内容
            String item_counter = mOrderTitle + mOrderNum;
            // The AliPay order's content is the title with the order number appended, and price
            // goes as plain text such as "49.0".
            orderInfo = payManager.buildOrderInfo(item_counter, "", Common.HOST + "/alipay/Notify.aspx", mOrderNum,
                    mOrderTitle, price + "", "");
        } else {
            orderInfo = new OrderInfo("");
        }
        return orderInfo;
    }
}
