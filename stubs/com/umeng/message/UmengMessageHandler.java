// Stand-in for the Umeng push SDK's message handler (service not rebuilt): never called, as nothing is delivered.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** The notification for a message; null: none. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
