/*
 * Callbacks from a command recognizer session; only onResult, onError and onVolumeChanged must be
 * implemented, and the rest default to doing nothing.
 */
package com.wellerix.travelphone.voice.asr;

import com.wellerix.travelphone.voice.VoiceResult;

public interface RecognizerStateListener {
	void onResult(VoiceResult data);
	void onError(String string);
	default void onWakeup() {}
	default void onSleep() {}
	default void onRestart() {}
	void onVolumeChanged(int volume);

	default void onStart() {}

	default void onReady() {}

	default void onRecognizing() {}

	default void onEnd() {}
}
