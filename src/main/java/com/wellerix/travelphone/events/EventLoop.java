/*
 * Runs on the bus thread, blocking on the queue and fanning each event out as DeliveryTasks to the
 * active listeners registered under its name; events with no subscribers are dropped.
 */
package com.wellerix.travelphone.events;

import android.util.Log;

import java.util.Set;

class EventLoop implements Runnable {
    final EventBus bus;

    EventLoop(EventBus bus) {
        this.bus = bus;
    }

    @Override
    public void run() {
        while (!bus.stopped) {
            try {
                // take blocks until an event arrives; an interrupt is logged and the loop resumes
                // unless stopped is set.
                BusEvent event = (BusEvent) bus.queue.take();
                for (String name : new String[] {event.getType(), EventBus.ALL})
                if (bus.listeners.containsKey(name)) {
                    Set list = (Set) bus.listeners.get(name);
                    synchronized (list) {
                        for (Object o : list) {
                            EventListener el = (EventListener) o;
                            if (el.isActive()) {
                                bus.handler.post(new DeliveryTask(bus, el, event));
                            }
                        }
                    }
                }
            } catch (InterruptedException e) {
                Log.d("EventLoop", "EventQueue interrupted");
                if (bus.stopped) {
                    Log.d("EventLoop", "Halting...");
                }
                e.printStackTrace();
            }
        }
        // Clearing running lets a later start launch a fresh thread.
        bus.running = false;
    }
}
