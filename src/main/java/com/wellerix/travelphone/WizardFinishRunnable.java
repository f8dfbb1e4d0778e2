/*
 * Starts the main screen from the wizard and finishes the wizard so back does not return to it.
 */
package com.wellerix.travelphone;

import android.content.Intent;

class WizardFinishRunnable implements Runnable {
	final WizardActivity activity;

	WizardFinishRunnable(WizardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity
				.getApplicationContext(), MainActivity.class));
		activity.finish();
	}
}
