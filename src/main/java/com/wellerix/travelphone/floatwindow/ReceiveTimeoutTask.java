/*
 * Posted 15 seconds after the window is shown with an active state; if nothing removes it, it
 * resets the state and closes both the window and its notification.
 */
package com.wellerix.travelphone.floatwindow;

import com.wellerix.travelphone.manager.Services;

class ReceiveTimeoutTask implements Runnable {
    final WechatMessageWindow window;

    ReceiveTimeoutTask(WechatMessageWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.state = WechatMessageState.NONE;
        window.cancelPendingTask();
        window.hideAllLayouts();
        window.unregisterController();
        Services.getWechatNotifier().dismissCurrent();
    }
}
