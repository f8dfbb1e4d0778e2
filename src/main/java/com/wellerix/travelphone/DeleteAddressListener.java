/*
 * Delete handler bound to one address row: it removes the entry at its captured position from the
 * adapter's history, then refreshes the list so the rows are rebound.
 */
package com.wellerix.travelphone;

import android.view.View;

class DeleteAddressListener implements View.OnClickListener {
	final AddressSwipeAdapter adapter;
	final int position;

	DeleteAddressListener(AddressSwipeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.addresses.removeAddress(position);
		adapter.notifyDataSetChanged();
	}
}
