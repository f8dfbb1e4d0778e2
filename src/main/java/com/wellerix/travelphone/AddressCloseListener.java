/*
 * Click handler that closes the address screen it was constructed with by finishing that activity.
 */
package com.wellerix.travelphone;

import android.view.View;

class AddressCloseListener implements View.OnClickListener {
	final AddressActivity activity;

	AddressCloseListener(AddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
