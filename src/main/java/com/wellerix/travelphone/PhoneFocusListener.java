/*
 * Cancels voice input on the phone screen whenever the watched view gains or loses focus.
 */
package com.wellerix.travelphone;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {
	final PhoneActivity activity;

	PhoneFocusListener(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.voiceView.cancelVoice();
	}
}
