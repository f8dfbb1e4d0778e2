/*
 * Opens a confirmation dialog when the exit row is tapped; only its OK button gets a listener,
 * which hands off to SettingExitConfirmListener.
 */
package com.wellerix.travelphone;

import android.view.View;

import com.wellerix.travelphone.views.NormalDialog;

class SettingExitDialogListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingExitDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NormalDialog dialog = new NormalDialog(activity);
        dialog.setOkVisible(true);
        // Cancel is shown, but no listener is attached to it here.
        dialog.setCancelVisible(true);
        dialog.setOkListener(new SettingExitConfirmListener(this));
        dialog.setTitle("");
        dialog.setContent("确定要退出程序吗？");
        dialog.show();
    }
}
