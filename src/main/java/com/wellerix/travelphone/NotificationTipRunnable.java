/*
 * Opens the tip screen with a tipType extra of notificationTip.
 */
package com.wellerix.travelphone;

import android.content.Intent;

class NotificationTipRunnable implements Runnable {
	final MainActivity activity;

	NotificationTipRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, TipActivity.class);
		// Required because the start below uses the application context, not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("tipType", "notificationTip");
		activity.getApplicationContext().startActivity(intent);
	}
}
