/*
 * Stand-in for the place-search SDK and its server: places are read from the file that the system
 * property "travelphone.places" names, one per line as "title|address|city|latitude|longitude".
 * A query returns, page by page, the places of its city (any city when none is given) whose title
 * or address holds the keyword, on the main thread.
 */
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
