/*
 * Stand-in for the place-search SDK and its server: places are read from the file that the system
 * property "travelphone.places" names, one per line as "title|address|city|latitude|longitude".
 * A query returns, page by page, the places of its city (any city when none is given) whose title
 * or address holds the keyword, on the main thread.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiItemDetail extends PoiItem {
    public PoiItemDetail(String title, String snippet, LatLonPoint point) {
        super(title, snippet, point);
    }
}
