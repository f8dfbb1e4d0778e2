/*
 * Owns the SDK dictation recognizer. The constructor registers the app id and engine mode, then
 * creates the recognizer, whose parameters the init listener sets once it is ready. Each listening
 * session collects its text in resultText.
 */
package com.wellerix.travelphone.voice.asr;

import android.content.Context;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

public class IflytekRecognizer {
	SpeechRecognizer speechRecognizer;

	protected IflytekRecognizer(Context context) {
        StringBuffer param = new StringBuffer();
        param.append("appid=YOUR_IFLYTEK_APP_ID");
        param.append(",");
        param.append(SpeechConstant.ENGINE_MODE + "=" + SpeechConstant.MODE_MSC);
        SpeechUtility.createUtility(context, param.toString());

        speechRecognizer = SpeechRecognizer.createRecognizer(context, new IflytekInitListener(this));
	}

	String resultText = "";

	public void startListening(RecognizerListener2 listener) {
		// Cleared for each session because result listeners append to it.
		resultText = "";
		speechRecognizer.startListening(new IflytekResultListener(this, listener));
	}

	public void stopListening() {
		speechRecognizer.stopListening();
	}
}
