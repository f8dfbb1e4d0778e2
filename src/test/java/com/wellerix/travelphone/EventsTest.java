package com.wellerix.travelphone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellerix.travelphone.utils.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    @Test
    public void exitPostsStopServiceThatFinishesMainOnTheMainThread() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(AndroidUtils.isExited(main));
        AndroidUtils.markExited(main);
        for (int i = 0; i < 100 && !main.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(main.isFinishing());
        assertTrue(AndroidUtils.isExited(main));
    }
}
