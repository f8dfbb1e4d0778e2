/*
 * Backs the swipeable saved-address list with the address history taken from the navigation
 * manager. Saved addresses get swipeable rows whose bottom area deletes that entry. When the
 * history is not full, one extra row after them opens the add-address screen, so getCount and
 * fillValues must agree that this row sits at the position equal to the address count.
 */
package com.wellerix.travelphone;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellerix.travelphone.navigation.AddressHistory;
import com.wellerix.travelphone.navigation.NavigationManager;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

class AddressSwipeAdapter extends BaseSwipeAdapter {
	final AddressActivity activity;
	AddressHistory addresses;

	public AddressSwipeAdapter(AddressActivity activity) {
		this.activity = activity;
		addresses = NavigationManager.getInstance(activity).getAddressHistory();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.root;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		return View.inflate(activity, R.layout.item_address_text, null);
	}

	@Override
	public void fillValues(int position, View convertView) {
		((SwipeLayout) convertView).i();
		TextView text = (TextView) convertView.findViewById(R.id.text);
		// The extra row after the saved addresses is the "add" entry
		if (position == addresses.getAddresses().size()) {
			((SwipeLayout) convertView).setSwipeEnabled(false);
			text.setText("添加");
			text.setTextColor(Color.GRAY);
			convertView.setOnClickListener(new AddAddressListener(this));
			convertView.findViewById(R.id.bottom_wrapper).setOnClickListener(
					null);
		} else {
			((SwipeLayout) convertView).setSwipeEnabled(true);
			text.setText((String) addresses.getAddresses().get(position));
			text.setTextColor(Color.BLACK);
			// Each bind resets both listeners, since a recycled view may have been the add row or
			// an address row before.
			convertView.setOnClickListener(null);
			convertView.findViewById(R.id.bottom_wrapper).setOnClickListener(
					new DeleteAddressListener(this, position));
		}
	}

	@Override
	public int getCount() {
		// A full history shows no add row; with 3 addresses and room left, the count is 4 and
		// position 3 is the add row.
		if (addresses.isFull()) {
			return addresses.getAddresses().size();
		} else {
			return addresses.getAddresses().size() + 1;
		}
	}
}
