/*
 * When the exit dialog's OK button is pressed, AndroidUtils.markExited stores the exited flag and
 * posts the stop-service event, using the move-touch window's context.
 */
package com.wellerix.travelphone.floatwindow;

import android.view.View;

import com.wellerix.travelphone.utils.AndroidUtils;

class ExitConfirmListener implements View.OnClickListener {
    final ExitDialogRunnable parent;

    ExitConfirmListener(ExitDialogRunnable dialogRunnable) {
        parent = dialogRunnable;
    }

    @Override
    public void onClick(View view) {
        AndroidUtils.markExited(parent.window.getContext());
    }
}
