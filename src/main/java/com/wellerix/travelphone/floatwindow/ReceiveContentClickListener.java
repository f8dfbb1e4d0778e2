/*
 * Handles a tap on the received message: closes the window the same way as the ignore action, then
 * asks the notifier to fire the notification's pending intent.
 */
package com.wellerix.travelphone.floatwindow;

import android.view.View;

import com.wellerix.travelphone.manager.Services;
import com.wellerix.travelphone.models.WechatNotification;

class ReceiveContentClickListener implements View.OnClickListener {
    final WechatMessageWindow window;

    ReceiveContentClickListener(WechatMessageWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.state = WechatMessageState.NONE;
        window.cancelPendingTask();
        window.unregisterController();
        Services.getWechatNotifier().dismissCurrent();
        // Read after dismissCurrent; none of the steps above clear this field.
        WechatNotification wechat = (WechatNotification)window.notification;
        Services.getWechatNotifier().sendPendingIntent(wechat);
    }
}
