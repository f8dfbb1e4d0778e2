/*
 * Click handler that clears the hint flag and cancels the pending hide runnable on the phone
 * screen's handler.
 */
package com.wellerix.travelphone;

import android.view.View;

class PhoneStopClickListener implements View.OnClickListener {
	final PhoneActivity activity;

	PhoneStopClickListener(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hintActive = false;
		activity.handler.removeCallbacks(activity.hideRunnable);
	}
}
