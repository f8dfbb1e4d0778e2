/*
 * Feeds voice recognition results into the phone screen. Text that matches a contact goes into the
 * search input; otherwise it is shown as a hint that is hidden after 3000 ms, unless a hint is
 * already active.
 */
package com.wellerix.travelphone;

import com.wellerix.travelphone.voice.CommandType;
import com.wellerix.travelphone.voice.VoiceResult;
import com.wellerix.travelphone.views.VoiceView;

class PhoneVoiceResultListener implements VoiceView.IOnVoiceResultListener {
	final PhoneActivity activity;

	PhoneVoiceResultListener(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPartialResult(String partialResult) {
	}

	@Override
	public void onError(String errorMessage) {
		activity.voiceTextView.setText(errorMessage);
	}

	@Override
	public void onResult(VoiceResult result) {
		String text;
		// Voice commands carry their text in the name field; other results use the text field.
		if (result.getType() == CommandType.CMD_VOICE) {
			text = normalizeText(result.getName());
		} else {
			text = normalizeText(result.getText());
		}
		if (activity.hasMatchingContact(text)) {
			activity.searchInput.setText(text);
		} else if (!activity.hintActive) {
			activity.voiceTextView.setText(text);
			activity.handler.postDelayed(activity.hideRunnable, 3000);
		}
	}

	private String normalizeText(String text) {
		return text == null ? "" : text.replace("。", "");
	}
}
