/*
 * Acts as a single app-wide EventBus subscriber for account events. Opening a screen that needs a
 * login goes through LoginStartEvent: with a stored user it opens the target right away, and
 * without one it keeps the event and opens the login screen. Login and registration success add
 * the user id as a push alias, and login success then opens the requested screen after a 300ms
 * delay. Logout clears the kept event, removes the alias and logs the data engine out. The
 * subscription is made once in the private constructor, so getInstance must be called before any
 * events can arrive.
 */
package com.nortetec.lawyer.umeng.community;

import android.content.Intent;
import android.os.Handler;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.NewLoginActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.LoginOutEvent;
import com.nortetec.lawyer.engine.eventbus.LoginStartEvent;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.RegisterSuccessEvent;
import com.nortetec.lawyer.umeng.push.UmengPushUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class GlobalAccountListen {
    private static GlobalAccountListen sInstance;

    /**
     * Kept while the login screen is open and cleared on logout; the getter lets other code read
     * the pending request.
     */
    private LoginStartEvent loginStartEvent;

    public LoginStartEvent getLoginStartEvent() {
        return loginStartEvent;
    }

    public void setLoginStartEvent(LoginStartEvent loginStartEvent) {
        this.loginStartEvent = loginStartEvent;
    }

    private GlobalAccountListen() {
        EventBus.getDefault().register(this);
    }

    /**
     * The instance is created lazily on the first call, and registering with EventBus happens
     * then.
     */
    public static GlobalAccountListen getInstance() {
        if (sInstance == null) {
            sInstance = new GlobalAccountListen();
        }
        return sInstance;
    }

    @Subscribe
    public void onEvent(final LoginStartEvent event) {
        if (event != null) {
            UserInfoDataBody userInfoDataBody = DataEngineContext.getInstance().getUserInfoDataBody();
            if (userInfoDataBody != null) {
                // Each start event supplies its own source, target, extras and animations.
                Intent intent = new Intent(event.getSourceActivity(), event.getTargetActivity());
                if (event.getBundle() != null) {
                    intent.putExtras(event.getBundle());
                }
                event.getSourceActivity().startActivity(intent);
                event.getSourceActivity().overridePendingTransition(event.getInAnim(), event.getOutAnim());
            } else {

                Intent intent = new Intent(event.getSourceActivity(), NewLoginActivity.class);
                // The request is saved before the login screen opens so it can be read back after
                // login.
                loginStartEvent = event;
                event.getSourceActivity().startActivity(intent);
                event.getSourceActivity().overridePendingTransition(
                        R.anim.base_slide_down_in, R.anim.base_slide_no_anim);
            }
        }
    }

    @Subscribe
    public void onEvent(final LoginSuccessEvent event) {
        if (event != null) {
            UserInfoDataBody userInfoDataBody = event.getUserInfoDataBody();
            if (userInfoDataBody != null) {
                // The numeric user id is turned into a string and used as the alias under the type
                // "USER_ID".
                UmengPushUtil.getInstance().addAlias(userInfoDataBody.getUserId() + "", "USER_ID");
            }
            if (event.getSourceActivity() != null && event.getTargetActivity() != null) {
                // new Handler() binds to the calling thread's Looper, so the navigation runs on
                // that thread 300ms later; no navigation happens unless both source and target are
                // set.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(event.getSourceActivity(), event.getTargetActivity());
                        if (event.getBundle() != null) {
                            intent.putExtras(event.getBundle());
                        }
                        event.getSourceActivity().startActivity(intent);
                        event.getSourceActivity().overridePendingTransition(event.getInAnim(), event.getOutAnim());
                    }
                }, 300);

            }
        }

    }

    @Subscribe
    public void onEvent(RegisterSuccessEvent event) {
        if (event != null) {
            UserInfoDataBody userInfoDataBody = event.getUserInfoDataBody();
            if (userInfoDataBody != null) {
                // Registration only adds the alias and does no navigation.
                UmengPushUtil.getInstance().addAlias(userInfoDataBody.getUserId() + "", "USER_ID");
            }
        }
    }

    @Subscribe
    public void onEvent(final ImproveUserInfoSuccessEvent event) {
        if (event != null) {
            event.getUserInfoDataBody();
        }

    }

    @Subscribe
    public void onEvent(LoginOutEvent event) {
        if (event != null) {
            loginStartEvent = null;
            // The user is read before loginOut runs, since the alias to remove is keyed by that
            // user's id.
            UserInfoDataBody userInfoDataBody = DataEngineContext.getInstance().getUserInfoDataBody();
            if (userInfoDataBody != null) {
                UmengPushUtil.getInstance().removeAlias(userInfoDataBody.getUserId() + "", "USER_ID");
            }
            DataEngineContext.getInstance().loginOut();
        }
    }


    public void unregister() {
        // sInstance is not cleared, so a later getInstance returns this same instance, which then
        // stays unregistered.
        EventBus.getDefault().unregister(this);
    }

}
