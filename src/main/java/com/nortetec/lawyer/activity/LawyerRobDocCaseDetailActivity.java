/*
 * Shows the details of one phone consultation case, identified by the "id" intent extra, and lets
 * the lawyer request the client's number and dial it. onCreate shows a loading state and asks the
 * data engine for the case details and the lawyer's own info. Replies come back through onMessage,
 * keyed by msg.what: 107 fills result and redraws the screen via upUI, 115 opens the dialer, and
 * 176 records issign. Click handlers and pull-to-refresh send further requests that return through
 * the same onMessage path. A PhoneStateListener registered in onCreate and removed in onDestroy
 * hides the ring-up panel whenever a call rings.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.WebViewActivity;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnPhoneQuestionDetailsData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.adapter.PhoneListAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.GifView;
import com.nortetec.lawyer.ui.widget.PromptDialog;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.GlideRoundTransform;

import java.util.ArrayList;

public class LawyerRobDocCaseDetailActivity extends BaseActivity {
    /**
     * Case id taken from the intent; every detail, refresh and phone-number request sends this
     * same value.
     */
    private long mQuestionId;
    private ReturnPhoneQuestionDetailsData phoneDetailsData;
    /**
     * Result part of the latest successful details reply; null until the first message 107 with
     * isSuc true, so upUI and the history click depend on it.
     */
    private ReturnPhoneQuestionDetailsData.ResultBean result;
    private UserInfoDataBody mUserInfoDataBody;
    /**
     * Call records of the case; upUI fills it only when the case has a grab user, and the refresh
     * handler empties it before reloading.
     */
    private ArrayList<ReturnPhoneQuestionDetailsData.ResultBean.YzxPhoneCallBean> yzxPhoneCallList;
    private PhoneListAdapter mAdapter;
    private PromptDialog dialog;
    private ReturnCommonData mData;
    /**
     * Filled from the lawyer-info reply (message 176); stays false if that reply fails or never
     * arrives.
     */
    private boolean issign =false;
    private AlertDialog askDlg;
    /**
     * Kept so onDestroy can unregister the exact listener instance passed to
     * TelephonyManager.listen.
     */
    private OnePhoneStateListener mPhoneStateListener;
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so none of them may be used before
     * that call.
     */
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.city_tex)
    TextView cityTex;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.doc_pirce)
    TextView docPirce;
    @Bind(R.id.user_avatar)
    ImageView userAvatar;
    @Bind(R.id.phone_user_img)
    ImageView phoneUserImg;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.equal_city)
    TextView equalCity;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.answer_add_rl)
    Button answerAddRl;
    @Bind(R.id.answer_next_rl)
    Button answerNextRl;
    @Bind(R.id.bottom_rl)
    LinearLayout bottomRl;
    @Bind(R.id.phone_tag)
    TextView phoneTag;
    @Bind(R.id.answer_time)
    TextView answerTime;
    @Bind(R.id.answer_name_reply)
    TextView answerNameReply;
    @Bind(R.id.answer_avatar_reply)
    ImageView answerAvatarReply;
    @Bind(R.id.come_city)
    TextView comeCity;
    @Bind(R.id.his_cas_list_rl)
    RelativeLayout hisCasListRl;
    @Bind(R.id.case_over)
    Button caseOver;
    @Bind(R.id.phone_list)
    ChildListView phoneList;
    @Bind(R.id.lawyerinfo_ll)
    LinearLayout lawyerinfoLl;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;
    @Bind(R.id.loading_rl)
    RelativeLayout loadingRl;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.gif)
    GifView gif;
    @Bind(R.id.lawyer_ringup_layout)
    RelativeLayout lawyerRingupLayout;
    @Bind(R.id.cancel)
    ImageView cancel;
    @Bind(R.id.ticp)
    ImageView ticp;

    /**
     * setContentView must come before ButterKnife.bind, because binding looks the views up in the
     * inflated layout; the two requests are sent only after binding, since their replies touch the
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_rob_doc_case_detail);
        ButterKnife.bind(this);
        mUserInfoDataBody = this.mDataEngineContext.getUserInfoDataBody();
        // If the extra is missing, mQuestionId is 0, and the requests below are still sent with
        // that id.
        mQuestionId = getIntent().getLongExtra("id", 0);
        // Hides the scroll view until a successful 107 reply calls showContent.
        showLoading();
        mDataEngineContext.requestPhoneDocRobAnswer(mQuestionId);
        // The user id is narrowed from long to int for this request, so only ids within int range
        // reach it unchanged.
        mDataEngineContext.requestLawyerInfo((int) mDataEngineContext.getUserInfoDataBody().getUserId());
        layoutRefresh.setColorSchemeResources(R.color.new_bluecolor);
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // the call list is only loaded once the case has been grabbed
                if (yzxPhoneCallList != null) {
                    yzxPhoneCallList.clear();
                }
                // Sends the same request as onCreate; the reply turns the spinner off in the 107
                // branch, whether or not it succeeded.
                mDataEngineContext.requestPhoneDocRobAnswer(mQuestionId);
            }
        });
        TelephonyManager myTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mPhoneStateListener = new OnePhoneStateListener();
        // Only call-state changes are delivered; the listener stays registered until onDestroy
        // passes LISTEN_NONE.
        myTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // Builds a prompt dialog whose right button opens WebViewActivity with a fixed url and
        // title and then dismisses itself; this method only configures the dialog and does not
        // show it.
        dialog = new PromptDialog(this);
        dialog.setTitle("申请成为核心律师");
        dialog.setContent("即可发送业务", R.color.new_text_blackcolor);
        dialog.setLeftButton("再等等");
        dialog.setRightButton("申请");
        dialog.setRightClickListener(new PromptDialog.RightOnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LawyerRobDocCaseDetailActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://pay.company.example/apply");
                intent.putExtra("title", "申请");
                startActivity(intent);
                dialog.dismiss();
            }
        });


    }


    /**
     * Unregisters the call-state listener before super.onDestroy, so TelephonyManager no longer
     * calls into this activity or touches its views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mPhoneStateListener != null) {
            TelephonyManager myTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            myTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            mPhoneStateListener = null;
        }
        super.onDestroy();
    }

    /**
     * Single handler for the six clickable views, selected by view id; views with other ids fall
     * through the switch and nothing happens.
     */
    @OnClick({R.id.close, R.id.answer_add_rl, R.id.his_cas_list_rl, R.id.answer_next_rl, R.id.cancel,R.id.ticp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.his_cas_list_rl:
                Intent intent=new Intent(this,HisCaseListActivity.class);
                // The user id is read from result, which stays null until a details reply
                // succeeds, and it is passed as a String extra.
                intent.putExtra("userID",result.getUserId()+"");
                startActivity(intent);
                break;
            case R.id.answer_next_rl:
                //电话
                 goRingUp();
                break;
            case R.id.answer_add_rl:
                goRingUp();
                break;
            case R.id.cancel:
                lawyerRingupLayout.setVisibility(View.GONE);
                break;
            case R.id.ticp:
                showDocAlert(this);
                break;
        }

    }


    /**
     * Runs for each data-engine reply. msg.what picks the branch and msg.obj carries the reply
     * object, or null when there is no usable response.
     */
    @Override
    public void onMessage(Message msg) {
        // Closing the progress dialog first means the "getting number" progress from goRingUp is
        // closed by any reply, including the null cases.
        hideProgressDialog();
        switch (msg.what) {
            case 107:
                // The swipe spinner is stopped before the obj check, so it stops even when the
                // server sent nothing.
                layoutRefresh.setRefreshing(false);
                if (msg.obj != null) {
                    phoneDetailsData = (ReturnPhoneQuestionDetailsData) msg.obj;
                    if (phoneDetailsData.isSuc()) {
                        // The content is made visible before result is assigned and upUI runs, so
                        // the fields are drawn immediately after the view appears.
                        showContent();
                        result = phoneDetailsData.getResult();
                        upUI();
                    } else {
                        showToast(phoneDetailsData.getMessage());
                    }
                } else {
                    showToast("服务器开小差了，请稍候再试");
                }
                break;
            case 115:
                if (msg.obj != null) {
                    // This local result hides the case-details field of the same name, so the
                    // field keeps the case data while the number reply is handled.
                    ReturnCommonData result = (ReturnCommonData) msg.obj;
                    if (result.isIsSuc()) {
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still has to start the call.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + result.getResult()));
                        startActivity(dialIntent);
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    lawyerRingupLayout.setVisibility(View.GONE);
                    showToast("服务器出错");
                }
                break;
            case 176:
                hideProgressDialog();
                // Both arg1 == 1 and a non-null obj are required; any other combination shows the
                // no-response toast.
                if (msg.arg1 == 1 && msg.obj != null) {
                    LawyerInfoData result = (LawyerInfoData) msg.obj;
                    if (result.isIsSuc()) {
                        issign=  result.getResult().isIssign();
                    } else {
                        Toast.makeText(this, result.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "服务器无响应", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Inner class, so it can reach lawyerRingupLayout; only CALL_STATE_RINGING is acted on, and
     * the panel is hidden only when it is currently visible.
     */
    class OnePhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING://来电
                    if (lawyerRingupLayout.getVisibility()==View.VISIBLE){
                        lawyerRingupLayout.setVisibility(View.GONE);
                    }
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    /**
     * Copies result into the views. Client fields are always set; lawyer fields and the call list
     * are set only when grabUserId is non-zero; and buttons are hidden by state and by owner. It
     * expects result to be non-null.
     */
    private void upUI() {
        if (result.getCity() != null) {
            cityTex.setText("来自 " + result.getProvince() + result.getCity() + "的法律事务委托");
            // getCity was checked non-null just above, so equals here cannot throw on the left
            // side; the badge appears only on an exact match with the logged-in user's city.
            if (result.getCity().equals(mUserInfoDataBody.getCity())) {
                equalCity.setVisibility(View.VISIBLE);
            } else {
                equalCity.setVisibility(View.GONE);
            }
        }
        phoneTag.setText(result.getContent());
        Glide.with(this).load(result.getUserAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(this, 3)).into(userAvatar);
        time.setText(CommonUtils.changeServerStringToGMTDate(result.getCreateDate(),"yyyy-MM-dd HH:mm:ss"));
        userName.setText(result.getUserName());
        // Reads the price through phoneDetailsData instead of result; both refer to the same
        // object, since result was taken from it in onMessage.
        docPirce.setText(phoneDetailsData.getResult().getPrice() + "");
        // A grabUserId of 0 means no grab data is filled; otherwise the lawyer's avatar, name and
        // order time are shown, and the call list is loaded into the adapter.
        if (result.getGrabUserId() != 0) {
            Glide.with(this).load(result.getLawyerAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(this, 3)).into(answerAvatarReply);
            answerNameReply.setText(result.getLawyerName());
            answerTime.setText(CommonUtils.changeServerStringToGMTDate(result.getOrderCreateDate(),"yyyy-MM-dd HH:mm:ss"));
            answerAddRl.setVisibility(View.GONE);
            yzxPhoneCallList = result.getYzxPhoneCall();
            if (yzxPhoneCallList.size()!=0){
                lawyerinfoLl.setVisibility(View.VISIBLE);
            }
            // A new adapter is created on each load, so the list shows the records from this reply
            // and not any from before.
            mAdapter = new PhoneListAdapter(this, yzxPhoneCallList, result);
            phoneList.setAdapter(mAdapter);
        }
        if (result.getState() < 3) {
            answerAddRl.setVisibility(View.GONE);
        }
        if (result.getState() > 2) {
            answerAddRl.setVisibility(View.GONE);
        }
        // State 7 or 8 hides the whole bottom bar; other state values leave its visibility as it
        // was.
        if (result.getState() == 7 || result.getState() == 8) {
            bottomRl.setVisibility(View.GONE);
        }
        // When another user holds the case, both the add and case-over buttons are hidden for this
        // lawyer; when this user holds it, nothing changes here.
        if (result.getGrabUserId() != 0) {
            if (result.getGrabUserId() != mUserInfoDataBody.getUserId()) {
                answerAddRl.setVisibility(View.GONE);
                caseOver.setVisibility(View.GONE);
            }
        }
        // Loads the same client avatar a second time into phoneUserImg, using the same error image
        // and the same transform.
        Glide.with(this).load(result.getUserAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(this, 3)).into(phoneUserImg);
        if (result.getCity()!=null){
            comeCity.setText("来自"+result.getProvince()+result.getCity());
        }

    }

    /**
     * Shows a progress dialog, then sends the number request; the dialog stays up until onMessage
     * calls hideProgressDialog on any reply.
     */
    private void goRingUp(){
        showProgressDialog("获取号码中");
        mDataEngineContext.requestLawyerCallDocPhone(mQuestionId);
    }

    /**
     * Swaps the loading panel for the scroll view; called only after a successful details reply.
     */
    private void showContent() {
        scrollView.setVisibility(View.VISIBLE);
        loadingRl.setVisibility(View.GONE);
    }

    /**
     * Opposite of showContent; used only at start-up, so a refresh keeps the current content
     * visible.
     */
    private void showLoading() {
        scrollView.setVisibility(View.GONE);
        loadingRl.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a dialog with a custom layout that can only be closed with its i_know button, because
     * cancelable is off; each call builds and shows a new dialog and overwrites askDlg.
     */
    public void showDocAlert(Context context) {
        askDlg = new AlertDialog.Builder(context).create();
        askDlg.show();
        askDlg.setCancelable(false);
        // The window content is set after show(), because AlertDialog installs its own content
        // when it is first shown and would replace a layout set earlier.
        Window window = askDlg.getWindow();

        // 设置窗口的内容页面
        window.setContentView(R.layout.layout_lawyer_doc);
        TextView iKnow = (TextView) window.findViewById(R.id.i_know);

        iKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog that askDlg refers to, which is the one shown most recently.
                askDlg.cancel();
            }
        });
    }

}
