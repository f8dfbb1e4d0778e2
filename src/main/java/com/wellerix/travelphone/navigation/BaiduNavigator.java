/*
 * Starts a driving route in the package returned by getPackageName by parsing an intent URI whose
 * fragment supplies the bdapp scheme and the target package.
 */
package com.wellerix.travelphone.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;
import java.util.Locale;

public class BaiduNavigator extends  NavigationApp {
	public BaiduNavigator(Context context) {
		super(context);
	}

	@Override
	public String getPackageName() {
		return "com.baidu.BaiduMap";
	}
	
	@Override
	public void navigateTo(double slatitude, double slongitude, PoiInfo poi) {
		Intent intent = null;
		try {
			// URI_INTENT_SCHEME makes parseUri read the fragment ending in end into the intent's
			// scheme and package. The coordinates are formatted with Locale.US and marked as
			// gcj02.
			intent = Intent.parseUri(
					String.format(Locale.US, "intent://map/direction?origin=latlng:%f,%f|name:我的位置&coord_type=gcj02&destination=latlng:%f,%f|name:%s&mode=driving&src=%s#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
							slatitude,slongitude,poi.latitude,poi.longitude,Uri.encode(poi.title),
							context.getApplicationInfo().loadLabel(context.getPackageManager())
							),Intent.URI_INTENT_SCHEME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}
}
