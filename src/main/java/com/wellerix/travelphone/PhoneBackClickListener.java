/*
 * Click handler for the phone screen that finishes the activity only when the clicked view is
 * contact_back; other ids are ignored.
 */
package com.wellerix.travelphone;

import android.view.View;

class PhoneBackClickListener implements View.OnClickListener {
	final PhoneActivity activity;

	PhoneBackClickListener(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_back:
			activity.finish();
			break;
		}
	}
}
