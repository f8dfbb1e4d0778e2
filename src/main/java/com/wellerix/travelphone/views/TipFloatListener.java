/*
 * Adds delivery of raw touch events to BaseFloatListener for use by TipFloatView.
 */
package com.wellerix.travelphone.views;

import android.view.MotionEvent;

public interface TipFloatListener extends BaseFloatListener {
    boolean onFloatTouch(MotionEvent event);
}
