/*
 * Singleton that owns FloatWindowBase floating windows drawn through the WindowManager and decides
 * which one is on screen. Registered widgets live in widgets. Those asked to display sit in
 * visibleWidgets, ordered by descending dismiss delay, and only the head is shown. init makes this
 * manager the WechatNotifier listener, so each notification reaches every registered widget. While
 * suspended, show requests are dropped, and a dropped message window also dismisses the current
 * notification so the queue moves on.
 */
package com.wellerix.travelphone.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.wellerix.travelphone.callback.NotificationListener;
import com.wellerix.travelphone.floatwindow.FloatWindowBase;
import com.wellerix.travelphone.floatwindow.WechatMessageWindow;
import com.wellerix.travelphone.models.Notification;

import java.util.ArrayList;

public class WidgetManager implements NotificationListener {
    Context context;

    private static WidgetManager instance;

    private WindowManager windowManager;

    /**
     * Holds every widget given to addWidget; notifications and orientation changes go to all of
     * them.
     */
    ArrayList widgets;

    ArrayList pendingWidgets;

    /**
     * Widgets waiting for or holding the screen, highest dismiss delay first; the widget at index
     * 0 is the one shown.
     */
    ArrayList visibleWidgets;

    /**
     * Starts at 0, so the first onConfigurationChanged with a defined orientation rebuilds every
     * widget.
     */
    private int orientation;

    /**
     * Only showWidget reads this flag; widgets already on screen stay there while suspended.
     */
    boolean suspended = false;

    private WidgetManager() {
        pendingWidgets = new ArrayList();
        widgets = new ArrayList();
        visibleWidgets = new ArrayList();
    }

    public static WidgetManager getInstance() {
        if (instance == null) {
            instance = new WidgetManager();
        }
        return instance;
    }

    /**
     * Requires Services.init to have created the WechatNotifier; setListener also clears that
     * notifier's queue.
     */
    public void init(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Services.getWechatNotifier().setListener(this);
    }

    /**
     * Clearing instance makes getInstance build a fresh manager; this object's lists are null
     * afterwards, so it must not be used again.
     */
    public void destroy() {
        Services.getWechatNotifier().setListener(null);
        removeAllViews();
        widgets = null;
        visibleWidgets = null;
        windowManager = null;
        instance = null;
    }

    /**
     * 添加浮窗
     */
    public void addWidget(FloatWindowBase widget) {
        // Ignores duplicates; setController gives the widget a reference back to this manager.
        if (widgets.contains(widget))
            return;
        widgets.add(widget);
        widget.setController(this);
    }

    /**
     * 显示视图
     *
     * @param widget 要显示的视图
     */
    public void showWidget(FloatWindowBase widget) {
        if (suspended) {
            // Dismissing here lets WechatNotifier dispatch the next notification instead of
            // waiting on one that is never shown.
            if (WechatMessageWindow.class.isInstance(widget)) {
                Services.getWechatNotifier().dismissCurrent();
            }
            return;
        }
        if (visibleWidgets.contains(widget))
            return;
        // Hides the widget first so its view is detached before any show.
        widget.hide(windowManager);
        FloatWindowBase topWidget = visibleWidgets.size() == 0 ? null
                : (FloatWindowBase) visibleWidgets.get(0);
        if (topWidget == null) {
            widget.show(windowManager);
            widget.onShow();
        } else {
            // The new widget takes the screen only if its delay is at least the current top's;
            // otherwise it waits in the list without showing.
            if (topWidget.getDismissDelay() <= widget.getDismissDelay()) {
                topWidget.onHide();
                topWidget.hide(windowManager);
                widget.show(windowManager);
                widget.onShow();
            }

        }
        // Insertion keeps descending order and puts the new widget before existing equals. With
        // delays [5000, 3000], a new 3000 is not shown and goes to index 1. A new 5000 replaces
        // the top and goes to index 0.
        int index = 0;
        while (index < visibleWidgets.size()
                && ((FloatWindowBase) visibleWidgets.get(index))
                .getDismissDelay() > widget.getDismissDelay()) {
            index++;
        }
        visibleWidgets.add(index, widget);
    }

    /**
     * Hides the widget if it is showing. If it was the head of visibleWidgets, the next
     * highest-delay widget is shown.
     */
    public void hideWidget(FloatWindowBase widget) {
        if (widget.isShowing()) {
            widget.onHide();
            widget.hide(windowManager);
        }
        if (visibleWidgets.contains(widget)) {
            FloatWindowBase topWidget = visibleWidgets.size() == 0 ? null
                    : (FloatWindowBase) visibleWidgets.get(0);
            visibleWidgets.remove(widget);
            if (topWidget == widget) {
                FloatWindowBase newTopWidget = visibleWidgets.size() == 0 ? null
                        : (FloatWindowBase) visibleWidgets.get(0);
                if (newTopWidget != null) {
                    newTopWidget.show(windowManager);
                    newTopWidget.onShow();
                }
            }
        }

    }

    /**
     * Hides the widget first, so removing the shown widget promotes the next one.
     */
    public void removeWidget(FloatWindowBase widget) {
        hideWidget(widget);
        if (widgets.contains(widget))
            widgets.remove(widget);
    }

    public void updateWidgetLayout(View v,
                                   android.view.WindowManager.LayoutParams layoutParams) {
        // Only views currently attached to a window are updated.
        if (v.getParent() != null) {
            windowManager.updateViewLayout(v, layoutParams);
        }
    }

    /**
     * Acts only when the orientation really changes. Each widget is notified, saved to a Bundle,
     * destroyed and recreated, and shown again only if it was showing.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
            for (FloatWindowBase widget : (ArrayList<FloatWindowBase>) widgets) {
                widget.onStateChanged(orientation);
                boolean isShown = widget.isShowing();
                if (isShown) {
                    widget.onHide();
                    widget.hide(windowManager);
                }
                Bundle bundle = new Bundle();
                widget.onSaveInstanceState(bundle);
                widget.onDestroy();
                widget.onCreate(bundle);
                if (isShown) {
                    widget.show(windowManager);
                    widget.onShow();
                }
            }
        }
    }

    @Override
    public void onNotification(Notification notification) {
        Log.d("MainWidgetManager", "onNotification");
        // Every registered widget receives the notification; each widget decides whether to react.
        for (FloatWindowBase widget : (ArrayList<FloatWindowBase>) widgets) {
            widget.receiveNotification(notification);
        }

    }

    /**
     * Removes from the WindowManager each view returned by createContentView that has a parent,
     * then empties both lists.
     */
    public void removeAllViews() {
        for (FloatWindowBase widget : (ArrayList<FloatWindowBase>) widgets) {
            if (widget.createContentView().getParent() != null)
                windowManager.removeView(widget.createContentView());
        }
        for (FloatWindowBase widget : (ArrayList<FloatWindowBase>) visibleWidgets) {
            if (widget.createContentView().getParent() != null)
                windowManager.removeView(widget.createContentView());
        }
        widgets.clear();
        visibleWidgets.clear();
    }

    public void resumeTop() {
        // The null check covers calls after destroy; only the head widget is redrawn.
        if (visibleWidgets == null || visibleWidgets.size() == 0) return;
        FloatWindowBase topWidget = (FloatWindowBase) visibleWidgets.get(0);
        topWidget.updateView(windowManager);
    }

    /**
     * Blocks later showWidget calls until resume.
     */
    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }
}
