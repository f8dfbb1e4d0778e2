/*
 * Stand-in for the speech cloud SDK (microphone, speaker and cloud recognition are a device and a
 * server): only the members the app calls. See SpeechRecognizer and SpeechSynthesizer.
 */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int MSP_ERROR_NO_DATA = 10118;
}
