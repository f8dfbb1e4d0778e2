/*
 * Publish-subscribe hub: post appends to an unbounded blocking queue. A single EventLoop thread,
 * started by init, takes each event and posts a DeliveryTask to handler for every active listener
 * subscribed to the event's name, so listeners run on the handler's thread. listeners maps each
 * name to a Set that EventLoop iterates under that set's own lock. running and stopped are shared
 * with EventLoop, which clears running when it exits.
 */
package com.wellerix.travelphone.events;

import android.os.Handler;
import android.util.Log;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Event bus providing loose coupled publish/subscribe way of communication between components
 */
public class EventBus {
    static final String ALL = "*";
    private static EventBus instance;

    BlockingDeque queue;
    Map listeners;
    boolean stopped, running;
    Handler handler;
    private Thread loopThread;

    public EventBus(Handler handler) {
        this.handler = handler;
        queue = new LinkedBlockingDeque();
        listeners = new ConcurrentHashMap();
        stopped = false;
        running = false;
    }

    public static EventBus getInstance() {
        if (instance == null) {
            // new Handler() binds to the calling thread's Looper, so the first caller's thread
            // becomes the delivery thread.
            instance = new EventBus(new Handler());
        }
        return instance;
    }

    /**
     * Enqueue an event
     */
    public void post(BusEvent event) {
        try {
            queue.put(event);
        } catch (InterruptedException e) {
            Log.e("EventLoop", "Error queueing event:");
            e.printStackTrace();
        }
    }

    /**
     * Start event delivery thread
     */
    public synchronized void init() {
        // Repeated calls start no second loop while one is running.
        if (!running) {
            stopped = false;
            loopThread = new Thread(new EventLoop(this), "EventLoop");
            Log.d("EventLoop", "Starting EventLoop...");
            loopThread.start();
            running = true;
        }
    }

    /**
     * Subscribe to every event
     */
    public void register(EventListener listener) {
        register(ALL, listener);
    }

    /**
     * Subscribe to a specified event name
     */
    public void register(String name, EventListener listener) {
        Set list;

        if (listeners.containsKey(name)) {
            list = (Set) listeners.get(name);
        } else {
            list = new HashSet();
            listeners.put(name, list);
        }

        assert list != null;
        synchronized (list) {
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    /**
     * Unsubscribe a listener
     */
    public void unregister(EventListener listener) {
        for (Object o : listeners.values()) {
            Set listeners = (Set) o;
            // Locks the same set that EventLoop holds while iterating, so a removal does not
            // interleave with a delivery pass.
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }
    }
}
