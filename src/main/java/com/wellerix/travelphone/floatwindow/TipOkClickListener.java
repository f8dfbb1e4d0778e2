/*
 * Handles the OK button of the accessibility tip: opens the system accessibility settings, then
 * resets the state, cancels any scheduled task and closes the window and the current notification.
 */
package com.wellerix.travelphone.floatwindow;

import android.view.View;

import com.wellerix.travelphone.manager.Services;
import com.wellerix.travelphone.utils.AndroidUtils;

class TipOkClickListener implements View.OnClickListener {
    final WechatMessageWindow window;

    TipOkClickListener(WechatMessageWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        AndroidUtils.openAccessibilitySettings(window.getContext());
        window.state = WechatMessageState.NONE;
        window.cancelPendingTask();
        window.hideAllLayouts();
        window.unregisterController();
        Services.getWechatNotifier().dismissCurrent();
    }
}
