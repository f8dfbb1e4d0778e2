package com.wellerix.travelphone;

import android.view.View;

/**
 * Click handler that closes the screen it holds by calling finish on that activity.
 */
class WechatCloseListener implements View.OnClickListener {
	final WechatActivity activity;

	WechatCloseListener(WechatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
