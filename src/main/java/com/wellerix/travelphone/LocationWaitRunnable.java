/*
 * Polls AndroidUtils.isAccessibilityEnabled for the settings activity every 500 ms on a handler;
 * SettingLocationCheckListener starts the first poll, and once the check passes MainActivity is
 * brought up.
 */
package com.wellerix.travelphone;

import android.content.Intent;
import android.os.Handler;

import com.wellerix.travelphone.utils.AndroidUtils;

class LocationWaitRunnable implements Runnable {
    final SettingLocationCheckListener listener;
    final Handler handler;

    LocationWaitRunnable(SettingLocationCheckListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (AndroidUtils.isAccessibilityEnabled(listener.activity)) {
            Intent intent = new Intent(listener.activity, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the launch goes through the application
            // context, not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            listener.activity.getApplicationContext().startActivity(intent);
        } else {
            // Reposts itself on the same handler, so checks repeat until one succeeds.
            handler.postDelayed(this, 500);
        }
    }
}
