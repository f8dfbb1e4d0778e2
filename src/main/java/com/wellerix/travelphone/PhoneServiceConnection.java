/*
 * Keeps the phone screen's connector field in step with the bound service: the binder cast to
 * FloatBinder on connect, null after disconnect, so users of connector must expect null.
 */
package com.wellerix.travelphone;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.wellerix.travelphone.services.FloatBinder;

class PhoneServiceConnection implements ServiceConnection {
	final PhoneActivity activity;

	PhoneServiceConnection(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.connector = (FloatBinder) service;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.connector = null;
	}
}
