package com.wellerix.travelphone;

import android.content.Intent;
import android.view.View;

class SettingAddressListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingAddressListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AddressActivity.class));
    }
}
