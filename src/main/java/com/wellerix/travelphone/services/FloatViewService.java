package com.wellerix.travelphone.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.wellerix.travelphone.MainActivity;
import com.wellerix.travelphone.R;
import com.wellerix.travelphone.events.BusEvent;
import com.wellerix.travelphone.events.EventBus;
import com.wellerix.travelphone.events.EventListener;
import com.wellerix.travelphone.floatwindow.MoveTouchWindow;
import com.wellerix.travelphone.floatwindow.WechatMessageWindow;
import com.wellerix.travelphone.manager.WidgetManager;
import com.wellerix.travelphone.voice.tts.SpeechQueue;

public class FloatViewService extends Service implements EventListener {
    private WidgetManager floatManager;
    boolean enabled = true;
    MoveTouchWindow floatController;

    private BroadcastReceiver wechatReceiver = new WechatReceiver(this);

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        showForegroundNotification();
        initComponents();
        init();
        EventBus.getInstance().register("TYPE_STOP_SERVICE", this);

        EventBus.getInstance().post(new BusEvent("TYPE_START_SERVICE"));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.wellerix.travelphone.action.NOTIFICATION_WECHAT");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(wechatReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(wechatReceiver, intentFilter);
        }
        Log.w("FloatViewService", "onCreate");
    }

    public void init() {

    }


    @Override
    public void onDestroy() {
        Log.w("FloatViewService", "onDestroy");
        unregisterReceiver(wechatReceiver);
        floatController.destroy();
        floatController.registerEvents();
        floatManager.suspend();
        floatManager.destroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        floatManager.addWidget(floatController);
        floatController.show();
        return START_STICKY;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        floatManager.onConfigurationChanged(newConfig);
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


    private void initComponents() {
        floatManager = WidgetManager.getInstance();
        floatManager.init(this);

        floatController = new MoveTouchWindow(this);
        floatManager.addWidget(floatController);

        floatController.show();

        WechatMessageWindow mw = new WechatMessageWindow(this);
        floatManager.addWidget(mw);

        SpeechQueue.getInstance().init(this, new Handler());
    }

    @Override
    public void onEvent(BusEvent event) {
        stopSelf();
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
