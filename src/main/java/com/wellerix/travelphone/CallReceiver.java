package com.wellerix.travelphone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the phone screen once a call goes out or comes in
 */
class CallReceiver extends BroadcastReceiver {
	final PhoneActivity activity;

	CallReceiver(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
