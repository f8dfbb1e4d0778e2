package com.wellerix.travelphone;

import android.content.Intent;
import android.view.View;

class SettingWechatListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingWechatListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, WechatActivity.class));
    }
}
