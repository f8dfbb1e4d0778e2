/*
 * Start and finish notifications for one utterance; a TtsEngine fires them and SpeechQueue passes
 * them on.
 */
package com.wellerix.travelphone.voice.tts;

public interface SpeakCallback {
    public void onStart();

    public void onFinish();
}
