/*
 * Flips the speaker flag in AppSettings by writing the negation of its current value, then has the
 * settings activity refresh its speaker icon to match.
 */
package com.wellerix.travelphone;

import android.view.View;

class SettingSecondToggleListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingSecondToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.wellerix.travelphone.manager.AppSettings.getInstance().setSpeakerOn(!com.wellerix.travelphone.manager.AppSettings.getInstance().isSpeakerOn());
        activity.updateSpeakerIcon();
    }
}
