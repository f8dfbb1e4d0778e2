/*
 * Start-button handler that cancels any scheduled wizard finish and posts the finish runnable to
 * run now, so it runs once.
 */
package com.wellerix.travelphone;

import android.view.View;

class WizardStartClickListener implements View.OnClickListener {
	final WizardPagerAdapter owner;

	WizardStartClickListener(WizardPagerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.handler
				.removeCallbacks(owner.activity.finishRunnable);
		owner.activity.handler.post(owner.activity.finishRunnable);
	}
}
