/*
 * Sends the user to accessibility settings and, if the check still fails right after, starts a 500
 * ms poll through LocationWaitRunnable that later brings up MainActivity.
 */
package com.wellerix.travelphone;

import android.os.Handler;
import android.view.View;

import com.wellerix.travelphone.utils.AndroidUtils;

class SettingLocationCheckListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingLocationCheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AndroidUtils.openAccessibilitySettings(activity);
        if (!AndroidUtils.isAccessibilityEnabled(activity)) {
            // The handler binds to the calling thread's looper, and the runnable reposts itself on
            // this same handler.
            Handler handler = new Handler();
            handler.postDelayed(new LocationWaitRunnable(this, handler), 500);

        }
    }
}
