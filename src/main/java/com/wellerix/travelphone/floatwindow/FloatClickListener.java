/*
 * Handles a tap on the main float window's root by dismissing the window and posting the side-menu
 * show event, the same steps as its menu onClick.
 */
package com.wellerix.travelphone.floatwindow;

import android.view.View;

import com.wellerix.travelphone.events.BusEvent;
import com.wellerix.travelphone.events.EventBus;

class FloatClickListener implements View.OnClickListener {
    final MainFloatWindow window;

    FloatClickListener(MainFloatWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.notifyDismissed();
        EventBus.getInstance().post(new BusEvent("TYPE_SIDE_MENU_SHOW"));
    }
}
