/*
 * Reposts itself on its handler while the notification-listener check fails, then starts the app's
 * own launch intent.
 */
package com.wellerix.travelphone;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.wellerix.travelphone.utils.AndroidUtils;

class RelaunchAppRunnable implements Runnable {
	final MainActivity activity;
	final Handler handler;

	RelaunchAppRunnable(MainActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Poll until the notification listener is enabled, then bring the app back to front
		if (!AndroidUtils.isNotificationListenerEnabled(activity)) {
			// Rechecks in 500 ms by reposting this same instance.
			handler.postDelayed(this, 500);
		} else {
			PackageManager packageManager = activity.getPackageManager();
			Intent intent = packageManager
					.getLaunchIntentForPackage(activity.getPackageName());
			// NEW_TASK is required when starting from the application context; SINGLE_TOP reuses
			// the activity if it is already on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.getApplicationContext().startActivity(intent);
		}
	}
}
