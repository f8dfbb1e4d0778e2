/*
 * Voice-state callback that switches the main screen to page 1, but only while mainView is
 * visible, so a hidden screen does not change page.
 */
package com.wellerix.travelphone;

import android.view.View;

import com.wellerix.travelphone.views.VoiceView;

class MainVoiceStateListener implements VoiceView.IOnVoiceStateListener {
	final MainActivity activity;

	MainVoiceStateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged() {
		if (activity.findViewById(R.id.mainView).getVisibility() == View.VISIBLE) {
			activity.currentPage = 1;
			activity.updatePageVisibility();
		}
	}
}
