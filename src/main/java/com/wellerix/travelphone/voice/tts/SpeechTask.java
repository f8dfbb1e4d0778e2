/*
 * Hooks for one queued item: onTimeout if it expires unspoken, otherwise onStart and onFinish
 * around its speech.
 */
package com.wellerix.travelphone.voice.tts;

public interface SpeechTask {
    public void onTimeout();

    public void onStart();

    public void onFinish();
}
