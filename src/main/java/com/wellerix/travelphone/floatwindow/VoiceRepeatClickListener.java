/*
 * Handles the repeat button on the voice-result panel: cancels the pending auto-reply and starts
 * listening again, skipping the accessibility check that the first voice step made.
 */
package com.wellerix.travelphone.floatwindow;

import android.view.View;

class VoiceRepeatClickListener implements View.OnClickListener {
    final WechatMessageWindow window;

    VoiceRepeatClickListener(WechatMessageWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.state = WechatMessageState.VOICE_RECEIVE;
        window.hideAllLayouts();
        window.cancelPendingTask();
        window.voiceReceiveLayout.setVisibility(View.VISIBLE);
        window.startVoiceInput();
    }
}
