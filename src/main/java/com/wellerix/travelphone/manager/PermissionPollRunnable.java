/*
 * Checks the floating-window permission on the given Handler and reposts itself every 500 ms while
 * it is denied. Once the permission is granted, it brings the app's launch activity back to the
 * front with NEW_TASK and SINGLE_TOP and stops.
 */
package com.wellerix.travelphone.manager;

import android.content.Intent;
import android.os.Handler;

class PermissionPollRunnable implements Runnable {

    final PermissionManager manager;
    final Handler handler;

    PermissionPollRunnable(PermissionManager manager, Handler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (manager.isFloatEnabled()) {
            Intent intent = manager.context.getPackageManager().getLaunchIntentForPackage(
                    manager.context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            manager.context.getApplicationContext().startActivity(intent);
        } else {
            // Reposting this same instance keeps one poll chain per openFloatPermission call.
            handler.postDelayed(this, 500);
        }
    }
}
