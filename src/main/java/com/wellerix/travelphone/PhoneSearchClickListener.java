/*
 * Click handler that cancels voice input on the phone screen when its view is clicked.
 */
package com.wellerix.travelphone;

import android.view.View;

class PhoneSearchClickListener implements View.OnClickListener {
	final PhoneActivity activity;

	PhoneSearchClickListener(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.voiceView.cancelVoice();
	}
}
