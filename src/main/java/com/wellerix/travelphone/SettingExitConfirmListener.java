/*
 * OK action of the exit dialog: marks the app as exited through AndroidUtils, then finishes the
 * settings activity reached through the dialog listener.
 */
package com.wellerix.travelphone;

import android.view.View;

import com.wellerix.travelphone.utils.AndroidUtils;

class SettingExitConfirmListener implements View.OnClickListener {
    final SettingExitDialogListener listener;

    SettingExitConfirmListener(SettingExitDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        AndroidUtils.markExited(listener.activity);
        listener.activity.finish();
    }
}
