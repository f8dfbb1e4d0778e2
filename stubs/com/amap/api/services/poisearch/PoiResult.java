/*
 * Stand-in for the place-search SDK and its server: places are read from the file that the system
 * property "travelphone.places" names, one per line as "title|address|city|latitude|longitude".
 * A query returns, page by page, the places of its city (any city when none is given) whose title
 * or address holds the keyword, on the main thread.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {
    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
