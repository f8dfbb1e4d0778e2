/*
 * Stand-in for the map SDK (a renderer): it keeps what the app puts on the map (markers, camera,
 * my-location source) and draws nothing. Only the members the app calls.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
