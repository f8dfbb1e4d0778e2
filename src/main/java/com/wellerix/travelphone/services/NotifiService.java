package com.wellerix.travelphone.services;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.wellerix.travelphone.MainActivity;
import com.wellerix.travelphone.R;
import com.wellerix.travelphone.automation.tecent.WXMessage;
import com.wellerix.travelphone.utils.AndroidUtils;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotifiService extends NotificationListenerService {

	private void showForegroundNotification() {
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.mipmap.logo)
				.setTicker("微助驾")
				.setContentTitle("微助驾")
				.setContentText("微助驾点击这里")
				.setContentIntent(contentIntent)
				.build();
		notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT | Notification.FLAG_FOREGROUND_SERVICE;
		startForeground(1, notification);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (!AndroidUtils.isExited(this)) {
			showForegroundNotification();
			startService(new Intent(this, FloatViewService.class));
		}
		Log.w("NotifiService", "onCreate()");
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.w("NotifiService", "onBind()");
		return super.onBind(intent);
	}

	@Override
	public void onDestroy() {
		Log.w("NotifiService", "onDestroy()");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	@TargetApi(19)
	public void onNotificationPosted(StatusBarNotification notification) {
		Log.w("NotifiService", "********** onNotificationPosted");

		if (notification != null) {
			Log.d("NotifiService", String.format("[%s]: %s", notification.getPackageName(), notification.getNotification()));
			String pkg = notification.getPackageName();

			if (pkg.equals("com.android.incallui")) { //Process phone call
				Bundle extra = notification.getNotification().extras;
				if (extra != null) {
					String bigText = null;
					if (extra.containsKey("android.bigText")) {
						bigText = extra.getCharSequence("android.bigText").toString();
					}

					String text = null;
					if (extra.containsKey("android.text")) {
						text = extra.getCharSequence("android.text").toString();
					}

					// The big text wins over the plain text when both are present
					String callText = bigText == null ? text : bigText;
					if (callText != null && callText.startsWith("当前")) {
						Intent phoneEventIntent = new Intent();
						phoneEventIntent.setAction("action.phone.ringing");
						sendBroadcast(phoneEventIntent);
					}
				}
			} else if (pkg.equals("com.tencent.mm")) { //Process wechat
				WXMessage message = WXMessage.fromStatusBarNotification(this, notification);

				Intent wxMsgEventIntent = new Intent("com.wellerix.travelphone.action.NOTIFICATION_WECHAT");
				wxMsgEventIntent.setPackage(getPackageName());
				Bundle bd = new Bundle();
				bd.putParcelable("notification_bundle_key", message);
				wxMsgEventIntent.putExtras(bd);
				sendBroadcast(wxMsgEventIntent);
			}
		}
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification notification) {
		Log.w("NotifiService", "********** onNOtificationRemoved");
	}
}
