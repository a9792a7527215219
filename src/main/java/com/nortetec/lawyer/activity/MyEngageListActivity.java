/*
 * Shows a paged, pull-to-refresh list of legal work orders, either the user's own engagements or a
 * lawyer's cases depending on an intent extra, and handles the actions a row can trigger. Row
 * actions arrive as EngageStateClickEvent posts on EventBus; the handler for that event switches
 * on the event's state and opens another screen, shows a confirm dialog or slide-up panel, starts
 * a payment, or sends a request through mDataEngineContext. Each request keeps its id in a field
 * that holds -1 when nothing is pending, and onMessage matches replies by that id before changing
 * the matching row in mData and refreshing the adapter. Dialogs and panels re-post the same stored
 * event with a new state, so follow-up steps such as deleting or evaluating run through the same
 * dispatcher. Alipay results come back through a Handler, while WeChat Pay success is read from an
 * application-wide flag in onResume.
 */
package com.nortetec.lawyer.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.LegalWorkBody;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.EngageCancelEvent;
import com.nortetec.lawyer.engine.eventbus.EngageEditAndUpdateEvent;
import com.nortetec.lawyer.engine.eventbus.EngageInfoEditEvent;
import com.nortetec.lawyer.engine.eventbus.EngageStateClickEvent;
import com.nortetec.lawyer.engine.eventbus.EngageUpdateEvent;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoDisMenu;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoShowMenu;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.ui.adapter.MenuAdapter;
import com.nortetec.lawyer.ui.adapter.engage.EngageAdapter;
import com.nortetec.lawyer.ui.adapter.engage.IEngageCode;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.ui.widget.CustomHoloLightDialog;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.Md5Helper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MyEngageListActivity extends BaseActivity implements IImproveUserInfoMenuCode,
        MenuAdapter.OnMenuClickListener, View.OnClickListener, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener,
        DataEngineContext.OnMessageListener, AdapterView.OnItemClickListener, IEngageCode,IEditAndPicHelper {
    // start - my engage list
    private PullToRefreshListView mContentListview;
    // end - my engage list

    // start - error
    private RelativeLayout mErrorRl;
    private TextView mErrorInfo;
    // end - error

    // start - loading
    private RelativeLayout mProgressBarLayout;
    private RelativeLayout mLoadingRl;
    // end - loading

    private TextView mTitle;
    private Button mClose;

    // start - detail
    /**
     * 分页参数
     */
    private int mPageIndex = 1;
    /**
     * 数据列表
     */
    private List<LegalWorkBody> mData = new ArrayList<LegalWorkBody>();
    /**
     * 请求ID
     */
    private int mRequestListId = -1;
    /**
     * 删除请求ID
     */
    private int mRequestDeleteId = -1;
    /**
     * 评价律师
     */
    private int mRequestEvaluationLawyerId = -1;
    /**
     * 同意接单请求ID
     */
    private int mRrequestAgreeId = -1;
    /**
     * 确认已签单
     */
    private int mRrequestSureId = -1;
    /**
     * 回复留言ID
     */
    private int mRequestAddMessageId = -1;
    /**
     * 律师确认付款
     */
    private int mRrequestConfirmPayId = -1;
    /**
     * 余额支付请求ID
     */
    private int mRequestLawyerBalancePayId = -1;
    private ListView mListView;
    private EngageAdapter mAdapter;

    // end - detail

    //start -share - 升级、分享、解决、评价
    private RelativeLayout mImproveUserInfoMenuBg;
    private RelativeLayout mImproveUserInfoMenuRl;
    // 评价层
    private LinearLayout menuEvaluation;
    private ImageView mEvaluationClose;
    private LinearLayout mResolveLawyer;
    private CircleImageView mResolveLawyerUserAvatar;
    private TextView mResolveLawyerName;
    private TextView mResolveLawyerTag;
    private RatingBar mResolveLawyerRatingBar;
    private EditText mResolveLawyerEt;
    private LinearLayout mEvaluationLawyer;
    private CircleImageView mEvaluationLawyerUserAvatar;
    private TextView mEvaluationLawyerName;
    private TextView mEvaluationLawyerTag;
    private RatingBar mEvaluationLawyerRatingBar;
    private EditText mEvaluationLawyerEt;
    private TextView mEvaluationConfirm;

    private ListView mImproveUserInfoMenu;
    private TextView mCancel;
    private UserInfoDataBody mUserInfoDataBody;
    private MenuAdapter mMenuAdapter;

    /**
     * True while a panel is fully shown; flipped only in onAnimationEnd, so it tells that method
     * whether the animation that just ended was a show or a dismiss.
     */
    private boolean isShowShareUI = false;
    /**
     * Set for the length of the show or dismiss fade; while true, back presses, background taps
     * and new show or dismiss events are ignored so two animations never overlap.
     */
    private boolean isShowShareUIRunning = false;
    /**
     * Follow-up action to run once the slide-up panel has finished closing; onAnimationEnd
     * re-posts the stored click event with this value as its state, and -1 means close without any
     * follow-up.
     */
    private int mType = -1;
    /**
     * Which panel the last show request asked for: 17 opens the evaluation layer and 19 opens the
     * menu list, as handled in the ImproveUserInfoShowMenu handler.
     */
    private int mShowType = -1;

    private boolean isMyEngageList = true;
    //end - share

    // start - alipay
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    // end - alipay

    // start - 修改留言
    private EngageStateClickEvent engageStateClickEvent;

    /**
     * Message text returned from InfoEditActivity through EngageInfoEditEvent and sent by
     * requestAddMessage; it stays at its last value between edits. The click event field above
     * holds the most recent row action and is reused and re-posted with new states by dialogs,
     * panels and animation ends.
     */
    String mEditStr = "";
    /**
     * Amount and order number copied from the clicked row only after its signature check passes;
     * OnOrderCreate builds the payment order from these two values.
     */
    private String mSumMoney = "";
    /**
     * Set by AliPay or WeixinPay just before OnOrderCreate runs, which reads its pay type, so
     * OnOrderCreate must not be called before one of them.
     */
    private IPayable payManager;
    private String mOrderNum;

    //end - 修改留言

    // start - 支付宝支付
    private Handler mAliPayHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Runs on the thread that created this Handler; the Alipay worker thread in AliPay
            // sends its result here so toasts and list changes happen off the worker thread.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);

                    // The result string is parsed by the PayResult constructor, and only the
                    // status code is used below to pick one of three outcomes.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Determine if the payment is successful ({@code 9000} on behalf of the success/{@code 8000} on behalf of the confirmation results)
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MyEngageListActivity.this, R.string.toast_payfor_success,
                                Toast.LENGTH_SHORT).show();
                        // The worker stored the paid row's legal work id under the key
                        // "lawyer_id"; only that row is moved to state 3, and if the list was
                        // reloaded without it nothing changes beyond the toast.
                        for (int i = 0; i < mData.size(); i++) {
                            LegalWorkBody item = mData.get(i);
                            if (item.getLegalWorkId() == msg.getData().getLong("lawyer_id")) {
                                item.setState(3);
                                mAdapter.setData(mData);
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(MyEngageListActivity.this, R.string.toast_pay_result_sure_ing,
                                Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // It is judged that the payment failed
                        Toast.makeText(MyEngageListActivity.this, R.string.toast_payfor_failed,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows the raw object carried by the check message after a fixed prefix
                    // string.
                    Toast.makeText(MyEngageListActivity.this, getString(R.string.pay_result_is) + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };
    // end - 支付宝支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chooses between the two list modes; with no extra the screen behaves as the user's own
        // engagement list, and the same flag later picks the request method, the adapter mode and
        // the detail screen type.
        isMyEngageList = getIntent().getBooleanExtra("from_my_engage_list", true);

        // Registered before any view work so the row buttons created by the adapter can post
        // events here; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_my_engage_list);

        mProgressBarLayout = (RelativeLayout) findViewById(R.id.progress_bar_layout);

        mClose = (Button) findViewById(R.id.close);
        mTitle = (TextView) findViewById(R.id.title);

        // start - my engage list
        mContentListview = (PullToRefreshListView) findViewById(R.id.content_listview);
        // end - my engage list

        // start - loading
        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        // end - loading

        // start - error
        mErrorRl = (RelativeLayout) findViewById(R.id.error_rl);
        mErrorInfo = (TextView) findViewById(R.id.error_info);
        // end - error

        //start - share
        mImproveUserInfoMenuBg = (RelativeLayout) findViewById(R.id.improve_user_info_menu_bg);
        mImproveUserInfoMenuRl = (RelativeLayout) findViewById(R.id.improve_user_info_menu_rl);
        mCancel = (TextView) findViewById(R.id.cancel);
        //菜单
        mImproveUserInfoMenu = (ListView) findViewById(R.id.improve_user_info_menu);
        mMenuAdapter = new MenuAdapter(this, this);
        mImproveUserInfoMenu.setAdapter(mMenuAdapter);
        //评价
        menuEvaluation = (LinearLayout) findViewById(R.id.menu_evaluation);
        //关闭按钮
        mEvaluationClose = (ImageView) findViewById(R.id.evaluation_close);
        //解决方布局
        mResolveLawyer = (LinearLayout) findViewById(R.id.resolve_lawyer);
        mResolveLawyerUserAvatar = (CircleImageView) findViewById(R.id.resolve_lawyer_user_avatar);
        mResolveLawyerName = (TextView) findViewById(R.id.resolve_lawyer_name);
        mResolveLawyerTag = (TextView) findViewById(R.id.resolve_lawyer_tag);
        mResolveLawyerRatingBar = (RatingBar) findViewById(R.id.resolve_lawyer_rating_bar);
        mResolveLawyerEt = (EditText) findViewById(R.id.resolve_lawyer_edit);
        //被评价方布局
        mEvaluationLawyer = (LinearLayout) findViewById(R.id.evaluation_lawyer);
        mEvaluationLawyerUserAvatar = (CircleImageView) findViewById(R.id.evaluation_lawyer_user_avatar);
        mEvaluationLawyerName = (TextView) findViewById(R.id.evaluation_lawyer_name);
        mEvaluationLawyerTag = (TextView) findViewById(R.id.evaluation_lawyer_tag);
        mEvaluationLawyerRatingBar = (RatingBar) findViewById(R.id.evaluation_lawyer_rating_bar);
        mEvaluationLawyerEt = (EditText) findViewById(R.id.evaluation_lawyer_edit);
        mEvaluationConfirm = (TextView) findViewById(R.id.evaluation_confirm);
        //end - share


        mListView = mContentListview.getRefreshableView();

        mClose.setOnClickListener(this);
        mErrorRl.setOnClickListener(this);
        //客户端share
        mImproveUserInfoMenuBg.setOnClickListener(this);
        mEvaluationClose.setOnClickListener(this);
        mEvaluationConfirm.setOnClickListener(this);

        // Cached once; the menu panel reads its role to choose which menu items to show.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        // Adapter mode 0 is used for the user's own list and mode 1 for the lawyer case list,
        // which also gets its own title.
        if (isMyEngageList) {
            mAdapter = new EngageAdapter(0, this, null);
        } else {
            mTitle.setText(getString(R.string.title_engage_case));
            mAdapter = new EngageAdapter(1, this, null);
        }
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        mContentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down and pull-up are both ignored while a list request is pending, so
                // mPageIndex only changes when no reply is outstanding; pull-down restarts from
                // page 1 and its reply replaces the list.
                if (mRequestListId == -1) {
                    mPageIndex = 1;
                    requestList(mPageIndex);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mRequestListId == -1) {
                    // Moves to the next page before requesting it; if that page comes back empty
                    // or fails, onMessage steps mPageIndex back so the next pull-up asks for the
                    // same page again.
                    mPageIndex++;
                    requestList(mPageIndex);
                }
            }
        });

        // Starts the first load at page 1 as soon as the views are bound.
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A value of 0 marks a successful WeChat payment; it is reset straight away so the same
        // result updates the list only once, and the paid row is found through the click event
        // that started the payment.
        if (MixPlayerApplication.getInstance().mWxPayResult == 0) {//微信支付成功
            MixPlayerApplication.getInstance().mWxPayResult = 100;
            for (int i = 0; i < mData.size(); i++) {
                LegalWorkBody item = mData.get(i);
                if (item.getLegalWorkId() == engageStateClickEvent.getLegalWorkBody().getLegalWorkId()) {
                    item.setState(3);
                    mAdapter.setData(mData);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is cleared and dropped before unregistering, so later events must not assume
        // mAdapter is still set after destroy.
        if (mAdapter != null) {
            mAdapter.clearAdapter();
            mAdapter = null;
        }
        EventBus.getDefault().unregister(this);
    }

    // start - detail
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position from the list view indexes straight into mData, and the whole LegalWorkBody
        // is passed to the detail screen with type 0 for the user list or 1 for the lawyer list.
        LegalWorkBody legalWorkBody = mData.get(position);
        Intent intent = new Intent(this, EngageDetailActivity.class);
        intent.putExtra("legal_work", legalWorkBody);
        if (isMyEngageList) {
            intent.putExtra("type", 0);
        } else {
            intent.putExtra("type", 1);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_left_out);
    }

    @Subscribe
    public void onEvent(EngageEditAndUpdateEvent event) {
        // Cancels any list request in flight and clears its id first, so the refresh guard in the
        // pull listener sees no pending request when the list is set refreshing.
        if (event != null) {
            if (mRequestListId != -1) {
                mDataEngineContext.cancelRequest(mRequestListId);
                mRequestListId = -1;
            }
            if (mContentListview != null) {
                mContentListview.setRefreshing(true);
            }
        }
    }

    @Subscribe
    public void onEvent(EngageInfoEditEvent event) {
        if (event != null) {
            // Saves the edited message and re-posts the stored click event with state 111, which
            // the dispatcher below turns into requestAddMessage using this text.
            mEditStr = event.getResult();
            if (engageStateClickEvent != null) {
                engageStateClickEvent.setState(111);
                EventBus.getDefault().post(engageStateClickEvent);
            }
        }
    }

    // start - 处理

    @Subscribe
    public void onEvent(EngageStateClickEvent event) {
        if (event != null) {
            // Every action stores its event here first; later dialogs, panels and payment
            // callbacks read the row from this field rather than from the event they receive.
            engageStateClickEvent = event;

            Intent intent = new Intent();
            switch (event.getState()) {
                case 13: //支付宝支付
                    try {
                        // The amount is reformatted to two decimals before hashing, for example a
                        // money value of 12.5 becomes "12.50", so the hash input matches the fixed
                        // two-decimal form; any parse failure falls into the catch and shows the
                        // payment-failed toast.
                        String money = String.valueOf(engageStateClickEvent.getLegalWorkBody().getMoney());
                        money = String.format("%.2f", Float.valueOf(money));
                        // Payment starts only when the row's sign value equals the MD5 of a
                        // fixed-format string built from the formatted amount and the order
                        // number; otherwise the amount-check failure toast is shown and no order
                        // is built.
                        if (String.valueOf(engageStateClickEvent.getLegalWorkBody().getSignMoney()).equals(Md5Helper.toMD5("MciLawyerLegalWork_" + money + "_MciLawyerLegalWork" + engageStateClickEvent.getLegalWorkBody().getOrderNum()))) {
                            mSumMoney = String.valueOf(engageStateClickEvent.getLegalWorkBody().getMoney());
                            mOrderNum = engageStateClickEvent.getLegalWorkBody().getOrderNum();
                            AliPay();
                        } else {
                            showToast(this.getString(R.string.toast_confirm_cash_amount_failed));
                        }
                    } catch (Exception e) {
                        showToast(this.getString(R.string.toast_payfor_failed));
                    }
                    break;
                case 14: //微信支付
                    try {
                        String money = String.valueOf(engageStateClickEvent.getLegalWorkBody().getMoney());
                        money = String.format("%.2f", Float.valueOf(money));
                        if (String.valueOf(engageStateClickEvent.getLegalWorkBody().getSignMoney()).equals(Md5Helper.toMD5("MciLawyerLegalWork_" + money + "_MciLawyerLegalWork" + engageStateClickEvent.getLegalWorkBody().getOrderNum()))) {
                            mSumMoney = String.valueOf(engageStateClickEvent.getLegalWorkBody().getMoney());
                            mOrderNum = engageStateClickEvent.getLegalWorkBody().getOrderNum();
                            // Unlike the Alipay branch, WeChat payment also requires a non-empty
                            // order number and amount, and silently does nothing otherwise.
                            if (!TextUtils.isEmpty(mOrderNum) && !TextUtils.isEmpty(mSumMoney)) {
                                WeixinPay();
                            }
                        } else {
                            showToast(this.getString(R.string.toast_confirm_cash_amount_failed));
                        }
                    } catch (Exception e) {
                        showToast(this.getString(R.string.toast_payfor_failed));
                    }
                    break;
                case 15: //余额支付
                    // Balance payment goes straight to the server with the order number, with no
                    // signature check on this screen.
                    requestLawyerBalancePay(engageStateClickEvent.getLegalWorkBody().getOrderNum());
                    break;
                // Deletion is two steps: this case only asks for confirmation, and the OK button
                // re-posts the stored event as state 102, which sends the delete request.
                case 101: { //删除委托
                    CustomHoloLightDialog.Builder builder = new CustomHoloLightDialog.Builder(this);
                    builder.setTitle2(getString(R.string.delete_engage));
                    builder.setMessage(getString(R.string.delete_for_sure));
                    builder.setPositiveButton(getResources().getString(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            engageStateClickEvent.setState(102);
                            EventBus.getDefault().post(engageStateClickEvent);
                        }
                    });

                    builder.setNegativeButton(getResources().getString(R.string.alert_dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    // The dialog cannot be closed by touching outside; the key listener below
                    // dismisses it on the first back press and returns false, so repeated back
                    // events are not consumed here.
                    builder.setCancelable(false);
                    Dialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                dialog.dismiss();
                            }
                            return false;
                        }
                    });
                    dialog.show();
                    break;
                }
                // Reached only from the confirm dialog above; the reply comes back in onMessage
                // under the delete request id.
                case 102:
                    requestDelete(engageStateClickEvent.getLegalWorkBody().getLegalWorkId());
                    break;
                // Cancellation is handled on a separate screen that receives only the legal work
                // id; its result returns here as EngageCancelEvent.
                case 103: //取消委托
                    intent = new Intent(this, CancelEngageActivity.class);
                    intent.putExtra("engage_id", engageStateClickEvent.getLegalWorkBody().getLegalWorkId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                    break;
                // Opens the add-engagement screen with both the lawyer id and the full row so it
                // can prefill from the existing order.
                case 104: //追加委托
                    if (engageStateClickEvent != null) {
                        LegalWorkBody legalWorkBody = engageStateClickEvent.getLegalWorkBody();
                        if (legalWorkBody != null) {
                            intent.setClass(this, LawyerAddEngageActivity.class);
                            intent.putExtra("lawyerId", engageStateClickEvent.getLegalWorkBody().getLawyerId());
                            intent.putExtra("data", legalWorkBody);
                            startActivity(intent);
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                        }
                    }
                    break;
                // Opens the evaluation panel; confirming it sets mType to 106, and after the
                // dismiss animation the stored event is re-posted as 106, which sends the
                // evaluation request.
                case 105:
                    EventBus.getDefault().post(new ImproveUserInfoShowMenu(17));
                    break;
                case 106:
                    requestEvaluationLawyer(engageStateClickEvent.getLegalWorkBody().getLegalWorkId(),
                            engageStateClickEvent.getLegalWorkBody().getLawyerId());
                    break;
                // Opens the menu panel; the chosen item becomes mType through onMenuClick and is
                // re-posted as a state once the panel has slid away.
                case 107:
                    EventBus.getDefault().post(new ImproveUserInfoShowMenu(19));
                    break;
                case 108: //拨打电话
                    if (engageStateClickEvent != null) {
                        LegalWorkBody legalWorkBody = engageStateClickEvent.getLegalWorkBody();
                        if (legalWorkBody != null) {
                            Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + legalWorkBody.getPhoneNum()));
                            // The dialer is opened with the row's phone number and the new-task
                            // flag; nothing is dialed until the user confirms in the dialer.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        }
                    }
                    break;
                case 109: { //放弃委托
                    Intent intent1 = new Intent(this, GiveUpEngageActivity.class);
                    intent1.putExtra("engage_id", engageStateClickEvent.getLegalWorkBody().getLegalWorkId());
                    startActivity(intent1);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                    break;
                }
                // Opens the text editor in menu type 6; the edited text returns as
                // EngageInfoEditEvent, which leads to state 111 below.
                case 110: { //编辑留言
                    Intent intent1 = new Intent(this, InfoEditActivity.class);
                    intent1.putExtra("tag", getString(R.string.consult_engage_ing));
                    intent1.putExtra("menu_type", 6);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                    break;
                }
                case 111:
                    requestAddMessage(engageStateClickEvent.getLegalWorkBody().getLegalWorkId(), engageStateClickEvent.getLegalWorkBody().getUserId());
                    break;
                // Agreeing also waits for confirmation; the OK button calls requestAgreeEngage
                // directly instead of re-posting a state.
                case 112: { //同意委托
                    CustomHoloLightDialog.Builder builder = new CustomHoloLightDialog.Builder(this);
                    builder.setTitle2(getString(R.string.engage_for_sure));
                    builder.setPositiveButton(getResources().getString(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            requestAgreeEngage(engageStateClickEvent.getLegalWorkBody().getLegalWorkId());
                        }
                    });

                    builder.setNegativeButton(getResources().getString(R.string.alert_dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setCancelable(false);
                    Dialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                dialog.dismiss();
                            }
                            return false;
                        }
                    });
                    dialog.show();
                    break;
                }
                // States 113 and 114 send their requests at once, with no confirm dialog.
                case 113:
                    requestSureEngage(engageStateClickEvent.getLegalWorkBody().getLegalWorkId());
                    break;
                case 114:
                    requestConfirmEngagePay(engageStateClickEvent.getLegalWorkBody().getLegalWorkId());
                    break;
                default:
                    break;
            }
        }
    }

    // end - 处理

    private void requestLawyerBalancePay(String orderNum) {
        // The progress dialog is shown before the request; it is hidden when the matching reply
        // arrives in onMessage.
        showProgressDialog("", false);
        // Any earlier balance payment still in flight is cancelled, and its id replaced, so a late
        // reply for it no longer matches and is ignored.
        if (mRequestLawyerBalancePayId != -1) {
            mDataEngineContext.cancelRequest(mRequestLawyerBalancePayId);
        }
        mRequestLawyerBalancePayId = mDataEngineContext.requestLawyerBalancePay(orderNum,
                engageStateClickEvent.getLegalWorkBody().getLegalWorkId());
    }

    // start - back
    @Override
    public void onBackPressed() {
        // Back does nothing mid-animation; with a panel open it closes the panel with mType -1 so
        // no follow-up action runs, and only otherwise leaves the screen.
        if (!isShowShareUIRunning) {
            if (isShowShareUI) {
                mType = -1;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
            } else {
                closeThisUi();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                closeThisUi();
                break;
            case R.id.error_rl:
                // The error view is clickable only after a failed first page, so this retry
                // restarts paging from page 1.
                mPageIndex = 1;
                requestList(mPageIndex);
                break;
            // start - 客户升级监听
            case R.id.improve_user_info_menu_bg:
                // Tapping the dimmed background closes the panel like the close button unless an
                // animation is running, in which case the tap is ignored; without the break the
                // case falls through to the close handling below.
                if (isShowShareUIRunning) {
                    break;
                }
                // 动画未运行时与关闭按钮相同处理
            case R.id.evaluation_close:
            case R.id.cancel:
                // Hides the soft keyboard before closing, since the evaluation panel has text
                // fields that may hold focus.
                CommonUtils.toggleKeyboard(this, null, false);
                mType = -1;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
                break;
            case R.id.evaluation_confirm:
                CommonUtils.toggleKeyboard(this, null, false);
                // Closing with mType 106 makes onAnimationEnd re-post the stored event as state
                // 106, which sends the rating and text from the evaluation panel.
                mType = 106;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
                break;
            // end - 菜单监听
        }
    }

    /**
     * Finishes with a slide-out-right animation; it is used both by the close button and by back
     * when no panel is open.
     */
    public void closeThisUi() {
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    @Subscribe
    public void onEvent(EngageCancelEvent event) {
        // Marks only the first row whose id matches the cancelled order as state -1; if the row is
        // not in the loaded list nothing changes.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getLegalWorkId() == event.getLegalWorkId()) {
                mData.get(i).setState(-1);
                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe
    public void onEvent(EngageUpdateEvent event) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getLegalWorkId() == event.getLegalWorkBody().getLegalWorkId()) {
                // An update with state 6 removes the row, any other state replaces the row object
                // with the one from the event; only the first matching id is handled.
                if (event.getLegalWorkBody().getState() == 6) {
                    mData.remove(mData.get(i));
                } else {
                    mData.set(i, event.getLegalWorkBody());
                }
                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    // start - menu
    @Subscribe
    public void onEvent(ImproveUserInfoShowMenu event) {
        // A new show request is dropped while a show or dismiss animation is still running.
        if (isShowShareUIRunning) {
            return;
        }

        mShowType = event.getmType();
        // Both panels are hidden first so that only the one picked below is visible and animated.
        mImproveUserInfoMenuRl.setVisibility(View.GONE);
        menuEvaluation.setVisibility(View.GONE);
        menuEvaluation.clearAnimation();
        // 升级、分享布局
        switch (mShowType) {
            case 17://评价层
                menuEvaluation.setVisibility(View.VISIBLE);
                if (engageStateClickEvent != null) {
                    mResolveLawyer.setVisibility(View.VISIBLE);
                    mEvaluationLawyer.setVisibility(View.GONE);
                    LegalWorkBody legalWorkBody = engageStateClickEvent.getLegalWorkBody();
                    if (legalWorkBody != null) {
                        mImageLoader.displayImage(legalWorkBody.getAvatar(), mResolveLawyerUserAvatar, mOptions);
                        mResolveLawyerName.setText(legalWorkBody.getTrueName());
                        mResolveLawyerTag.setVisibility(View.GONE);
                        // The evaluation panel always opens with the row's lawyer shown and a
                        // five-star default rating; the text field keeps whatever was typed
                        // before.
                        mResolveLawyerRatingBar.setRating(5);
                    }
                }
                break;
            case 19://菜单层
                mImproveUserInfoMenuRl.setVisibility(View.VISIBLE);
                if (mUserInfoDataBody != null) {
                    // Role 1 selects menu type 6 and role 3 selects menu type 7; any other role
                    // gets -1, and if user info is missing the adapter keeps its previous type.
                    if (mUserInfoDataBody.getRole() == 1) {
                        mMenuAdapter.setType(6);
                    } else if (mUserInfoDataBody.getRole() == 3) {
                        mMenuAdapter.setType(7);
                    } else {
                        mMenuAdapter.setType(-1);
                    }
                }
            default:
                break;
        }

        // The dimmed background is shown at once and faded in by the ValueAnimator, while the
        // panel itself slides in with a view animation.
        mImproveUserInfoMenuBg.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_in);
        // Fill-after keeps the panel at its final slid-in position once the animation ends.
        animation.setFillAfter(true);
        // Only the panel made visible above is animated; the checks run in the same order as in
        // the dismiss handler.
        if (menuEvaluation.getVisibility() == View.VISIBLE) {
            menuEvaluation.setAnimation(animation);
        } else if (mImproveUserInfoMenuRl.getVisibility() == View.VISIBLE) {
            mImproveUserInfoMenuRl.setAnimation(animation);
        }
        animation.startNow();
        // The 0 to 1 value drives the background alpha in onAnimationUpdate, and its start and end
        // callbacks set the running flag and flip isShowShareUI.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(this);
        valueAnimator.start();
    }

    @Subscribe
    public void onEvent(ImproveUserInfoDisMenu event) {
        // Dismiss is dropped while another animation runs, so a second tap cannot start a
        // competing fade.
        if (isShowShareUIRunning) {
            return;
        }
        // Clearing both animations first removes the fill-after slide-in state before the
        // slide-out animation is attached.
        menuEvaluation.clearAnimation();
        mImproveUserInfoMenuRl.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_out);
        animation.setFillAfter(true);
        if (menuEvaluation.getVisibility() == View.VISIBLE) {
            menuEvaluation.setAnimation(animation);
        } else if (mImproveUserInfoMenuRl.getVisibility() == View.VISIBLE) {
            mImproveUserInfoMenuRl.setAnimation(animation);
        }
        animation.startNow();
        // Fades the background from 1 back to 0; the background is set to GONE and the follow-up
        // action runs only in onAnimationEnd.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(this);
        valueAnimator.start();
    }

    // end - 事件处理

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Both the show and dismiss animators feed their current value straight into the
        // background alpha, for example 0.5 at half the duration.
        float value = (float) animation.getAnimatedValue();
        mImproveUserInfoMenuBg.setAlpha(value);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Blocks back presses, background taps and new show or dismiss events until onAnimationEnd
        // clears the flag.
        isShowShareUIRunning = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The same callback serves both directions: if a panel was shown this was a dismiss, so
        // the background is hidden and the pending action may run; otherwise it was a show and the
        // panel now counts as open.
        isShowShareUIRunning = false;
        if (isShowShareUI) {
            isShowShareUI = false;
            mImproveUserInfoMenuBg.setVisibility(View.GONE);
            // The follow-up is posted only after the dismiss finishes, so a screen or request
            // started by it never overlaps the closing panel; with mType -1 nothing is posted.
            if (mType != -1) {
                if (engageStateClickEvent != null) {
                    engageStateClickEvent.setState(mType);
                    EventBus.getDefault().post(engageStateClickEvent);
                }
            }
        } else {
            isShowShareUI = true;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onMenuClick(int menu) {
        // The menu item value is used later as an EngageStateClickEvent state, so menu values must
        // match the states handled by the dispatcher.
        mType = menu;
        EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
    }

    // end - share


    private void requestList(int pageIndex) {
        // A new list request always supersedes the previous one; cancelling it means only the
        // newest reply matches mRequestListId in onMessage.
        if (mRequestListId != -1) {
            mDataEngineContext.cancelRequest(mRequestListId);
        }
        // Both list modes request the given page with the same two zero arguments and differ only
        // in the method used.
        if (isMyEngageList) {
            mRequestListId = mDataEngineContext.requestUserLegalWork(pageIndex, 0, 0);
        } else {
            mRequestListId = mDataEngineContext.requestLawyerLegalWork(pageIndex, 0, 0);
        }
    }

    /**
     * 删除委托
     *
     * @param engageId 委托单ID
     */
    private void requestDelete(long engageId) {
        showProgressDialog(getString(R.string.delete_engage_ing), false);
        // As with the other requests, any delete in flight is cancelled so that only the newest
        // one's reply is handled.
        if (mRequestDeleteId != -1) {
            mDataEngineContext.cancelRequest(mRequestDeleteId);
        }
        mRequestDeleteId = mDataEngineContext.requestDeleteLegalWork(engageId);
    }

    /**
     * 评价律师
     */
    private void requestEvaluationLawyer(long engageId, long lawyerId) {
        showProgressDialog(getString(R.string.confirm_evaluation_service_ing), false);
        if (mRequestEvaluationLawyerId != -1) {
            mDataEngineContext.cancelRequest(mRequestEvaluationLawyerId);
        }
        // The rating is cast to int, so a half-star rating such as 4.5 is sent as 4; the text
        // comes from the evaluation panel's edit field.
        mRequestEvaluationLawyerId = mDataEngineContext.requestEvaluation(5, engageId, lawyerId, (int) mResolveLawyerRatingBar.getRating(), mResolveLawyerEt.getText().toString());
    }

    /**
     * 同意接单
     *
     * @param engageId 委托单ID
     */
    private void requestAgreeEngage(long engageId) {
        showProgressDialog(getString(R.string.lawyer_confirm_engage_ing), false);
        // Replies for agree, sign and confirm-pay are each matched by their own id field, so these
        // three can be pending at the same time.
        if (mRrequestAgreeId != -1) {
            mDataEngineContext.cancelRequest(mRrequestAgreeId);
        }
        mRrequestAgreeId = mDataEngineContext.requestAgreeLegalWork(engageId);
    }

    /**
     * 确认已签单
     *
     * @param engageId 委托单ID
     */
    private void requestSureEngage(long engageId) {
        showProgressDialog(getString(R.string.lawyer_confirm_already_engage_ing), false);
        if (mRrequestSureId != -1) {
            mDataEngineContext.cancelRequest(mRrequestSureId);
        }
        mRrequestSureId = mDataEngineContext.requestFinishLegalWork(engageId);
    }

    /**
     * 确认付款
     *
     * @param legalWorkId 委托单ID
     */
    private void requestConfirmEngagePay(long legalWorkId) {
        showProgressDialog(getString(R.string.lawyer_confirm_pay_ing), false);
        if (mRrequestConfirmPayId != -1) {
            mDataEngineContext.cancelRequest(mRrequestConfirmPayId);
        }
        mRrequestConfirmPayId = mDataEngineContext.requestConfirmEngagePay(legalWorkId);
    }

    /**
     * 询问
     * 取消
     *
     * @param engageId 委托单ID
     */
    private void requestAddMessage(long engageId, long userId) {
        showProgressDialog(getString(R.string.consult_engage_ing), false);
        if (mRequestAddMessageId != -1) {
            mDataEngineContext.cancelRequest(mRequestAddMessageId);
        }
        // Sends mEditStr, so this must run after EngageInfoEditEvent has stored the edited text.
        mRequestAddMessageId = mDataEngineContext.requestAddMessage(5, engageId, userId, mEditStr);
    }

    @Override
    public void onMessage(Message msg) {
        // Replies arrive by numeric kind and carry the request id in their data bundle; a reply is
        // handled only if that id equals the stored id for its kind, so replies to cancelled
        // requests are dropped.
        switch (msg.what) {
            case 74:
            case 75:
                // Kinds 74 and 75 are both list replies, matching the two list request methods
                // used by requestList.
                if (msg.getData().getInt("id") == mRequestListId) {
                    // Clearing the id re-enables pull-to-refresh, and the refresh indicator and
                    // first-load spinner are hidden whatever the outcome.
                    mRequestListId = -1;
                    mContentListview.onRefreshComplete();
                    mProgressBarLayout.setVisibility(View.GONE);
                    // arg1 equal to 1 marks a successful reply; on success page 1 replaces the
                    // list, while later pages append to it.
                    if (msg.arg1 == 1) {
                        // An empty or missing first page shows the "no data" message with the
                        // error view not clickable, since retrying would return the same result.
                        if (mPageIndex == 1) {
                            if (msg.obj != null) {
                                ArrayList<LegalWorkBody> data = (ArrayList<LegalWorkBody>) msg.obj;
                                if (data != null && data.size() > 0) {
                                    if (mData != null) {
                                        mData.clear();
                                    } else {
                                        mData = new ArrayList<LegalWorkBody>();
                                    }
                                    mData.addAll(data);
                                    mAdapter.setData(mData);
                                    showContent();
                                } else {
                                    showError(getString(R.string.no_need_data), false);
                                }
                            } else {
                                showError(getString(R.string.no_need_data), false);
                            }
                        } else {
                            // For later pages an empty or missing result steps mPageIndex back,
                            // for example from 3 to 2, so the next pull-up asks for page 3 again.
                            if (msg.obj != null) {
                                ArrayList<LegalWorkBody> data = (ArrayList<LegalWorkBody>) msg.obj;
                                if (data != null && data.size() > 0) {
                                    mData.addAll(data);
                                    mAdapter.setData(mData);
                                } else {
                                    mPageIndex--;
                                }
                            } else {
                                mPageIndex--;
                            }
                            showContent();
                        }
                    } else {
                        // A failed first page shows a clickable error view for retry; a failed
                        // later page keeps the current list and steps the page index back.
                        if (mPageIndex == 1) {
                            showError(getString(R.string.toast_error), true);
                        } else {
                            showContent();
                            mPageIndex--;
                        }
                    }
                }
                break;
            case 84:
                // Delete reply: on success the row whose id equals the bundle's engage id is
                // removed from mData; on failure the server message is shown when present, else a
                // default toast.
                if (msg.getData().getInt("id") == mRequestDeleteId) {
                    hideProgressDialog();
                    mRequestDeleteId = -1;
                    // arg1 is compared before res is used, and the success branch calls
                    // res.isSuc() directly while the failure paths check res for null first; the
                    // same layout repeats for every reply kind below.
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            showToast(getString(R.string.toast_delete_engage_success));
                            for (LegalWorkBody item : mData) {
                                // The loop breaks right after removing, so the list is not
                                // iterated again after the change.
                                if (item.getLegalWorkId() == msg.getData().getLong("key_engage_id")) {
                                    mData.remove(item);
                                    mAdapter.setData(mData);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else {
                            if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                                showToast(res.getMessage());
                            } else {
                                showToast(getString(R.string.toast_delete_engage_failed));
                            }
                        }
                    } else {
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_delete_engage_failed));
                        }
                    }
                }
                break;
            // Evaluation reply: on success the matching row is flagged as evaluated with
            // setIsEvaluate(1) rather than having its state changed.
            case 45:
                if (msg.getData().getInt("id") == mRequestEvaluationLawyerId) {
                    hideProgressDialog();
                    mRequestEvaluationLawyerId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            showToast(getString(R.string.toast_confirm_evaluation_service_success));
                            for (int i = 0; i < mData.size(); i++) {
                                LegalWorkBody item = mData.get(i);
                                if (item.getLegalWorkId() == msg.getData().getLong("key_engage_id")) {
                                    item.setIsEvaluate(1);
                                    mAdapter.setData(mData);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else {
                            if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                                showToast(res.getMessage());
                            } else {
                                showToast(getString(R.string.toast_confirm_evaluation_service_failed));
                            }
                        }
                    } else {
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_confirm_evaluation_service_failed));
                        }
                    }
                }
                break;
            // Agree reply: on success the matching row is moved to state 2 and the adapter is
            // redrawn.
            case 81:
                if (msg.getData().getInt("id") == mRrequestAgreeId) {
                    hideProgressDialog();
                    mRrequestAgreeId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            showToast(getString(R.string.toast_lawyer_confirm_engage_success));
                            for (int i = 0; i < mData.size(); i++) {
                                LegalWorkBody item = mData.get(i);
                                if (item.getLegalWorkId() == msg.getData().getLong("key_engage_id")) {
                                    item.setState(2);
                                    mAdapter.setData(mData);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else {
                            if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                                showToast(res.getMessage());
                            } else {
                                showToast(getString(R.string.toast_lawyer_confirm_engage_failed));
                            }
                        }
                    } else {
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_lawyer_confirm_engage_failed));
                        }
                    }
                }
                break;
            // Sign-confirm reply: on success the matching row is moved to state 4.
            case 82:
                if (msg.getData().getInt("id") == mRrequestSureId) {
                    hideProgressDialog();
                    mRrequestSureId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            showToast(getString(R.string.toast_lawyer_confirm_already_engage_success));
                            for (int i = 0; i < mData.size(); i++) {
                                LegalWorkBody item = mData.get(i);
                                if (item.getLegalWorkId() == msg.getData().getLong("key_engage_id")) {
                                    item.setState(4);
                                    mAdapter.setData(mData);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else {
                            if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                                showToast(res.getMessage());
                            } else {
                                showToast(getString(R.string.toast_lawyer_confirm_already_engage_failed));
                            }
                        }
                    } else {
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_lawyer_confirm_already_engage_failed));
                        }
                    }
                }
                break;
            // Message reply: the row is found through the bundle key "key_message_id" rather than
            // the engage id key used by the other replies, and is set to state -1.
            case 46:
                if (msg.getData().getInt("id") == mRequestAddMessageId) {
                    hideProgressDialog();
                    mRequestAddMessageId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            showToast(getString(R.string.toast_consult_engage_success));
                            for (int i = 0; i < mData.size(); i++) {
                                LegalWorkBody item = mData.get(i);
                                if (item.getLegalWorkId() == msg.getData().getLong("key_message_id")) {
                                    item.setState(-1);
                                    mAdapter.setData(mData);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else {
                            if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                                showToast(res.getMessage());
                            } else {
                                showToast(getString(R.string.toast_consult_engage_failed));
                            }
                        }
                    } else {
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_consult_engage_failed));
                        }
                    }
                }
                break;
            // Confirm-pay reply: on success the matching row is moved to state 5.
            case 89:
                if (msg.getData().getInt("id") == mRrequestConfirmPayId) {
                    hideProgressDialog();
                    mRrequestConfirmPayId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            showToast(getString(R.string.toast_confirm_pay_success));
                            for (LegalWorkBody item : mData) {
                                if (item.getLegalWorkId() == msg.getData().getLong("key_engage_id")) {
                                    item.setState(5);
                                    mAdapter.setData(mData);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else {
                            if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                                showToast(res.getMessage());
                            } else {
                                showToast(getString(R.string.toast_confirm_pay_failed));
                            }
                        }
                    } else {
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_confirm_pay_failed));
                        }
                    }
                }
                break;
            // Balance payment reply: the row is matched by the "key_param_id" bundle value and set
            // to state 3, the same state the Alipay and WeChat success paths use.
            case 90:
                if (msg.getData().getInt("id") == mRequestLawyerBalancePayId) {
                    hideProgressDialog();
                    mRequestLawyerBalancePayId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            showToast(getString(R.string.toast_payfor_success));
                            for (int i = 0; i < mData.size(); i++) {
                                LegalWorkBody item = mData.get(i);
                                if (item.getLegalWorkId() == msg.getData().getLong("key_param_id")) {
                                    item.setState(3);
                                    mAdapter.setData(mData);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else {
                            if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                                showToast(res.getMessage());
                            } else {
                                showToast(getString(R.string.toast_payfor_failed));
                            }
                        }
                    } else {
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_payfor_failed));
                        }
                    }
                }
                break;
        }
    }

    /**
     * The three view states are mutually exclusive: each helper shows one of list, loading or
     * error and hides the other two.
     */
    private void showContent() {
        mContentListview.setVisibility(View.VISIBLE);
        mLoadingRl.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.GONE);
    }

    private void showError(String text, boolean isReloading) {
        mContentListview.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.VISIBLE);
        mErrorInfo.setText(text);
        // The error view handles retry through onClick only when clickable, so passing false shows
        // a message the user cannot tap to reload.
        mErrorRl.setClickable(isReloading);
    }

    private void showLoading() {
        mContentListview.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.VISIBLE);
        mErrorRl.setVisibility(View.GONE);
        // The full-screen spinner appears only when there is nothing to show yet; with rows
        // already loaded it stays as it is.
        if (mData == null || mData.size() == 0) {
            mProgressBarLayout.setVisibility(View.VISIBLE);
        }
        // 加载数据
        mPageIndex = 1;
        // Always restarts from page 1, so a page-1 reply replaces mData entirely.
        requestList(mPageIndex);
    }

    @Override
    public void networkChanged(boolean hasNetwork) {
        // When the network returns, the list reloads only if it is still empty; a loaded list is
        // left as it is.
        if (hasNetwork) {
            if (mData == null || mData.size() == 0) {
                showLoading();
            }
        } else {
            // The no-network toast appears only while the app is in the foreground and there is
            // nothing loaded to show.
            if (CommonUtils.isRunningForeground(this)) {
                if (mData == null || mData.size() == 0) {
                    showToast(getString(R.string.check_network));
                }
            }
        }
    }

    //支付宝
    public void AliPay() {
        // The pay type must be set before OnOrderCreate, which reads it to decide how to build the
        // order.
        payManager = PaysFactory.GetInstance(PayType.AliPay);
        // The order is built on the calling thread from mSumMoney and mOrderNum before the worker
        // starts.
        final OrderInfo orderInfo = OnOrderCreate();
        Thread thread = new Thread() {
            @Override
            public void run() {
                // An order with empty content, such as the placeholder OnOrderCreate returns when
                // no pay type matches, is reported as an order error on the UI thread without
                // calling the SDK.
                if (TextUtils.isEmpty(orderInfo.getContent())) {
                    runOnUiThread(() -> showToast(getString(R.string.order_gen_error)));
                } else {
                    String result = payManager.pay(MyEngageListActivity.this, orderInfo, "");
                    android.os.Message msg = new android.os.Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    Bundle mBundle = new Bundle();
                    // The legal work id is read from the stored click event on the worker thread
                    // and passed back so the handler can update the right row even if another
                    // action changes that field later.
                    mBundle.putLong("lawyer_id", engageStateClickEvent.getLegalWorkBody().getLegalWorkId());
                    msg.setData(mBundle);
                    // The SDK result goes back to mAliPayHandler, which checks the status code and
                    // updates the list.
                    mAliPayHandler.sendMessage(msg);
                }
            }
        };
        thread.start();
    }

    //微信
    private void WeixinPay() {
        // The WeChat app is registered with the app id from KeyLibs before the order and prepay id
        // are requested.
        payManager = PaysFactory.GetInstance(PayType.WeixinPay);
        payManager.registerApp(this, KeyLibs.weixin_appId);
        final OrderInfo orderInfo = OnOrderCreate();
        Thread thread = new Thread() {
            @Override
            public void run() {
                // The prepay id is fetched on the worker thread; an empty result is shown as an
                // order error on the UI thread and no payment is started.
                String result = payManager.getPrepayId(orderInfo);
                if (TextUtils.isEmpty(result)) {
                    runOnUiThread(() -> showToast(getString(R.string.order_gen_error)));
                } else {
                    // The pay result is not read here; success is later detected in onResume from
                    // the application-wide flag.
                    payManager.pay(MyEngageListActivity.this, orderInfo, result);
                }
            }
        };
        thread.start();
    }

    public OrderInfo OnOrderCreate() {
        String mOrderTitle = getString(R.string.engage_lawyer);
        // Starts as an order with empty content so that a pay type matching neither branch returns
        // an order AliPay treats as an error.
        OrderInfo order = new OrderInfo("");
        if (payManager.getPayType() == PayType.WeixinPay) {// 微信金额以分为单位
            // WeChat amounts are whole cents: the yuan string is multiplied by 100 and rounded,
            // for example "12.5" becomes "1250" and "0.1" becomes "10", and the notify URL is
            // built from Common.SERVER_HOST.
            order = payManager.buildOrderInfo("", "", Common.SERVER_HOST + "/wxpay/Notify.aspx", mOrderNum, mOrderTitle, String.valueOf(Math.round(Double.parseDouble(mSumMoney) * 100)), "127.0.0.1");
        } else if (payManager.getPayType() == PayType.AliPay) {
            // Alipay takes the amount string unchanged, a subject made from the title plus the
            // order number, and a notify URL built from Common.HOST.
            order = payManager.buildOrderInfo(mOrderTitle + mOrderNum, "", Common.HOST + "/alipay/Notify.aspx", mOrderNum, mOrderTitle, String.valueOf(mSumMoney), "");
        }
        return order;
    }
}
