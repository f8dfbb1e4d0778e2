/*
 * Opens ChooseMapActivity on top of the settings screen when the map choice row is tapped.
 */
package com.wellerix.travelphone;

import android.content.Intent;
import android.view.View;

class SettingChooseMapListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingChooseMapListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ChooseMapActivity.class));
    }
}
