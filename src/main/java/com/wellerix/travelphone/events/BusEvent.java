/*
 * A named event carrying a key-value payload; the map is created on first access, and every
 * putExtra or get first checks its key is not null.
 */
package com.wellerix.travelphone.events;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * Event delivered via bus
 */
public class BusEvent {
    private String name;
    private Map data;

    public BusEvent(String name) {
        this.name = name;
    }

    public String getType() {
        return name;
    }

    /**
     * has, putExtra and get all go through here, so even a lookup allocates the map.
     */
    protected Map getData() {
        if (data == null) {
            data = new HashMap();
        }
        return this.data;
    }

    public boolean has(String key) {
        return this.getData().containsKey(key);
    }

    public void putExtra(String key, Object value) {
        Preconditions.checkNotNull(key, value);
        this.getData().put(key, value);
    }

    public Object get(String key) {
        Preconditions.checkNotNull(key);
        return this.getData().get(key);
    }
}
