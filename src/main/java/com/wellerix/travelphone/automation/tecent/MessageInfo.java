package com.wellerix.travelphone.automation.tecent;

import android.app.PendingIntent;

/**
 * A reply to send: the conversation's title, the text, and the intent that opens the conversation
 */
public class MessageInfo {
	public final String title;
	public final String content;
	public final PendingIntent intent;

	public MessageInfo(String title, String content, PendingIntent intent) {
		this.title = title;
		this.content = content;
		this.intent = intent;
	}
}
