/*
 * Stand-in for the place-search SDK and its server: places are read from the file that the system
 * property "travelphone.places" names, one per line as "title|address|city|latitude|longitude".
 * A query returns, page by page, the places of its city (any city when none is given) whose title
 * or address holds the keyword, on the main thread.
 */
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final LatLonPoint point;

    public PoiItem(String title, String snippet, LatLonPoint point) {
        this.title = title;
        this.snippet = snippet;
        this.point = point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
