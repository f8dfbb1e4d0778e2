package com.wellerix.travelphone.events;

/**
 * Listener of bus events
 */
public interface EventListener {
    /**
     * Receive an event published on the bus
     */
    default void onEvent(BusEvent event) {
        onStopService(event);
    }

    default void onStopService(BusEvent event) {
    }

    /**
     * Whether the listener currently accepts events
     */
    default boolean isActive() {
        return isPersistent();
    }

    /**
     * A persistent listener stays active for good
     */
    default boolean isPersistent() {
        return false;
    }
}
