/*
 * Starts a POI search on the address screen when the keyboard's search action or Enter is pressed,
 * using the current text of the input box as the keyword.
 */
package com.wellerix.travelphone;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

class SetAddressEditorActionListener implements TextView.OnEditorActionListener {
    final SetAddressActivity activity;
    final EditText input;

    SetAddressEditorActionListener(SetAddressActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Hardware Enter sends a down and an up event; only the down searches, and the up is
            // still consumed, so one press runs one search.
            if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return true; // the same Enter's key-up
            }
            String keyword = input.getText().toString();
            // Cancels any pending post of the activity itself on its handler, so a queued run of
            // it cannot follow this explicit search.
            activity.handler.removeCallbacks(activity);
            activity.searchPoi(keyword);
            return true;
        }
        // Any other editor action is left to default handling.
        return false;
    }
}
