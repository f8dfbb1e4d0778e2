/*
 * Click handler on the main screen that opens the settings screen, leaving the main screen running
 * beneath it.
 */
package com.wellerix.travelphone;

import android.content.Intent;
import android.view.View;

class MainSettingsListener implements View.OnClickListener {
	final MainActivity activity;

	MainSettingsListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SettingActivity.class));
	}
}
