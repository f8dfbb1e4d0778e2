/*
 * cmd.json codes are ordinals of this enum, so the order matters.
 */
package com.wellerix.travelphone.voice.asr;

public enum AsrCommand {	
	CMD_NAVI_EXIT, 
	CMD_CLOSE_RTTS,
	CMD_OPEN_RTTS,
	CMD_NAVI_SIMULATE,
	CMD_OPEN_WEIXIN,
	CMD_STOP_MUSIC,
	CMD_VOICE_EXIT
}
