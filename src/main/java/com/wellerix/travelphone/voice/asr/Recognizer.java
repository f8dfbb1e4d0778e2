/*
 * Base for command recognizers; start receives the callback target and the parser and returns a
 * success flag.
 */
package com.wellerix.travelphone.voice.asr;

public abstract class Recognizer {
	public abstract boolean start(RecognizerStateListener listener, IntentParser parser);
	public abstract void stopListening();
	public abstract void cancelListening();
}
