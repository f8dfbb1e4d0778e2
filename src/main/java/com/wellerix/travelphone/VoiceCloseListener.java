/*
 * Click handler that closes the voice POI search screen by finishing the activity it holds.
 */
package com.wellerix.travelphone;

import android.view.View;

class VoiceCloseListener implements View.OnClickListener {
    final VoicePoiSearchActivity activity;

    VoiceCloseListener(VoicePoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
