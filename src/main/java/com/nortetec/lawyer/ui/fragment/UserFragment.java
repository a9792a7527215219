/*
 * Shows the personal-center screen: an avatar, a name, a login or edit button, settings and
 * message icons, and a two-page tabbed pager. onCreateView inflates and binds the views, registers
 * on the default EventBus and builds the pager. onResume reads the current user from
 * mDataEngineContext and switches the header to the logged-in look, while LoginSuccessEvent and
 * LoginOutEvent update or reset the header as they arrive. mUserInfoDataBody is the shared login
 * state that onViewClicked uses to pick a destination, and onDestroyView undoes the binding and
 * registration done in onCreateView.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.NewLoginActivity;
import com.nortetec.lawyer.activity.NewMessageActivity;
import com.nortetec.lawyer.activity.SystemSettingActivity;
import com.nortetec.lawyer.activity.UserInfoActivity;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.LoginOutEvent;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.ui.adapter.ViewPagerAdapter;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：个人中心
 */
public class UserFragment extends MyBaseFragment {

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tab_lawyer)
    TabLayout tabLawyer;
    @Bind(R.id.vp_user)
    ViewPager vpUser;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.iv_setting)
    ImageView ivSetting;
    @Bind(R.id.iv_msg)
    ImageView ivMsg;
    private ViewPagerAdapter adapter;
    /**
     * The list is an instance field, so it outlives onDestroyView. The size check in onCreateView
     * keeps the two page fragments from being added again each time the view is rebuilt.
     */
    private List<Fragment> list = new ArrayList<>();
    /**
     * Null means logged out. onResume and LoginSuccessEvent set it, and LoginOutEvent clears it.
     */
    private UserInfoDataBody mUserInfoDataBody;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_user, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events arrive only while the bound
        // views exist. EventBus rejects a second register of the same subscriber, so these two
        // calls must stay paired.
        EventBus.getDefault().register(this);
        // The list starts empty, so the two pages are added only on the first call; later calls
        // reuse the same fragment instances.
        if (list != null && list.size() == 0) {
            list.add(new MyCaseListFragment());
            list.add(new MyCollectionFragment());
        }
        //设置Tablayout
        adapter = new ViewPagerAdapter(getChildFragmentManager(), list);
        vpUser.setAdapter(adapter);
        tabLawyer.setupWithViewPager(vpUser);
        tabLawyer.setTabsFromPagerAdapter(adapter);
        // The titles are set after setup, so they replace any titles the adapter supplies.
        // getTabAt returns null when that tab does not exist, so these two lines need both pages
        // in the list.
        tabLawyer.getTabAt(0).setText("订单");
        tabLawyer.getTabAt(1).setText("收藏");
        CommonUtils.reflex(tabLawyer);
        return view;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // An event without user data changes nothing. Even with data, only the avatar is refreshed
        // here; the name and button text are updated by onResume.
        if (event.getUserInfoDataBody() != null) {
            mUserInfoDataBody = event.getUserInfoDataBody();
            // error shows icon_08 when the avatar URL fails to load.
            Glide.with(this).load(mUserInfoDataBody.getAvatar()).error(R.drawable.icon_08).into(ivAvatar);
        }
    }

    @Subscribe
    public void onEvent(LoginOutEvent event) {
        // Clearing the field makes the next btn_login click open the login screen instead of the
        // profile editor.
        mUserInfoDataBody = null;
        Glide.with(this).load(R.drawable.icon_08).into(ivAvatar);
        tvName.setText("您好");
        btnLogin.setBackground(getActivity().getResources().getDrawable(R.drawable.orange_rounded_big_corners));
        btnLogin.setTextColor(getActivity().getResources().getColor(R.color.white));
        btnLogin.setText("登录");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is reread on every resume, so returning from login or profile editing shows
        // current data. When it is null, the header keeps whatever it showed before.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        if (mUserInfoDataBody != null) {
            ivSetting.setVisibility(View.VISIBLE);
            Glide.with(this).load(mUserInfoDataBody.getAvatar()).error(R.drawable.icon_08).into(ivAvatar);
            // Falls back to the phone number only when the real name is null; an empty name string
            // is still shown.
            if (mUserInfoDataBody.getTrueName() != null) {
                tvName.setText(mUserInfoDataBody.getTrueName());
            } else {
                tvName.setText(mUserInfoDataBody.getPhoneNum());
            }
            // Restyles the button and relabels it for profile editing, which matches the non-null
            // branch for btn_login in onViewClicked.
            btnLogin.setBackground(getActivity().getResources().getDrawable(R.drawable.white_rounded_big_corners));
            btnLogin.setTextColor(getActivity().getResources().getColor(R.color.new_text_blackcolor));
            btnLogin.setText("编辑资料");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * One handler serves three views, chosen by id. btn_login tests the cached mUserInfoDataBody,
     * while iv_msg rereads mDataEngineContext, so the two checks can differ until the next resume
     * or login event.
     */
    @OnClick({R.id.btn_login, R.id.iv_setting, R.id.iv_msg})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_login:
                if (mUserInfoDataBody == null) {
                    intent = new Intent(getActivity(), NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), UserInfoActivity.class);
                    intent.putExtra("tag", UserInfoActivity.TAG_UI_1);
                    startActivity(intent);
                }
                break;
            case R.id.iv_setting:
                intent = new Intent(getActivity(), SystemSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_msg:
                if (mDataEngineContext.getUserInfoDataBody() != null) {
                    intent = new Intent(getActivity(), NewMessageActivity.class);
                    startActivity(intent);
                } else {
                    // When logged out, this shows the please_login string instead of opening
                    // messages.
                    showToast(getString(R.string.please_login));
                }
                break;
            default:
                break;
        }
    }
}
