/*
 * Runs on WechatNotifier's Handler and passes the queue head to the listener without removing it;
 * dismissCurrent removes it and posts the next.
 */
package com.wellerix.travelphone.manager;

import com.wellerix.travelphone.models.Notification;

/**
 * 信息发送类
 *
 */
class NotificationDispatchTask implements Runnable {

    final WechatNotifier manager;

    NotificationDispatchTask(WechatNotifier notifier) {
        this.manager = notifier;
    }

    @Override
    public void run() {
        // An empty queue or a null listener means nothing is delivered.
        if (manager.listener != null && manager.notifications.size() > 0) {
            manager.listener.onNotification((Notification) manager.notifications
                    .get(0));
        }
    }
}
