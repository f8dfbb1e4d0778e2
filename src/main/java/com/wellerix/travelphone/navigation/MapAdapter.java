/*
 * Lists the installed navigation apps with name, icon and a check mark on NavigationManager's
 * current app. It also tracks which package the user picked, for MapSelectDialog's confirm button.
 * Row clicks go to MapItemClickListener, which updates the current app and selectedPackage and
 * then redraws the list.
 */
package com.wellerix.travelphone.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.travelphone.R;

import java.util.ArrayList;

public class MapAdapter extends BaseAdapter {

	/**
	 * This is the same list object as NavigationManager's availableApps, so each later refreshApps
	 * call clears and refills it in place.
	 */
	ArrayList navApps;
	Context context;

	String selectedPackage;

	public MapAdapter(Context c) {
		context = c;
		navApps = NavigationManager.getInstance(context).getAvailableApps();
		if (navApps.size() > 0) {
			// The pick defaults to the first app; with no apps installed it stays null.
			selectedPackage = ((NavigationApp) navApps.get(0)).getPackageName();
		}
	}

	@Override
	public int getCount() {
		return navApps.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View mapView = convertView;
		if (mapView == null) {
			mapView = View.inflate(context, R.layout.item_map, null);
		}
		final NavigationManager navManager = NavigationManager.getInstance(context);
		TextView tx = (TextView) mapView.findViewById(R.id.name);
		tx.setText(((NavigationApp) navApps.get(position)).getAppName());

		ImageView iv = (ImageView) mapView.findViewById(R.id.icon);
		iv.setBackground(((NavigationApp) navApps.get(position)).getAppIcon());

		mapView.setOnClickListener(new MapItemClickListener(this, navManager, position));
		// equals compares package names, so an instance created by a later refresh still matches.
		if (navManager.getCurrentApp().equals(navApps.get(position))) {
			mapView.findViewById(R.id.choose).setBackgroundResource(
					R.mipmap.choosed);
		} else {
			mapView.findViewById(R.id.choose).setBackgroundResource(
					R.mipmap.unchoose);
		}
		return mapView;
	}

	public String getSelectedPackage() {
		return selectedPackage;
	}
}
