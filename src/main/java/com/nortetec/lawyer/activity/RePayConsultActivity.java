/*
 * Shows an unpaid consultation order again and lets the user cancel it or pay for it with WeChat
 * Pay or Alipay. onCreate reads the order kind and id from the intent and asks mDataEngineContext
 * for details; replies come back through onMessage, which keeps the result for that kind and fills
 * the views. Paying first asks the server for a fresh order number (what 238), then builds an
 * OrderInfo for the chosen provider and runs the payment on a worker thread. Alipay results return
 * through mAliPayHandler and WeChat results through an EventBus WXPayEvent; success closes the
 * screen. The three result fields, type, orderNum and price are shared between these steps.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.EnclosureData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnPhoneQuestionDetailsData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.engine.eventbus.WXPayEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.ui.adapter.MyEnclosureAdapter;
import com.nortetec.lawyer.util.Arith;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the two payment check boxes' changes itself, so that checking one unchecks the other.
 */
public class RePayConsultActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_business_name)
    TextView tvBusinessName;
    @Bind(R.id.rl_phone)
    RelativeLayout rlPhone;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.cb_wx)
    CheckBox cbWx;
    @Bind(R.id.rl_wx_pay)
    LinearLayout rlWxPay;
    @Bind(R.id.cb_zfb)
    CheckBox cbZfb;
    @Bind(R.id.rl_zfb_pay)
    LinearLayout rlZfbPay;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.gv_pic)
    GridView gvPic;
    /**
     * Only the field matching type gets set; the cancel and pay branches test it for null, so they
     * do nothing until details have loaded.
     */
    private ReturnQuestionDetailsDataResult textResult;
    private ReturnPhoneQuestionDetailsData phoneResult;
    /**
     * Legal-affairs orders (type 19) arrive in the same response class as phone orders.
     */
    private ReturnPhoneQuestionDetailsData docResult;
    /**
     * Order id and kind from the intent, 0 when absent; type 1, 17 or 19 selects text, phone or
     * legal-affairs handling in every branch below.
     */
    private long id;
    private int type;
    /**
     * Attachment entries built by textOrder; the grid adapter reads each image URL from this same
     * list by position.
     */
    private List<EnclosureData> dataList = new ArrayList<EnclosureData>();
    private String cityName;
    /**
     * Captured when pay is tapped, then replaced by the order number in the what 238 reply before
     * the order is built.
     */
    private String orderNum;
    private double price;
    /**
     * what values for mAliPayHandler; this class only ever sends SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Set to the provider chosen at pay time; OnOrderCreate reads its pay type, so it must be
     * assigned before that call.
     */
    private IPayable payManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_text_consult);
        // Views must be bound before tvTag and the check boxes are used below.
        ButterKnife.bind(this);
        // Registered so onEvent receives WXPayEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getLongExtra("id", 0l);
        cityName = getIntent().getStringExtra("cityName");
        // onMessage closes this dialog when any reply arrives.
        showProgressDialog("正在获取订单");
        if (type == 1) {
            // onMessage treats what 105 as text details, 106 as phone details and 107 as
            // legal-affairs details.
            mDataEngineContext.requestCaseRobAnswer(id, true, true);
            tvTag.setText("图文咨询");
        } else if (type == 17) {
            mDataEngineContext.requestPhoneCaseRobAnswer(id);
            tvTag.setText("电话咨询");
        } else if (type == 19) {
            mDataEngineContext.requestPhoneDocRobAnswer(id);
            tvTag.setText("法律事务");
        }
        // With both listeners set, checking either box unchecks the other.
        cbWx.setOnCheckedChangeListener(this);
        cbZfb.setOnCheckedChangeListener(this);
    }

    /**
     * Single click handler for the five views wired in the binder; it branches on the clicked
     * view's id.
     */
    @OnClick({R.id.close, R.id.rl_wx_pay, R.id.rl_zfb_pay, R.id.btn_cancel, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                onBackPressed();
                break;
            case R.id.rl_wx_pay:
                // Checking here fires onCheckedChanged, which clears the Alipay box.
                cbWx.setChecked(true);
                break;
            case R.id.rl_zfb_pay:
                cbZfb.setChecked(true);
                break;
            case R.id.btn_cancel:
                // Deletion starts only after this kind's details have loaded; before that a tap
                // shows no dialog and sends nothing.
                if (type == 1 && textResult != null) {
                    showProgressDialog("删除中");
                    mDataEngineContext.requestDeleteTextOrder(textResult.getQuestion_id());
                }else if (type == 17 && phoneResult != null) {
                    showProgressDialog("删除中");
                    mDataEngineContext.requestDeleteCallOrder(phoneResult.getResult().getId());
                }else if (type == 19 && docResult != null) {
                    showProgressDialog("删除中");
                    mDataEngineContext.requestDeleteDocOrder(docResult.getResult().getId());
                }
                break;
            case R.id.btn_pay:
                // Takes the number and price of the loaded order; if none has loaded they keep
                // earlier values, null and 0.0 at first.
                if (type == 1 && textResult != null) {
                    orderNum=textResult.getOrder_no();
                    price= textResult.getPrice();
                }else if (type == 17 && phoneResult != null) {
                    orderNum=phoneResult.getResult().getOrderNum();
                    price= phoneResult.getResult().getPrice();
                }else if (type == 19 && docResult != null) {
                    orderNum=docResult.getResult().getOrderNum();
                    price= docResult.getResult().getPrice();
                }
                showProgressDialog("加载中");
                // Payment waits for the what 238 reply, whose result replaces orderNum.
                mDataEngineContext.requestChangeOrderNum(id,type);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // Every reply closes the progress dialog first, whatever its what value.
        hideProgressDialog();
        switch (msg.what) {
            case 105:
                if (msg.obj != null) {
                    ReturnQuestionDetailsData mDetailsData = (ReturnQuestionDetailsData) msg.obj;
                    // If the text reply fails, textResult keeps whatever value it already had.
                    if (mDetailsData.isIsSuc()) {
                        textResult = mDetailsData.getResult();
                        textOrder();
                    } else {
                        showToast(mDetailsData.getMessage());
                    }
                } else {
                    showToast("服务器开小差了，请稍候再试");
                }
                break;
            case 106:
                if (msg.obj != null) {
                    // The whole reply is kept and set back to null on failure, so the cancel and
                    // pay guards treat it as not loaded.
                    phoneResult = (ReturnPhoneQuestionDetailsData) msg.obj;
                    if (phoneResult.isSuc()) {
                        Log.e("wl", phoneResult.getResult().toString());
                        phoneOrder();
                    } else {
                        showToast(phoneResult.getMessage());
                        phoneResult = null;
                    }
                } else {
                    showToast("服务器开小差了，请稍候再试");
                }
                break;
            case 107:
                if (msg.obj != null) {
                    docResult = (ReturnPhoneQuestionDetailsData) msg.obj;
                    if (docResult.isSuc()) {
                        docOrder();
                    } else {
                        showToast(docResult.getMessage());
                        docResult = null;
                    }
                } else {
                    showToast("服务器开小差了，请稍候再试");
                }
                break;
            // These three what values share one branch; the activity closes only when the result
            // string equals "true", and any other successful result leaves it open with no
            // message.
            case 233:
            case 234:
            case 235:
                if (msg.obj != null) {
                    ReturnCommonData returnCommonData = (ReturnCommonData) msg.obj;
                    if (returnCommonData.isIsSuc()) {
                        if (returnCommonData.getResult().equals("true")) {
                            finish();
                        }
                    } else {
                        showToast(returnCommonData.getMessage());
                    }
                }
                break;
            case 238:
                if (msg.obj != null) {
                    ReturnCommonData returnCommonData = (ReturnCommonData) msg.obj;
                    Log.e("wl",returnCommonData.toString());
                    if (returnCommonData.isIsSuc()) {
                        // The reply's result is taken as the order number sent to the payment
                        // provider.
                        orderNum=returnCommonData.getResult();
                        // WeChat is used only when its box is checked; with neither box checked
                        // the payment goes to Alipay.
                        if(cbWx.isChecked()){
                            weixinPay();
                        }else{
                            aliPay();
                        }
                    } else {
                        showToast(returnCommonData.getMessage());
                    }
                }
                break;
        }
    }

    /**
     * Fills the card for a legal-affairs order, using the city from the intent and showing the
     * user's phone number.
     */
    private void docOrder() {
        tvName.setText(docResult.getResult().getUserName());
        Glide.with(this).load(docResult.getResult().getUserAvatar()).error(R.drawable.em_default_avatar).into(ivAvatar);
        tvPrice.setText("¥" + docResult.getResult().getPrice());
        tvContent.setText(docResult.getResult().getContent());
        // Info line is the city, a bar, then the creation date turned into a relative date by
        // CommonUtils.
        tvInfo.setText(cityName + "|" + CommonUtils.getRelativeDate(this, CommonUtils.myGetDate(docResult.getResult().getCreateDate())));
        tvPhone.setVisibility(View.VISIBLE);
        tvPhone.setText(docResult.getResult().getUserPhone());
    }

    /**
     * Phone orders show the row holding the lawyer type name in place of the text content, hide
     * the attachment grid and put no city in the info line.
     */
    private void phoneOrder() {
        tvName.setText(phoneResult.getResult().getUserName());
        Glide.with(this).load(phoneResult.getResult().getUserAvatar()).error(R.drawable.em_default_avatar).into(ivAvatar);
        tvPhone.setVisibility(View.VISIBLE);
        tvPhone.setText(phoneResult.getResult().getUserPhone());
        tvContent.setVisibility(View.GONE);
        llPhone.setVisibility(View.VISIBLE);
        tvBusinessName.setText(phoneResult.getResult().getLawyerTypeName());
        gvPic.setVisibility(View.GONE);
        tvPrice.setText("¥" + phoneResult.getResult().getPrice());
        tvInfo.setText(CommonUtils.getRelativeDate(this, CommonUtils.myGetDate(phoneResult.getResult().getCreateDate())));
    }

    /**
     * Text orders take the city from the reply itself and list any attachments in gvPic.
     */
    private void textOrder() {
        tvName.setText(textResult.getUser_info().getNick_name());
        Glide.with(this).load(textResult.getUser_info().getAvatar()).error(R.drawable.em_default_avatar).into(ivAvatar);
        tvPrice.setText("¥" + textResult.getPrice());
        tvContent.setText(textResult.getDescription());
        tvInfo.setText(textResult.getCity_name() + "|" + CommonUtils.getRelativeDate(this, CommonUtils.myGetDate(textResult.getCreate_time())));
        // With a null or empty attachment list no adapter is set on the grid.
        if (textResult.getAttach_list() != null && textResult.getAttach_list().size() > 0) {
            // Each attachment becomes an EnclosureData holding its media type as a string, its URL
            // and its description, appended to dataList.
            for (int i = 0; i < textResult.getAttach_list().size(); i++) {
                EnclosureData data = new EnclosureData();
                data.setMedia_type(String.valueOf(textResult.getAttach_list().get(i).getMedia_type()));
                data.setWebUrl(textResult.getAttach_list().get(i).getMedia_url());
                data.setDescription(textResult.getAttach_list().get(i).getDesc());
                dataList.add(data);
            }
            // Only setImage does work: it loads the URL at that position and falls back to
            // zx_icon_14 if loading fails.
            MyEnclosureAdapter adapter = new MyEnclosureAdapter(this, dataList, new MyEnclosureAdapter.SetImage() {
                @Override
                public void setImage(ImageView ivImg, int position, String type) {
                    Glide.with(RePayConsultActivity.this).load(dataList.get(position).getWebUrl()).error(R.drawable.zx_icon_14).into(ivImg);
                }

                @Override
                public void setEditText(EditText etDescription,int position, String type,final ImageView ivDelete) {

                }

                @Override
                public void playVoice(String url, String mediaType, int position) {

                }

                @Override
                public void setImgDelete(ImageView ivDelete) {

                }
            });
            gvPic.setAdapter(adapter);
        }
    }

    /**
     * Checking one box unchecks the other; the false callback this causes does nothing, so the two
     * calls do not loop. Unchecking alone changes nothing, so both boxes can end up unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.cb_wx:
                if (b) {
                    cbZfb.setChecked(false);
                }
                break;
            case R.id.cb_zfb:
                if (b) {
                    cbWx.setChecked(false);
                }
                break;
        }
    }

    public void aliPay() {
        // The provider must be set before OnOrderCreate, which picks the order format from
        // getPayType.
        this.payManager = PaysFactory.GetInstance(PayType.AliPay);
        final OrderInfo orderInfo = OnOrderCreate();
        // pay runs on a worker thread, and its result string is posted to mAliPayHandler.
        new Thread() {
            @Override
            public void run() {
                // Empty order content means no order string was built, so no payment is attempted.
                if (TextUtils.isEmpty(orderInfo.getContent())) {
                    showToast(getString(R.string.order_gen_error));
                } else {
                    String result = RePayConsultActivity.this.payManager.pay(RePayConsultActivity.this, orderInfo, "");
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mAliPayHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Created while the activity is constructed, so its messages are handled on the main thread
     * and can touch views and dialogs.
     */
    private Handler mAliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgressDialog();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw result string; only its status code decides the
                    // outcome.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the screen closes after a one-second delay posted on
                        // mHandler.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                paySuc(0);
                            }
                        }, 1000);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Status 8000 gets the same handling as any other status that is not
                        // success.
                        payFail(0);
                    } else {
                        payFail(0);
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Nothing in this class sends SDK_CHECK_FLAG; this case only shows the message
                    // object in a toast.
                    Toast.makeText(RePayConsultActivity.this, getString(R.string.toast_check_result) + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void weixinPay() {
        this.payManager = PaysFactory.GetInstance(PayType.WeixinPay);
        // The app id is registered with the WeChat provider before the order is built.
        payManager.registerApp(this, KeyLibs.weixin_appId);
        final OrderInfo orderInfo = OnOrderCreate();
        final Thread thread = new Thread() {
            @Override
            public void run() {
                // The prepay id is fetched on the worker thread; if it is empty the thread ends
                // without calling pay.
                String prepayId = payManager.getPrepayId(orderInfo);
                if (!TextUtils.isEmpty(prepayId)) {
                    payManager.pay(RePayConsultActivity.this, orderInfo, prepayId);
                }
            }
        };
        thread.start();
    }

    /**
     * WeChat results arrive here as an event rather than a return value; 1 marks them as WeChat
     * for paySuc and payFail, as 0 marks Alipay.
     */
    @Subscribe
    public void onEvent(WXPayEvent event) {
        hideProgressDialog();
        if (event.isSuccess()) {
            paySuc(1);
        } else {
            payFail(1);
        }
    }

    /**
     * Does nothing, so after a failed payment the user stays on this screen.
     */
    private void payFail(int type) {
    }

    /**
     * Closes the screen for either provider.
     */
    private void paySuc(final int type) {
        finish();
    }

    /**
     * Builds the order for payManager's provider from the orderNum and price fields, so payManager
     * must not be null; each provider's notify path sits on its own host constant.
     */
    public OrderInfo OnOrderCreate() {
        String mOrderTitle = getString(R.string.title_ask_lawyer);
        OrderInfo orderInfo;
        if (payManager.getPayType() == PayType.WeixinPay) {
            // WeChat takes the amount in whole cents: price 12.5 gives Arith.mul 1250.0 and the
            // string "1250"; the int cast drops any fraction left over.
            String wxSumMoney = String.valueOf((int) Arith.mul(price, 100d)).toString();
            orderInfo = payManager.buildOrderInfo("", "", Common.SERVER_HOST + "/wxpay/Notify.aspx", orderNum, mOrderTitle, wxSumMoney, "127.0.0.1");
        } else if (payManager.getPayType() == PayType.AliPay) {
            // Alipay takes the price as a decimal string, 12.5 giving "12.5", and a subject made
            // of the title followed by the order number.
            orderInfo = payManager.buildOrderInfo(mOrderTitle + orderNum, "", Common.HOST + "/alipay/Notify.aspx", orderNum, mOrderTitle, price + "", "");
        } else {
            // Any other provider gets an OrderInfo with empty content.
            orderInfo = new OrderInfo("");
        }
        return orderInfo;
    }
}
