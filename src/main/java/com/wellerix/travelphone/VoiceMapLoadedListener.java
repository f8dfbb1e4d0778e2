/*
 * Once the AMap has finished loading, moves the voice search map's camera straight to zoom level
 * 17, with no animation.
 */
package com.wellerix.travelphone;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;

class VoiceMapLoadedListener implements AMap.OnMapLoadedListener {
    final VoicePoiSearchActivity activity;

    VoiceMapLoadedListener(VoicePoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.map.moveCamera(CameraUpdateFactory.zoomTo(17));
    }
}
