package com.wellerix.travelphone.voice.asr;

public interface RecognizerListener2 {
	void onResult(String wellparsed);

	public void onError(String string);

	public void onEndOfSpeech();

	public void onBeginOfSpeech();
	
	void onVolumeChanged(int volume);
}
