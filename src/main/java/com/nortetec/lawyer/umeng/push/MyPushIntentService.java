/*
 * Turns each intent delivered to this service into a notification whose title and text come from
 * the "title" and "text" extras, and which opens NewMessageActivity when tapped. The work runs on
 * the IntentService worker thread.
 */
package com.nortetec.lawyer.umeng.push;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.NewMessageActivity;

/**
 * Receives the push messages the push SDK hands over ("title", "text") and shows each as a
 * notification that opens the message centre.
 */
public class MyPushIntentService extends IntentService {

    public MyPushIntentService() {
        super("MyPushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The new-task flag lets the activity start from the notification, outside any existing
        // task.
        Intent open = new Intent(this, NewMessageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the current time, cut to int, as the notification id gives each message its own
        // entry instead of replacing the last. FLAG_UPDATE_CURRENT makes the shared PendingIntent
        // (request code 0) carry the latest intent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("text"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT));
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify((int) System.currentTimeMillis(), builder.build());
    }
}
