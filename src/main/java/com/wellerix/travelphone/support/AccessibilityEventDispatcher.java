package com.wellerix.travelphone.support;

import android.view.accessibility.AccessibilityEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The handlers of accessibility events, by the package that sends them
 */
public class AccessibilityEventDispatcher {
	private static AccessibilityEventDispatcher instance;
	private final Map<String, Set<AccessibilityHandler>> handlers = new HashMap<>();

	public static synchronized AccessibilityEventDispatcher getInstance() {
		if (instance == null) {
			instance = new AccessibilityEventDispatcher();
		}
		return instance;
	}

	public Set<AccessibilityHandler> getHandlers(AccessibilityEvent event) {
		return event.getPackageName() == null ? null : handlers.get(event.getPackageName().toString());
	}
}
