package com.wellerix.travelphone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The saved addresses under the place search; a tap searches the address again
 */
class HistoryListAdapter extends BaseAdapter {
	final VoicePoiSearchActivity owner;
	final List items;

	HistoryListAdapter(VoicePoiSearchActivity owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(owner, R.layout.item_address, null);
		}
		((TextView) view.findViewById(R.id.title)).setText((String) items.get(position));
		view.setOnClickListener(new HistoryItemClickListener(this, position));
		return view;
	}
}
