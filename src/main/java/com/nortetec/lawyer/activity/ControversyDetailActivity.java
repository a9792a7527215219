/*
 * Shows one letter's detail, fetched by id, and lets the user open the letter-writing screen or
 * pay for the order. onCreate reads the id and state extras, registers with the data engine and
 * EventBus, and requests the detail. The detail response fills the text views and turns each
 * attachment into an EnclosureData row for the evidence list. The pay button opens a bottom popup.
 * Its two choices set payManager and mSumMoney, build an OrderInfo through OnOrderCreate and pay
 * on a worker thread. Results come back through mAliPayHandler or a WXPayEvent, and on success
 * PreviewActivity opens and this screen finishes.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.nortetec.lawyer.engine.data.LetterInfoDetailData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.CompleteEvent;
import com.nortetec.lawyer.engine.eventbus.WXPayEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.ui.adapter.EnclosureAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.util.MyLocationUtils;
import com.nortetec.lawyer.util.PlayerUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ControversyDetailActivity extends BaseActivity {

    @Bind(R.id.close)
    Button close;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.lv_evidence)
    ChildListView lvEvidence;
    @Bind(R.id.btn_write_letter)
    Button btnWriteLetter;
    /**
     * Backing list shared with the adapter; it is filled only by the detail response, and the
     * adapter is notified afterwards.
     */
    private List<EnclosureData> dataList = new ArrayList<>();
    private EnclosureAdapter adapter;
    private long id;
    private LetterInfoDetailData result;
    private PlayerUtil playerUtil;
    /**
     * Holds the raw attachment list from the response so it can be passed on to
     * LetterDetailsActivity.
     */
    private List<LetterInfoDetailData.ResultBean.AttachListBean> attach_list = new ArrayList<>();
    private String additional;
    @Bind(R.id.btn_pay)
    Button btnPay;
    /**
     * Comes from the "state" extra, with -1 when it is absent; only 0 makes the pay button
     * visible.
     */
    private int orderState;
    private PopupWindow popupWindow;
    private UserInfoDataBody mUserInfoDataBody;

    /**
     * Set by AliPay or WeixinPay just before OnOrderCreate runs, because that method branches on
     * this object's pay type.
     */
    private IPayable payManager;
    /**
     * The amount string for the next order; each popup choice writes its own value here before the
     * order is built.
     */
    private String mSumMoney = "";
    private LinearLayout llWxPay;
    private LinearLayout llZfbPay;
    /**
     * Filled only from the detail response, so orders built before the response arrives carry no
     * order number.
     */
    private String mOrderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_controversy);
        ButterKnife.bind(this);
        // The popup is built here so it already exists by the time the pay button can be clicked.
        initPopupWindow();
        Bundle bundle = getIntent().getExtras();
        // The id is read as a long but sent as an int in the detail request and in every Intent.
        id = bundle.getLong("id");
        orderState = bundle.getInt("state", -1);
        if (orderState == 0) {
            btnPay.setVisibility(View.VISIBLE);
        } else {
            btnPay.setVisibility(View.GONE);
        }
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        // Role 1 hides the write button with INVISIBLE, which keeps its space in the layout.
        if (mUserInfoDataBody.getRole() == 1){
            btnWriteLetter.setVisibility(View.INVISIBLE);
        } else {
            btnWriteLetter.setVisibility(View.VISIBLE);

        }

        if (mDataEngineContext != null) {
            // Registration routes data engine responses to onMessage, including the reply to the
            // request below.
            mDataEngineContext.registerReceiver(this, this);
        }
        showProgressDialog("载入中");
        // The reply arrives in onMessage with what equal to 168; the progress dialog stays up
        // until then.
        mDataEngineContext.requestgetLetterDetail((int) id, true);
        playerUtil = new PlayerUtil();
        // The adapter only displays the attachments: images load for type "1", descriptions cannot
        // be edited and delete icons are hidden.
        adapter = new EnclosureAdapter(this, dataList, new EnclosureAdapter.SetImage() {
            @Override

            public void setImage(ImageView ivImg, int position, String type) {
                // type must not be null here; types other than "1" leave the ImageView as the
                // adapter set it.
                if (type.equals("1")) {
                    Glide.with(ControversyDetailActivity.this).
                            load(dataList.get(position).getWebUrl()).
                            error(R.drawable.default_pic).into(ivImg);
                }
            }

            @Override
            public void setEditText(EditText etDescription, int position, String type, ImageView ivDelete) {
                // A missing description is shown as an empty field instead of passing null to
                // setText.
                if (dataList.get(position).getDescription() == null) {
                    etDescription.setText("");
                } else {
                    etDescription.setText(dataList.get(position).getDescription());
                }
                etDescription.setEnabled(false);
                ivDelete.setVisibility(View.GONE);

            }

            @Override
            public void playVoice(String path) {
                playerUtil.playUrl(path, ControversyDetailActivity.this);
            }

            @Override
            public void setImgDelete(ImageView ivDelete) {
                ivDelete.setVisibility(View.GONE);
            }

        });

        lvEvidence.setAdapter(adapter);
        // This registration is paired with unregister in onDestroy, so events stop once the screen
        // is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            // letter detail response
            case 168:
                hideProgressDialog();
                // arg1 equal to 1 with a non-null object means a reply arrived; isIsSuc then tells
                // a success from a server-side error message.
                if (msg.arg1 == 1 && msg.obj != null) {
                    result = (LetterInfoDetailData) msg.obj;
                    if (result.isIsSuc()) {
                        mOrderNum =result.getResult().getOrder_no();
                        tvUserName.setText(result.getResult().getUser_name());
                        // The regex is greedy, so everything up to and including the last space is
                        // removed; "A B C" becomes "C", and a name with no space is kept as is.
                        tvLocation.setText(MyLocationUtils.getCityNameByCode(this,result.getResult().getCity_code()).replaceAll(".* ", ""));
                        tvDescription.setText(result.getResult().getDescription());
                        attach_list = result.getResult().getAttach_list();
                        additional = result.getResult().getAdditional_info();
                        // Rows are appended without clearing dataList first, and a null attachment
                        // list adds no rows.
                        if(result.getResult().getAttach_list()!=null)
                        for (int i = 0; i < result.getResult().getAttach_list().size(); i++) {
                            EnclosureData data = new EnclosureData();
                            data.setMedia_type(result.getResult().getAttach_list().get(i).getMedia_type());
                            data.setWebUrl(result.getResult().getAttach_list().get(i).getMedia_url());
                            data.setDescription(result.getResult().getAttach_list().get(i).getDesc());
                            dataList.add(data);
                        }
                        // The adapter holds the same dataList, so a notification is enough to show
                        // the new rows.
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(CompleteEvent event) {
        // Any CompleteEvent that reports completion closes this screen.
        if (event.isCompelete()) {
            finish();
        }
    }
    @Subscribe
    public void onEvent(WXPayEvent event) {
        // A successful WeChat payment opens the preview for this id and finishes. A failure only
        // hides the dialog shown when the WeChat option was chosen.
        if (event.isSuccess()) {
            Intent intent = new Intent(ControversyDetailActivity.this, PreviewActivity.class);
            intent.putExtra("id", (int) id);
            startActivity(intent);
            finish();
        } else {
            hideProgressDialog();
        }
    }

    @OnClick({R.id.btn_write_letter, R.id.close, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_write_letter:
                // The letter is written from the loaded detail.
                if (result == null || result.getResult() == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.setClass(ControversyDetailActivity.this, LetterDetailsActivity.class);
                // Description and user name are taken from the views, which hold the same text the
                // detail response set.
                intent.putExtra("description", tvDescription.getText().toString());
                intent.putExtra("userName", tvUserName.getText().toString());
                intent.putExtra("id", (int) id);
                // The cast needs attach_list to be an ArrayList whose elements are Parcelable.
                intent.putParcelableArrayListExtra("attach_list", (ArrayList<? extends Parcelable>) attach_list);
                intent.putExtra("additional", additional);
                intent.putExtra("ReplyIn", result.getResult().getReply_info());
                startActivity(intent);
                break;
            case R.id.close:
                finish();
                break;
            case R.id.btn_pay:
                // The popup is shown at the bottom of the window that holds btnPay, not placed
                // relative to the button.
                popupWindow.showAtLocation(btnPay,
                        Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering to an activity that
        // is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initPopupWindow() {
        popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_bottom_pay_layout, null);

        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Combined with setFocusable and the background drawable below, this lets touches outside
        // the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 响应返回键必须的语句。


        llWxPay = (LinearLayout) view.findViewById(R.id.ll_wx_pay);
        llZfbPay = (LinearLayout) view.findViewById(R.id.ll_zfb_pay);
        llWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is set before WeixinPay because OnOrderCreate reads mSumMoney. The
                // progress dialog shown here is hidden only by a failed WXPayEvent.
                mSumMoney = "5000";
                showProgressDialog("正在调起微信");
                WeixinPay();
            }
        });
        llZfbPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The AliPay path shows no progress dialog; its result is reported only by toasts
                // from mAliPayHandler.
                mSumMoney = "50";
                AliPay();
            }
        });
    }


    /**
     * payManager is set before OnOrderCreate so the AliPay branch is chosen. The pay call runs on
     * a new thread, and its returned string is posted to mAliPayHandler to be handled on the main
     * thread.
     */
    public void AliPay() {
        payManager = PaysFactory.GetInstance(PayType.AliPay);
        final OrderInfo orderInfo = OnOrderCreate();
        Thread payThread = new Thread() {
            public void run() {
                // An empty order content means OnOrderCreate could not build an order, so no pay
                // call is made and no message is sent.
                if (TextUtils.isEmpty(orderInfo.getContent())) {
                    ControversyDetailActivity.this.showToast(getString(R.string.order_gen_error));
                } else {
                    String result = payManager.pay(ControversyDetailActivity.this, orderInfo, "");
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mAliPayHandler.sendMessage(msg);
                }
            }
        };
        payThread.start();
    }


    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * thread's looper and can show toasts and start activities.
     */
    private Handler mAliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string returned by payManager.pay; its status code
                    // decides which toast is shown.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(ControversyDetailActivity.this, getString(R.string.toast_payfor_success),
                                Toast.LENGTH_SHORT).show();
                        setResult(RESULT_CANCELED);
                        // After a 1000 ms delay on the inherited mHandler, the preview opens for
                        // this id and the screen finishes, so the success toast is seen first.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(ControversyDetailActivity.this, PreviewActivity.class);
                                intent.putExtra("id", (int) id);
                                startActivity(intent);
                                finish();
                            }
                        }, 1000);
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(ControversyDetailActivity.this, getString(R.string.toast_pay_result_sure_ing),
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(ControversyDetailActivity.this, getString(R.string.toast_payfor_failed),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                // Shows the check result text with msg.obj appended to it.
                case SDK_CHECK_FLAG: {
                    Toast.makeText(ControversyDetailActivity.this, getString(R.string.toast_check_result) + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The app is registered before the order is built and the prepay id requested. The prepay id
     * is fetched on a worker thread, and the final result comes back as a WXPayEvent, not through
     * mAliPayHandler.
     */
    private void WeixinPay() {
        payManager = PaysFactory.GetInstance(PayType.WeixinPay);
        // 将该app注册到微信
        payManager.registerApp(this, KeyLibs.weixin_appId);
        final OrderInfo orderInfo = OnOrderCreate();
        Thread payThread = new Thread() {
            public void run() {
                String prepayId = payManager.getPrepayId(orderInfo);

                // Without a prepay id, no pay call is made and only an error toast is shown.
                if (TextUtils.isEmpty(prepayId)) {
                    ControversyDetailActivity.this.showToast(getString(R.string.order_gen_error));
                } else {
                    payManager.pay(ControversyDetailActivity.this, orderInfo, prepayId);
                }
            }
        };
        payThread.start();
    }


    /**
     * create order
     */
    public OrderInfo OnOrderCreate() {
        // payManager must already be set because the branch depends on its type. WeixinPay uses
        // the SERVER_HOST notify path, and AliPay uses the HOST path with the title plus order
        // number as the first argument. Any other type yields an OrderInfo with empty content.
        OrderInfo orderInfo = null;
        String mOrderTitle = getString(R.string.title_ask_lawyer);
        if (payManager.getPayType() == PayType.WeixinPay) {
            orderInfo = payManager.buildOrderInfo("", "", Common.SERVER_HOST + "/wxpay/Notify.aspx", mOrderNum, mOrderTitle, mSumMoney, "127.0.0.1");
        } else if (payManager.getPayType() == PayType.AliPay) {
            orderInfo = payManager.buildOrderInfo(
                    mOrderTitle + mOrderNum, "",
                    Common.HOST + "/alipay/Notify.aspx",
                    mOrderNum,
                    mOrderTitle,
                    mSumMoney, "");
        } else {
            orderInfo = new OrderInfo("");
        }

        return orderInfo;
    }


}
