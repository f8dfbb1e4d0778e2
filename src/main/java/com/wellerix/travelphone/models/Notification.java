package com.wellerix.travelphone.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notification shown in the float windows: its title, text and sender's image
 */
public abstract class Notification implements Parcelable {
	private final String titleText;
	private final String contentText;
	private final Bitmap headImage;

	protected Notification(String titleText, String contentText, Bitmap headImage) {
		this.titleText = titleText;
		this.contentText = contentText;
		this.headImage = headImage;
	}

	public String getTitleText() {
		return titleText;
	}

	public String getContentText() {
		return contentText;
	}

	public Bitmap getHeadImage() {
		return headImage;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(titleText);
		dest.writeString(contentText);
		dest.writeParcelable(headImage, flags);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + titleText + "]";
	}
}
