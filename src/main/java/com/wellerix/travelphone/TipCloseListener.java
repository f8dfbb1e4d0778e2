/*
 * Click handler that closes the tip screen by finishing the activity it holds.
 */
package com.wellerix.travelphone;

import android.view.View;

class TipCloseListener implements View.OnClickListener {
    final TipActivity activity;

    TipCloseListener(TipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
