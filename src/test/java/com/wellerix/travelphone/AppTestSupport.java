package com.wellerix.travelphone;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * What the driver says, and waiting for the app's background work
 */
final class AppTestSupport {
    static void say(String... utterances) throws IOException {
        File file = File.createTempFile("speech", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), Arrays.asList(utterances), StandardCharsets.UTF_8);
        System.setProperty("travelphone.speech", file.getPath());
    }

    /** The services that MainActivity starts, as the system would create them */
    static void startServices() {
        org.robolectric.Robolectric.setupService(com.wellerix.travelphone.services.FloatViewService.class);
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
