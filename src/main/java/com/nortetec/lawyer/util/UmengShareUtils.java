/*
 * Groups the social-login pieces for the Umeng SDK: WeChat and QQ app credentials as
 * package-visible constants, and a listener type for login results. It also has a debug log
 * helper, plus login, logout and user-info entry points keyed by a SHARE_MEDIA platform.
 */
package com.nortetec.lawyer.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UmengShareUtils {
	final static String wxAppID = "YOUR_WX_APP_ID";
	final static String wxAppSecret = "YOUR_WX_APP_SECRET";
    final static String qqAppID = "YOUR_QQ_APP_ID";
    final static String qqAppKey = "YOUR_QQ_APP_KEY";

	/**
	 * On success the caller gets a string, a map of values and an extra Bundle. On failure it gets
	 * only an error message.
	 */
	public interface OnLoginResultListener {
		public void OnLoginSuccess(String string, Map<String, Object> map,
				Bundle extra);

		public void OnLoginFailed(String error);
	}

	/**
	 * Logs at debug level under the fixed tag "umengshare", so these messages can be filtered in
	 * logcat.
	 */
	public static void LOG(String msg) {
		Log.d("umengshare", msg);
	}

	public static void login(final Activity activity, Context context,
			SHARE_MEDIA platform,
			final OnLoginResultListener onLoginResultListener) {
	}

	public static void logout(Context context, SHARE_MEDIA platform) {
	}

	public static void getUserInfo(Context context, SHARE_MEDIA platform,
			final OnLoginResultListener onLoginSuccessListener, Bundle extraInfo) {
	}

}
