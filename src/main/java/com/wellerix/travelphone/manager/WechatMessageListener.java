/*
 * WechatNotifier registers this as its EventBus listener for "type_wechat_notification". It
 * forwards the WXMessage stored under "key_wechat_message" to handleMessage and ignores events of
 * other types or without that key. isActive always returns true.
 */
package com.wellerix.travelphone.manager;

import com.wellerix.travelphone.automation.tecent.WXMessage;
import com.wellerix.travelphone.events.BusEvent;
import com.wellerix.travelphone.events.EventListener;

class WechatMessageListener implements EventListener {
    final WechatNotifier manager;

    WechatMessageListener(WechatNotifier notifier) {
        this.manager = notifier;
    }

    @Override
    public void onEvent(BusEvent event) {
        if (event.getType().equals("type_wechat_notification")
                && event.has("key_wechat_message")) {
            WXMessage wxMessage = (WXMessage) event.get("key_wechat_message");
            manager.handleMessage(wxMessage);
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
