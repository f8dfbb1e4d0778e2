/*
 * Configures the dictation recognizer once the speech SDK reports it is ready: cloud engine,
 * language and accent, timeouts, punctuation and an audio save path.
 */
package com.wellerix.travelphone.voice.asr;

import com.wellerix.travelphone.utils.StorageUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;

class IflytekInitListener implements InitListener {

	final IflytekRecognizer recognizer;

	IflytekInitListener(IflytekRecognizer recognizer) {
		this.recognizer = recognizer;
	}

	@Override
	public void onInit(int code) {
		// On a failure code nothing is set, and the SDK defaults stay in force.
		if (code == ErrorCode.SUCCESS) {
			// 清空参数
			recognizer.speechRecognizer.setParameter(SpeechConstant.PARAMS, null);
			// 设置识别引擎
			recognizer.speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE,
					"cloud");

			// lag is the accent; any value other than en_us selects Chinese with lag as the
			// accent.
			String lag = "mandarin";
		
			if (lag.equals("en_us")) {
				// 设置语言
			recognizer.speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "en_us");
		
			} else {
			    // 设置语言
				recognizer.speechRecognizer.setParameter(SpeechConstant.LANGUAGE,
						"zh_cn");
				// 设置语言区域
				recognizer.speechRecognizer.setParameter(SpeechConstant.ACCENT,
						lag);
			}
			
			recognizer.speechRecognizer.setParameter("timeout",
					"3000");
			
			// Allows 4000 ms of silence before speech begins, and ends the session after 1000 ms
			// of silence once speech has been heard.
			recognizer.speechRecognizer.setParameter(
					SpeechConstant.VAD_BOS, "4000");

			recognizer.speechRecognizer.setParameter(
					SpeechConstant.VAD_EOS, "1000");

			// Asks for punctuation in the results.
			recognizer.speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "1");

			// Session audio is saved to this file under the storage root.
			recognizer.speechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH,
					StorageUtils.getRootPath() + "/iflytek/wavaudio.pcm");

		}
	}

}
