/*
 * The speech engine contract SpeechQueue relies on: speak text, check readiness and speaking
 * state, stop, and set the single start/finish callback.
 */
package com.wellerix.travelphone.voice.tts;

public interface TtsEngine {
    public void speak(String speech);

    public boolean isSpeaking();

    public void stop();

    public void setCallback(SpeakCallback listener);

    public boolean isReady();
}
