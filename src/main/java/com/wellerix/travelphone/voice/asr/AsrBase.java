package com.wellerix.travelphone.voice.asr;

/**
 * A recognizer whose results go through a CommandParser
 */
public abstract class AsrBase extends Recognizer {
	public abstract boolean startListening(RecognizerStateListener listener, CommandParser parser);

	@Override
	public boolean start(RecognizerStateListener listener, IntentParser parser) {
		return startListening(listener, (CommandParser) parser);
	}
}
