package com.wellerix.travelphone.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.wellerix.travelphone.automation.tecent.WXMessage;
import com.wellerix.travelphone.events.BusEvent;
import com.wellerix.travelphone.events.EventBus;

class WechatReceiver extends BroadcastReceiver {
	final FloatViewService service;

	WechatReceiver(FloatViewService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("FloatViewService", "onReceive");
		if(intent.getAction().equals("com.wellerix.travelphone.action.NOTIFICATION_WECHAT")) {
			Log.d("FloatViewService", "com.wellerix.travelphone.action.NOTIFICATION_WECHAT");
			WXMessage abstractMessage = intent.getParcelableExtra("notification_bundle_key");
			BusEvent wxMsgReceivedEvent = new BusEvent("type_wechat_notification");
			wxMsgReceivedEvent.putExtra("key_wechat_message", abstractMessage);
			EventBus.getInstance().post(wxMsgReceivedEvent);
		}
	}
}
