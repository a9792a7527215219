/*
 * Runs the login screen: an SMS page and a password page share a ViewPager driven by two tab
 * buttons, and three buttons start a Umeng third-party login for Weibo, WeChat or QQ. A
 * third-party login goes ThreeLogin, then newRequestSocialLogin, which sends the request through
 * the data engine and keeps its id; onMessage matches the reply by that id. If no user is bound,
 * the reply opens the phone-binding screen; otherwise it posts LoginSuccessEvent and opens a main
 * screen. A reply matching the other stored login id posts a success event shaped by the pending
 * LoginStartEvent and closes the screen. The activity listens on EventBus from onCreate to
 * onDestroy and closes itself when registration succeeds.
 */
package com.nortetec.lawyer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.LoginStartEvent;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.RegisterSuccessEvent;
import com.nortetec.lawyer.ui.fragment.PasswordLoginFragment;
import com.nortetec.lawyer.ui.fragment.SmsLoginFragment;
import com.nortetec.lawyer.umeng.community.GlobalAccountListen;
import com.nortetec.lawyer.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewLoginActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager mViewPager;
    /**
     * Page order is fixed by initView: index 0 is the SMS page and index 1 the password page; the
     * adapter and both tab switches rely on it.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private FragmentPagerAdapter mAdapter;
    /**
     * Tracks the selected page; onClick sets it before calling setCurrentItem, and a swipe updates
     * it in onPageSelected.
     */
    private int currentIndex;
    private RelativeLayout btnSmslogin;
    private LinearLayout mBtnQq;
    private RelativeLayout btnPasswordlogin;
    private TextView sms_text;
    private TextView passwordText;
    public static String phoneNum = "";
    /**
     * Points at the live screen once onCreate has run.
     */
    public static NewLoginActivity instance = null;
    private String mRefer;
    private LoginStartEvent mLoginStartEvent;          // 登陆开始事件
    /**
     * Request ids returned by the data engine; onMessage acts only on replies carrying one of
     * these ids.
     */
    private int mRequestLoginId;
    private int mRequestSocialLoginId;
    private ProgressDialog dialog;
    private UMShareAPI mShareAPI;
    private int mRequestsendLoginSmsId;
    /**
     * Built from the third-party profile and passed to the phone-binding screen when the server
     * knows no user for it.
     */
    private UserInfoDataBody mRegisterInfo;
    private String unionID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        // The pending start event is read here and by the SMS and password pages, which shape
        // their success events with it. It is cleared from the shared holder in onDestroy, so a
        // later login screen does not reuse it.
        mLoginStartEvent = GlobalAccountListen.getInstance().getLoginStartEvent();
        // Registration lets onEvent receive RegisterSuccessEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        dialog = new ProgressDialog(this);
        // The config is applied before mShareAPI is taken, so getPlatformInfo in ThreeLogin asks
        // for authorization before it returns the profile.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        mShareAPI=UMShareAPI.get(NewLoginActivity.this);
        instance = NewLoginActivity.this;
        initView();

        // The adapter reads mFragments on each call, so it serves the two pages added in initView.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }


        };

        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageSelected(int position) {
                // Resets both tabs first, then styles the selected one. For example, selecting
                // page 1 gives the password tab the white background and blue text, and makes the
                // SMS tab transparent with white text.
                resetTabBtn();
                switch (position) {
                    case 0:
                        btnSmslogin.setBackgroundResource(R.drawable.new_log_chose_white_btn_bg);
                        btnPasswordlogin.setBackgroundResource(R.color.transparent);
                        sms_text.setTextColor(sms_text.getResources().getColor(R.color.new_text_bluecolor));
                        passwordText.setTextColor(Color.WHITE);
                        break;

                    case 1:
                        btnPasswordlogin.setBackgroundResource(R.drawable.new_log_chose_white_btn_bg);
                        btnSmslogin.setBackgroundResource(R.color.transparent);
                        passwordText.setTextColor(sms_text.getResources().getColor(R.color.new_text_bluecolor));
                        sms_text.setTextColor(Color.WHITE);
                        break;

                    default:
                        break;
                }
                currentIndex = position;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the platform's authorization result to the Umeng API, which reports it through the
        // listener registered in ThreeLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Puts both tabs back to a neutral look before onPageSelected highlights one.
     */
    private void resetTabBtn() {
        btnSmslogin.setBackgroundResource(R.drawable.lg_chose_sms);
        btnPasswordlogin.setBackgroundResource(R.color.transparent);
        sms_text.setTextColor(Color.BLACK);
        passwordText.setTextColor(Color.WHITE);

    }

    private void initView() {
        Button mBtnBack = (Button) findViewById(R.id.close);
        mBtnBack.setOnClickListener(this);
        findViewById(R.id.weibo).setOnClickListener(this);
        findViewById(R.id.weixin).setOnClickListener(this);
        findViewById(R.id.qq).setOnClickListener(this);
        findViewById(R.id.lg_register).setOnClickListener(this);

        btnSmslogin = (RelativeLayout) findViewById(R.id.btn_smslogin);
        btnPasswordlogin = (RelativeLayout) findViewById(R.id.btn_passwordlogin);
        sms_text = (TextView) findViewById(R.id.sms_text);
        passwordText = (TextView) findViewById(R.id.password_text);
        mViewPager = (ViewPager) findViewById(R.id.vp);
        btnSmslogin.setOnClickListener(this);
        btnPasswordlogin.setOnClickListener(this);

        // Adding the pages in this order sets their indexes.
        SmsLoginFragment tab01 = new SmsLoginFragment();
        PasswordLoginFragment tab02 = new PasswordLoginFragment();
        mFragments.add(tab01);
        mFragments.add(tab02);
        currentIndex = 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.btn_smslogin:
                currentIndex = 0;
                break;
            case R.id.btn_passwordlogin:
                currentIndex = 1;
                break;
            case R.id.weibo:
                ThreeLogin(SHARE_MEDIA.SINA);
                break;
            case R.id.weixin:
                ThreeLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.qq:
                ThreeLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.lg_register:
                Intent intent = new Intent(NewLoginActivity.this, NewRegisterActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Runs after every click. For the tab buttons it switches the page; for other buttons
        // currentIndex is unchanged, so the visible page stays where it is.
        mViewPager.setCurrentItem(currentIndex);
    }


    private void ThreeLogin(SHARE_MEDIA plat) {
      // The progress dialog is shown on start and closed in all three outcomes; only onComplete
      // goes on to the server login.
      mShareAPI.getPlatformInfo(NewLoginActivity.this, plat, new UMAuthListener() {
          @Override
          public void onStart(SHARE_MEDIA share_media) {
              SocializeUtils.safeShowDialog(dialog);
          }
          @Override
          public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
              SocializeUtils.safeCloseDialog(dialog);
              newRequestSocialLogin(share_media, map);
          }

          @Override
          public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
              SocializeUtils.safeCloseDialog(dialog);
              Toast.makeText(NewLoginActivity.this, "授权失败："+throwable.getMessage(), Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onCancel(SHARE_MEDIA share_media, int i) {
              SocializeUtils.safeCloseDialog(dialog);
              Toast.makeText(NewLoginActivity.this, "取消授权", Toast.LENGTH_SHORT).show();
          }
      });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registers this screen for data-engine replies on each resume so onMessage receives them;
        // it is skipped when the context is null.
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        }
        // Pairs with MobclickAgent.onPause to record the page session for analytics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the shared start event so a later login screen does not pick it up.
        GlobalAccountListen.getInstance().setLoginStartEvent(null);
    }

    /**
     * 新的第三方登录
     *
     * @param map
     */
    private void newRequestSocialLogin(SHARE_MEDIA share_media, Map<String, String> map) {
        // Maps the platform to the code the server expects: SINA gives "1", WEIXIN "4" and QQ "7".
        // Any other platform keeps the empty string.
        String id="";
        if(share_media.equals(SHARE_MEDIA.SINA)){
            id="1";
        }else if(share_media.equals(SHARE_MEDIA.WEIXIN)){
            id="4";
        }else if(share_media.equals(SHARE_MEDIA.QQ)){
            id="7";
        }
        // 第三方联合id
        unionID = String.valueOf(map.get("unionid"));
        // 平台ID
        String uid = String.valueOf(map.get("uid"));
        // access token
        String accessToken = String.valueOf(map.get("accessToken"));
        // 头像
        String avatar = String.valueOf(map.get("iconurl"));
        // 昵称
        String nickName = String.valueOf(map.get("name"));
        // The registration data is rebuilt from each third-party reply, so a later attempt on
        // another platform carries that platform's values.
        mRegisterInfo = null;
        if(mRegisterInfo == null) {
            mRegisterInfo = new UserInfoDataBody();
            mRegisterInfo.setIsThirdParty(true);
            // 平台
            mRegisterInfo.setPlatform(id);
            // 平台ID
            mRegisterInfo.setOpenId(uid);
            // access token
            mRegisterInfo.setToken(accessToken);
            // 头像
            mRegisterInfo.setAvatar(avatar);
            // app id
            mRegisterInfo.setAppId("");
            // 昵称
            mRegisterInfo.setTrueName(nickName);
        }
        // The union id counts only when it is present and not the text "null". Otherwise unionID
        // is reset to empty and the same request is sent with an empty union id. For example, a
        // reply without "unionid" gives "null" and takes the else branch.
        if(unionID != null && !unionID.equals("null") && unionID != ""){
            // 第三方登录请求
            mRequestSocialLoginId = mDataEngineContext.requestSocialUserLogin(id, uid, accessToken,
                    avatar, map.get(""), nickName,unionID);
        }else{
            unionID = "";
            // 第三方登录请求
            mRequestSocialLoginId = mDataEngineContext.requestSocialUserLogin(id, uid, accessToken,
                    avatar, map.get(""), nickName,"");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Besides finishing, closeThisUi hides the keyboard and progress dialog and plays the
        // slide-down animation.
        closeThisUi();
    }


    @Override
    public void onMessage(Message msg) {

        // Only messages with what equal to 17 are handled; all others are ignored.
        switch (msg.what) {
            // 登陆
            case 17:
                // The reply must have arg1 equal to 1 and a non-null obj; any other reply shows
                // the generic login-failed toast.
                if (msg.arg1 == 1 && msg.obj != null) {
                    // Replies for request ids that this screen did not issue are dropped without a
                    // toast.
                    if (msg.getData().getInt("id") == mRequestLoginId ||
                            msg.getData().getInt("id") == mRequestSocialLoginId) {
                        // arg2 equal to 1 marks success; otherwise obj holds the message shown to
                        // the user.
                        if (msg.arg2 == 1) {
                            // 第三方登录
                            if(msg.getData().getInt("id") == mRequestSocialLoginId){
                                UserInfoDataBody userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
                                // No user info after a social login means the account has no bound
                                // user, so the registration data and union id go to the
                                // phone-binding screen.
                                if(userInfoDataBody == null){
                                    Intent intent = new Intent(NewLoginActivity.this, NewBindPhonenumberActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("info", mRegisterInfo);
                                    // 联合id
                                    bundle.putString("unionID",unionID);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    closeThisUi();
                                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_left_out);
                                }else{
                                    // 分发登陆成功事件
                                    EventBus.getDefault().post(new LoginSuccessEvent(userInfoDataBody));
                                    // 登陆成功
                                    setResult(RESULT_OK);
                                    // 成功提示用户
                                    showToast(getString(R.string.toast_login_success));
                                    // 进入app
                                    Intent intent;
                                    // Role 3 or role 2 opens NewMainActivity and every other role
                                    // opens MainActivity; FLAG_ACTIVITY_CLEAR_TOP removes screens
                                    // above it when it is already in the task.
                                    if (mDataEngineContext.getUserInfoDataBody().getRole() ==3|mDataEngineContext.getUserInfoDataBody().getRole() ==2){
                                        intent = new Intent(NewLoginActivity.this, NewMainActivity.class);
                                    }else {
                                        intent = new Intent(NewLoginActivity.this, MainActivity.class);
                                    }
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    // 关闭UI
                                    closeThisUi();
                                }
                            }else{
                                // 分发登陆成功事件
                                if(mLoginStartEvent == null){
                                    EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody()));
                                }else{
                                    EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody(),
                                            mLoginStartEvent.getSourceActivity(), mLoginStartEvent.getTargetActivity(),
                                            mLoginStartEvent.getBundle(), mLoginStartEvent.getInAnim(), mLoginStartEvent.getOutAnim()));
                                }
                                // 登陆成功
                                setResult(RESULT_OK);
                                // 成功提示用户
                                showToast(getString(R.string.toast_login_success));
                                // 关闭UI
                                closeThisUi();
                            }
                        } else {
                            // 提示用户
                            if (msg.obj != null) {
                                showToast((String) msg.obj);
                            } else {
                                showToast(getString(R.string.toast_login_failed));
                            }
                        }
                    }
                } else {
                    // 提示用户
                    showToast(getString(R.string.toast_login_failed));
                }
                break;
            default:
                break;

        }
    }

    /**
     * Can run more than once, for example through the back button or a registration event, and
     * each call hides the keyboard and dialog again before finishing.
     */
    public void closeThisUi() {
        CommonUtils.toggleKeyboard(this, null, false);
        hideProgressDialog();
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_down_out);
    }


    /**
     * 注册成功事件
     *
     * @param event 注册成功事件
     */
    @Subscribe
    public void onEvent(RegisterSuccessEvent event) {
        // A successful registration elsewhere also closes this screen.
        closeThisUi();
    }
}
