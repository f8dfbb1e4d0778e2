/*
 * Dismisses the first-use guide image for good by recording the flag that createContentView checks
 * and hiding the clicked view right away.
 */
package com.wellerix.travelphone.floatwindow;

import android.content.SharedPreferences;
import android.view.View;

class GuideClickListener implements View.OnClickListener {
    final WechatMessageWindow window;
    final SharedPreferences preferences;

    GuideClickListener(WechatMessageWindow window, SharedPreferences preferences) {
        this.window = window;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View view) {
        // commit writes the flag synchronously.
        preferences.edit().putBoolean("wechat",true).commit();
        view.setVisibility(View.GONE);
    }
}
