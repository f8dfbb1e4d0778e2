package com.wellerix.travelphone;

import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.wellerix.travelphone.events.BusEvent;
import com.wellerix.travelphone.events.EventBus;
import com.wellerix.travelphone.events.EventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    @Test
    public void aListenerSubscribedWhileAnEventOfItsNameIsDeliveredGetsTheNextOne() throws Exception {
        EventBus bus = new EventBus(new Handler(Looper.getMainLooper()));
        CountDownLatch delivering = new CountDownLatch(1);
        CountDownLatch subscribed = new CountDownLatch(1);
        for (int i = 0; i < 2; i++) {
            bus.register("TYPE_SIDE_MENU_SHOW", new EventListener() {
                @Override
                public boolean isActive() {
                    // the first listener asked holds the delivery until the subscription is made
                    delivering.countDown();
                    try {
                        subscribed.await(300, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    return true;
                }

                @Override
                public void onEvent(BusEvent event) {
                }
            });
        }
        bus.init();
        bus.post(new BusEvent("TYPE_SIDE_MENU_SHOW"));
        assertTrue(delivering.await(5, TimeUnit.SECONDS));

        List<BusEvent> received = new ArrayList<>();
        bus.register("TYPE_SIDE_MENU_SHOW", new EventListener() {
            @Override
            public boolean isActive() {
                return true;
            }

            @Override
            public void onEvent(BusEvent event) {
                received.add(event);
            }
        });
        subscribed.countDown();
        BusEvent next = new BusEvent("TYPE_SIDE_MENU_SHOW");
        bus.post(next);
        for (int i = 0; i < 100 && !received.contains(next); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(received.contains(next));
    }
}
