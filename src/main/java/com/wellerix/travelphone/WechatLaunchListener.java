/*
 * Click handler that opens a fixed external app through its launch intent, replacing the action
 * with a shortcut action and adding a shortcut extra; when the package has no launch intent, a
 * not-installed dialog is shown instead.
 */
package com.wellerix.travelphone;

import android.content.Intent;
import android.view.View;

import com.wellerix.travelphone.views.NormalDialog;

class WechatLaunchListener implements View.OnClickListener {
	final WechatActivity activity;

	WechatLaunchListener(WechatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = activity.getPackageManager()
				.getLaunchIntentForPackage("com.tencent.mm");
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction("com.tencent.mm.action.BIZSHORTCUT");
			intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
			activity.startActivity(intent);
		} else {
			NormalDialog dialog = new NormalDialog(activity);
			dialog.setContent("没有安装微信");
			dialog.setTitle("");
			dialog.setCancelVisible(false);
			dialog.show();
		}
	}
}
