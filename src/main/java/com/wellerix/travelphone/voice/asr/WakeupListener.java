/*
 * Single callback that delivers a WakeupCommand.
 */
package com.wellerix.travelphone.voice.asr;

public interface WakeupListener {
	void onWakeupCommand(WakeupCommand command);
}
