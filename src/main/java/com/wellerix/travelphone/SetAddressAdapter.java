/*
 * Lists the address search results held by the owning activity, showing each PoiItem's title and
 * snippet in a row whose click is handled for that position. getCount reads activity.results,
 * returning 0 while it is null.
 */
package com.wellerix.travelphone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

class SetAddressAdapter extends BaseAdapter {
	final SetAddressActivity activity;

	SetAddressAdapter(SetAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.results == null ? 0 : activity.results.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Recycled rows are reused; their click listener is replaced below for the new position.
		if (view == null) {
			view = View.inflate(activity, R.layout.item_address, null);
		}
		((TextView) view.findViewById(R.id.title)).setText(((PoiItem) activity.results
				.get(position)).getTitle());
		((TextView) view.findViewById(R.id.address)).setText(((PoiItem) activity.results
				.get(position)).getSnippet());
		view.setOnClickListener(new PoiResultClickListener(this, position));
		return view;
	}
}
