/*
 * Personal-center screen for a normal user, showing avatar, name and phone number and linking to
 * the other account screens. onCreateView binds the views, registers with the DataEngineContext
 * singleton, and fills the header from the engine's cached UserInfoDataBody when one exists. It
 * also registers with EventBus so that a LoginSuccessEvent refreshes the same three views.
 * onDestroyView undoes both the view binding and the EventBus registration. Each handled tap in
 * onClick starts one activity, some with extras.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.AboutUsActivity;
import com.nortetec.lawyer.activity.IEditAndPicHelper;
import com.nortetec.lawyer.activity.InvitationActivity;
import com.nortetec.lawyer.activity.MyCircleActivity;
import com.nortetec.lawyer.activity.MyCollectionActivity;
import com.nortetec.lawyer.activity.MyWalletActivity;
import com.nortetec.lawyer.activity.PutBugActivity;
import com.nortetec.lawyer.activity.SystemSettingActivity;
import com.nortetec.lawyer.activity.UserCaseListActivity;
import com.nortetec.lawyer.activity.UserInfoActivity;
import com.nortetec.lawyer.activity.WeeklyActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.ui.widget.CircleImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 个人中心用户界面
 */

public class NormalUserFragment extends MyBaseFragment implements DataEngineContext.OnMessageListener, IEditAndPicHelper {

    /**
     * The annotated fields are filled by the view binder during ButterKnife.bind and set to null
     * again in unbind.
     */
    @Bind(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @Bind(R.id.tv_lawyer_name)
    TextView tvLawyerName;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.ll_order_list)
    LinearLayout llOrderList;
    @Bind(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @Bind(R.id.ll_feedback)
    LinearLayout llFeedBack;
    @Bind(R.id.iv_setting)
    ImageView ivSetting;
    @Bind(R.id.ll_my_circle)
    LinearLayout llMyCircle;
    @Bind(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @Bind(R.id.ll_help)
    LinearLayout llHelp;
    @Bind(R.id.ll_invitation_friend)
    LinearLayout llInvitationFriend;
    @Bind(R.id.ll_my_wallet)
    LinearLayout llMyWallet;
    private DataEngineContext mDataEngineContext;

    /**
     * Matched against the id in a what-61 message's data bundle; it starts at 0 and is set to -1
     * once a match is handled.
     */
    private int mRequestMessageUnReadCountId;

    /**
     * The application object, cast so that onClick can read the help page URL.
     */
    private MixPlayerApplication urlCache;

    private UserInfoDataBody mUserInfoDataBody;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_user, null);
        // Must come before the header is filled below, since the bound fields are null until this
        // call.
        ButterKnife.bind(this, view);
        if (null != mDataEngineContext) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }
        // When the engine has no cached user info, the header keeps whatever the layout defines.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        if (null != mUserInfoDataBody) {
            // Glide shows zx_icon_8 if the avatar fails to load.
            Glide.with(this).load(mUserInfoDataBody.getAvatar()).error(R.drawable.zx_icon_8).into(ivAvatar);
            tvLawyerName.setText(mUserInfoDataBody.getTrueName());
            tvNum.setText(mUserInfoDataBody.getPhoneNum());
        }
        // Pairs with the unregister in onDestroyView, so LoginSuccessEvent reaches this fragment
        // only while its views are bound.
        EventBus.getDefault().register(this);
        // Requires the application class to be MixPlayerApplication, or this cast throws.
        urlCache= (MixPlayerApplication) getActivity().getApplicationContext();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, and unregistering right after stops events from
        // reaching onEventMainThread with no views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 61:
                // A message is acted on only when its "id" matches the pending request id.
                if (msg.getData().getInt("id") == mRequestMessageUnReadCountId) {
                    // Setting the id to -1 means a repeated delivery with the same id is ignored.
                    mRequestMessageUnReadCountId = -1;
                    if (1 == msg.arg1) {
                        CommonResultData res = (CommonResultData) msg.obj;
                        if (null != res) {
                            res.getResult();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * These ten ids are the views the binder gives click listeners; an id not handled in the
     * switch does nothing.
     */
    @OnClick({R.id.ll_order_list, R.id.ll_about_us,R.id.ll_feedback, R.id.iv_setting, R.id.ll_my_circle,
            R.id.ll_my_collection, R.id.ll_help,R.id.ll_invitation_friend, R.id.iv_avatar,R.id.ll_my_wallet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_feedback:
                Intent feedbackIntent = new Intent(getActivity(), PutBugActivity.class);
                // Feedback opens PutBugActivity with a tag string from resources and menu_type 7.
                feedbackIntent.putExtra("tag",getString(R.string.about_us_feedback_tag));
                feedbackIntent.putExtra("menu_type",7);
                startActivity(feedbackIntent);
                break;
            case R.id.ll_about_us:
                Intent logout = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(logout);
                break;
            case R.id.iv_avatar:
                // Tapping the avatar opens UserInfoActivity with the TAG_UI_1 tag.
                startActivity(new Intent(getActivity(), UserInfoActivity.class)
                .putExtra("tag",UserInfoActivity.TAG_UI_1));
                break;
            case R.id.iv_setting:
                Intent systemIntent = new Intent(getActivity(), SystemSettingActivity.class);
                startActivity(systemIntent);
                break;
            case R.id.ll_my_circle:
                Intent myCircleIntent = new Intent(getActivity(), MyCircleActivity.class);
                startActivity(myCircleIntent);
                break;
            case R.id.ll_my_collection:
                Intent myCollectionIntent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(myCollectionIntent);
                break;
            case R.id.ll_help:
                // Help opens WeeklyActivity with the URL stored on the application and a fixed
                // title.
                startActivity(new Intent(getActivity(), WeeklyActivity.class)
                        .putExtra("url",urlCache.getHelpUrl()).putExtra("title","使用帮助"));
                break;
            case R.id.ll_invitation_friend:
                Intent myInvitationIntent = new Intent(getActivity(), InvitationActivity.class);
                startActivity(myInvitationIntent);
                break;
            case R.id.ll_order_list:
                Intent userCaseListIntent = new Intent(getActivity(), UserCaseListActivity.class);
                startActivity(userCaseListIntent);
                break;
            case R.id.ll_my_wallet:
                Intent walletIntent = new Intent(getActivity(), MyWalletActivity.class);
                startActivity(walletIntent);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(LoginSuccessEvent event) {
        // Refreshes the same three header views as onCreateView, using the user info carried by
        // the event.
        Glide.with(this).load(event.getUserInfoDataBody().getAvatar()).error(R.drawable.zx_icon_8).into(ivAvatar);
        tvLawyerName.setText(event.getUserInfoDataBody().getTrueName());
        tvNum.setText(event.getUserInfoDataBody().getPhoneNum());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
