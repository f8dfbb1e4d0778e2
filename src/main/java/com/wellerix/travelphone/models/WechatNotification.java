package com.wellerix.travelphone.models;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;

import com.wellerix.travelphone.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WechatNotification extends Notification {

	private List<String> messages = new ArrayList<>();
	private String sender;
	private PendingIntent contentIntent;

	public WechatNotification(String sender, Bitmap largeIcon) {
		super(sender, null, largeIcon);
	}

	public String getTitle() {
		return getTitleText();
	}

	public List<String> getMessages() {
		return messages;
	}
	public void addMessage(String s) {
		if (!StringUtils.isNullOrEmpty(s)) {
			messages.add(s);
		}
	}
	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getSender() {
		return this.sender;
	}

	public PendingIntent getContentIntent() {
		return contentIntent;
	}

	public void setContentIntent(PendingIntent c) {
		contentIntent = c;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(messages.size());
		for (String pm : messages) {
			dest.writeString(pm);
		}
		dest.writeParcelable(contentIntent, 0);
	}
}
