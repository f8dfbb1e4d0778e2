/*
 * MoveTouchWindow posts this one second after a press. It builds and shows a confirm dialog with
 * OK and cancel buttons, where OK is handled by ExitConfirmListener.
 */
package com.wellerix.travelphone.floatwindow;

import com.wellerix.travelphone.views.NormalDialog;

class ExitDialogRunnable implements Runnable {
    final MoveTouchWindow window;

    ExitDialogRunnable(MoveTouchWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        NormalDialog dialog = new NormalDialog(window.getContext());
        dialog.setOkVisible(true);
        dialog.setCancelVisible(true);
        dialog.setOkListener(new ExitConfirmListener(this));
        dialog.setTitle("");
        dialog.setContent("确定要退出程序吗？");
        dialog.show();
    }
}
