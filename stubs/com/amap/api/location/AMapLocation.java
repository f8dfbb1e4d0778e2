/*
 * Stand-in for the location SDK (a GPS device): the position comes from the system property
 * "travelphone.location" as "latitude,longitude,road,city" and is delivered to the listener on the
 * main thread when updates are requested. No property means no fix.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String road;
    private final String city;

    public AMapLocation(double latitude, double longitude, String road, String city) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        this.road = road;
        this.city = city;
    }

    public String getRoad() {
        return road;
    }

    public String getCity() {
        return city;
    }
}
