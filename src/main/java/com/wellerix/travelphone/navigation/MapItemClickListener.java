/*
 * Handles a row click: makes the tapped app current, saves its package through NavigationManager
 * and records it as the adapter's selection.
 */
package com.wellerix.travelphone.navigation;

import android.view.View;

class MapItemClickListener implements View.OnClickListener {

    final MapAdapter adapter;
    final NavigationManager navManager;
    final int position;

    MapItemClickListener(MapAdapter adapter, NavigationManager navManager, int position) {
        this.adapter = adapter;
        this.navManager = navManager;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        navManager.setCurrentApp((NavigationApp) adapter.navApps.get(position));
        // Runs after setCurrentApp so that the redrawn rows move the check mark to the tapped app.
        adapter.notifyDataSetChanged();
        navManager.saveSelectedPackage(((NavigationApp) adapter.navApps.get(position)).getPackageName());
        adapter.selectedPackage = ((NavigationApp) adapter.navApps.get(position)).getPackageName();
    }
}
