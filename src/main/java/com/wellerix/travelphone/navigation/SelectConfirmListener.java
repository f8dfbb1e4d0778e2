/*
 * Handles the dialog's confirm button: closes the dialog, stores the adapter's selected package
 * through NavigationManager and calls navigate again for the same POI.
 */
package com.wellerix.travelphone.navigation;

import android.content.Context;
import android.view.View;

class SelectConfirmListener implements View.OnClickListener {
    final MapSelectDialog selectDialog;
    final Context context;
    final PoiInfo poi;

    SelectConfirmListener(MapSelectDialog selectDialog, Context context, PoiInfo poi) {
        this.selectDialog = selectDialog;
        this.context = context;
        this.poi = poi;
    }

    @Override
    public void onClick(View view) {
        selectDialog.dismiss();
        // Saving before navigate lets isCurrentAppAvailable, which reads the same AppSettings
        // value, match the pick instead of reopening the dialog.
        NavigationManager.getInstance(context).saveSelectedPackage(selectDialog.adapter.getSelectedPackage());
        NavigationManager.getInstance(context).navigate(poi);
    }
}
