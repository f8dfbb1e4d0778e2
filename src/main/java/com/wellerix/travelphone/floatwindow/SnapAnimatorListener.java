/*
 * Applies each value of the 300 ms snap animation to the window. If posX still equals the pre-snap
 * x, the value is treated as y; otherwise it is treated as x.
 */
package com.wellerix.travelphone.floatwindow;

import android.animation.ValueAnimator;

class SnapAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final MoveTouchWindow window;
    final int initialValue;

    SnapAnimatorListener(MoveTouchWindow window, int initialValue) {
        this.window = window;
        this.initialValue = initialValue;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {

        if(window.posX == initialValue){
            window.setPosition(window.posX, (int) animator.getAnimatedValue());
        }else{
            window.setPosition((int) animator.getAnimatedValue(), window.posY);
        }
    }
}
