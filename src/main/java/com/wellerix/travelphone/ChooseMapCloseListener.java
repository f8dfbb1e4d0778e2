/*
 * Click handler that closes the map-choice screen it holds by finishing that activity.
 */
package com.wellerix.travelphone;

import android.view.View;

class ChooseMapCloseListener implements View.OnClickListener {
	final ChooseMapActivity activity;

	ChooseMapCloseListener(ChooseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
