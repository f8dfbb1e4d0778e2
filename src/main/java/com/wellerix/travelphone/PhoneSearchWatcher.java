package com.wellerix.travelphone;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneSearchWatcher implements TextWatcher {
	final PhoneActivity activity;

	PhoneSearchWatcher(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.handler.removeCallbacks(activity.searchRunnable);
		String text = s.toString().trim();
		if (text.isEmpty()) {
			activity.reloadCallLog();
		} else {
			activity.reloadContacts(text);
			activity.handler.postDelayed(activity.searchRunnable, 500);
		}
	}
}
