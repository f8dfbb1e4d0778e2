/*
 * Click handler that ends the wizard at once: it cancels any pending delayed finish first, so the
 * finish runnable runs only once, then posts it to run immediately.
 */
package com.wellerix.travelphone;

import android.view.View;

class WizardBannerClickListener implements View.OnClickListener {
	final WizardActivity activity;

	WizardBannerClickListener(WizardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handler.removeCallbacks(activity.finishRunnable);
		activity.handler.post(activity.finishRunnable);
	}
}
