/*
 * Restores the voice text line to the hint text and restarts listening on the voice view.
 */
package com.wellerix.travelphone;

class PhoneResetRunnable implements Runnable {
	final PhoneActivity activity;

	PhoneResetRunnable(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.voiceTextView.setText(activity.hintText);
		activity.voiceView.resetListening();
	}
}
