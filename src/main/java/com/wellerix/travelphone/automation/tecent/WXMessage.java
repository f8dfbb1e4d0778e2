package com.wellerix.travelphone.automation.tecent;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;

/**
 * A message of the messaging app, read from its status bar notification
 */
public class WXMessage implements Parcelable {
	private final String sender;
	private final String message;
	private final Bitmap icon;
	private final PendingIntent intent;

	public WXMessage(String sender, String message, Bitmap icon, PendingIntent intent) {
		this.sender = sender;
		this.message = message;
		this.icon = icon;
		this.intent = intent;
	}

	public static WXMessage fromStatusBarNotification(Context context, StatusBarNotification sbn) {
		Notification notification = sbn.getNotification();
		Bundle extras = notification.extras;
		CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
		CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
		return new WXMessage(title == null ? null : title.toString(), text == null ? null : text.toString(),
				(Bitmap) extras.getParcelable(Notification.EXTRA_LARGE_ICON), notification.contentIntent);
	}

	public String getSender() {
		return sender;
	}

	public String getMessage() {
		return message;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public PendingIntent getIntent() {
		return intent;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sender);
		dest.writeString(message);
		dest.writeParcelable(icon, flags);
		dest.writeParcelable(intent, flags);
	}

	public static final Creator<WXMessage> CREATOR = new Creator<WXMessage>() {
		@Override
		public WXMessage createFromParcel(Parcel in) {
			return new WXMessage(in.readString(), in.readString(),
					(Bitmap) in.readParcelable(Bitmap.class.getClassLoader()),
					(PendingIntent) in.readParcelable(PendingIntent.class.getClassLoader()));
		}

		@Override
		public WXMessage[] newArray(int size) {
			return new WXMessage[size];
		}
	};
}
