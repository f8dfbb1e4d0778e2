/*
 * Stand-in for the speech cloud SDK (microphone, speaker and cloud recognition are a device and a
 * server): only the members the app calls. See SpeechRecognizer and SpeechSynthesizer.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
