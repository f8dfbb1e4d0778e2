/*
 * Base for full-screen overlay windows that a controller shows and hides: subclasses supply the
 * content view and react to notifications, while this class keeps one set of window layout
 * parameters and routes every position, size or alpha change through the controller. setController
 * must run before registerController, unregisterController, notifyDismissed or show(), which call
 * the controller directly; updateViewLayout instead skips silently while no controller is set. The
 * keep-screen-on flag is refreshed from AppSettings each time parameters are handed to a window
 * manager or the controller.
 */
package com.wellerix.travelphone.floatwindow;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.wellerix.travelphone.manager.AppSettings;
import com.wellerix.travelphone.manager.WidgetManager;
import com.wellerix.travelphone.models.Notification;

public abstract class FloatWindowBase extends ContextWrapper {
	private LayoutInflater inflater;
	private static final int ALPHA_SHOW = 1;
	private boolean showing;
	private int delay;
	/**
	 * One shared instance, mutated in place by the setters and rebuilt by onCreate, which discards
	 * earlier position, size and alpha changes.
	 */
	private WindowManager.LayoutParams layoutParams;
	protected WidgetManager controller;

	public FloatWindowBase(Context base) {
		super(base);
		initLayoutParams();
	}

	public void onCreate(Bundle bundle) {
		initLayoutParams();
	}

	public void onShow() {
		showing = true;
	}

	public void onHide() {
		showing = false;
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}

	public abstract View createContentView();


	public WindowManager.LayoutParams createLayoutParams() {
		WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
		// The int constant becomes alpha 1.0, fully opaque.
		mLayoutParams.alpha = ALPHA_SHOW;
		mLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		// Covers the whole display at creation; setBounds can shrink it later.
		mLayoutParams.height = getDisplayMetrics().heightPixels;
		mLayoutParams.width = getDisplayMetrics().widthPixels;
		mLayoutParams.x = 0;
		mLayoutParams.y = 0;
		mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		mLayoutParams.format = PixelFormat.RGBA_8888;

		return mLayoutParams;
	}

	private void initLayoutParams() {
		layoutParams = createLayoutParams();
	}

	public void setController(WidgetManager controller) {
		// onCreate runs while controller still holds its old value, so on the first call, with
		// controller null, layout updates from a subclass's onCreate are dropped.
		onCreate(null);
		this.controller = controller;
	}

	public final void registerController() {
		controller.showWidget(this);
	}

	public final void unregisterController() {
		controller.hideWidget(this);
	}

	public boolean isShowing() {
		return showing;
	}

	public void notifyDismissed() {
		controller.removeWidget(this);
	}

	public void show() {
		registerController();
	}

	public void show(WindowManager windowManager) {
		windowManager.addView(createContentView(), applyFlags(getLayoutParams()));
	}

	public void hide(WindowManager windowManager) {
		// removeView throws for a view not attached to the window manager, so the parent check
		// guards repeated hides.
		if (createContentView().getParent() != null) {
			windowManager.removeView(createContentView());
		}
	}

	public DisplayMetrics getDisplayMetrics() {
		return getResources().getDisplayMetrics();
	}

	public LayoutInflater getInflater() {
		if (inflater == null) {
			inflater = LayoutInflater.from(this);
		}
		return inflater;
	}

	public WindowManager.LayoutParams getLayoutParams() {
		return layoutParams;
	}

	/**
	 * Mutates and returns the same object, so callers can wrap their argument inline.
	 */
	public final WindowManager.LayoutParams applyFlags(WindowManager.LayoutParams layoutParams) {
		if (AppSettings.getInstance().isScreenOn()) {
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		} else {
			layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		}
		return layoutParams;
	}

	public void onStateChanged(int newState) {

	}

	public void setAlpha(float alpha) {
		layoutParams.alpha = alpha;
		updateViewLayout(createContentView(), applyFlags(getLayoutParams()));
	}

	public void updateFocusable() {
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// No applyFlags here; updateViewLayout applies it before forwarding.
		updateViewLayout(createContentView(), getLayoutParams());
	}

	public void setPosition(int x, int y) {
		layoutParams.x = x;
		layoutParams.y = y;
		updateViewLayout(createContentView(), applyFlags(getLayoutParams()));
	}

	public void setBounds(int x, int y, int width, int height) {
		layoutParams.x = x;
		layoutParams.y = y;
		layoutParams.width = width;
		layoutParams.height = height;
		updateViewLayout(createContentView(), applyFlags(getLayoutParams()));
	}

	public void updateView(WindowManager windowManager) {
		windowManager.updateViewLayout(createContentView(), applyFlags(getLayoutParams()));
	}

	public void updateViewLayout(View view, WindowManager.LayoutParams layoutParams) {
		if (controller != null)
			controller.updateWidgetLayout(view, applyFlags(layoutParams));
	}

	public abstract void receiveNotification(Notification notification);

	public void setDismissDelay(final int delay) {
		this.delay = delay;
	}

	public int getDismissDelay() {
		return delay;
	}

	public Context getContext() {
		// Returns the wrapper itself, so resources and services resolve through the base context
		// given to the constructor.
		return this;
	}

}
