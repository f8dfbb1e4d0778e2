/*
 * A named event carrying a key-value payload; the map is created on first access, and every put2
 * or get2 first passes its arguments to j.a.
 */
package com.wellerix.travelphone.events;

import com.a.a.a.j;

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

    public String getName() {
        return name;
    }

    public String getType() {
        return name;
    }

    /**
     * hasKey, put2 and get2 all go through here, so even a lookup allocates the map.
     */
    protected Map getData() {
        if (data == null) {
            data = new HashMap();
        }
        return this.data;
    }

    public boolean hasKey(String key) {
        return this.getData().containsKey(key);
    }

    public void put2(String key, Object value) {
        j.a(key, value);
        this.getData().put(key, value);
    }

    public Object get2(String key) {
        j.a(key);
        return this.getData().get(key);
    }

    public boolean has(String key) {
        return hasKey(key);
    }

    public Object get(String key) {
        return get2(key);
    }

    public void putExtra(String key, Object value) {
        put2(key, value);
    }
}
