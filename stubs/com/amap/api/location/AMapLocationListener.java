/*
 * Stand-in for the location SDK (a GPS device): the position comes from the system property
 * "travelphone.location" as "latitude,longitude,road,city" and is delivered to the listener on the
 * main thread when updates are requested. No property means no fix.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
