/*
 * Stand-in for the swipe-list library (not served by the registries): a row whose bottom view
 * (the delete button) is revealed by a swipe. Only the members the app calls; i() closes the row.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private boolean swipeEnabled = true;
    private boolean open;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void i() {
        open = false;
        if (getChildCount() > 1) {
            getChildAt(getChildCount() - 1).setTranslationX(0);
        }
    }
}
