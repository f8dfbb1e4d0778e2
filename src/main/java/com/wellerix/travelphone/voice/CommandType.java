/*
 * Kinds of voice command a VoiceResult can carry; NULL marks plain text with no command.
 */
package com.wellerix.travelphone.voice;

public enum CommandType {
	NULL,
	NAVIGATE,
	EMULATE,
	CALL,
	SMS,
	WECHAT,
	MUSIC,
	CLOSE_MUSIC,
	VOICE_EXIT,
	ANSWER,
	NAVI_EXIT,
	OPEN_RTTS,
	CLOSE_RTTS,
	LOGIN_WEIXIN,
	
	CMD_WAKEUP, 
	CMD_VOICE
}
