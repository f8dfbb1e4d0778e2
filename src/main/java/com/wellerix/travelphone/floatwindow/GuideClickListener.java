package com.wellerix.travelphone.floatwindow;

import android.content.SharedPreferences;
import android.view.View;

class GuideClickListener implements View.OnClickListener {
    final WechatMessageWindow window;
    final SharedPreferences preferences;

    GuideClickListener(WechatMessageWindow wechatmessagewindow, SharedPreferences sharedpreferences) {
        window = wechatmessagewindow;
        preferences = sharedpreferences;
    }

    @Override
    public void onClick(View view) {
        preferences.edit().putBoolean("wechat",true).commit();
        view.setVisibility(View.GONE);
    }
}
