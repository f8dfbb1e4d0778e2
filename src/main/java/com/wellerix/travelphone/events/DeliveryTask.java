/*
 * Delivers one event to one listener on the handler's thread. It checks isActive again at run time
 * because the listener may have become inactive after EventLoop queued the task.
 */
package com.wellerix.travelphone.events;

/**
 * Event delivery task for executing in async
 */
class DeliveryTask implements Runnable {
    final EventBus bus;
    private EventListener listener;
    private BusEvent event;

    public DeliveryTask(EventBus bus, EventListener listener, BusEvent event) {
        this.bus = bus;
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void run() {
        if (this.listener.isActive()) {
            this.listener.onEvent(this.event);
        }
    }
}
