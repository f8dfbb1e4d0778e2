package com.wellerix.travelphone.voice.asr;

public interface WakeupListener {
	void onWakeupCommand(WakeupCommand command);

	default void onWakeup(WakeupCommand command) {
		onWakeupCommand(command);
	}
}
