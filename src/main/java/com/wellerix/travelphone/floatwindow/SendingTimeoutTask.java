/*
 * Posted 4 seconds after sending starts; closes the window and dismisses the notification but
 * leaves the state at SENDING_MESSAGE until the next notification sets it.
 */
package com.wellerix.travelphone.floatwindow;

import com.wellerix.travelphone.manager.Services;

class SendingTimeoutTask implements Runnable {
    final WechatMessageWindow window;

    SendingTimeoutTask(WechatMessageWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.cancelPendingTask();
        window.hideAllLayouts();
        window.unregisterController();
        Services.getWechatNotifier().dismissCurrent();
    }
}
