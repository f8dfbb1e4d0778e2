/*
 * Handles the synthesizer's init result: code 0 marks the owning TtsManager ready, so SpeechQueue
 * may start speaking. Any other code shows a toast with the error code and leaves the manager not
 * ready.
 */
package com.wellerix.travelphone.voice.tts;

import com.iflytek.cloud.InitListener;

class TtsInitListener implements InitListener {
    final TtsManager owner;

    TtsInitListener(TtsManager manager) {
        super();
        owner = manager;
    }

    @Override
    public void onInit(int code) {
        if (code != 0) {
            owner.showToast("初始化失败,错误码：" + code);
        } else {
            owner.ready = true;
        }
    }
}
