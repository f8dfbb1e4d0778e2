/*
 * Handles the voice-reply area: without accessibility it shows the tip panel; otherwise it
 * switches to the listening panel, cancels the pending receive timeout and starts speech input.
 */
package com.wellerix.travelphone.floatwindow;

import android.view.View;

import com.wellerix.travelphone.utils.AndroidUtils;

class VoiceReceiveClickListener implements View.OnClickListener {
    final WechatMessageWindow window;

    VoiceReceiveClickListener(WechatMessageWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        if (!AndroidUtils.isAccessibilityEnabled(window.getContext())) {
            window.hideAllLayouts();
            window.tipLayout.setVisibility(View.VISIBLE);
            
        }else {
            window.state = WechatMessageState.VOICE_RECEIVE;
            window.hideAllLayouts();
            // Cancelling here keeps the receive timeout from closing the window while the user
            // speaks.
            window.cancelPendingTask();
            window.voiceReceiveLayout.setVisibility(View.VISIBLE);
            window.startVoiceInput();
        }
    }
}
