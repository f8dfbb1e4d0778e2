package com.wellerix.travelphone.services;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import com.wellerix.travelphone.MainActivity;
import com.wellerix.travelphone.R;
import com.wellerix.travelphone.automation.AutomationManager;
import com.wellerix.travelphone.events.BusEvent;
import com.wellerix.travelphone.events.EventBus;
import com.wellerix.travelphone.events.EventListener;
import com.wellerix.travelphone.support.AccessibilityEventDispatcher;
import com.wellerix.travelphone.support.AccessibilityHandler;
import com.wellerix.travelphone.utils.AndroidUtils;

import java.util.Set;

public class CPAccessibilityService extends AccessibilityService implements EventListener {

	private AccessibilityEventDispatcher accessibilityEventHandlers;

	private AutomationManager automationController;

	private boolean stopped;

	private boolean connected;

	@Override
	public void onCreate() {
		super.onCreate();
		accessibilityEventHandlers = AccessibilityEventDispatcher.getInstance();
		EventBus.getInstance().register("TYPE_STOP_SERVICE", this);
		EventBus.getInstance().register("TYPE_START_SERVICE", this);
		EventBus.getInstance().register("TYPE_ACCESSIBILITY_ACTION_BACK", this);

		if (!AndroidUtils.isExited(this)) {
			showForegroundNotification();
		}

		Log.d("AccessibilityService", "onCreate");
	}

	private void showForegroundNotification() {
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.mipmap.logo)
		        .setTicker("微助驾")
		        .setContentTitle("微助驾")
		        .setContentText("微助驾在这里")
		        .setContentIntent(contentIntent)
		        .build();
		notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT | Notification.FLAG_FOREGROUND_SERVICE;
		startForeground(1, notification);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("AccessibilityService", "onDestroy");
	}

	/**
	 * Dispatches accessibility event to the responsible handler.
	 */
	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		if (stopped) {
			return;
		}

		Log.w("AccessibilityService", event.toString());
		Set<AccessibilityHandler> handlers = this.accessibilityEventHandlers.getHandlers(event);
		if (handlers != null) {
			for (AccessibilityHandler h : handlers) {
				h.onAccessibilityEvent(event);
			}
		}

		automationController.onAccessibilityEvent(event);
	}

	@Override
	public void onInterrupt() {
		Log.d("AccessibilityService", "Received interrupt");
		this.connected = false;
	}

	@Override
	public void onServiceConnected() {
		connected = true;
		Log.d("AccessibilityService", "onServiceConnected");
		AccessibilityServiceInfo info = this.getServiceInfo();
		info.flags |= AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS | AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS;
		this.setServiceInfo(info);

		automationController = AutomationManager.create(this);
	}

	@Override
	public void onEvent(BusEvent event) {
		if (event.getType().equals("TYPE_STOP_SERVICE")) {
			stopped = true;
		} else if (event.getType().equals("TYPE_START_SERVICE")){
			stopped = false;
		} else if (event.getType().equals("TYPE_ACCESSIBILITY_ACTION_BACK")) {
			performGlobalAction(GLOBAL_ACTION_BACK);
		}
	}

	@Override
	public boolean isActive() {
		return true;
	}
}
