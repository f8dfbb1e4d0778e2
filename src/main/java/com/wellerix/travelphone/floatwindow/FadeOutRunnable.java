/*
 * Drops the move-touch window to half opacity; it is posted two seconds after the initial layout.
 */
package com.wellerix.travelphone.floatwindow;

class FadeOutRunnable implements Runnable {
    final MoveTouchWindow window;

    FadeOutRunnable(MoveTouchWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.setAlpha(0.5f);
    }
}
