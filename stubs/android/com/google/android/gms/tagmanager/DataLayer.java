/*
 * Stand-in for Google Tag Manager of Google Play services (com.google.android.gms.tagmanager.DataLayer),
 * which can't be had from a registry: keeps what is pushed. Each push is merged into one model (maps merge
 * key by key, other values replace), and get(key) reads it back; a key may be a dotted path into nested
 * maps ("a.b"). pushEvent pushes the map with the event name under "event".
 */
package com.google.android.gms.tagmanager;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class DataLayer {

    public static final String EVENT_KEY = "event";

    private final Map<String, Object> mModel = new HashMap<>();
    private boolean mVerbose;

    DataLayer() {
    }

    public static Map<String, Object> mapOf(Object... objects) {
        if (objects.length % 2 != 0) {
            throw new IllegalArgumentException("expected even number of key-value pairs");
        }
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < objects.length; i += 2) {
            if (!(objects[i] instanceof String)) {
                throw new IllegalArgumentException("key is not a string: " + objects[i]);
            }
            map.put((String) objects[i], objects[i + 1]);
        }
        return map;
    }

    public void push(String key, Object value) {
        push(mapOf(key, value));
    }

    public synchronized void push(Map<String, Object> update) {
        if (mVerbose) {
            Log.v("GoogleTagManager", "push: " + update);
        }
        merge(update, mModel);
    }

    public void pushEvent(String eventName, Map<String, Object> update) {
        Map<String, Object> event = new HashMap<>(update);
        event.put(EVENT_KEY, eventName);
        push(event);
    }

    public synchronized Object get(String key) {
        Object value = mModel;
        for (String part : key.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }

    void setVerbose(boolean verbose) {
        mVerbose = verbose;
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> from, Map<String, Object> into) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object value = entry.getValue();
            Object old = into.get(entry.getKey());
            if (value instanceof Map && old instanceof Map) {
                merge((Map<String, Object>) value, (Map<String, Object>) old);
            } else if (value instanceof Map) {
                Map<String, Object> copy = new HashMap<>();
                merge((Map<String, Object>) value, copy);
                into.put(entry.getKey(), copy);
            } else {
                into.put(entry.getKey(), value);
            }
        }
    }
}
