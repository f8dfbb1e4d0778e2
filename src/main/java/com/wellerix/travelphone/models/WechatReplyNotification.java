package com.wellerix.travelphone.models;

public class WechatReplyNotification extends Notification {
	protected WechatReplyNotification() {
		super(null, null, null);
	}
}
