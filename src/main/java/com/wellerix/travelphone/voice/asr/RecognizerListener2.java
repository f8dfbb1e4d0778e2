/*
 * Dictation callbacks. onResult, onEndOfSpeech and onBeginOfSpeech default to onPartialResult,
 * onSpeechEnd and onStart, so an implementer may override either name; only onError and
 * onVolumeChanged are required.
 */
package com.wellerix.travelphone.voice.asr;

public interface RecognizerListener2 {
	default void onResult(String wellparsed) {
		onPartialResult(wellparsed);
	}

	public void onError(String string);

	default public void onEndOfSpeech() {
		onSpeechEnd();
	}

	default public void onBeginOfSpeech() {
		onStart();
	}
	
	void onVolumeChanged(int volume);

	default void onPartialResult(String text) {}

	default void onStart() {}

	default void onSpeechEnd() {}
}
