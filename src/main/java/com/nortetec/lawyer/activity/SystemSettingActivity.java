/*
 * Settings screen with rows for password change, image cache clearing, logout, feedback, help and
 * an about page. onCreate takes the signed-in user from mDataEngineContext and shows the logout
 * and password rows only when there is one. onResume measures the image cache directory and prints
 * its size. Cache clearing runs in SettingAsyncTask behind a non-cancelable dialog, which
 * onDestroy dismisses if it is still recorded. Feedback text that arrives as an InfoEditEvent
 * after the feedback row was tapped is posted through requestFeedback, and onMessage matches the
 * reply to the request id under code 86.
 */
package com.nortetec.lawyer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.common.Configs;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.LawyerInfoLoginData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.InfoEditEvent;
import com.nortetec.lawyer.engine.eventbus.LoginOutEvent;
import com.nortetec.lawyer.umeng.push.UmengPushUtil;
import com.nortetec.lawyer.util.FileUtils;
import com.nortetec.lawyer.util.SharedPreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;

import org.litepal.crud.DataSupport;

public class SystemSettingActivity extends BaseActivity implements
        IEditAndPicHelper {
    @Bind(R.id.close)
    Button close;
    @Bind(R.id.ll_change_pwd)
    LinearLayout llChangePwd;
    @Bind(R.id.tv_cache)
    TextView tvCache;
    @Bind(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @Bind(R.id.ll_login_out)
    LinearLayout llLoginOut;
    @Bind(R.id.ll_feedback)
    LinearLayout llFeedback;
    @Bind(R.id.ll_help)
    LinearLayout llHelp;
    @Bind(R.id.ll_about_us)
    LinearLayout llAboutUs;

    /**
     * Signed-in user captured once in onCreate; null means nobody is logged in, which hides the
     * logout and password rows. postFeedBack fetches its own copy instead of using this field.
     */
    private UserInfoDataBody userInfoDataBody;

    /**
     * Type code for SettingAsyncTask; the task's switches act only on this value.
     */
    private static final int TYPE_CLEAR_CACHE = 0;

    /**
     * request id of the pending feedback post
     */
    private int mPostFeedBackId = -1;
    /**
     * Set when the feedback row is tapped. An InfoEditEvent received before that is not posted as
     * feedback.
     */
    private boolean isFeedBack = false;

    /**
     * The application object, read here only for the help page URL.
     */
    private MixPlayerApplication urlCache;

    /**
     * progress dialog of the running cache clear task, dismissed when this activity is destroyed
     */
    private ProgressDialog mClearCacheDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_system_setting);
        ButterKnife.bind(this);
        userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        urlCache = (MixPlayerApplication) getApplicationContext();
        if (userInfoDataBody != null) {
            llLoginOut.setVisibility(View.VISIBLE);
            llChangePwd.setVisibility(View.VISIBLE);
        } else {
            llLoginOut.setVisibility(View.GONE);
            llChangePwd.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.close, R.id.ll_change_pwd,
            R.id.ll_clear_cache, R.id.ll_login_out, R.id.ll_feedback, R.id.ll_help,
            R.id.ll_about_us})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                SystemSettingActivity.this.finish();
                break;
            case R.id.ll_about_us:
                Intent intent2 = new Intent(this,
                        AboutUsActivity.class);
                startActivity(intent2);
                break;

            case R.id.ll_help:
                // Help opens WeeklyActivity with two extras: the application's help URL and a
                // fixed title.
                startActivity(new Intent(this, WeeklyActivity.class).putExtra("url", urlCache.getHelpUrl()).putExtra("title", "使用帮助"));
                break;
            case R.id.ll_change_pwd:
                Intent intent0 = new Intent(this,
                        NewChangePwdActivity.class);
                startActivity(intent0);
                break;
            case R.id.ll_clear_cache:
                // Three null entries are passed, but doInBackground ignores its params and acts on
                // mType alone.
                new SettingAsyncTask(TYPE_CLEAR_CACHE, this)
                        .execute(new Void[]{null, null, null});
                break;
            case R.id.ll_feedback:
                isFeedBack = true;
                Intent intentFrag = new Intent(this,
                        PutBugActivity.class);
                // PutBugActivity receives two extras: a tag string from resources and a menu_type
                // of 7.
                intentFrag.putExtra("tag", getResources().getString(R.string.about_us_feedback_tag));
                intentFrag.putExtra("menu_type", 7);
                startActivity(intentFrag);
                break;

            case R.id.ll_login_out:
                new AlertDialog.Builder(this)
                        .setMessage("确定退出吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {


                                        // Logout order: listeners receive LoginOutEvent first.
                                        // Then the stored preferences and the saved user and
                                        // lawyer login rows are wiped, push is turned off, and the
                                        // ad tip is refreshed before restarting at MainActivity.
                                        EventBus.getDefault().post(new LoginOutEvent());
                                        SharedPreferencesUtils.clear(getApplicationContext());
                                        DataSupport.deleteAll(UserInfoDataBody.class);
                                        DataSupport.deleteAll(LawyerInfoLoginData.class);
                                        UmengPushUtil.getInstance().closePush(SystemSettingActivity.this);
                                        //更新广告
                                        Configs.openADTip(SystemSettingActivity.this);
                                        Intent intent = new Intent(SystemSettingActivity.this, MainActivity.class);
                                        // CLEAR_TASK together with NEW_TASK removes every activity
                                        // of the current task, so Back cannot return to screens of
                                        // the logged-out user.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);

                                        finish();

                                    }
                                }).setTitle("提示").show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is recomputed on every resume, so returning to this screen shows the current
        // figure. The double from getDirSize fills the format placeholder as is, with no unit
        // conversion here.
        double cacheSize = FileUtils.getDirSize(new File(Common.getBasePath() + Common.IMAGE_CACHE_DIR));
        tvCache.setText(String.format(getString(R.string.menufragment_cache_size), cacheSize));
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops a still-running clear task's dialog from outliving the window it
        // is attached to.
        if (mClearCacheDialog != null) {
            mClearCacheDialog.dismiss();
            mClearCacheDialog = null;
        }
        super.onDestroy();
    }


    /**
     * handler result from edit event
     *
     * @param event
     */
    @Subscribe
    public void onEvent(final InfoEditEvent event) {
        // Null or empty results are ignored; a non-empty result is posted only if the feedback row
        // was tapped on this screen.
        if (!TextUtils.isEmpty(event.getResult())) {
            String content = event.getResult();
            if (isFeedBack) {
                postFeedBack(content);
            }
        }
    }

    private void postFeedBack(String msg) {
        // A pending feedback post is cancelled first, so only the newest request id is awaited and
        // onMessage skips any older reply.
        if (mPostFeedBackId != -1) {
            mDataEngineContext.cancelRequest(mPostFeedBackId);
            mPostFeedBackId = -1;
        }
        UserInfoDataBody userInfoDataBody = mDataEngineContext
                .getUserInfoDataBody();
        // Without a signed-in user, the phone number stays null and requestFeedback receives null.
        String mPhoneNum = null;
        if (userInfoDataBody != null) {
            mPhoneNum = userInfoDataBody.getPhoneNum();
        }
        mPostFeedBackId = mDataEngineContext.requestFeedback(mPhoneNum, msg);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // result of requestFeedback
            case 86:
                // Replies are matched by the "id" int in the message bundle. For example, with
                // mPostFeedBackId at 12, a message carrying id 11 is ignored and the pending id
                // stays 12.
                if (msg.getData().getInt("id") == mPostFeedBackId) {
                    mPostFeedBackId = -1;
                    // A null obj shows the general error toast whatever arg1 is. Otherwise arg1 ==
                    // 1 means success, and a failure shows the server's message when it has one,
                    // else a generic failure string.
                    if (msg.obj != null) {
                        CommonResultData res = (CommonResultData) msg.obj;
                        if (msg.arg1 == 1) {
                            showToast(getString(R.string.str_first_answer_case_post_success));
                        } else {
                            if (res != null
                                    && !TextUtils.isEmpty(res.getMessage())) {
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

    /**
     * 后台清除图片缓存
     */
    private class SettingAsyncTask extends AsyncTask<Void, Void, Void> {
        private int mType;
        private Context mContext;
        private ProgressDialog mDialog;

        public SettingAsyncTask(int type, Context context) {
            mType = type;
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            mDialog = new ProgressDialog(mContext);
            if (mType == TYPE_CLEAR_CACHE) {
                mDialog.setMessage(getString(R.string.clear_cache_ing));
            }
            mDialog.setIndeterminate(false);
            mDialog.setCancelable(false);
            mDialog.show();
            // The dialog is also stored in the activity field so that onDestroy can dismiss it if
            // the activity goes away mid-task.
            mClearCacheDialog = mDialog;
        }

        @Override
        protected Void doInBackground(Void... params) {
            switch (mType) {
                case TYPE_CLEAR_CACHE:
                    // clearDiscCache empties Universal Image Loader's disk cache; its memory cache
                    // is left as it is.
                    ImageLoader.getInstance().clearDiscCache();
                    try {
                        // The two-second pause keeps the dialog visible for at least that long
                        // even when clearing is instant; an interrupt just ends the pause early.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            switch (mType) {
                case TYPE_CLEAR_CACHE:
                    // The label is set to 0 directly instead of measuring the directory again.
                    tvCache.setText(String.format(getString(R.string.menufragment_cache_size), 0d));
                    break;
                default:
                    break;
            }

            mDialog.dismiss();
        }
    }
}
