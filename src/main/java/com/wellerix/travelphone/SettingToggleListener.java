/*
 * Flips the screen-on flag in AppSettings, refreshes the settings activity's screen icon, then
 * calls WidgetManager.resumeTop.
 */
package com.wellerix.travelphone;

import android.view.View;

import com.wellerix.travelphone.manager.WidgetManager;

class SettingToggleListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        com.wellerix.travelphone.manager.AppSettings.getInstance().setScreenOn(!com.wellerix.travelphone.manager.AppSettings.getInstance().isScreenOn());
        activity.updateScreenIcon();
        // Runs after the write, so anything it reads already sees the toggled value.
        WidgetManager.getInstance().resumeTop();

    }
}
