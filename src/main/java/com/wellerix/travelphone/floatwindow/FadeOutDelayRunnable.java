/*
 * Drops the move-touch window to half opacity; it is posted two seconds after each snap.
 */
package com.wellerix.travelphone.floatwindow;

class FadeOutDelayRunnable implements Runnable {
    final MoveTouchWindow window;

    FadeOutDelayRunnable(MoveTouchWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.setAlpha(0.5f);
    }
}
