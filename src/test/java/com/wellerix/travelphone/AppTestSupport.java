package com.wellerix.travelphone;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.wellerix.travelphone.events.EventBus;
import com.wellerix.travelphone.manager.Services;
import com.wellerix.travelphone.manager.WidgetManager;
import com.wellerix.travelphone.navigation.NavigationManager;
import com.wellerix.travelphone.services.CPAccessibilityService;
import com.wellerix.travelphone.services.FloatViewService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * What the driver says, the places found, and waiting for the app's background work
 */
final class AppTestSupport {
    static void say(String... utterances) throws IOException {
        lines("travelphone.speech", utterances);
    }

    /** Places for the place search: title|address|city|latitude|longitude */
    static void places(String... places) throws IOException {
        lines("travelphone.places", places);
    }

    private static void lines(String property, String... lines) throws IOException {
        File file = File.createTempFile(property, ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        System.setProperty(property, file.getPath());
    }

    /**
     * Each test has a new Application, while the app's singletons outlive it: those that keep the
     * earlier Application are dropped, and only the current WeChat notifier stays on the event bus.
     */
    static void forgetEarlierApplications() {
        Set<?> listeners = (Set<?>) ((Map<?, ?>) ReflectionHelpers.getField(EventBus.getInstance(), "listeners"))
                .get("type_wechat_notification");
        synchronized (listeners) {
            listeners.removeIf(listener -> ReflectionHelpers.getField(listener, "manager") != Services.getWechatNotifier());
        }
        ReflectionHelpers.setStaticField(WidgetManager.class, "instance", null);
        ReflectionHelpers.setStaticField(NavigationManager.class, "instance", null);
    }

    /** The float window service as MainActivity starts it */
    static FloatViewService startServices() {
        forgetEarlierApplications();
        return Robolectric.buildService(FloatViewService.class).create().startCommand(0, 1).get();
    }

    /** The system lists the accessibility service as running */
    static void accessibilityRunning() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CPAccessibilityService.class);
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
    }

    /** Starts voice input until an activity is started (the offline engine loads in the background) */
    static Intent speakUntilStarted(Activity activity, Runnable tap) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            tap.run();
            ShadowLooper.idleMainLooper();
            for (Intent next; (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) {
                    return next;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }
}
