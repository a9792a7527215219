/*
 * Shows the personal page: the avatar and the number open the login screen, and the other rows
 * open about-us, feedback and help screens. Feedback takes two steps: tapping the feedback row
 * sets isFeedBack and starts PutBugActivity, and the text later comes back as an InfoEditEvent on
 * the EventBus, which postFeedBack sends through DataEngineContext. The reply arrives in
 * onMessage, is matched against the stored request id, and ends in a toast. The fragment registers
 * with the event bus and the data engine in onCreateView, and it unregisters from the event bus in
 * onDestroyView.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.AboutUsActivity;
import com.nortetec.lawyer.activity.IEditAndPicHelper;
import com.nortetec.lawyer.activity.NewLoginActivity;
import com.nortetec.lawyer.activity.PutBugActivity;
import com.nortetec.lawyer.activity.WeeklyActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.InfoEditEvent;
import com.nortetec.lawyer.ui.widget.CircleImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class MeFragment extends MyBaseFragment implements IEditAndPicHelper, DataEngineContext.OnMessageListener {


    @Bind(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.ll_feedback)
    LinearLayout llFeedBack;
    @Bind(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @Bind(R.id.ll_help)
    LinearLayout llHelp;


    private MixPlayerApplication urlCache;


    /**
     * Set when the feedback row is tapped; nothing here resets it, so later non-empty
     * InfoEditEvents are posted as feedback too.
     */
    private boolean isFeedBack = false;
    /**
     * This field hides the base class's mDataEngineContext. onCreateView never calls
     * super.onCreateView, so the base field stays null and the base onResume skips its
     * registration.
     */
    private DataEngineContext mDataEngineContext;
    /**
     * Id of the feedback request still in flight, or -1 when none is pending; onMessage only
     * accepts replies that carry this id.
     */
    private int mPostFeedBackId = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, null);
        ButterKnife.bind(this, view);
        // Both branches register this fragment as the engine's receiver; the instance is fetched
        // on the first view creation and reused when the view is recreated.
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }
        urlCache = (MixPlayerApplication) getActivity().getApplicationContext();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }



    @OnClick({R.id.iv_avatar, R.id.tv_num, R.id.ll_about_us, R.id.ll_feedback, R.id.ll_help})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_num:
                intent = new Intent();
                intent.setClass(getActivity(), NewLoginActivity.class);
                startActivity(intent);

                break;
            case R.id.ll_about_us:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_feedback:
                isFeedBack = true;
                intent = new Intent(getActivity(), PutBugActivity.class);
                intent.putExtra("tag", getString(R.string.about_us_feedback_tag));
                intent.putExtra("menu_type", 7);
                startActivity(intent);
                break;
            case R.id.ll_help:
                startActivity(new Intent(getActivity(), WeeklyActivity.class).putExtra("url", urlCache.getHelpUrl()).putExtra("title","使用帮助"));
                break;

            default:
                break;
        }
    }



    @Subscribe
    public void onEvent(InfoEditEvent event) {
        if (!TextUtils.isEmpty(event.getResult())) {
            String content = event.getResult();
            if (isFeedBack) {
                postFeedBack(content);
            }

        }
    }

    private void postFeedBack(String content) {
        // A new submission cancels any pending one, so only the latest feedback's reply is matched
        // in onMessage. The phone number is sent as null when no user info is loaded.
        if (mPostFeedBackId != -1) {
            mDataEngineContext.cancelRequest(mPostFeedBackId);
            mPostFeedBackId = -1;
        }
        UserInfoDataBody userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        String phoneNum = null;
        if (userInfoDataBody != null) {
            phoneNum = userInfoDataBody.getPhoneNum();
        }
        mPostFeedBackId = mDataEngineContext.requestFeedback(phoneNum, content);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 86:
                // Replies for other requests, or for a cancelled one, carry a different id and are
                // ignored. An arg1 of 1 means success. Otherwise the server's message is shown if
                // present, with a generic failure string as fallback, and a null obj shows a
                // general error toast.
                if (msg.getData().getInt("id") == mPostFeedBackId) {
                    mPostFeedBackId = -1;
                    if (msg.obj != null) {
                        CommonResultData res = (CommonResultData) msg.obj;
                        if (msg.arg1 == 1) {
                            showToast(getString(R.string.str_first_answer_case_post_success));

                        } else {
                            if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                                showToast(res.getMessage());
                            } else {
                                showToast(getString(R.string.str_first_answer_case_post_failed));
                            }
                        }
                    } else {
                        showToast(getString(R.string.toast_error));
                    }
                }
                break;
        }
    }
}
