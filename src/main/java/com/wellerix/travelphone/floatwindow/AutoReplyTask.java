/*
 * Posted by the window 8 seconds after a voice result; unless something removes it first, it sends
 * the recognized reply through the notifier and switches the window to its sending screen, which
 * starts the sending timeout.
 */
package com.wellerix.travelphone.floatwindow;

import android.view.View;

import com.wellerix.travelphone.manager.Services;
import com.wellerix.travelphone.models.WechatNotification;
import com.wellerix.travelphone.utils.AndroidUtils;

class AutoReplyTask implements Runnable {
    final WechatMessageWindow window;

    AutoReplyTask(WechatMessageWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.updateFocusable();
        window.hideAllLayouts();
        window.sendingLayout.setVisibility(View.VISIBLE);
        WechatNotification wechat = (WechatNotification)window.notification;
        String backSuffix = "";
        int random = AndroidUtils.randomDigit();
        // The suffix is appended only when randomDigit returns 0 or 1.
        if (random >= 0 && random < 2){
            backSuffix = WechatMessageWindow.replySuffix;
        }
        wechat.setSender(window.replyText + window.signature + backSuffix);
        Services.getWechatNotifier().sendAutoReply(wechat);
        window.startSending();
    }
}
