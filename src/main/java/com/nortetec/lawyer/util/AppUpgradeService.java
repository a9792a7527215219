/*
 * Downloads a new APK of the app in the background, shows progress in an ongoing notification, and
 * opens the system installer only when the file has the same package name and signatures.
 * onStartCommand checks the URL, the busy flag and external storage, sets up the notification, and
 * starts AppUpgradeThread. The download listener turns progress into handler messages and
 * broadcasts, and the handler updates the notification and shows toasts. Bound clients read
 * upgradeState and the force-update flag through AppUpgradeBinder.
 */
package com.nortetec.lawyer.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.nortetec.lawyer.GlobalSettingParameter;
import com.nortetec.lawyer.engine.utils.DownloadUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpgradeService extends Service
{

	String mVersionName;

	private String mDownloadUrl = null;
	private NotificationManager mNotificationManager = null;
	private Notification mNotification = null;
	private PendingIntent mPendingIntent = null;
	private File destDir = null;
	private File destFile = null;

	private int mProgress = 0;
	public static final int mNotificationId = 100;
	/**
	 * Set when a download starts and cleared by the success or failure message, so a start request
	 * arriving mid-download takes the early-exit branch.
	 */
	private boolean isUpgradeing = false;
	public static final int APP_VERSION_OLDER = 1;
	public static final int APP_VERSION_LATEST = 0;

	/**
	 * Holds one of the DOWNLOAD_* codes, and is -1 until the first download starts.
	 */
	public int upgradeState = -1;
	public AppUpgradeBinder mBinder;
	/**
	 * Static, so the flag outlives this instance and is what every binder reports.
	 */
	private static boolean isForceUpdate = false;
	public static final String mForceUpdate = "com.nortetec.action.ACTION_FORCE_UPDATE_ON_OPERATE";

	@Override
	public void onCreate()
	{
		super.onCreate();
		mBinder = new AppUpgradeBinder();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		mDownloadUrl = GlobalSettingParameter.DOWNLOAD_APP_ADDRESS;
		// A missing or empty URL, a download in progress, or a null intent ends the request after
		// removing the progress notification.
		if (mDownloadUrl == null || (mDownloadUrl != null && mDownloadUrl.length() <= 0) || isUpgradeing
				|| intent == null)
		{
			mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			if (mNotificationManager != null)
			{
				mNotificationManager.cancel(mNotificationId);
			}
			return super.onStartCommand(intent, flags, startId);
		}

		mVersionName = intent.getStringExtra("version_name");
		isForceUpdate = intent.getBooleanExtra("force_update", false);
		// Names the file after the version, so "2.1" becomes "2.1.apk". Without a version, the
		// last URL path segment is used, so a URL ending in /files/app.apk gives "app.apk".
		if (mVersionName != null && !mVersionName.isEmpty())
		{
			mVersionName += ".apk";
		} else
		{
			int start = mDownloadUrl.lastIndexOf("/");

			mVersionName = mDownloadUrl.substring(start + 1);
		}

		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			return super.onStartCommand(intent, flags, startId);
		}

		isUpgradeing = true;
		upgradeState = DOWNLOAD_INIT;
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mNotification = new Notification();
		mNotification.contentView = new RemoteViews(getApplication().getPackageName(), Util.getResourceValueByName(
				this, "app_upgrade_notification", "layout"));

		Intent completingIntent = new Intent();
		completingIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		completingIntent.setClass(getApplication().getApplicationContext(), AppUpgradeService.class);

		mPendingIntent = PendingIntent.getActivity(this, Util.getResourceValueByName(this, "app_name", "string"),
				completingIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		mNotification.icon = Util.getResourceValueByName(this, "logo_small", "drawable");
		mNotification.tickerText = "开始下载";
		mNotification.contentIntent = mPendingIntent;
		mNotification.contentView.setTextViewText(Util.getResourceValueByName(this, "progress", "id"), "0%");
		mNotification.contentView.setProgressBar(
				Util.getResourceValueByName(this, "app_upgrade_progressbar", "id"), 100, 0, false);
		// FLAG_NO_CLEAR stops the user from clearing the progress notification; it goes away only
		// through cancel, on success, on failure or on an early exit.
		mNotification.flags = Notification.FLAG_NO_CLEAR;
		mNotificationManager.cancel(mNotificationId);
		mNotificationManager.notify(mNotificationId, mNotification);
		// The download runs on its own thread, and this method returns while it proceeds.
		new AppUpgradeThread().start();
		return super.onStartCommand(intent, flags, startId);

	}

	class AppUpgradeThread extends Thread
	{
		@Override
		public void run()
		{
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				if (destDir == null)
				{
					destDir = new File(GlobalSettingParameter.APP_DOWNLOAD_PATH);
				}
				// Util.delFolder runs on the download path before the directory is checked and
				// made again below.
				Util.delFolder(GlobalSettingParameter.APP_DOWNLOAD_PATH);

				if (destDir.exists() || destDir.mkdirs())
				{
					destFile = new File(destDir.getPath() + "/" + mVersionName);

					if (destFile.exists() && destFile.isFile() && checkApkFile(destFile.getPath()))
					{
						install(destFile);
					} else
					{
						try
						{
							// Progress and completion arrive through downloadListener, and any
							// exception thrown here becomes a DOWNLOAD_FAIL message.
							DownloadUtils.download(mDownloadUrl, destFile, false, downloadListener);
						} catch (Exception e)
						{
							Message msg = mHandler.obtainMessage();
							msg.what = DOWNLOAD_FAIL;
							upgradeState = DOWNLOAD_FAIL;
							mHandler.sendMessage(msg);
							e.printStackTrace();
						}
					}

				}
			}
			// stopSelf is reached on every branch, including when storage is no longer mounted.
			AppUpgradeService.this.stopSelf();
		}
	}
	
	private static final int DOWNLOAD_INIT = 0;
	private static final int DOWNLOAD_ING = 1;
	private static final int DOWNLOAD_SUCCESS = 2;
	private static final int DOWNLOAD_FAIL = 3;

	/**
	 * Created along with the service, so notification updates, toasts and the install start run on
	 * this handler's thread, whatever thread the listener is called on.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case DOWNLOAD_ING:
				int temProgress = (Integer) msg.obj;
				// Skips redundant updates: with mProgress at 42, a repeated 42 is dropped. A tick
				// of 100 is left to downloaded(), which writes the completion text, and once
				// mProgress is 100 all later ticks are ignored.
				if (mProgress == 100 || temProgress == 100 || temProgress == mProgress)
				{
					break;
				}
				mProgress = temProgress;
				mNotification.contentView.setTextViewText(
						Util.getResourceValueByName(getApplicationContext(), "progress", "id"), mProgress + "%");
				mNotification.contentView.setProgressBar(
						Util.getResourceValueByName(getApplicationContext(), "app_upgrade_progressbar", "id"), 100,
						mProgress, false);
				mNotificationManager.notify(mNotificationId, mNotification);
				break;

			case DOWNLOAD_SUCCESS:
				isUpgradeing = false;
				mProgress = 0;
				Toast.makeText(
						getApplicationContext(),
						Util.getResourceValueByName(getApplicationContext(), "app_upgrade_download_sucess", "string"),
						Toast.LENGTH_LONG).show();
				// The package and signatures are checked again before the installer opens, and the
				// notification is removed whether or not install ran.
				if (checkApkFile(destFile.getPath()))
				{
					install(destFile);
				}
				mNotificationManager.cancel(mNotificationId);
				break;
			case DOWNLOAD_FAIL:
				isUpgradeing = false;
				mProgress = 0;
				Toast.makeText(
						getApplicationContext(),
						Util.getResourceValueByName(getApplicationContext(), "app_upgrade_download_fail", "string"),
						Toast.LENGTH_LONG).show();
				mNotificationManager.cancel(mNotificationId);
				break;
			}
		}
	};

	private DownloadUtils.DownloadListener downloadListener = new DownloadUtils.DownloadListener()
	{
		@Override
		public void downloading(int progress)
		{
			// Each tick goes to the handler and is broadcast with action mForceUpdate. The
			// type_forceupdate extra is added only when the update is forced, so receivers find it
			// absent rather than false otherwise.
			Message msg = mHandler.obtainMessage();
			msg.what = DOWNLOAD_ING;
			msg.obj = progress;
			mHandler.sendMessage(msg);
			upgradeState = DOWNLOAD_ING;
			Intent intent = new Intent(mForceUpdate);
			intent.putExtra("progress", progress);
			if (isForceUpdate)
				intent.putExtra("type_forceupdate", isForceUpdate);
			sendBroadcast(intent);
		}

		@Override
		public void downloaded()
		{
			mNotification.defaults = Notification.DEFAULT_SOUND;
			mNotification.contentIntent = mPendingIntent;
			mNotification.contentView.setTextViewText(Util.getResourceValueByName(getApplicationContext(), "progress",
					"id"), "下载完成。");
			mNotificationManager.notify(mNotificationId, mNotification);
			mProgress = 100;
			upgradeState = DOWNLOAD_SUCCESS;
			Intent intent = new Intent(mForceUpdate);
			intent.putExtra("progress", 100);
			if (isForceUpdate)
				intent.putExtra("type_forceupdate", isForceUpdate);
			sendBroadcast(intent);
			// A verified file sends the success message 2000 ms later; a missing or mismatched
			// file sends the failure message at once.
			if (destFile.exists() && destFile.isFile() && checkApkFile(destFile.getPath()))
			{
				Message msg = mHandler.obtainMessage();
				msg.what = DOWNLOAD_SUCCESS;
				mHandler.sendMessageDelayed(msg, 2000);
			} else
			{
				upgradeState = DOWNLOAD_FAIL;
				Message msg = mHandler.obtainMessage();
				msg.what = DOWNLOAD_FAIL;
				mHandler.sendMessage(msg);
			}
		}
	};

	/**
	 * Returns true only when the archive parses, declares this app's package name and carries the
	 * same set of signatures; any exception counts as false.
	 */
	public boolean checkApkFile(String apkFilePath)
	{
		boolean result = false;
		try
		{
			PackageManager pManager = getPackageManager();
			PackageInfo pInfo = pManager.getPackageArchiveInfo(apkFilePath,
					PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
			if (pInfo != null)
			{
				PackageInfo currentInfo = pManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
				result = getPackageName().equals(pInfo.packageName)
						&& sameSignatures(pInfo.signatures, currentInfo.signatures);
			}
		} catch (Exception e)
		{
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	private static boolean sameSignatures(Signature[] first, Signature[] second)
	{
		if (first == null || second == null || first.length == 0 || second.length == 0)
		{
			return false;
		}
		// Compared as sets, so order and duplicates don't matter: [A,B] matches [B,A], but [A]
		// does not match [A,B].
		return new HashSet<Signature>(Arrays.asList(first)).equals(new HashSet<Signature>(Arrays.asList(second)));
	}

	public void install(File apkFile)
	{
		Uri uri = Uri.fromFile(apkFile);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is required because the installer activity is started from a Service, not from
		// an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(intent);
	}


	public class AppUpgradeBinder extends Binder
	{
		public Service getService()
		{
			return AppUpgradeService.this;
		}

		public int getCurrentUpgradeState()
		{
			return upgradeState;
		}

		public int getUpdateType()
		{
			// Returns 1 for a forced update and 0 for an optional one.
			return isForceUpdate ? 1 : 0;
		}
	}
}
