/*
 * Handles the ignore area: clears the state, cancels any scheduled task, hides the window and
 * dismisses the current notification, without hiding the inner panels first.
 */
package com.wellerix.travelphone.floatwindow;

import android.view.View;

import com.wellerix.travelphone.manager.Services;

class IgnoreClickListener implements View.OnClickListener {
    final WechatMessageWindow window;

    IgnoreClickListener(WechatMessageWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.state = WechatMessageState.NONE;
        window.cancelPendingTask();
        window.unregisterController();
        Services.getWechatNotifier().dismissCurrent();
    }
}
