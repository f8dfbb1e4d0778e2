package com.wellerix.travelphone;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches places shortly after the user stops typing
 */
class SetAddressTextWatcher implements TextWatcher {
	final SetAddressActivity activity;

	SetAddressTextWatcher(SetAddressActivity activity) {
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
		activity.handler.removeCallbacks(activity);
		activity.handler.postDelayed(activity, 500);
	}
}
