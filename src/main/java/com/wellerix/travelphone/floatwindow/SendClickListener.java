/*
 * Handles the send button on the voice-result panel: sends the recognized text right away instead
 * of waiting for the auto-reply task, then starts the sending screen.
 */
package com.wellerix.travelphone.floatwindow;

import android.view.View;

import com.wellerix.travelphone.manager.Services;
import com.wellerix.travelphone.models.WechatNotification;
import com.wellerix.travelphone.utils.AndroidUtils;

class SendClickListener implements View.OnClickListener {
    final WechatMessageWindow window;

    SendClickListener(WechatMessageWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        // SENDING_MESSAGE makes onShow and onHide leave the upcoming sending timeout alone.
        window.state = WechatMessageState.SENDING_MESSAGE;
        window.hideAllLayouts();
        window.sendingLayout.setVisibility(View.VISIBLE);
        WechatNotification wechat = (WechatNotification)window.notification;
        String backSuffix = "";
        int random = AndroidUtils.randomDigit();
        if (random >= 0 && random < 2){
            backSuffix = WechatMessageWindow.replySuffix;
        }
        // replyText itself is left unchanged.
        wechat.setSender(window.replyText + window.signature + backSuffix);
        Services.getWechatNotifier().sendAutoReply(wechat);
        window.startSending();
    }
}
