/*
 * Hides the voice tip on every voice state change, clearing any message that onError put there.
 */
package com.wellerix.travelphone;

import android.view.View;

import com.wellerix.travelphone.views.VoiceView;

class VoiceStateListener implements VoiceView.IOnVoiceStateListener {
    final VoicePoiSearchActivity activity;

    VoiceStateListener(VoicePoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged() {
        activity.findViewById(R.id.tip_voice).setVisibility(View.GONE);
    }
}
