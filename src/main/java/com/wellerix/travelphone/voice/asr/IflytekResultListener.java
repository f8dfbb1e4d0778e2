/*
 * Adapts SDK dictation callbacks to RecognizerListener2 and builds the final text from partial
 * JSON results.
 */
package com.wellerix.travelphone.voice.asr;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class IflytekResultListener implements RecognizerListener {

	final IflytekRecognizer recognizer;
	final RecognizerListener2 listener;

	IflytekResultListener(IflytekRecognizer recognizer, RecognizerListener2 listener) {
		this.recognizer = recognizer;
		this.listener = listener;
	}

	public void onBeginOfSpeech() {
		listener.onBeginOfSpeech();
	}

	public void onEndOfSpeech() {
		listener.onEndOfSpeech();
	}

	/**
	 * Each chunk lists words under ws, and only the first candidate of each word is kept; for
	 * example ws [{cw:[{w:"a"}]},{cw:[{w:"b"}]}] appends "ab".
	 */
	public void onResult(RecognizerResult result, boolean done) {
		try {
			StringBuffer ret = new StringBuffer();
			JSONObject json = new JSONObject(result.getResultString());
			JSONArray arr = json.getJSONArray("ws");
			for (int i = 0; i < arr.length(); i++) {
				ret.append(arr.getJSONObject(i).getJSONArray("cw")
						.getJSONObject(0).getString("w"));
			}
			// Chunks accumulate in the recognizer's resultText, and only the chunk marked done
			// delivers the whole text; a malformed chunk is skipped without notice.
			recognizer.resultText += ret;
			if (done)
				listener.onResult(recognizer.resultText);
		} catch (JSONException e) {
		}

	}

	public void onError(SpeechError e) {
		// Error 20006 gets a fixed message in place of the SDK description.
		if (e.getErrorCode() == 20006)
			listener.onError("录音设备被其他应用占用");
		else
			listener.onError(e.getErrorDescription()); 

	}

	/**
	 * Events are only logged.
	 */
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		Log.e("event", "event:" + eventType);

	}

	@Override
	public void onVolumeChanged(int volume) {
		listener.onVolumeChanged(volume);
	}
}
