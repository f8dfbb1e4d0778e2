/*
 * Start button handler that runs the activity's navigate path, the same one the countdown's end
 * uses.
 */
package com.wellerix.travelphone;

import android.view.View;

class VoiceStartNaviListener implements View.OnClickListener {
    final VoicePoiSearchActivity activity;

    VoiceStartNaviListener(VoicePoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigate();
    }
}
