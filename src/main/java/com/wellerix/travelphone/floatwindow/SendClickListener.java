package com.wellerix.travelphone.floatwindow;

import android.view.View;

import com.wellerix.travelphone.manager.Services;
import com.wellerix.travelphone.models.WechatNotification;
import com.wellerix.travelphone.utils.AndroidUtils;

class SendClickListener implements View.OnClickListener {
    final WechatMessageWindow window;

    SendClickListener(WechatMessageWindow wechatmessagewindow) {
        window = wechatmessagewindow;
    }

    @Override
    public void onClick(View view) {
        window.state = WechatMessageState.SENDING_MESSAGE;
        window.hideAllLayouts();
        window.sendingLayout.setVisibility(View.VISIBLE);
        WechatNotification mwechat = (WechatNotification)window.notification;
        String backSuffix = "";
        int random = AndroidUtils.randomDigit();
        if (random >= 0 && random < 2){
            backSuffix = WechatMessageWindow.replySuffix;
        }
        mwechat.setSender((new StringBuilder(String.valueOf(window.replyText))).append(window.signature).append(backSuffix).toString());
        Services.getWechatNotifier().sendAutoReply(mwechat);
        window.startSending();
    }
}
