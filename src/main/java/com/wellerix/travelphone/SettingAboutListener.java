/*
 * Opens AboutActivity on top of the settings screen when the about row is tapped.
 */
package com.wellerix.travelphone;

import android.content.Intent;
import android.view.View;

class SettingAboutListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingAboutListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
