package com.wellerix.travelphone.automation;

import android.accessibilityservice.AccessibilityService;
import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.wellerix.travelphone.automation.tecent.MessageInfo;
import com.wellerix.travelphone.automation.tecent.WeChatShareTask;
import com.wellerix.travelphone.events.BusEvent;
import com.wellerix.travelphone.events.EventBus;

import java.util.List;

/**
 * Acts on the messaging app's screen through the accessibility service: once the conversation of
 * a pending reply shows, types the reply, taps send and goes back
 */
public class AutomationManager {
	private static MessageInfo pendingMessage;
	private final AccessibilityService service;

	private AutomationManager(AccessibilityService service) {
		this.service = service;
	}

	public static AutomationManager create(AccessibilityService service) {
		return new AutomationManager(service);
	}

	public static synchronized void setPendingMessage(MessageInfo message) {
		pendingMessage = message;
	}

	public void onAccessibilityEvent(AccessibilityEvent event) {
		MessageInfo message = pendingMessage;
		if (message == null || event.getPackageName() == null
				|| !WeChatShareTask.PACKAGE.equals(event.getPackageName().toString())) {
			return;
		}
		AccessibilityNodeInfo root = service.getRootInActiveWindow();
		if (root == null) {
			return;
		}
		AccessibilityNodeInfo input = findByClass(root, "android.widget.EditText");
		if (input == null) {
			return;
		}
		Bundle arguments = new Bundle();
		arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE,
				message.content);
		input.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
		List<AccessibilityNodeInfo> buttons = root.findAccessibilityNodeInfosByText("发送");
		if (buttons == null || buttons.isEmpty()) {
			return;
		}
		buttons.get(0).performAction(AccessibilityNodeInfo.ACTION_CLICK);
		setPendingMessage(null);
		EventBus.getInstance().post(new BusEvent("TYPE_ACCESSIBILITY_ACTION_BACK"));
	}

	private static AccessibilityNodeInfo findByClass(AccessibilityNodeInfo node, String className) {
		if (node.getClassName() != null && className.equals(node.getClassName().toString())) {
			return node;
		}
		for (int i = 0; i < node.getChildCount(); i++) {
			AccessibilityNodeInfo child = node.getChild(i);
			AccessibilityNodeInfo found = child == null ? null : findByClass(child, className);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
