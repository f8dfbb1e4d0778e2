package com.wellerix.travelphone.support;

import android.view.accessibility.AccessibilityEvent;

/**
 * Handles the accessibility events of one app
 */
public interface AccessibilityHandler {
	void onAccessibilityEvent(AccessibilityEvent event);
}
