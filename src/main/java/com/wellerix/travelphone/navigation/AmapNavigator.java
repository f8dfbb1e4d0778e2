/*
 * Launches the navigation app named by getPackageName with a driving route from the given position
 * to the POI, using a route URI.
 */
package com.wellerix.travelphone.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public class AmapNavigator extends NavigationApp {

	public AmapNavigator(Context context) {
		super(context);
	}

	@Override
	public String getPackageName() {
		return "com.autonavi.minimap";
	}
	@Override
	public void navigateTo(double latitude, double longitude, PoiInfo poi){
		Intent intent = new Intent();
		// Locale.US keeps a decimal point in %f, which prints six decimals, so 22.5 becomes
		// 22.500000. The title is URI-encoded so spaces and non-ASCII text survive.
		intent.setData(Uri.parse(String.format(Locale.US, "androidamap://route?sourceApplication=%s&slat=%f&slon=%f&sname=我的位置&dname=%s&dlat=%f&dlon=%f&dev=0&m=0&t=2",
				context.getApplicationInfo().loadLabel(context.getPackageManager()), 
				latitude,longitude,Uri.encode(poi.title), poi.latitude,poi.longitude)));
		// NEW_TASK is needed because NavigationManager passes the application context, not an
		// activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setPackage("com.autonavi.minimap");
		context.startActivity(intent);
	}
}
