/*
 * Static holder that builds and exposes the background helpers from one Context and EventBus. init
 * must run before any getter, which otherwise returns null, and on a thread with a Looper because
 * it creates the shared Handler. The WechatNotifier is created before PhoneCallManager because
 * that constructor initializes WidgetManager, which calls getWechatNotifier().
 */
package com.wellerix.travelphone.manager;

import android.content.Context;
import android.os.Handler;

import com.wellerix.travelphone.events.EventBus;
import com.wellerix.travelphone.utils.ContextHolder;

/**
 * 相关后台服务类
 *
 */
public class Services {
    private static Context appContext;

    private static EventBus config;

    private static WechatNotifier wechatNotifier;

    private static ContactReader contactReader;

    private static PhoneCallManager callManager;

    private static Handler handler;

    /**
     * 初始化服务
     */
    public static void init(Context context, EventBus config) {
        Services.appContext = context;
        Services.config = config;

        // This one Handler is shared by the notifier and the call manager.
        handler = new Handler();

        wechatNotifier = new WechatNotifier(context, config, handler);
        contactReader = new ContactReader(context);
        callManager = new PhoneCallManager(handler, appContext);

        ContextHolder.setAppContext(appContext);

        PermissionManager.getInstance().init(appContext);
    }

    public static WechatNotifier getWechatNotifier() {
        return wechatNotifier;
    }

    public static ContactReader getContactReader() {
        return contactReader;
    }

    public static PhoneCallManager getCallManager() {
        return callManager;
    }
}
