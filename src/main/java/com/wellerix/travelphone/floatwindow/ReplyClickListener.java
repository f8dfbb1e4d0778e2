/*
 * Handles the quick-reply button: without accessibility enabled it shows the tip panel instead;
 * otherwise it sends a fixed reply with the signature and optional suffix and starts the sending
 * screen.
 */
package com.wellerix.travelphone.floatwindow;

import android.util.Log;
import android.view.View;

import com.wellerix.travelphone.manager.Services;
import com.wellerix.travelphone.models.WechatNotification;
import com.wellerix.travelphone.utils.AndroidUtils;

class ReplyClickListener implements View.OnClickListener {
    final WechatMessageWindow window;

    ReplyClickListener(WechatMessageWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        if (!AndroidUtils.isAccessibilityEnabled(window.getContext())){
            window.hideAllLayouts();
            window.tipLayout.setVisibility(View.VISIBLE);
        }else {
            window.state = WechatMessageState.SENDING_MESSAGE;
            window.hideAllLayouts();
            String backSuffix = "";
            int random = AndroidUtils.randomDigit();
            Log.d(WechatMessageWindow.TAG, "random:" + String.valueOf(random));
            // The suffix is added only when randomDigit returns 0 or 1.
            if (random >= 0 && random < 2){
                backSuffix = WechatMessageWindow.replySuffix;
            }
            // Unlike the voice path, the combined text is stored back into replyText, so replyText
            // ends up holding the signature and suffix as well.
            window.replyText = (String.valueOf("我正在开车，稍后回复你") + window.signature + backSuffix);
            window.sendingLayout.setVisibility(View.VISIBLE);
            WechatNotification wechat = (WechatNotification)window.notification;
            wechat.setSender(window.replyText);
            Services.getWechatNotifier().sendAutoReply(wechat);
            window.startSending();
        }
    }
}
