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
import com.nortetec.lawyer.engine.data.KeywordDataBody;
import com.nortetec.lawyer.engine.data.MeetBody;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoDisMenu;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoShowMenu;
import com.nortetec.lawyer.engine.eventbus.MeetCancelEvent;
import com.nortetec.lawyer.engine.eventbus.MeetEditAndUpdateEvent;
import com.nortetec.lawyer.engine.eventbus.MeetInfoEditEvent;
import com.nortetec.lawyer.engine.eventbus.MeetStateClickEvent;
import com.nortetec.lawyer.engine.eventbus.MeetUpdateEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.ui.adapter.MenuAdapter;
import com.nortetec.lawyer.ui.adapter.meet.IMeetCode;
import com.nortetec.lawyer.ui.adapter.meet.MeetAdapter;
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

import org.litepal.crud.DataSupport;

/**
 * Acts as its own listener for clicks, menu picks, animator updates and ends, data-engine replies
 * and list item clicks, so most callbacks below are reached through these interfaces rather than
 * anonymous classes.
 */
public class MyMeetListActivity extends BaseActivity implements IImproveUserInfoMenuCode, MenuAdapter.OnMenuClickListener, View.OnClickListener,
        ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, DataEngineContext.OnMessageListener, AdapterView.OnItemClickListener, IMeetCode, IEditAndPicHelper
{
    /**
     * 支付宝支付业务
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Message code handled by mAliPayHandler by showing a toast with msg.obj appended to a fixed
     * label.
     */
    private static final int SDK_CHECK_FLAG = 2;

    private Button mClose;
    private TextView mTitle;
    private PullToRefreshListView mContentListview;
    private RelativeLayout mLoadingRl;
    private RelativeLayout mErrorRl;
    private TextView mErrorInfo;
    private RelativeLayout mProgressBarLayout;
    /**
     * One-based page of the server list. Pull-up increments it before requesting, and onMessage
     * steps it back when a later page comes back empty or fails, so the next pull-up asks for the
     * same page again.
     */
    private int mPageIndex = 1;
    /**
     * Backing rows for the adapter; onCreate replaces this initial list with the cached list for
     * the current mode, and later code mutates it in place and hands it back to the adapter after
     * each change.
     */
    private List<MeetBody> mData = new ArrayList<MeetBody>();
    private MeetAdapter mAdapter;
    /**
     * Holds the id of the list request in flight, or -1 when none is; the pull-to-refresh
     * callbacks only send a new request while it is -1, and onMessage resets it when the matching
     * reply arrives.
     */
    private int mRequestListId = -1;
    /**
     * Each of these ids belongs to one request kind and follows the same rule: -1 means nothing is
     * in flight, a new request of that kind cancels the stored one first, and onMessage ignores
     * any reply whose bundle "id" differs from the stored value.
     */
    private int mRequestDeleteId = -1;
    private int mRequestEvaluationLawyerId = -1;
    private int mRrequestAgreeId = -1;
    private int mRrequestSureId = -1;
    private int mRequestAddMessageId = -1;
    private int mRrequestConfirmPayId = -1;
    private int mRequestLawyerBalancePayId = -1;
    private RelativeLayout mImproveUserInfoMenuBg;
    private RelativeLayout mImproveUserInfoMenuRl;
    private ListView mImproveUserInfoMenu;
    private TextView mCancel;

    private MenuAdapter mMenuAdapter;
    /**
     * True while the overlay is fully shown. onAnimationEnd flips it, so show and hide animations
     * are told apart only by this flag and must strictly alternate.
     */
    private boolean isShowShareUI = false;
    /**
     * True from animator start to end; while set, new show or hide events, back presses and
     * background taps are ignored so two animations never overlap.
     */
    private boolean isShowShareUIRunning = false;
    /**
     * State code to re-post on the stored event once the hide animation ends; -1 means hide
     * without a follow-up action.
     */
    private int mType = -1;
    /**
     * Which overlay panel the last show event asked for: 17 selects the evaluation panel, 19 the
     * menu list; other values show only the dimmed background.
     */
    private int mShowType = -1;
    private ListView mListView;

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
    private UserInfoDataBody mUserInfoDataBody;
    /**
     * Last row action received. Dialog buttons, the overlay end callback, the payment thread and
     * onResume read the meet body from it, and some steps set a new state on it and post it again.
     */
    private MeetStateClickEvent meetStateClickEvent;
    private boolean isMyMeetList = true;//true-我的委托；false-我的咨询
    /**
     * Text delivered by MeetInfoEditEvent and sent as the message body by requestAddMessage.
     */
    String mEditStr = "";
    /**
     * Amount and order number copied from the meet body only after its signature check passes;
     * OnOrderCreate reads both, so they must be set before AliPay or WeixinPay runs.
     */
    private String mSumMoney = "";
    private String mOrderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Missing extra defaults to true, which selects the "my meet" list, its cache, adapter
        // mode 0 and requestLawyerMeetList.
        isMyMeetList = getIntent().getBooleanExtra("from_my_meet_list", true);
        // Registered before any view set-up so events posted by adapter rows are received;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_my_meet_list);
        mProgressBarLayout = (RelativeLayout) findViewById(R.id.progress_bar_layout);
        mClose = (Button) findViewById(R.id.close);
        mTitle = (TextView) findViewById(R.id.title);
        mContentListview = (PullToRefreshListView) findViewById(R.id.content_listview);
        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        mErrorRl = (RelativeLayout) findViewById(R.id.error_rl);
        mErrorInfo = (TextView) findViewById(R.id.error_info);

        mImproveUserInfoMenuBg = (RelativeLayout) findViewById(R.id.improve_user_info_menu_bg);
        mImproveUserInfoMenuRl = (RelativeLayout) findViewById(R.id.improve_user_info_menu_rl);
        mCancel = (TextView) findViewById(R.id.cancel);
        mImproveUserInfoMenu = (ListView) findViewById(R.id.improve_user_info_menu);
        mMenuAdapter = new MenuAdapter(this, this);
        mImproveUserInfoMenu.setAdapter(mMenuAdapter);


        //评价Dialog
        menuEvaluation = (LinearLayout) findViewById(R.id.menu_evaluation);
        mEvaluationClose = (ImageView) findViewById(R.id.evaluation_close);
        mResolveLawyer = (LinearLayout) findViewById(R.id.resolve_lawyer);
        mResolveLawyerUserAvatar = (CircleImageView) findViewById(R.id.resolve_lawyer_user_avatar);
        mResolveLawyerName = (TextView) findViewById(R.id.resolve_lawyer_name);
        mResolveLawyerTag = (TextView) findViewById(R.id.resolve_lawyer_tag);
        mResolveLawyerRatingBar = (RatingBar) findViewById(R.id.resolve_lawyer_rating_bar);
        mResolveLawyerEt = (EditText) findViewById(R.id.resolve_lawyer_edit);
        mEvaluationLawyer = (LinearLayout) findViewById(R.id.evaluation_lawyer);
        mEvaluationLawyerUserAvatar = (CircleImageView) findViewById(R.id.evaluation_lawyer_user_avatar);
        mEvaluationLawyerName = (TextView) findViewById(R.id.evaluation_lawyer_name);
        mEvaluationLawyerTag = (TextView) findViewById(R.id.evaluation_lawyer_tag);
        mEvaluationLawyerRatingBar = (RatingBar) findViewById(R.id.evaluation_lawyer_rating_bar);
        mEvaluationLawyerEt = (EditText) findViewById(R.id.evaluation_lawyer_edit);
        mEvaluationConfirm = (TextView) findViewById(R.id.evaluation_confirm);
        // The inner ListView of the pull-to-refresh widget; the adapter and item-click listener
        // attach to it, and onItemClick uses the given position directly as an index into mData.
        mListView = mContentListview.getRefreshableView();

        mClose.setOnClickListener(this);
        mErrorRl.setOnClickListener(this);
        mImproveUserInfoMenuBg.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mEvaluationClose.setOnClickListener(this);
        mEvaluationConfirm.setOnClickListener(this);

        // Cached user info; its role later picks the menu type when panel 19 opens.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        // The mode chooses which cached list seeds mData and the adapter mode (0 or 1);
        // requestList and the cache write in onMessage branch on the same flag, so all three stay
        // consistent.
        if (isMyMeetList)
        {
            mData = mDataEngineContext.getAllMeetOrderList();
            mAdapter = new MeetAdapter<MeetBody>(0, this, mData);
        } else
        {
            mTitle.setText(getString(R.string.title_meet_case));
            mData = mDataEngineContext.getAllMeetCaseList();
            mAdapter = new MeetAdapter<MeetBody>(1, this, mData);
        }
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // Both pull directions are ignored while a list request is in flight. Pulling down
        // restarts at page 1 and pulling up asks for the next page, e.g. index 2 becomes 3 before
        // the request.
        mContentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView)
            {
                if (mRequestListId == -1)
                {
                    mPageIndex = 1;
                    requestList(mPageIndex);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView)
            {
                if (mRequestListId == -1)
                {
                    mPageIndex++;
                    requestList(mPageIndex);
                }
            }
        });
        // showLoading also resets the page to 1 and sends the first list request, so the screen
        // fetches fresh data every time it is created.
        showLoading();
    }


    @Override
    public void onResume()
    {
        // The application-wide WeixinPay result flag is read here because that payment path does
        // not report back through mAliPayHandler.
        super.onResume();
        //支付成功证明请求为微信支付
        if (MixPlayerApplication.getInstance().mWxPayResult == 0)
        {
            // Resetting the flag to 100 makes each result act once; the row whose meet id matches
            // the last clicked event gets state 3, the same value the balance-pay and AliPay
            // success paths set.
            MixPlayerApplication.getInstance().mWxPayResult = 100;
            for (int i = 0; i < mData.size(); i++)
            {
                MeetBody body = mData.get(i);
                if (body.getMeetId() == meetStateClickEvent.getMeetBody().getMeetId())
                {
                    body.setState(3);
                    mAdapter.setData(mData);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the adapter and drops it before unregistering from EventBus.
        if (mAdapter != null)
        {
            mAdapter.clearAdapter();
            mAdapter = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Opens the detail screen for the tapped row, passing the row as "data" and a "type" of 0
        // or 1 that mirrors the adapter mode chosen in onCreate.
        MeetBody meetBody = mData.get(position);
        Intent intent = new Intent(MyMeetListActivity.this, MeetDetailActivity.class);
        intent.putExtra("data", meetBody);
        if (isMyMeetList)
        {
            intent.putExtra("type", 0);
        } else
        {
            intent.putExtra("type", 1);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_left_out);
    }

    @Subscribe
    public void onEvent(MeetEditAndUpdateEvent event)
    {
        if (event != null)
        {
            // An in-flight list request is cancelled and its id cleared first, because the refresh
            // callbacks refuse to send a request while mRequestListId is not -1; the refresh
            // started next can then reload page 1.
            if (mRequestListId != -1)
            {
                mDataEngineContext.cancelRequest(mRequestListId);
                mRequestListId = -1;
            }
            if (mContentListview != null) mContentListview.setRefreshing(true);
        }
    }

    @Subscribe
    public void onEvent(MeetInfoEditEvent event)
    {
        if (event != null)
        {
            // Stores the edited text, then turns the last row action into state 111 and posts it
            // back into this activity, which calls requestAddMessage with this text.
            mEditStr = event.getResult();
            if (meetStateClickEvent != null)
            {
                meetStateClickEvent.setState(111);
                EventBus.getDefault().post(meetStateClickEvent);
            }
        }
    }

    @Subscribe
    public void onEvent(MeetStateClickEvent event)
    {
        if (event != null)
        {
            // Kept in a field so later steps (dialog buttons, overlay end, payment thread,
            // onResume) still reach the same meet body after this call returns.
            meetStateClickEvent = event;
            Intent intent = new Intent();
            switch (event.getState())
            {
                // Amount check before AliPay: the money is formatted to two decimals, e.g. 12.5
                // becomes "12.50", and the MD5 of a fixed prefix, that text, a fixed suffix and
                // the order number must equal getSignMoney as a string. A mismatch shows a toast;
                // any exception, including a non-numeric amount or one thrown while building the
                // order, shows the payment-failed toast.
                case 13://支付宝支付委托需要确认金额,验证
                    try
                    {
                        String money = String.format("%.2f", Float.valueOf(meetStateClickEvent.getMeetBody().getMoney()));
                        if (String.valueOf(meetStateClickEvent.getMeetBody().getSignMoney()).equals(Md5Helper.toMD5("MciLawyerMeet_" + money + "_MciLawyerMeet" + meetStateClickEvent.getMeetBody().getOrderNum())))
                        {
                            mSumMoney = String.valueOf(meetStateClickEvent.getMeetBody().getMoney());
                            mOrderNum = meetStateClickEvent.getMeetBody().getOrderNum();
                            // Relies on mSumMoney and mOrderNum assigned just above, which
                            // OnOrderCreate reads.
                            AliPay();
                        } else
                        {
                            showToast(getString(R.string.toast_confirm_cash_amount_failed));
                        }
                    } catch (Exception e)
                    {
                        showToast(getString(R.string.toast_payfor_failed));
                    }
                    break;
                // Same signature check as case 13, but WeixinPay is started only when the order
                // number and amount are both non-empty; otherwise nothing further happens.
                case 14://微信支付委托需要确认金额,验证
                    try
                    {
                        String money = String.format("%.2f", Float.valueOf(meetStateClickEvent.getMeetBody().getMoney()));
                        if (String.valueOf(meetStateClickEvent.getMeetBody().getSignMoney()).equals(Md5Helper.toMD5("MciLawyerMeet_" + money + "_MciLawyerMeet" + meetStateClickEvent.getMeetBody().getOrderNum())))
                        {
                            mSumMoney = String.valueOf(meetStateClickEvent.getMeetBody().getMoney());
                            mOrderNum = meetStateClickEvent.getMeetBody().getOrderNum();
                            if (!TextUtils.isEmpty(mOrderNum) && !TextUtils.isEmpty(mSumMoney))
                            {
                                WeixinPay();
                            }
                        } else
                        {
                            showToast(getString(R.string.toast_confirm_cash_amount_failed));
                        }
                    } catch (Exception e)
                    {
                        showToast(getString(R.string.toast_payfor_failed));
                    }
                    break;
                // Balance payment goes straight to the request with the order number and has no
                // signature check.
                case 15:
                    requestLawyerBalancePay(meetStateClickEvent.getMeetBody().getOrderNum());
                    break;
                // Delete goes through a confirmation dialog; its OK button re-posts the same event
                // with state 102, which arrives back here and sends the delete request.
                case 101:
                    CustomHoloLightDialog.Builder builder = new CustomHoloLightDialog.Builder(MyMeetListActivity.this);
                    builder.setTitle2(getString(R.string.delete_meet));
                    builder.setMessage(getString(R.string.delete_for_sure));
                    builder.setPositiveButton(getResources().getString(R.string.alert_dialog_ok), new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                    meetStateClickEvent.setState(102);
                                    EventBus.getDefault().post(meetStateClickEvent);
                                }
                            }
                    );

                    builder.setNegativeButton(getResources().getString(R.string.alert_dialog_cancel), new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                }
                            }
                    );
                    // Touching outside does not close the dialog; only the buttons or the back key
                    // do.
                    builder.setCancelable(false);
                    Dialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                        {
                            // Only the first back key event dismisses, so a held key does not act
                            // repeatedly; returning false leaves the event unconsumed.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
                            {
                                dialog.dismiss();
                            }
                            return false;
                        }
                    });
                    dialog.show();
                    break;
                // In this activity, state 102 is only set by the OK button of the case 101 dialog.
                case 102:
                    requestDelete(meetStateClickEvent.getMeetBody().getMeetId());
                    break;
                // Opens the cancel screen with the meet id and a slide-in transition.
                case 103:
                    intent = new Intent(this, CancelMeetActivity.class);
                    intent.putExtra("meet_id", meetStateClickEvent.getMeetBody().getMeetId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                    break;
                // Opens the edit screen pre-filled with the meet id, lawyer id, description, date
                // and address from the stored meet body.
                case 104:
                    if (meetStateClickEvent != null)
                    {
                        MeetBody meetBody = meetStateClickEvent.getMeetBody();
                        if (meetBody != null)
                        {
                            intent.setClass(this, CaseEditActivity.class);
                            intent.putExtra("meetId", meetBody.getMeetId());
                            intent.putExtra("lawyerId", meetBody.getLawyerId());
                            intent.putExtra("description", meetBody.getDescription());
                            intent.putExtra("meetDate", meetBody.getMeetDate());
                            intent.putExtra("meetAddress", meetBody.getMeetAddress());
                            startActivity(intent);
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                        }
                    }
                    break;
                // Shows the evaluation panel (type 17). Its confirm button posts a hide with code
                // 106, and when the hide animation ends the stored event is re-posted as 106,
                // which lands in the next case.
                case 105://评价
                    EventBus.getDefault().post(new ImproveUserInfoShowMenu(17));
                    break;
                // Hides the keyboard, then sends the rating and text currently entered in the
                // evaluation panel for this meet and its lawyer.
                case 106:
                    CommonUtils.toggleKeyboard(MyMeetListActivity.this, null, false);
                    requestEvaluationLawyer(meetStateClickEvent.getMeetBody().getMeetId(), meetStateClickEvent.getMeetBody().getLawyerId());
                    break;
                // Shows the menu panel (type 19); a menu pick becomes mType, and when the hide
                // animation ends that value is re-posted as the next state.
                case 107://确认律师信息准确并提交
                    EventBus.getDefault().post(new ImproveUserInfoShowMenu(19));
                    break;
                // ACTION_DIAL opens the dialer with the meet's phone number filled in; it does not
                // place the call.
                case 108://联系律师
                    if (meetStateClickEvent != null)
                    {
                        MeetBody meetBody = meetStateClickEvent.getMeetBody();
                        if (meetBody != null)
                        {
                            Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + meetBody.getPhoneNum()));
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        }
                    }
                    break;
                // Opens the give-up screen for this meet id.
                case 109:
                    Intent intent1 = new Intent(MyMeetListActivity.this, GiveUpMeetActivity.class);
                    intent1.putExtra("meet_id", meetStateClickEvent.getMeetBody().getMeetId());
                    startActivity(intent1);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                    break;
                // Opens the text edit screen with menu_type 3; case 111 later sends whatever text
                // arrives through MeetInfoEditEvent.
                case 110://预约
                    Intent intentEdit = new Intent(MyMeetListActivity.this, InfoEditActivity.class);
                    intentEdit.putExtra("tag", getString(R.string.consult_meet));
                    intentEdit.putExtra("menu_type", 3);
                    startActivity(intentEdit);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                    break;
                // Sends mEditStr as a message for this meet and its user id.
                case 111:
                    requestAddMessage(meetStateClickEvent.getMeetBody().getMeetId(), meetStateClickEvent.getMeetBody().getUserId());
                    break;
                // Agree goes through a confirmation dialog whose OK button calls requestAgreeMeet
                // directly instead of re-posting the event.
                case 112:
                    CustomHoloLightDialog.Builder builder1 = new CustomHoloLightDialog.Builder(MyMeetListActivity.this);
                    builder1.setTitle2(getString(R.string.meet_for_sure));
                    builder1.setPositiveButton(getResources().getString(R.string.alert_dialog_ok), new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                    requestAgreeMeet(meetStateClickEvent.getMeetBody().getMeetId());
                                }
                            }
                    );

                    builder1.setNegativeButton(getResources().getString(R.string.alert_dialog_cancel), new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                }
                            }
                    );
                    builder1.setCancelable(false);
                    Dialog dialog1 = builder1.create();
                    dialog1.setCanceledOnTouchOutside(false);
                    dialog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                        {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
                            {
                                dialog.dismiss();
                            }
                            return false;
                        }
                    });
                    dialog1.show();
                    break;
                // Sends the already-met confirmation for this meet; the reply is handled under
                // message code 50.
                case 113:
                    requestSureMeet(meetStateClickEvent.getMeetBody().getMeetId());
                    break;
                // Sends the payment confirmation for this meet; the reply is handled under message
                // code 88.
                case 114:
                    requestConfirmPay(meetStateClickEvent.getMeetBody().getMeetId());
                    break;
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back is ignored while an overlay animation runs. With the overlay shown it hides with
        // mType -1 so no follow-up is posted; otherwise the screen closes.
        if (!isShowShareUIRunning)
        {
            if (isShowShareUI)
            {
                mType = -1;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
            } else
            {
                closeThisUi();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.close:
                closeThisUi();
                break;
            // Tapping the error panel retries from page 1.
            case R.id.error_rl:
                mPageIndex = 1;
                requestList(mPageIndex);
                break;
            // A background tap during an animation is ignored; otherwise there is no break, so it
            // falls through and behaves like cancel and close below.
            case R.id.improve_user_info_menu_bg:
                if (isShowShareUIRunning)
                {
                    return;
                }
            case R.id.cancel:
            case R.id.evaluation_close:
                // Hides the keyboard and hides the overlay with code -1, so onAnimationEnd posts
                // nothing.
                CommonUtils.toggleKeyboard(MyMeetListActivity.this, null, false);
                mType = -1;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
                break;
            case R.id.evaluation_confirm:
                // Code 106 makes onAnimationEnd re-post the stored event as 106 after the panel
                // slides out, which sends the evaluation request.
                mType = 106;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
                break;
        }
    }

    public void closeThisUi()
    {
        // Finishes with a slide-out-to-the-right transition; also used by the close button and the
        // back key.
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    @Subscribe
    public void onEvent(MeetCancelEvent event)
    {
        // Marks the matching row with state -1 and refreshes; unmatched ids change nothing.
        for (int i = 0; i < mData.size(); i++)
        {
            if (mData.get(i).getMeetId() == event.getMeetId())
            {
                mData.get(i).setState(-1);
                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe
    public void onEvent(MeetUpdateEvent event)
    {
        for (int i = 0; i < mData.size(); i++)
        {
            if (mData.get(i).getMeetId() == event.getMeetBody().getMeetId())
            {
                // A state of 6 removes the row; any other state replaces the row object with the
                // one from the event. The loop breaks right after the change, so removing during
                // iteration stops the scan before indexes shift.
                if (event.getMeetBody().getState() == 6)//状态等于6从列表中移除这个订单
                {
                    mData.remove(mData.get(i));
                } else
                {
                    mData.set(i, event.getMeetBody());
                }
                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe
    public void onEvent(ImproveUserInfoShowMenu event)
    {
        // Ignored while an animation runs. Both panels are hidden and the evaluation panel's
        // animation cleared first, so only the requested panel ends up visible.
        if (!isShowShareUIRunning)
        {
            mShowType = event.getmType();
            mImproveUserInfoMenuRl.setVisibility(View.GONE);
            menuEvaluation.setVisibility(View.GONE);
            menuEvaluation.clearAnimation();
            switch (mShowType)
            {
                // Fills the evaluation panel from the stored meet body: avatar, name, tag hidden
                // and the rating preset to 5, which requestEvaluationLawyer later reads.
                case 17:
                    menuEvaluation.setVisibility(View.VISIBLE);
                    if (meetStateClickEvent != null)
                    {
                        mResolveLawyer.setVisibility(View.VISIBLE);
                        mEvaluationLawyer.setVisibility(View.GONE);
                        MeetBody meetBody = meetStateClickEvent.getMeetBody();
                        if (meetBody != null)
                        {
                            mImageLoader.displayImage(meetBody.getAvatar(), mResolveLawyerUserAvatar, mOptions);
                            mResolveLawyerName.setText(meetBody.getTrueName());
                            mResolveLawyerTag.setVisibility(View.GONE);
                            mResolveLawyerRatingBar.setRating(5);
                        }
                    }
                    break;
                // Menu type follows the user role: role 1 gives 6, role 3 gives 7, any other role
                // gives -1. With no user info the adapter keeps its previous type.
                case 19:
                    mImproveUserInfoMenuRl.setVisibility(View.VISIBLE);
                    if (mUserInfoDataBody != null)
                    {
                        if (mUserInfoDataBody.getRole() == 1)
                        {
                            mMenuAdapter.setType(6);
                        } else if (mUserInfoDataBody.getRole() == 3)
                        {
                            mMenuAdapter.setType(7);
                        } else
                        {
                            mMenuAdapter.setType(-1);
                        }
                    }
                    break;
            }
            // The background turns visible, the slide-in animation attaches to whichever panel is
            // visible, and a 0-to-1 ValueAnimator fades the background in; its start and end
            // callbacks drive the running and shown flags.
            mImproveUserInfoMenuBg.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(MyMeetListActivity.this, R.anim.base_slide_down_in);
            animation.setFillAfter(true);
            if (menuEvaluation.getVisibility() == View.VISIBLE)
            {
                menuEvaluation.setAnimation(animation);
            } else if (mImproveUserInfoMenuRl.getVisibility() == View.VISIBLE)
            {
                mImproveUserInfoMenuRl.setAnimation(animation);
            }
            animation.startNow();
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
            valueAnimator.addUpdateListener(this);
            valueAnimator.addListener(this);
            valueAnimator.start();
        }
    }

    @Subscribe
    public void onEvent(ImproveUserInfoDisMenu event)
    {
        // Reverse of the show path: the panel slides out and the background fades from 1 to 0.
        // Panel visibility is not reset here, but fill-after keeps the panel at its slid-out
        // position and the next show hides both panels first.
        if (!isShowShareUIRunning)
        {
            menuEvaluation.clearAnimation();
            mImproveUserInfoMenuRl.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(MyMeetListActivity.this, R.anim.base_slide_down_out);
            animation.setFillAfter(true);
            if (menuEvaluation.getVisibility() == View.VISIBLE)
            {
                menuEvaluation.setAnimation(animation);
            } else if (mImproveUserInfoMenuRl.getVisibility() == View.VISIBLE)
            {
                mImproveUserInfoMenuRl.setAnimation(animation);
            }
            animation.startNow();
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
            valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
            valueAnimator.addUpdateListener(this);
            valueAnimator.addListener(this);
            valueAnimator.start();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // Background alpha follows the animated value, rising from 0 to 1 when showing and falling
        // from 1 to 0 when hiding.
        float f = (Float) animation.getAnimatedValue();
        mImproveUserInfoMenuBg.setAlpha(f);
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        // Set at start so show, hide and back handling are blocked until onAnimationEnd clears it.
        isShowShareUIRunning = true;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        isShowShareUIRunning = false;
        // Flag true means this was the hide animation: the background is removed and, when mType
        // is not -1, the stored event is re-posted with mType. For example, evaluation confirm
        // sets 106, so after the slide-out the event arrives as 106 and the request is sent.
        // Otherwise this was the show animation and the flag is set.
        if (isShowShareUI)
        {
            isShowShareUI = false;
            mImproveUserInfoMenuBg.setVisibility(View.GONE);
            if (mType != -1)
            {
                if(meetStateClickEvent != null)
                {
                    meetStateClickEvent.setState(mType);
                    EventBus.getDefault().post(meetStateClickEvent);
                }
            }
        } else
        {
            isShowShareUI = true;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {

    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {

    }

    @Override
    public void onMenuClick(int menu)
    {
        // The picked menu value is kept as mType and the overlay hides; the value becomes the
        // stored event's next state when the hide ends.
        mType = menu;
        EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
    }

    /**
     * 网络请求委托列表
     *
     * @param pageIndex
     */
    private void requestList(int pageIndex)
    {
        // Any earlier list request is cancelled so only the newest page reply is applied; the mode
        // picks which list endpoint is asked, always with 0 as the second argument.
        if (mRequestListId != -1)
        {
            mDataEngineContext.cancelRequest(mRequestListId);
        }
        if (isMyMeetList)
        {
            mRequestListId = mDataEngineContext.requestLawyerMeetList(pageIndex, 0);
        } else
        {
            mRequestListId = mDataEngineContext.requestUserMeetList(pageIndex, 0);
        }
    }

    /**
     * 网络请求删除委托
     */
    private void requestDelete(long meetId)
    {
        // The progress dialog stays until onMessage case 53 receives the reply that matches this
        // request id.
        showProgressDialog(getString(R.string.delete_meet_ing), false);
        if (mRequestDeleteId != -1)
        {
            mDataEngineContext.cancelRequest(mRequestDeleteId);
        }
        mRequestDeleteId = mDataEngineContext.requestDeleteMeet(meetId);
    }

    /**
     * 网络请求评价律师
     */
    private void requestEvaluationLawyer(long meetId, long lawyerId)
    {
        showProgressDialog(getString(R.string.confirm_evaluation_service_ing), false);
        if (mRequestEvaluationLawyerId != -1)
        {
            mDataEngineContext.cancelRequest(mRequestEvaluationLawyerId);
        }
        // The rating is truncated to an int, e.g. 4.5 stars sends 4, and the text comes from the
        // resolve-lawyer edit field; the reply is handled under message code 45.
        mRequestEvaluationLawyerId = mDataEngineContext.requestEvaluation(2, meetId, lawyerId, (int) mResolveLawyerRatingBar.getRating(), mResolveLawyerEt.getText().toString());
    }

    /**
     * 律师确认委托
     */
    private void requestAgreeMeet(long meetId)
    {
        showProgressDialog(getString(R.string.lawyer_confirm_meet_ing), false);
        if (mRrequestAgreeId != -1)
        {
            mDataEngineContext.cancelRequest(mRrequestAgreeId);
        }
        // Reply handled under message code 51, which sets the row state to 2 on success.
        mRrequestAgreeId = mDataEngineContext.requestAgreeMeet(meetId);
    }

    /**
     * 律师确认已委托
     */
    private void requestSureMeet(long meetId)
    {
        showProgressDialog(getString(R.string.lawyer_confirm_already_meet_ing), false);
        if (mRrequestSureId != -1)
        {
            mDataEngineContext.cancelRequest(mRrequestSureId);
        }
        // Reply handled under message code 50, which sets the row state to 4 on success.
        mRrequestSureId = mDataEngineContext.requestSureMeet(meetId);
    }

    /**
     * 确认支付
     */
    private void requestConfirmPay(long meetId)
    {
        showProgressDialog(getString(R.string.lawyer_confirm_pay_ing), false);
        if (mRrequestConfirmPayId != -1)
        {
            mDataEngineContext.cancelRequest(mRrequestConfirmPayId);
        }
        // Reply handled under message code 88, which sets the row state to 5 on success.
        mRrequestConfirmPayId = mDataEngineContext.requestConfirmPay(meetId);
    }

    /**
     * 咨询留言/预约
     */
    private void requestAddMessage(long meetId, long userId)
    {
        showProgressDialog(getString(R.string.consult_meet_ing), false);
        if (mRequestAddMessageId != -1)
        {
            mDataEngineContext.cancelRequest(mRequestAddMessageId);
        }
        // Sends the text last stored from MeetInfoEditEvent; the reply under code 46 is matched to
        // a row through "key_message_id".
        mRequestAddMessageId = mDataEngineContext.requestAddMessage(2, meetId, userId, mEditStr);
    }

    /**
     * 委托订单支付-余额支付
     */
    private void requestLawyerBalancePay(String orderNum)
    {
        showProgressDialog("", false);
        if (mRequestLawyerBalancePayId != -1)
        {
            mDataEngineContext.cancelRequest(mRequestLawyerBalancePayId);
        }
        // Reads the meet id from the stored event; the reply under code 90 carries it back as
        // "key_param_id" so the paid row can be found.
        mRequestLawyerBalancePayId = mDataEngineContext.requestLawyerBalancePay(orderNum,meetStateClickEvent.getMeetBody().getMeetId());
    }

    @Override
    public void onMessage(Message msg)
    {
        // msg.what names the request kind and the bundle "id" must equal the stored id, so
        // cancelled or stale replies are dropped. arg1 == 1 means a reply arrived; res.isSuc()
        // then tells whether the server accepted it. Failures show the server message when
        // present, otherwise a fixed toast.
        switch (msg.what)
        {
            // On success the row whose meet id equals "key_param_id" gets state 3, matching what
            // the other payment paths set.
            case 90:
                if (msg.getData().getInt("id") == mRequestLawyerBalancePayId)
                {
                    hideProgressDialog();
                    mRequestLawyerBalancePayId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1)
                    {
                        if (res.isSuc())
                        {
                            showToast(getString(R.string.toast_payfor_success));
                            for (int i = 0; i < mData.size(); i++)
                            {
                                MeetBody body = mData.get(i);
                                if (body.getMeetId() == msg.getData().getLong("key_param_id"))
                                {
                                    body.setState(3);
                                    mAdapter.setData(mData);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else
                        {
                            if (res != null && !TextUtils.isEmpty(res.getMessage()))
                            {
                                showToast(res.getMessage());
                            } else
                            {
                                showToast(getString(R.string.toast_payfor_failed));
                            }
                        }
                    } else
                    {
                        if (res != null && !TextUtils.isEmpty(res.getMessage()))
                        {
                            showToast(res.getMessage());
                        } else
                        {
                            showToast(getString(R.string.toast_payfor_failed));
                        }
                    }
                }
                break;
            // Codes 55 and 56 are both handled as list replies, for the two list kinds requestList
            // can send.
            case 55:
            case 56:
                if (msg.getData().getInt("id") == mRequestListId)
                {
                    // Clearing the id lets the pull callbacks send again; the refresh indicator
                    // and first-load progress bar are removed whatever the outcome.
                    mRequestListId = -1;
                    mContentListview.onRefreshComplete();
                    mProgressBarLayout.setVisibility(View.GONE);
                    if (msg.arg1 == 1)
                    {
                        // A first-page reply rewrites the cache for this mode: rows of cache type
                        // 2 (my meet list) or 1 (other list) are deleted from both tables, and
                        // each new row is saved with that type, so the cache keeps only the latest
                        // first page.
                        if (mPageIndex == 1)
                        {
                            if (msg.obj != null)
                            {
                                ArrayList<MeetBody> data = (ArrayList<MeetBody>) msg.obj;
                                if (isMyMeetList)
                                {
                                    DataSupport.deleteAll(MeetBody.class, "cachetype = ? ", String.valueOf(2));
                                    DataSupport.deleteAll(KeywordDataBody.class, "cachetype = ? ", String.valueOf(2));
                                    for (MeetBody body : data)
                                    {
                                        body.setCacheType(2);
                                        body.save();
                                    }
                                } else
                                {
                                    DataSupport.deleteAll(MeetBody.class, "cachetype = ? ", String.valueOf(1));
                                    DataSupport.deleteAll(KeywordDataBody.class, "cachetype = ? ", String.valueOf(1));
                                    for (MeetBody body : data)
                                    {
                                        body.setCacheType(1);
                                        body.save();
                                    }
                                }
                                // An empty first page shows the error panel even though the cache
                                // has just been cleared.
                                if (data != null && data.size() > 0)
                                {
                                    // The list is cleared and refilled in place, so the object the
                                    // adapter was built with keeps holding the rows.
                                    if (mData != null)
                                    {
                                        mData.clear();
                                    } else
                                    {
                                        mData = new ArrayList<MeetBody>();
                                    }
                                    mData.addAll(data);
                                    mAdapter.setData(mData);
                                    showContent();
                                } else
                                {
                                    showError(getString(R.string.no_need_data));
                                }
                            } else
                            {
                                showError(getString(R.string.no_need_data));
                            }
                        } else
                        {
                            // Later pages append. An empty or missing page steps the index back,
                            // e.g. page 3 empty returns it to 2, so the next pull-up asks for page
                            // 3 again.
                            if (msg.obj != null)
                            {
                                ArrayList<MeetBody> data = (ArrayList<MeetBody>) msg.obj;
                                if (data != null && data.size() > 0)
                                {
                                    mData.addAll(data);
                                    mAdapter.setData(mData);
                                } else
                                {
                                    mPageIndex--;
                                }
                            } else
                            {
                                mPageIndex--;
                            }
                            showContent();
                        }
                    } else
                    {
                        // On a failed reply the error panel only appears when nothing is shown on
                        // page 1; otherwise the existing rows stay and a later page index is
                        // stepped back.
                        if (mPageIndex == 1 && (mData == null || mData.size() == 0))
                        {
                            showError(getString(R.string.toast_error));
                        } else
                        {
                            showContent();
                            if (mPageIndex > 1)
                            {
                                mPageIndex--;
                            }
                        }
                    }
                }
                break;
            case 53:
                // On success the row whose meet id equals "key_meet_id" is removed; the break
                // right after removal ends the for-each before the modified list is iterated
                // further.
                if (msg.getData().getInt("id") == mRequestDeleteId)
                {
                    hideProgressDialog();
                    mRequestDeleteId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1)
                    {
                        if (res.isSuc())
                        {
                            showToast(getString(R.string.toast_delete_meet_success));
                            for (MeetBody body : mData)
                            {
                                if (body.getMeetId() == msg.getData().getLong("key_meet_id"))
                                {
                                    mData.remove(body);
                                    mAdapter.setData(mData);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else
                        {
                            if (res != null && !TextUtils.isEmpty(res.getMessage()))
                            {
                                showToast(res.getMessage());
                            } else
                            {
                                showToast(getString(R.string.toast_delete_meet_failed));
                            }
                        }
                    } else
                    {
                        if (res != null && !TextUtils.isEmpty(res.getMessage()))
                        {
                            showToast(res.getMessage());
                        } else
                        {
                            showToast(getString(R.string.toast_delete_meet_failed));
                        }
                    }
                }
                break;
            case 45:
                // On success the matching row is marked as evaluated (isEvaluate 1) rather than
                // changing its state.
                if (msg.getData().getInt("id") == mRequestEvaluationLawyerId)
                {
                    hideProgressDialog();
                    mRequestEvaluationLawyerId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1)
                    {
                        if (res.isSuc())
                        {
                            showToast(getString(R.string.toast_confirm_evaluation_service_success));
                            for (int i = 0; i < mData.size(); i++)
                            {
                                MeetBody body = mData.get(i);
                                if (body.getMeetId() == msg.getData().getLong("key_meet_id"))
                                {
                                    body.setIsEvaluate(1);
                                    mAdapter.setData(mData);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else
                        {
                            if (res != null && !TextUtils.isEmpty(res.getMessage()))
                            {
                                showToast(res.getMessage());
                            } else
                            {
                                showToast(getString(R.string.toast_confirm_evaluation_service_failed));
                            }
                        }
                    } else
                    {
                        if (res != null && !TextUtils.isEmpty(res.getMessage()))
                        {
                            showToast(res.getMessage());
                        } else
                        {
                            showToast(getString(R.string.toast_confirm_evaluation_service_failed));
                        }
                    }
                }
                break;
            case 51:
                // On success the row matched by "key_meet_id" gets state 2.
                if (msg.getData().getInt("id") == mRrequestAgreeId)
                {
                    hideProgressDialog();
                    mRrequestAgreeId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1)
                    {
                        if (res.isSuc())
                        {
                            showToast(getString(R.string.toast_lawyer_confirm_meet_success));
                            for (int i = 0; i < mData.size(); i++)
                            {
                                MeetBody body = mData.get(i);
                                if (body.getMeetId() == msg.getData().getLong("key_meet_id"))
                                {
                                    body.setState(2);
                                    mAdapter.setData(mData);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else
                        {
                            if (res != null && !TextUtils.isEmpty(res.getMessage()))
                            {
                                showToast(res.getMessage());
                            } else
                            {
                                showToast(getString(R.string.toast_lawyer_confirm_meet_failed));
                            }
                        }
                    } else
                    {
                        if (res != null && !TextUtils.isEmpty(res.getMessage()))
                        {
                            showToast(res.getMessage());
                        } else
                        {
                            showToast(getString(R.string.toast_lawyer_confirm_meet_failed));
                        }
                    }
                }
                break;
            case 50:
                // On success the row matched by "key_meet_id" gets state 4.
                if (msg.getData().getInt("id") == mRrequestSureId)
                {
                    hideProgressDialog();
                    mRrequestSureId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1)
                    {
                        if (res.isSuc())
                        {
                            showToast(getString(R.string.toast_lawyer_confirm_already_meet_success));
                            for (int i = 0; i < mData.size(); i++)
                            {
                                MeetBody body = mData.get(i);
                                if (body.getMeetId() == msg.getData().getLong("key_meet_id"))
                                {
                                    body.setState(4);
                                    mAdapter.setData(mData);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else
                        {
                            if (res != null && !TextUtils.isEmpty(res.getMessage()))
                            {
                                showToast(res.getMessage());
                            } else
                            {
                                showToast(getString(R.string.toast_lawyer_confirm_already_meet_failed));
                            }
                        }
                    } else
                    {
                        if (res != null && !TextUtils.isEmpty(res.getMessage()))
                        {
                            showToast(res.getMessage());
                        } else
                        {
                            showToast(getString(R.string.toast_lawyer_confirm_already_meet_failed));
                        }
                    }
                }
                break;
            case 88:
                // On success the row matched by "key_meet_id" gets state 5.
                if (msg.getData().getInt("id") == mRrequestConfirmPayId)
                {
                    hideProgressDialog();
                    mRrequestConfirmPayId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1)
                    {
                        if (res.isSuc())
                        {
                            showToast(getString(R.string.toast_confirm_pay_success));
                            for (MeetBody body : mData)
                            {
                                if (body.getMeetId() == msg.getData().getLong("key_meet_id"))
                                {
                                    body.setState(5);
                                    mAdapter.setData(mData);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else
                        {
                            if (res != null && !TextUtils.isEmpty(res.getMessage()))
                            {
                                showToast(res.getMessage());
                            } else
                            {
                                showToast(getString(R.string.toast_confirm_pay_failed));
                            }
                        }
                    } else
                    {
                        if (res != null && !TextUtils.isEmpty(res.getMessage()))
                        {
                            showToast(res.getMessage());
                        } else
                        {
                            showToast(getString(R.string.toast_confirm_pay_failed));
                        }
                    }
                }
                break;
            case 46:
                // Rows are matched against "key_message_id" here, and the matching row gets state
                // -1, the same value a cancel event sets.
                if (msg.getData().getInt("id") == mRequestAddMessageId)
                {
                    hideProgressDialog();
                    mRequestAddMessageId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1)
                    {
                        if (res.isSuc())
                        {
                            showToast(getString(R.string.toast_consult_meet_success));
                            for (int i = 0; i < mData.size(); i++)
                            {
                                MeetBody body = mData.get(i);
                                if (body.getMeetId() == msg.getData().getLong("key_message_id"))
                                {
                                    body.setState(-1);
                                    mAdapter.setData(mData);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else
                        {
                            if (res != null && !TextUtils.isEmpty(res.getMessage()))
                            {
                                showToast(res.getMessage());
                            } else
                            {
                                showToast(getString(R.string.toast_consult_meet_failed));
                            }
                        }
                    } else
                    {
                        if (res != null && !TextUtils.isEmpty(res.getMessage()))
                        {
                            showToast(res.getMessage());
                        } else
                        {
                            showToast(getString(R.string.toast_consult_meet_failed));
                        }
                    }
                }
                break;
        }
    }

    /**
     * 显示内容页面
     */
    private void showContent()
    {
        // The three panels are mutually exclusive; each show method leaves exactly one of list,
        // loading and error visible.
        mContentListview.setVisibility(View.VISIBLE);
        mLoadingRl.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.GONE);
    }

    /**
     * 显示错误页面
     */
    private void showError(String text)
    {
        // Shows the given text in the error panel, which is tappable to retry from page 1.
        mContentListview.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.VISIBLE);
        mErrorInfo.setText(text);
    }

    /**
     * 显示正在加载页面
     */
    private void showLoading()
    {
        // The progress bar only appears when no cached rows exist; the page is reset to 1 and the
        // first list request is always sent.
        mContentListview.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.VISIBLE);
        mErrorRl.setVisibility(View.GONE);
        if (mData == null || mData.size() == 0)
        {
            mProgressBarLayout.setVisibility(View.VISIBLE);
        }
        mPageIndex = 1;
        requestList(mPageIndex);
    }

    @Override
    public void networkChanged(boolean hasNetwork)
    {
        // Reconnecting reloads only when no rows are shown; losing the network shows a toast only
        // when this app is in the foreground and the list is empty.
        if (hasNetwork)
        {
            if (mData == null || mData.size() == 0)
            {
                showLoading();
            }
        } else
        {
            if (CommonUtils.isRunningForeground(this))
            {
                if (mData == null || mData.size() == 0)
                {
                    showToast(getString(R.string.check_network));
                }
            }
        }
    }

    /**
     * 支付服务统一通过PaysFactory获取
     **/
    private IPayable payManager;

    /**
     * Created with the activity on the UI thread, so handleMessage runs there and can touch views;
     * the AliPay worker thread sends its result string here.
     */
    private Handler mAliPayHandler = new Handler() {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case SDK_PAY_FLAG:
                    // Parses the result string returned by the pay call; on success the row whose
                    // meet id equals the "lawyer_id" value (the meet id put by AliPay) gets state
                    // 3.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次订单支付结果
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        Toast.makeText(MyMeetListActivity.this, R.string.toast_payfor_success, Toast.LENGTH_SHORT).show();
                        for (int i = 0; i < mData.size(); i++)
                        {
                            MeetBody body = mData.get(i);
                            if (body.getMeetId() == msg.getData().getLong("lawyer_id"))
                            {
                                body.setState(3);
                                mAdapter.setData(mData);
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else
                    {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000"))
                        {
                            Toast.makeText(MyMeetListActivity.this, R.string.toast_pay_result_sure_ing,
                                    Toast.LENGTH_SHORT).show();
                        } else
                        {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(MyMeetListActivity.this, R.string.toast_payfor_failed,
                                    Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                // Shows the fixed label followed by whatever msg.obj holds.
                case SDK_CHECK_FLAG:
                    Toast.makeText(MyMeetListActivity.this, getString(R.string.pay_result_is) + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    public void AliPay()
    {
        // The order is built on the calling thread from mOrderNum and mSumMoney; the pay call
        // returns its result string directly, so it runs on a worker thread and the result travels
        // to mAliPayHandler as SDK_PAY_FLAG.
        payManager = PaysFactory.GetInstance(PayType.AliPay);
        final OrderInfo orderInfo = OnOrderCreate();
        Thread payThread = new Thread() {
            public void run()
            {
                if (TextUtils.isEmpty(orderInfo.getContent()))
                {
                    // An order with empty content, which OnOrderCreate returns for an unknown pay
                    // type, becomes an error toast posted to the UI thread instead of a pay call.
                    runOnUiThread(() -> MyMeetListActivity.this.showToast(getString(R.string.order_gen_error)));
                } else
                {
                    String result = payManager.pay(MyMeetListActivity.this, orderInfo, "");
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    Bundle bundle = new Bundle();
                    // The meet id is read from the stored event when the thread runs and is put
                    // under "lawyer_id", the key the handler matches rows against.
                    bundle.putLong("lawyer_id", meetStateClickEvent.getMeetBody().getMeetId());
                    msg.setData(bundle);
                    mAliPayHandler.sendMessage(msg);
                }
            }
        };
        payThread.start();
    }

    private void WeixinPay()
    {
        // The app id must be registered before the order is built. The prepay id is fetched on a
        // worker thread; an empty one shows an error toast, otherwise pay is called with it, and
        // the outcome is picked up later in onResume through mWxPayResult.
        payManager = PaysFactory.GetInstance(PayType.WeixinPay);
        payManager.registerApp(this, KeyLibs.weixin_appId);
        final OrderInfo orderInfo = OnOrderCreate();
        Thread wxpayThread = new Thread() {
            public void run()
            {
                String prepayResult = payManager.getPrepayId(orderInfo);
                if (TextUtils.isEmpty(prepayResult))
                {
                    runOnUiThread(() -> MyMeetListActivity.this.showToast(getString(R.string.order_gen_error)));
                } else
                {
                    payManager.pay(MyMeetListActivity.this, orderInfo, prepayResult);
                }
            }
        };

        wxpayThread.start();
    }

    public OrderInfo OnOrderCreate()
    {
        // Depends on payManager having just been set by AliPay or WeixinPay, since the pay type
        // picks the order format.
        String mOrderTitle = getString(R.string.meet_lawyer);
        OrderInfo orderInfo = null;
        if (payManager.getPayType() == PayType.WeixinPay)
        {
            // WeixinPay takes the amount in hundredths as a whole number, e.g. "12.5" becomes
            // 1250. A non-numeric amount makes parseDouble throw, which the caller's catch in the
            // event switch turns into the payment-failed toast.
            orderInfo = payManager.buildOrderInfo("", "", "" + Common.SERVER_HOST + "/wxpay/Notify.aspx",
                    mOrderNum, mOrderTitle, String.valueOf(Math.round(Double.parseDouble(mSumMoney) * 100)), "127.0.0.1");
        } else if (payManager.getPayType() == PayType.AliPay)
        {
            // AliPay takes the amount string as it is, with the title plus order number as the
            // first argument and a notify address under Common.HOST.
            orderInfo = payManager.buildOrderInfo(mOrderTitle + mOrderNum, "",
                    Common.HOST + "/alipay/Notify.aspx",
                    mOrderNum,
                    mOrderTitle, mSumMoney, "");
        } else
        {
            // Any other pay type gets an order with empty content, which AliPay's empty check
            // reports as an order error.
            orderInfo = new OrderInfo("");
        }
        return orderInfo;
    }
}
