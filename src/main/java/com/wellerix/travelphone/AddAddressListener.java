/*
 * Click handler for the trailing add row of the address list; it opens the address-setting screen
 * from the adapter's owning activity.
 */
package com.wellerix.travelphone;

import android.content.Intent;
import android.view.View;

class AddAddressListener implements View.OnClickListener {
	final AddressSwipeAdapter adapter;

	AddAddressListener(AddressSwipeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.startActivity(new Intent(adapter.activity,
				SetAddressActivity.class));
	}
}
