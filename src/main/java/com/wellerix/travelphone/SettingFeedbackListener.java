/*
 * Opens the Baidu feedback screen through the FeedbackManager obtained for the settings activity
 * when the feedback row is tapped.
 */
package com.wellerix.travelphone;

import android.view.View;

import com.baidu.android.feedback.FeedbackManager;

class SettingFeedbackListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingFeedbackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeedbackManager.getInstance(activity).startFeedbackActivity();
    }
}
