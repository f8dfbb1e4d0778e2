/*
 * Stand-in for the map SDK (a renderer): it keeps what the app puts on the map (markers, camera,
 * my-location source) and draws nothing. Only the members the app calls.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(target, null);
    }
}
