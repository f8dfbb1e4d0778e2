/*
 * Click handler that closes the address search screen by finishing the activity it holds.
 */
package com.wellerix.travelphone;

import android.view.View;

class SetAddressCloseListener implements View.OnClickListener {
    final SetAddressActivity activity;

    SetAddressCloseListener(SetAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
