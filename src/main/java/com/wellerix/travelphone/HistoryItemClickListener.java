/*
 * Click handler for one history row that passes the adapter's item at its captured position, cast
 * to a string, to the owner's callback.
 */
package com.wellerix.travelphone;

import android.view.View;

class HistoryItemClickListener implements View.OnClickListener {
	final HistoryListAdapter holder;
	final int position;

	HistoryItemClickListener(HistoryListAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		holder.owner.onHistoryItemClick((String) holder.items.get(position));
	}
}
