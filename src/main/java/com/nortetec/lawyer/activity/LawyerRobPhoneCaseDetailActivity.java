/*
 * Shows one phone consultation case to a lawyer and lets them grab it and then call the client.
 * onCreate binds the views, reads the case id from the intent, shows a loading panel and requests
 * the details; pulling the refresh layout repeats that request. Replies arrive in onMessage, keyed
 * by msg.what: 106 carries the details that upUI turns into text and visibility, 108 a grab
 * result, and 114 a number opened in the dialer. A call-state listener is registered in onCreate
 * and removed in onDestroy; it hides the ring-up panel when the phone rings.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnPhoneQuestionDetailsData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.adapter.PhoneListAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.GifView;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.GlideRoundTransform;

import java.util.ArrayList;

public class LawyerRobPhoneCaseDetailActivity extends BaseActivity {

    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.common_ask)
    LinearLayout commonAsk;
    @Bind(R.id.appoint_avtar)
    ImageView appointAvtar;
    @Bind(R.id.appoint_ask)
    LinearLayout appointAsk;
    @Bind(R.id.one_avtar)
    ImageView oneAvtar;
    @Bind(R.id.common_ask_one)
    LinearLayout commonAskOne;
    @Bind(R.id.lawyer_avatar1)
    ImageView lawyerAvatar1;
    @Bind(R.id.lawyer_avatar2)
    ImageView lawyerAvatar2;
    @Bind(R.id.two_common_ask)
    LinearLayout twoCommonAsk;
    @Bind(R.id.phone_common)
    LinearLayout phoneCommon;
    @Bind(R.id.no_getmoney)
    RelativeLayout noGetmoney;
    @Bind(R.id.first_answer_avatar)
    ImageView firstAnswerAvatar;
    @Bind(R.id.first_money)
    TextView firstMoney;
    @Bind(R.id.first_ll_content)
    LinearLayout firstLlContent;
    @Bind(R.id.second_answer_avatar_content)
    ImageView secondAnswerAvatarContent;
    @Bind(R.id.second_money)
    TextView secondMoney;
    @Bind(R.id.second_ll_content)
    LinearLayout secondLlContent;
    @Bind(R.id.yes_getmoney)
    RelativeLayout yesGetmoney;
    @Bind(R.id.city_tex)
    TextView cityTex;
    @Bind(R.id.user_avatar)
    ImageView userAvatar;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.equal_city)
    TextView equalCity;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.phone_tag)
    TextView phoneTag;
    @Bind(R.id.his_cas_list_rl)
    RelativeLayout hisCasListRl;
    @Bind(R.id.answer_avatar_reply)
    ImageView answerAvatarReply;
    @Bind(R.id.answer_name_reply)
    TextView answerNameReply;
    @Bind(R.id.answer_time)
    TextView answerTime;
    @Bind(R.id.phone_list)
    ChildListView phoneList;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;
    @Bind(R.id.answer_next_rl)
    Button answerNextRl;
    @Bind(R.id.case_over)
    Button caseOver;
    @Bind(R.id.answer_add_rl)
    Button answerAddRl;
    @Bind(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @Bind(R.id.loading_rl)
    RelativeLayout loadingRl;
    @Bind(R.id.phone_user_img)
    ImageView phoneUserImg;
    @Bind(R.id.come_city)
    TextView comeCity;
    @Bind(R.id.gif)
    GifView gif;
    @Bind(R.id.lawyer_ringup_layout)
    RelativeLayout lawyerRingupLayout;


    /**
     * Case id from the "id" extra; it is 0 when the extra is missing, and that 0 is still sent in
     * every request.
     */
    private long mQuestionId;
    /**
     * User info from the data engine; upUI compares its city and user id with the case to decide
     * what to show.
     */
    private UserInfoDataBody mUserInfoDataBody;
    /**
     * Last detail reply, kept so upUI can read the price from it.
     */
    private ReturnPhoneQuestionDetailsData phoneDetailsData;
    private PhoneListAdapter mAdapter;
    /**
     * Details of the current case, null until the first successful 106 reply; upUI and the
     * his_cas_list_rl click both read it.
     */
    private ReturnPhoneQuestionDetailsData.ResultBean result;
    /**
     * Call records of the case, handed to the list adapter together with result.
     */
    private ArrayList<ReturnPhoneQuestionDetailsData.ResultBean.YzxPhoneCallBean> yzxPhoneCallList;

    /**
     * Last reply with what 108, kept after its toast is shown.
     */
    private ReturnCommonData mData;
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private OnePhoneStateListener mPhoneStateListener;
    @Bind(R.id.first_rob_phone)
    LinearLayout firstRobPhone;
    @Bind(R.id.phone_ask)
    LinearLayout phoneAsk;
    @Bind(R.id.lawyerinfo_ll)
    LinearLayout lawyerInfoLl;
    @Bind(R.id.cancel)
    ImageView cancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_rob_phone_case_detail);
        // Must follow setContentView because every lookup is required; view fields are null before
        // this call.
        ButterKnife.bind(this);
        // These two sections start hidden, and no code in this class shows them again.
        commonAsk.setVisibility(View.GONE);
        phoneAsk.setVisibility(View.GONE);

        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        mQuestionId = getIntent().getLongExtra("id", 0);
        // Hides the scroll view behind the loading panel until a successful 106 reply calls
        // showContent.
        showLoading();
        mDataEngineContext.requestPhoneCaseRobAnswer(mQuestionId);

        layoutRefresh.setColorSchemeResources(R.color.new_bluecolor);
        // Refreshing repeats the same detail request; onMessage stops the spinner on every 106
        // reply, whether it succeeded or not.
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mDataEngineContext.requestPhoneCaseRobAnswer(mQuestionId);
            }
        });
        // With LISTEN_CALL_STATE, onCallStateChanged is called from now until onDestroy switches
        // the listener to LISTEN_NONE.
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mPhoneStateListener = new OnePhoneStateListener();
        telephony.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    protected void onDestroy() {
        // The listener is an inner class that touches this activity's views, so it is unregistered
        // before the activity goes away.
        if (mPhoneStateListener != null) {
            TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            telephony.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    class OnePhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            switch (state) {

                case TelephonyManager.CALL_STATE_RINGING:
                    // A ringing phone means an incoming call, so the panel for placing a call is
                    // removed; other call states leave the UI unchanged.
                    if(lawyerRingupLayout.getVisibility()==View.VISIBLE){
                        lawyerRingupLayout.setVisibility(View.GONE);
                    }
                    break;

            }

            super.onCallStateChanged(state, incomingNumber);
        }
    }



    @OnClick({R.id.close, R.id.his_cas_list_rl,R.id.answer_add_rl,R.id.cancel,R.id.answer_next_rl})
    public void onClick(View view) {
        // Only the five ids listed in the annotation reach this switch.
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.his_cas_list_rl:
                Intent intent = new Intent(LawyerRobPhoneCaseDetailActivity.this, HisCaseListActivity.class);
                // Reads the asking user's id from the loaded details and passes it as a string
                // under "userID".
                intent.putExtra("userID", "" + result.getUserId());
                startActivity(intent);
                break;

            case R.id.answer_add_rl:
                goRingUp();
                break;
            case R.id.cancel:
                lawyerRingupLayout.setVisibility(View.GONE);
                break;

            case R.id.answer_next_rl:
                // The progress dialog stays up until the next message, because onMessage hides it
                // before anything else.
                showProgressDialog("");
                mDataEngineContext.requestAnswerAction(mQuestionId, 17);
                break;

        }
    }

    @Override
    public void onMessage(Message msg) {
        // Hidden for every message, including codes this switch ignores.
        hideProgressDialog();
        switch (msg.what) {
            case 106:
                layoutRefresh.setRefreshing(false);
                if (msg.obj != null) {
                    phoneDetailsData = (ReturnPhoneQuestionDetailsData) msg.obj;
                    if (phoneDetailsData.isSuc()) {
                        // showContent runs before result is assigned, but upUI is called only
                        // after the assignment, so it always sees the new details.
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
            case 108:
                // A reply is read only when arg1 is 1 and a payload is present; anything else gets
                // a generic failure toast.
                if (msg.arg1 == 1 && msg.obj != null) {
                    mData = (ReturnCommonData) msg.obj;
                    // Either the success flag or a result text of "true" counts as success; the
                    // grab row is then swapped for the call button, as upUI does for a grabbed
                    // case.
                    if(mData.isIsSuc() || "true".equals(mData.getResult())){
                        Toast toast = Toast.makeText(this, "抢单成功！", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        firstRobPhone.setVisibility(View.GONE);
                        answerAddRl.setVisibility(View.VISIBLE);
                    }else {
                        showToast(mData.getMessage());
                    }

                } else {
                    showToast("获取失败");
                }
                break;

            case 114:
                if (msg.obj != null) {
                    // This local result shadows the field of the same name; it holds a common
                    // reply, not the case details.
                    ReturnCommonData result = (ReturnCommonData) msg.obj;
                    if (result.isIsSuc()) {

                        // ACTION_DIAL opens the dialer with the returned number filled in; the
                        // user still has to place the call.
                        Intent intents = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result.getResult()));
                        startActivity(intents);

                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    // With no payload the ring-up panel is also closed.
                    lawyerRingupLayout.setVisibility(View.GONE);
                    showToast("服务器出错");
                }

                break;
        }
    }

    /**
     * Visibility rules run in sequence and later ones override earlier ones, so their order
     * decides the final state of firstRobPhone and answerAddRl. Example: for state 5, grabbed by
     * another lawyer, the grabbed block hides firstRobPhone and shows answerAddRl, the state > 2
     * check keeps that, and the last check hides both and shows caseOver.
     */
    private void upUI() {
        if (result.getCity() != null) {
            cityTex.setText("来自 " + result.getProvince() + result.getCity() + "的电话咨询");
            // equalCity marks a case that comes from the same city as the user.
            if (result.getCity().equals(mUserInfoDataBody.getCity())) {
                equalCity.setVisibility(View.VISIBLE);
            } else {
                equalCity.setVisibility(View.GONE);
            }
        }
        // Falls back to the lawyer type name when the business name is null or empty.
        if (TextUtils.isEmpty(result.getBussinessName())) {
            phoneTag.setText(result.getLawyerTypeName());
        } else {
            phoneTag.setText(result.getBussinessName());
        }
        Glide.with(this)
                .load(result.getUserAvatar())
                .error(R.drawable.new_lscz_icon26)
                .transform(new GlideRoundTransform(this, 3))
                .into(userAvatar);
        time.setText(CommonUtils.changeServerStringToGMTDate(result.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
        userName.setText(result.getUserName());
        // A nonzero grabUserId means a lawyer holds the case; the lawyer panel and the call record
        // list are then filled in.
        if(result.getGrabUserId() != 0){
            lawyerInfoLl.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(result.getLawyerAvatar())
                    .error(R.drawable.new_lscz_icon26)
                    .transform(new GlideRoundTransform(this, 3))
                    .into(answerAvatarReply);
            answerNameReply.setText(result.getLawyerName());
            answerTime.setText(CommonUtils.changeServerStringToGMTDate(result.getOrderCreateDate(), "yyyy-MM-dd HH:mm:ss"));
            firstRobPhone.setVisibility(View.GONE);
            answerAddRl.setVisibility(View.VISIBLE);
            yzxPhoneCallList =  result.getYzxPhoneCall();
            mAdapter =  new PhoneListAdapter(this, yzxPhoneCallList,result);
            phoneList.setAdapter(mAdapter);
        }
        //未接单
        if(result.getState()<3){
            firstRobPhone.setVisibility(View.VISIBLE);
            answerAddRl.setVisibility(View.GONE);
        }
        //已接单/通话结束
        if(result.getState()>2){
            firstRobPhone.setVisibility(View.GONE);
            answerAddRl.setVisibility(View.VISIBLE);
        }
        //已结单
        if(result.getState()==7 || result.getState()==8){
            noGetmoney.setVisibility(View.GONE);
            yesGetmoney.setVisibility(View.VISIBLE);
            bottomRl.setVisibility(View.GONE);
            Glide.with(this)
                    .load(result.getLawyerAvatar())
                    .error(R.drawable.new_lscz_icon26)
                    .transform(new GlideRoundTransform(this, 3))
                    .into(firstAnswerAvatar);
            // phoneDetailsData.getResult() is the same object as result, which onMessage sets just
            // before upUI; concatenation turns the price into text.
            firstMoney.setText(""+phoneDetailsData.getResult().getPrice());
        }

        // Runs after the state checks and overrides them: when another lawyer holds the case,
        // neither the grab row nor the call button is shown.
        if(result.getGrabUserId() != 0 && result.getGrabUserId() != mUserInfoDataBody.getUserId()){
            firstRobPhone.setVisibility(View.GONE);
            answerAddRl.setVisibility(View.GONE);
            caseOver.setVisibility(View.VISIBLE);
        }
        Glide.with(this)
                .load(result.getUserAvatar())
                .error(R.drawable.new_lscz_icon26)
                .transform(new GlideRoundTransform(this, 3))
                .into(phoneUserImg);

        if(result.getCity()!=null){
            comeCity.setText("来自"+result.getProvince()+result.getCity());
        }
    }

    /**
     * Only sends the request; the dialer opens when a 114 reply with a number reaches onMessage.
     */
    private void goRingUp() {
        showProgressDialog("加载中");
        mDataEngineContext.requestLawyerCallQuestionPhone(mQuestionId);
    }
    /**
     * Swaps the loading panel for the content once details have arrived.
     */
    private void showContent() {
        scrollView.setVisibility(View.VISIBLE);
        loadingRl.setVisibility(View.GONE);
    }

    /**
     * Used once in onCreate; pull-to-refresh keeps the content visible instead.
     */
    private void showLoading() {
        scrollView.setVisibility(View.GONE);
        loadingRl.setVisibility(View.VISIBLE);
    }

}
