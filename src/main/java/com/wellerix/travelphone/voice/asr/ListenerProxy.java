/*
 * Wraps a dictation listener so that the speech and music paused for listening come back on the
 * final result; the other callbacks pass straight through.
 */
package com.wellerix.travelphone.voice.asr;

import com.wellerix.travelphone.voice.MusicPlayer;
import com.wellerix.travelphone.voice.tts.SpeechQueue;

class ListenerProxy implements RecognizerListener2 {

	final AppInitializer owner;
	final RecognizerListener2 listener;

	ListenerProxy(AppInitializer owner, RecognizerListener2 listener) {
		super();
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onVolumeChanged(int volume) {
		listener.onVolumeChanged(volume);
	}

	@Override
	public void onBeginOfSpeech() {
		listener.onBeginOfSpeech();
	}

	@Override
	public void onResult(String text) {
		// Audio resumes before the listener sees the text.
		SpeechQueue.getInstance().resume();
		MusicPlayer.getInstance().resume();
		listener.onResult(text);
	}

	@Override
	public void onEndOfSpeech() {
		listener.onEndOfSpeech();
	}

	@Override
	public void onError(String error) {
		listener.onError(error);
	}

}
