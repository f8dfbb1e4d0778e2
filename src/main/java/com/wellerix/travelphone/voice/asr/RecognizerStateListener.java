package com.wellerix.travelphone.voice.asr;

import com.wellerix.travelphone.voice.VoiceResult;

public interface RecognizerStateListener {
	void onResult(VoiceResult data);
	void onError(String string);
	void onWakeup();
	void onSleep();
	void onRestart();
	void onVolumeChanged(int volume);
}
