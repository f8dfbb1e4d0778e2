/*
 * Stand-in for the speech cloud SDK (microphone, speaker and cloud recognition are a device and a
 * server): only the members the app calls. See SpeechRecognizer and SpeechSynthesizer.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onVolumeChanged(int volume);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
