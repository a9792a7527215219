/*
 * Wraps the Umeng PushAgent for the app. A single instance, built on first use, installs the
 * display and click handlers, starts or stops delivery, and binds the signed-in user's id as an
 * alias. initUmengPush, startPush and closePush each store an agent in the shared mPushAgent
 * field, which the background alias tasks use later, so one of them must run before addAlias or
 * removeAlias. Custom messages become toasts, and notifications with builder id 1 use the app's
 * own layout.
 */
package com.nortetec.lawyer.umeng.push;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class UmengPushUtil implements IMessageType{
	private Intent intent;
	private PushAgent mPushAgent ;
	/**
	 * Created on the first getInstance call and then reused for the life of the process.
	 */
	private static UmengPushUtil sInstance;
	private static MixPlayerApplication mixPlayerApplication;
	
	/**
	 * The static application field is set only here, so if the application is still null when the
	 * singleton is built, every later initUmengPush call throws.
	 */
	private UmengPushUtil() {
		mixPlayerApplication = MixPlayerApplication.getInstance();
	}
	
	public static UmengPushUtil getInstance() {
		if(sInstance == null) {
			sInstance = new UmengPushUtil();
		}
		return sInstance;
	}
	

	public void initUmengPush() {
		if(mixPlayerApplication == null) {
			throw new RuntimeException("application not init");
		}
		mPushAgent = PushAgent.getInstance(mixPlayerApplication);

		UmengMessageHandler messageHandler = new UmengMessageHandler() {
			@Override
			public void dealWithCustomMessage(final Context context, final UMessage msg) {
				// Posting to the main looper makes the Toast show on the UI thread, whichever
				// thread delivers the message.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					
					@Override
					public void run() {
						// 对自定义消息的处理方式
						Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
					}
				});

			}

			@Override
			public Notification getNotification(Context context, UMessage msg) {
				// Only builder id 1 gets the custom layout with title, text and launcher icons;
				// any other id keeps the SDK's default notification.
				switch (msg.builder_id) {
				case 1:
					NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
					RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
							R.layout.notification_view);
					myNotificationView.setTextViewText(R.id.notification_title, msg.title);
					myNotificationView.setTextViewText(R.id.notification_text, msg.text);
					myNotificationView.setImageViewBitmap(R.id.notification_large_icon, BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher));
					myNotificationView.setImageViewResource(R.id.notification_small_icon,R.drawable.ic_launcher);
					builder.setContent(myNotificationView);
					builder.setSmallIcon(R.drawable.ic_launcher);
					builder.setAutoCancel(true);

					Notification mNotification = builder.build();
					// Assigns the custom RemoteViews again on the built notification, so it
					// carries this layout as its content view directly.
					mNotification.contentView = myNotificationView;
					return mNotification;
				default:
					return super.getNotification(context, msg);
				}
			}
		};
		mPushAgent.setMessageHandler(messageHandler);
		UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
			@Override
			public void dealWithCustomAction(Context context, UMessage msg) {
				Map<String, String> mapStr = msg.extra;// 获取自定义消息集合,集合中有服务端传过来的参数

				if (mapStr != null) {
					String key_type = mapStr.get("key_type");
					String key_refid = mapStr.get("key_refid");
					String url = mapStr.get("key_url");
					String key_messageid = mapStr.get("key_messageid");
					// Each value stays -1 when its extra is missing or empty. A non-numeric string
					// such as "abc" makes Integer.valueOf or Long.valueOf throw
					// NumberFormatException.
					int typeValue = -1;
					long refIdValue = -1;
					long messageIdValue = -1;
					if (!TextUtils.isEmpty(key_type)) {
						typeValue = Integer.valueOf(key_type);
					}

					if (!TextUtils.isEmpty(key_refid)) {
						refIdValue = Long.valueOf(key_refid);
					}
					if (!TextUtils.isEmpty(key_messageid)) {
						messageIdValue = Long.valueOf(key_messageid);
					}
				}
			}
		};
		mPushAgent.setNotificationClickHandler(notificationClickHandler);

		mPushAgent.setDisplayNotificationNumber(3);//SDK最多显示的Notification条数
	}

	/**
	 * Registers the device and, when user info exists, aliases the user's id under type USER_ID.
	 * It then enables delivery and routes messages to MyPushIntentService. The callbacks are
	 * empty, and true is returned whatever the outcome.
	 */
	public boolean startPush(final Context context) {
		mPushAgent = PushAgent.getInstance(context);
		mPushAgent.register(new IUmengRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) {
			}

			@Override
			public void onFailure(String arg0, String arg1) {
			}
		});
		UserInfoDataBody userInfoDataBody = DataEngineContext.getInstance().getUserInfoDataBody();
		if (userInfoDataBody != null) {
			// Appending an empty string turns the id into the String the alias call expects.
			String userId = userInfoDataBody.getUserId() + "";
			mPushAgent.addAlias(userId, "USER_ID", new UTrack.ICallBack() {
				@Override
				public void onMessage(boolean success, String arg1) {
				}
			});
		}
		mPushAgent.enable(new IUmengCallback() {
			@Override
			public void onSuccess() {
			}
			@Override
			public void onFailure(String errorCode, String errorMessage) {
			}
		});
		mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
		return true;
	}

	/**
	 * Replaces mPushAgent with the agent for this context and disables delivery. It returns true
	 * without waiting for the empty callbacks.
	 */
	public boolean closePush(final Context context) {
		mPushAgent = PushAgent.getInstance(context);
		mPushAgent.disable(new IUmengCallback() {
			@Override
			public void onSuccess() {
			}
			@Override
			public void onFailure(String errorCode, String errorMessage) {
			}
		});
		return true;
	}

	/**
	 * Runs on an AsyncTask. If mPushAgent has not yet been set by initUmengPush, startPush or
	 * closePush, the task's NullPointerException is caught and it yields false.
	 */
	public void addAlias(String alias, String aliasType) {
		new AddAliasTask(alias, aliasType).execute();
	}
	public void removeAlias(String alias, String aliasType) {
		new RemoveAliasTask(alias, aliasType).execute();
	}

	/**
	 * A result of true means only that addAlias returned without throwing; the SDK's own success
	 * flag in onMessage is ignored.
	 */
	class AddAliasTask extends AsyncTask<Void, Void, Boolean> {
		String alias;
		String aliasType;
		public AddAliasTask(String aliasString, String aliasTypeString) {
			alias = aliasString;
			aliasType = aliasTypeString;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				mPushAgent.addAlias(alias, aliasType, new UTrack.ICallBack() {
					@Override
					public void onMessage(boolean success, String arg1) {
					}
				});
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		protected void onPostExecute(Boolean result) {
			if (Boolean.TRUE.equals(result)) {
			}
		}

	}

	/**
	 * Mirror of AddAliasTask that calls deleteAlias; here too, true means only that no exception
	 * was thrown.
	 */
	class RemoveAliasTask extends AsyncTask<Void, Void, Boolean> {
		String alias;
		String aliasType;
		public RemoveAliasTask(String aliasString, String aliasTypeString) {
			alias = aliasString;
			aliasType = aliasTypeString;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				mPushAgent.deleteAlias(alias, aliasType, new UTrack.ICallBack() {
					@Override
					public void onMessage(boolean success, String arg1) {
					}
				});
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		protected void onPostExecute(Boolean result) {
			if (Boolean.TRUE.equals(result)) {
			}
		}

	}
}
