/*
 * Immutable carrier of one parsed voice result: the command type, the spoken text, and a name and
 * an extra whose meaning depends on the type, such as contact and number for CALL or title and url
 * for MUSIC.
 */
package com.wellerix.travelphone.voice;

import java.io.Serializable;

public class VoiceResult implements Serializable {
	private CommandType type;
	private String text;
	private String name;
	private String extra;

	public VoiceResult(String text) {
		this.type = CommandType.NULL;
		this.text = text;
	}

	public VoiceResult(CommandType type, String name, String text) {
		this.type = type;
		this.name = name;
		this.text = text;
	}

	public VoiceResult(CommandType type, String name, String extra, String text) {
		this.type = type;
		this.name = name;
		this.extra = extra;
		this.text = text;
	}

	public CommandType getType() {
		return type;
	}

	public String getExtra() {
		return extra;
	}

	public String getText() {
		return text;
	}

	public String getName() {
		return name;
	}

}
