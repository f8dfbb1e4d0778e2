package com.wellerix.travelphone.models;

public class PhoneNotification extends Notification {
	protected PhoneNotification() {
		super(null, null, null);
	}
}
