package com.wellerix.travelphone.automation.tecent;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.wellerix.travelphone.automation.AutomationManager;

/**
 * Sends a reply: opens the conversation and leaves the typing and sending to AutomationManager
 */
public class WeChatShareTask {
	public static final String PACKAGE = "com.tencent.mm";
	private final Context context;

	public WeChatShareTask(Context context) {
		this.context = context;
	}

	public void startShare(MessageInfo info) {
		AutomationManager.setPendingMessage(info);
		try {
			if (info.intent != null) {
				info.intent.send();
				return;
			}
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(PACKAGE);
		if (launch != null) {
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launch);
		}
	}

}
