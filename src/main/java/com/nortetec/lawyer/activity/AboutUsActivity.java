/*
 * Drives the about screen, where rows open the terms page, the feedback editor, the phone dialer
 * and a version check. The version check runs as a chain: a click shows progress and calls
 * requestAppVersion, and the data engine answers through onMessage with what 0. A response with a
 * download URL is then handed to checkAppVersion on mHandler, which either shows an upgrade dialog
 * or posts VersionNewestEvent; onEvent turns that event into a toast. The EventBus registration
 * made in onCreate is dropped in onDestroy, so the bus stops delivering to this instance.
 */
package com.nortetec.lawyer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortetec.lawyer.GlobalSettingParameter;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.common.Configs;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.AppVersionDataBody;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.SystemConfigBody;
import com.nortetec.lawyer.engine.eventbus.VersionNewestEvent;
import com.nortetec.lawyer.engine.utils.GsonUtils;
import com.nortetec.lawyer.ui.widget.CustomHoloLightDialog;
import com.nortetec.lawyer.util.AppUpgradeService;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.FileUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener, IEditAndPicHelper, DataEngineContext.OnMessageListener {

	private Button mClose;
	private RelativeLayout mAnnounceRl;
	private RelativeLayout mFeedbackRl;
	private RelativeLayout mCurrentVersionRl;
	private TextView mCurrentVersion;
	private RelativeLayout mCustomServiceRl;
	private TextView mCustomServiceNum;
	/**
	 * Feedback results in onMessage are only handled when their id extra equals this value, and it
	 * is reset to -1 after each match.
	 */
	private int mPostFeedBackId = -1;
	private MixPlayerApplication urlCache; 
	/**
	 * Overwritten with the installed version name each time checkAppVersion runs.
	 */
	private String versionName = "1.0.0.0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EventBus.getDefault().register(this);

		setContentView(R.layout.activity_about_us);

		mClose = (Button) findViewById(R.id.close);
		mAnnounceRl = (RelativeLayout) findViewById(R.id.announce_rl);
		mFeedbackRl = (RelativeLayout) findViewById(R.id.feedback_rl);
		mCustomServiceRl = (RelativeLayout) findViewById(R.id.custom_service_rl);
		mCustomServiceNum = (TextView) findViewById(R.id.custom_service_num);
		mCurrentVersionRl = (RelativeLayout) findViewById(R.id.current_version_rl);
		mCurrentVersion = (TextView) findViewById(R.id.current_version);

		mClose.setOnClickListener(this);
		mAnnounceRl.setOnClickListener(this);
		mFeedbackRl.setOnClickListener(this);
		mCustomServiceRl.setOnClickListener(this);
		mCurrentVersionRl.setOnClickListener(this);

		SystemConfigBody systemConfigBody = mDataEngineContext.getSystemConfigBody();
		if (null != systemConfigBody) {
			String telephone = systemConfigBody.getServicesTelephone();
			if (!TextUtils.isEmpty(telephone)) {
				// Only the first comma-separated number is shown, so "111,222" displays 111; with
				// no config or an empty value, the view keeps its layout text.
				String mMobile[] = telephone.split(",");
				if (null != mMobile && mMobile.length >= 1) {
					mCustomServiceNum.setText(mMobile[0]);
				}
			}
		}

		mCurrentVersion.setText(CommonUtils.getVersionName(this));
		// The application object supplies the terms URL that is read when the announce row is
		// clicked.
		urlCache = (MixPlayerApplication) getApplicationContext();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// closeUi calls finish again and sets the slide-out transition used when leaving.
		closeUi();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.close:
			closeUi();
			break;
		
		case R.id.announce_rl:
			startActivity(new Intent(this, WeeklyActivity.class).putExtra(
				    "url", urlCache.getAgreement()).putExtra("title", "服务条款"));
			break;
		case R.id.current_version_rl:
			showProgressDialog(getString(R.string.check_version_ing), false);
			mDataEngineContext.requestAppVersion();
			break;

		case R.id.feedback_rl:
			intent = new Intent(this, InfoEditActivity.class);
			intent.putExtra("tag", getString(R.string.about_us_feedback_tag));
			intent.putExtra("menu_type", 7);
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
			break;

		case R.id.custom_service_rl:
			// ACTION_DIAL opens the dialer with the displayed number filled in; it does not place
			// the call.
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mCustomServiceNum.getText()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	public void closeUi() {
		finish();
		overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
	}

	@Subscribe
	public void onEvent(VersionNewestEvent event) {
		if (event != null) {
			Toast.makeText(AboutUsActivity.this, R.string.setting_version_latest_tip, Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * Offers an upgrade when Common.compareVersion(installed, server) returns true, and otherwise
	 * posts VersionNewestEvent. Any exception is printed and swallowed, and the result is false on
	 * every path.
	 */
	private boolean checkAppVersion(final AppVersionDataBody resBody) {
		try {
			versionName = CommonUtils.getVersionName(this);
			if (Common.compareVersion(versionName, resBody.getVersion())) {
				String tips = getString(R.string.str_update_version_message_info, resBody.getVersion(), TextUtils.isEmpty(resBody.getMessage()) ? "" : resBody.getMessage());
				// A force value of 1 gives a dialog with only a confirm button; confirming starts
				// the upgrade service and then finishes every activity in the application's list.
				if (resBody.getForce() == 1) {
					CustomHoloLightDialog.Builder builder = new CustomHoloLightDialog.Builder(this);
					builder.setTitle2(R.string.app_upgrade_title);
					builder.setMessage(tips);
					
					builder.setPositiveButton(getResources().getString(R.string.app_upgrade_confirm), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(AboutUsActivity.this, AppUpgradeService.class);
							intent.putExtra("version_name", resBody.getVersion());
							intent.putExtra("force_update", resBody.getForce() == 1);
							startService(intent);
							
							// The response is serialized to JSON and passed with the version to
							// FileUtils.writeStrToFile once the common folder exists, and the
							// version is recorded in Configs; both happen before the activities
							// close.
							String str = GsonUtils.createGson().toJson(resBody);
							CommonUtils.createNeedCommonFolder();
							FileUtils.writeStrToFile(str, resBody.getVersion());
							Configs.setDownloadAppVersion(AboutUsActivity.this, resBody.getVersion());
							
							for (Activity a : MixPlayerApplication.getInstance().listActivities) {
								a.finish();
							}
						}
					});
					builder.setCancelable(false);
					Dialog dialog = builder.create();
					// Keeps outside touches from closing the dialog.
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				} else {
					// An optional update gets confirm and cancel buttons. Confirm dismisses the
					// dialog, then runs the same start, save and record steps as the forced path,
					// without closing activities.
					CustomHoloLightDialog.Builder builder = new CustomHoloLightDialog.Builder(this);
					builder.setTitle2(R.string.app_upgrade_title);
					builder.setMessage(tips);
					
					builder.setPositiveButton(getResources().getString(R.string.app_upgrade_confirm), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

							Intent intent = new Intent(AboutUsActivity.this, AppUpgradeService.class);
							intent.putExtra("version_name", resBody.getVersion());
							intent.putExtra("force_update", resBody.getForce() == 1);
							startService(intent);
							
							String str = GsonUtils.createGson().toJson(resBody);
							CommonUtils.createNeedCommonFolder();
							FileUtils.writeStrToFile(str, resBody.getVersion());
							Configs.setDownloadAppVersion(AboutUsActivity.this, resBody.getVersion());
						}
					});
					builder.setNegativeButton(getResources().getString(R.string.app_upgrade_cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
                            if (resBody.getForce() == 1) {
    							for (Activity a : MixPlayerApplication.getInstance().listActivities) {
    								a.finish();
    							}
                            }
						}
					});
					builder.setCancelable(false);
					Dialog dialog = builder.create();
					dialog.setCanceledOnTouchOutside(false);
					dialog.setOnKeyListener(new DialogInterface.OnKeyListener() { 
						
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) { 
						// A back key event that is not a repeat dismisses the dialog; returning
						// false leaves the event unconsumed.
						if (keyCode == KeyEvent.KEYCODE_BACK 
						 && event.getRepeatCount() == 0) { 
						dialog.dismiss(); 
						} 
						return false; 
						} 
						}); 
					dialog.show();
				}
			}else{
				EventBus.getDefault().post(new VersionNewestEvent());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		// app version result
		case 0:
			hideProgressDialog();
			// Clears the inherited request id once the version answer arrives.
			mRequestAppVersionId = -1;

			if (null != msg.obj) {
				final AppVersionDataBody versionResBody = (AppVersionDataBody) msg.obj;
				// A response without a URL is dropped once the progress dialog hides, with no
				// dialog and no toast. Otherwise its URL replaces the shared download address
				// before the check runs.
				if (null != versionResBody && versionResBody.getUrl() != null && versionResBody.getUrl().length() > 0) {
					GlobalSettingParameter.DOWNLOAD_APP_ADDRESS = versionResBody.getUrl();
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// The check runs later on mHandler, when the activity may already be
							// closing; in that case no dialog is shown.
							if (!isFinishing())
								checkAppVersion(versionResBody);
						}
					});
				}
			} else {
				EventBus.getDefault().post(new VersionNewestEvent());
			}
			break;

		// feedback post result
		case 86:
			if (msg.getData().getInt("id") == mPostFeedBackId) {
				hideProgressDialog();
				mPostFeedBackId = -1;
				if (null != msg.obj) {
					CommonResultData res = (CommonResultData) msg.obj;
					// An arg1 of 1 means success. Otherwise the server message is shown if
					// present, else a failure text; a null result shows a generic error.
					if (msg.arg1 == 1) {
						showToast(getString(R.string.str_first_answer_case_post_success));
					} else if (res != null && !TextUtils.isEmpty(res.getMessage())) {
						showToast(res.getMessage());
					} else {
						showToast(getString(R.string.str_first_answer_case_post_failed));
					}
				} else {
					showToast(getString(R.string.toast_error));
				}
			}
			break;
		}

		// Every message, whether handled here or not, is also passed to the base class.
		super.onMessage(msg);
	}
}
