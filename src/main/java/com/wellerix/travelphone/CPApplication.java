/*
 * Initialises app-wide services once at startup: the event bus, then the Services registry that is
 * handed that bus, then a main-thread Handler passed to AppInitializer, then AppSettings.
 */
package com.wellerix.travelphone;

import android.app.Application;
import android.os.Handler;

import com.baidu.android.feedback.FeedbackManager;
import com.wellerix.travelphone.events.EventBus;
import com.wellerix.travelphone.manager.AppSettings;
import com.wellerix.travelphone.manager.Services;
import com.wellerix.travelphone.voice.asr.AppInitializer;
import com.wellerix.travelphone.utils.AndroidUtils;

public class CPApplication extends Application
{

    Handler    handler;

    public void onCreate()
    {
        super.onCreate();

        // Application.onCreate runs in every process of the app, and only the process named after
        // the package gets past this check.
        if( !AndroidUtils.getCurrentProcessName( this ).equals(
                this.getPackageName() ) )
        {
            // 如果不是主进程，则直接返回
            return;
        }

        FeedbackManager.getInstance( this ).register(
                "YOUR_BAIDU_FEEDBACK_KEY" );

        // The bus must be initialised before Services.init, which receives this same instance.
        EventBus.getInstance().init();

        Services.init( this, EventBus.getInstance() );


        // Application.onCreate runs on the main thread, so this Handler is bound to it and work
        // that AppInitializer posts through it also runs there.
        handler = new Handler();

        AppInitializer.getInstance().init( this, handler );
        AppSettings.getInstance().init( this );
    }



}
