/*
 * Resets the main screen to page 0 and reapplies page visibility when run.
 */
package com.wellerix.travelphone;

class MainIdleRunnable implements Runnable {
	final MainActivity activity;

	MainIdleRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.currentPage = 0;
		activity.updatePageVisibility();
	}
}
