package com.wellerix.travelphone.voice.asr;

/**
 * A parser the offline recognizer hands its results to
 */
public interface CommandParser extends IntentParser {
}
