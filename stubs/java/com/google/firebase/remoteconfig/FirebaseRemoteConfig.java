// Stands in for Firebase Remote Config (com.google.firebase:firebase-config), which gets its values through Google Play services; only the members the app calls.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * One process-wide config: a value comes from the values the config was told (on a phone: fetched
 * and activated from the console), else from the defaults the app set, else the type's static
 * default (false, "").
 */
public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();

    /** The active values; nothing here fetches any, so they are only those put in from outside. */
    final Map<String, Object> activated = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setDefaults(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
    }

    public synchronized boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public synchronized String getString(String key) {
        Object value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
