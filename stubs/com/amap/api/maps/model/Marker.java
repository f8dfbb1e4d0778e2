/*
 * Stand-in for the map SDK (a renderer): it keeps what the app puts on the map (markers, camera,
 * my-location source) and draws nothing. Only the members the app calls.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
    private final MarkerOptions options;
    private final AMap.OnMarkerClickListener clickListener;
    private Object object;

    public Marker(Object map, MarkerOptions options, AMap.OnMarkerClickListener clickListener) {
        this.options = options;
        this.clickListener = clickListener;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void remove() {
        removed = true;
    }

    private boolean removed;
}
