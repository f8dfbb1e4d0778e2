/*
 * Click handler that closes the floating help screen it holds by finishing that activity.
 */
package com.wellerix.travelphone;

import android.view.View;

class HelpFloatCloseListener implements View.OnClickListener {
	final HelpFloatActivity activity;

	HelpFloatCloseListener(HelpFloatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
