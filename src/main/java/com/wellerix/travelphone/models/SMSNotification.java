package com.wellerix.travelphone.models;

public class SMSNotification extends Notification {
	protected SMSNotification() {
		super(null, null, null);
	}
}
