/*
 * Polls every 500 ms, reposting itself on the same handler, until the accessibility service
 * appears among the running services. It then starts MainActivity and stops polling.
 */
package com.wellerix.travelphone.fragments;

import android.content.Intent;
import android.os.Handler;

import com.wellerix.travelphone.MainActivity;
import com.wellerix.travelphone.utils.AndroidUtils;

class AccessibilityCheckRunnable implements Runnable {
    final AccessibilityReminderFragment fragment;
    final Handler handler;

    AccessibilityCheckRunnable(AccessibilityReminderFragment fragment, Handler h) {
        this.fragment = fragment;
        handler = h;
    }

    @Override
    public void run() {

        if (fragment.getActivity() == null) {
            return; // the fragment has left its activity: stop checking
        }
        if (AndroidUtils.isAccessibilityEnabled(fragment.getActivity())) {
            //show the main activity again
            Intent i = new Intent(fragment.getActivity(), MainActivity.class);
            // The new-task flag is needed because the activity is started through the application
            // context rather than from an activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.getActivity().getApplicationContext().startActivity(i);
        } else {
            handler.postDelayed(this, 500);
        }
    }
}
