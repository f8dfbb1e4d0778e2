/*
 * Queues incoming messages as WechatNotification objects and feeds them one at a time to a single
 * NotificationListener. A message arrives through WechatMessageListener, handleMessage appends it,
 * and NotificationDispatchTask delivers it on the Handler. The listener sees only the queue head
 * until dismissCurrent removes it and posts the next. The notifier also starts a share task for
 * auto-replies or fires a notification's PendingIntent.
 */
package com.wellerix.travelphone.manager;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.wellerix.travelphone.automation.tecent.MessageInfo;
import com.wellerix.travelphone.automation.tecent.WeChatShareTask;
import com.wellerix.travelphone.automation.tecent.WXMessage;
import com.wellerix.travelphone.events.EventBus;
import com.wellerix.travelphone.events.EventListener;
import com.wellerix.travelphone.callback.NotificationListener;
import com.wellerix.travelphone.models.WechatNotification;

import java.util.LinkedList;
import java.util.List;

/**
 * 微信管理器
 **/
public class WechatNotifier {

    Context context;

    EventBus eventBus;

    NotificationListener listener;

    private EventListener wechatListener = new WechatMessageListener(this);

    List notifications;

    Handler handler;

    public WechatNotifier(Context context, EventBus eventBus, Handler handler) {
        this.context = context;
        this.eventBus = eventBus;
        eventBus.register("type_wechat_notification", wechatListener);
        notifications = new LinkedList();
        this.handler = handler;
    }

    /**
     * Replacing the listener, even with null, drops all queued notifications; the dispatch posted
     * afterwards finds an empty queue and delivers nothing.
     */
    public void setListener(NotificationListener listener) {
        if (notifications != null)
            notifications.clear();
        this.listener = listener;
        postNext();
    }

    /**
     * Removes the head the listener was shown and dispatches the next one; it does nothing on an
     * empty queue.
     */
    public void dismissCurrent() {
        if (notifications.size() > 0) {
            notifications.remove(0);
            postNext();
        }
    }

    public void postNext() {
        handler.post(new NotificationDispatchTask(this));
    }

    /**
     * Messages that arrive while no listener is set are discarded. Only the change from an empty
     * queue to one item triggers a dispatch. For three quick messages, one is dispatched now and
     * the other two follow through dismissCurrent.
     */
    void handleMessage(WXMessage msg) {
        if (listener != null) {
            WechatNotification notification = new WechatNotification(msg.getSender(), msg.getIcon());
            notification.addMessage(msg.getMessage());
            notification.setContentIntent(msg.getIntent());
            notifications.add(notification);
            Log.d("Notification", notification.toString());
            if (notifications.size() == 1)
                postNext();
        }
    }

    public void sendAutoReply(WechatNotification notification) {
        MessageInfo messageInfo = new MessageInfo(notification.getTitle(), notification.getSender(), notification
                .getContentIntent());
        new WeChatShareTask(context).startShare(messageInfo);
    }

    public void sendPendingIntent(WechatNotification notification) {
        try {
            notification.getContentIntent().send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
