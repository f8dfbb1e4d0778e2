/*
 * Each page change cancels the pending auto-finish; only landing on the last guide image schedules
 * the wizard to finish after 5000 ms.
 */
package com.wellerix.travelphone;

import com.wellerix.travelphone.views.Banner;

class WizardPageChangeListener implements Banner.IOnPageChangeListener {
	final WizardActivity activity;

	WizardPageChangeListener(WizardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.handler.removeCallbacks(activity.finishRunnable);
		if (position == activity.guideImages.length - 1) {
			activity.handler.postDelayed(activity.finishRunnable,
					5000L);
		}
	}
}
