/*
 * Registers the app with WeChat each time this receiver gets a broadcast. It does this by creating
 * an IWXAPI and calling registerApp with the WeChat app id.
 */
package com.nortetec.lawyer.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The app id is not given at creation. It is supplied on the next line through
		// registerApp.
		IWXAPI wxAPI =WXAPIFactory.createWXAPI(context, null);
		wxAPI.registerApp("YOUR_WX_APP_ID");
	}
}
