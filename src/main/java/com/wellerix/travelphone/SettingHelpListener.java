/*
 * Shows HelpFloatActivity when the help row is tapped, but only if
 * PermissionManager.openFloatPermission returns false; a true result skips the help screen.
 */
package com.wellerix.travelphone;

import android.content.Intent;
import android.view.View;

import com.wellerix.travelphone.manager.PermissionManager;

class SettingHelpListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingHelpListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (!PermissionManager.getInstance().openFloatPermission()) {
            activity.startActivity(new Intent(activity, HelpFloatActivity.class));
        }
    }
}
