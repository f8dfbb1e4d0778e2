/*
 * Receives each Notification dispatched to it; WidgetManager implements it for WechatNotifier.
 */
package com.wellerix.travelphone.callback;

import com.wellerix.travelphone.models.Notification;

public interface NotificationListener {
    public void onNotification(Notification notification);
}
