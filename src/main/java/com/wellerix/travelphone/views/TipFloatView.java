/*
 * A LinearLayout that passes each touch event it receives to a TipFloatListener before its own
 * handling.
 */
package com.wellerix.travelphone.views;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TipFloatView extends LinearLayout {
    protected TipFloatView(Context context){
        super(context);
    }

    TipFloatListener listener;
    /**
     * Accepts the base type but casts it, so the argument must be a TipFloatListener or the cast
     * throws.
     */
    public void setListener(BaseFloatListener listener){
        this.listener = (TipFloatListener)listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(listener != null){
            // The listener's return value is ignored, and the result always comes from the
            // LinearLayout's own handling.
            listener.onFloatTouch(event);
        }
        return super.onTouchEvent(event);
    }
}
