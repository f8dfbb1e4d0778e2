/*
 * Pages through the voice POI search results held by the owning activity, one banner per entry.
 * Each page shows the result's 1-based index and title, its snippet, and the straight-line
 * distance from the tracker's last known location in metres or kilometres. getCount reads the
 * activity's poiList, so it returns 0 until a search has stored a list.
 */
package com.wellerix.travelphone;

import android.location.Location;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.wellerix.travelphone.navigation.LocationTracker;
import com.wellerix.travelphone.navigation.PoiInfo;

class PoiBannerAdapter extends PagerAdapter {
	final VoicePoiSearchActivity activity;

	PoiBannerAdapter(VoicePoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.poiList == null ? 0 : activity.poiList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = View.inflate(activity, R.layout.item_poi_detail_banner,
				null);
		container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		PoiInfo poi = (PoiInfo) activity.poiList.get(position);
		Location location = LocationTracker.getInstance().getLastLocation();
		float distance = AMapUtils.calculateLineDistance(
				new LatLng(poi.latitude, poi.longitude), new LatLng(
						location.getLatitude(), location.getLongitude()));
		((TextView) view.findViewById(R.id.distance))
				.setText(formatDistance((int) distance));
		((TextView) view.findViewById(R.id.poi_name)).setText(position + 1
				+ "." + poi.title);
		((TextView) view.findViewById(R.id.poi_address)).setText(poi.snippet);
		return view;
	}

	/**
	 * Below 1000 the value prints as whole metres, e.g. 850 gives 850m; from 1000 up it prints
	 * kilometres to one decimal, e.g. 1234 gives 1.2km.
	 */
	private String formatDistance(int distance) {
		if (distance < 1000) {
			return distance + "m";
		} else {
			return String.format("%.1fkm", distance / 1000d);
		}
	}
}
