package com.wellerix.travelphone.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.wellerix.travelphone.services.CPAccessibilityService;
import com.wellerix.travelphone.services.FloatViewService;
import com.wellerix.travelphone.utils.AndroidUtils;

public class CustomBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.w("CustomBroadcastReceiver", "intent.action:" + intent.getAction());
		if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
			if (!AndroidUtils.isExited(context))
				context.startService(new Intent(context, FloatViewService.class));
		} else if (intent.getAction().equals("android.intent.action.TIME_TICK")) {
			Log.w("CustomBroadcastReceiver", "action_time");
			if (!AndroidUtils.isServiceRunning(context, "com.wellerix.travelphone")) {
				context.startService(new Intent(context, FloatViewService.class));
				context.startService(new Intent(context, CPAccessibilityService.class));
			}
		} else if (intent.getAction().equals("action_repeat")) {
			Log.w("CustomBroadcastReceiver", "action_repeat");
			context.startService(new Intent(context, FloatViewService.class));
			context.startService(new Intent(context, CPAccessibilityService.class));
		}
	}
}
