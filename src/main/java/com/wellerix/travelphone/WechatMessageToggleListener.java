package com.wellerix.travelphone;

import android.view.View;

import com.wellerix.travelphone.manager.AppSettings;

/**
 * Click handler that flips the show-message setting in the shared AppSettings, then asks the
 * screen to refresh so its display matches the new value.
 */
class WechatMessageToggleListener implements View.OnClickListener {
	final WechatActivity activity;

	WechatMessageToggleListener(WechatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppSettings.getInstance().setShowMessage(
				!AppSettings.getInstance().isShowMessage());
		activity.refreshMessageStatus();
	}
}
