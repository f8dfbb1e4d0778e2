/*
 * openFloatPermission posts this 500 ms after launching a settings screen; it starts TipActivity
 * with tipType "floatTip" in a new task.
 */
package com.wellerix.travelphone.manager;

import android.content.Intent;

import com.wellerix.travelphone.TipActivity;

class FloatTipRunnable implements Runnable {

    final PermissionManager manager;

    FloatTipRunnable(PermissionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Reads manager.context directly, so PermissionManager.init must already have run.
        Intent intent = new Intent(manager.context, TipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tipType", "floatTip");

        manager.context.getApplicationContext().startActivity(intent);
    }
}
