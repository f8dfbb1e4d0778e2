/*
 * Asks PermissionManager to open the auto-start permission and, when openBootPermission returns
 * false, shows a long toast with a fixed message instead.
 */
package com.wellerix.travelphone;

import android.view.View;
import android.widget.Toast;

import com.wellerix.travelphone.manager.PermissionManager;

class SettingAutoStartToastListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingAutoStartToastListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!PermissionManager.getInstance().openBootPermission()) {
            Toast.makeText(activity, "自启动已开启", Toast.LENGTH_LONG).show();
        }
    }
}
