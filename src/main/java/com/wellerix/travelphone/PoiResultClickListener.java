/*
 * Handles a tap on one POI result row by adding that POI's title to the navigation address
 * history, then closing the address screen.
 */
package com.wellerix.travelphone;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.wellerix.travelphone.navigation.NavigationManager;

class PoiResultClickListener implements View.OnClickListener {
    final SetAddressAdapter adapter;
    final int position;

    PoiResultClickListener(SetAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position indexes activity.results as it is at click time, so it refers to whichever
        // list the latest search installed; each element is cast to PoiItem.
        NavigationManager.getInstance(adapter.activity).getAddressHistory().addAddress(((PoiItem) adapter.activity.results.get(position)).getTitle());
        adapter.activity.finish();
    }
}
