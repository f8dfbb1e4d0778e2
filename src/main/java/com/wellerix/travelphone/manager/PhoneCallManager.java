/*
 * Places phone calls and holds a list of MarkerCallback listeners. The constructor registers for
 * TYPE_STOP_SERVICE and TYPE_START_SERVICE on the EventBus singleton and initializes the
 * WidgetManager singleton. WidgetManager.init reads Services.getWechatNotifier(), so the notifier
 * must exist first. onEvent ignores every event, and isActive always returns true.
 */
package com.wellerix.travelphone.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.wellerix.travelphone.events.BusEvent;
import com.wellerix.travelphone.events.EventBus;
import com.wellerix.travelphone.events.EventListener;
import com.wellerix.travelphone.callback.MarkerCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PhoneCallManager implements EventListener {

    private Context context;

    Handler handler;

    private boolean callInProgress = false;

    private WidgetManager widgetManager;

    private boolean started = false;

    ArrayList listeners = new ArrayList();

    List pendingCalls;

    public PhoneCallManager(Handler handler, Context context) {
        this.context = context;
        this.handler = handler;
        EventBus.getInstance().register("TYPE_STOP_SERVICE", this);
        EventBus.getInstance().register("TYPE_START_SERVICE", this);
        pendingCalls = new LinkedList();
        widgetManager = WidgetManager.getInstance();
        widgetManager.init(context);
    }

    /**
     * Duplicates and null listeners are not added.
     */
    public void addListener(MarkerCallback listener) {
        if (listeners.contains(listener)) {
            return;
        }
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(MarkerCallback listener) {
        listeners.remove(listener);
    }

    /**
     * ACTION_CALL starts the call without a confirmation screen and needs the CALL_PHONE
     * permission. dest is appended after "tel:", so "5550100" becomes tel:5550100.
     */
    public void dial(String dest) {
        callInProgress = true;
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dest));
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        context.startActivity(callIntent);
    }

    @Override
    public void onEvent(BusEvent event) {
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
