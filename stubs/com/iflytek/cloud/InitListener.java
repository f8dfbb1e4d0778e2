/*
 * Stand-in for the speech cloud SDK (microphone, speaker and cloud recognition are a device and a
 * server): only the members the app calls. See SpeechRecognizer and SpeechSynthesizer.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
