/*
 * Rebuilds the voice search screen after a configuration change. It cancels work on the old views,
 * re-inflates the content with fresh listeners, then restores either the result details or the
 * history list.
 */
package com.wellerix.travelphone;

import android.view.View;

class VoiceRefreshRunnable implements Runnable {
    final VoicePoiSearchActivity activity;

    VoiceRefreshRunnable(VoicePoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stops the countdown and speech capture on the old views before initViews replaces them;
        // the null checks cover fields that are not yet bound.
        if (activity.progressBar != null) {
            activity.progressBar.cancelProgress();
        }

        if (activity.voiceView != null) {
            activity.voiceView.cancelVoice();
        }

        activity.initViews();
        activity.initListeners();

        // With results, the detail banner and markers are rebuilt around the saved selectedIndex;
        // otherwise the detail panel is hidden and the history list is shown.
        if (activity.poiList != null) {
            activity.findViewById(R.id.scroll).setVisibility(View.GONE);
            activity.findViewById(R.id.poi_detail).setVisibility(View.VISIBLE);
            activity.showPoiDetail();
            activity.selectPoi(activity.selectedIndex);
        } else {
            activity.findViewById(R.id.poi_detail).setVisibility(View.GONE);
            activity.findViewById(R.id.scroll).setVisibility(View.VISIBLE);
        }
    }
}
