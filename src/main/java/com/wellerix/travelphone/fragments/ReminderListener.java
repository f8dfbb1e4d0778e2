package com.wellerix.travelphone.fragments;

public interface ReminderListener {

    /**
     * Will be called when a reminder has been shown to check when accessibility is enabled
     */
    void onReminderShown();
}
