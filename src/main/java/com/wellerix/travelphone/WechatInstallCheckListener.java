/*
 * Click handler that tries to launch a fixed external app by package name through AppLauncher; if
 * that reports failure, it shows a not-installed dialog with a blank title and the cancel button
 * hidden.
 */
package com.wellerix.travelphone;

import android.view.View;

import com.wellerix.travelphone.utils.AppLauncher;
import com.wellerix.travelphone.views.NormalDialog;

class WechatInstallCheckListener implements View.OnClickListener {
	final WechatActivity activity;

	WechatInstallCheckListener(WechatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean success = AppLauncher.launchApp(activity, "com.tencent.mm");
		if (!success) {
			NormalDialog dialog = new NormalDialog(activity);
			dialog.setContent("没有安装微信");
			dialog.setTitle("");
			dialog.setCancelVisible(false);
			dialog.show();
		}
	}
}
