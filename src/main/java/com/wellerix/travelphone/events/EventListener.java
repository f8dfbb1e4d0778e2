package com.wellerix.travelphone.events;

/**
 * Listener of bus events
 */
public interface EventListener {
    /**
     * Receive an event published on the bus
     */
    void onEvent(BusEvent event);

    /**
     * Whether the listener currently accepts events
     */
    boolean isActive();
}
