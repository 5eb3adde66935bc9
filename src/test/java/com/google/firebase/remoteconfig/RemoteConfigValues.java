package com.google.firebase.remoteconfig;

/** Test side of the Remote Config stand-in: puts in the values a console would publish. */
public final class RemoteConfigValues {

    public static void set(String key, Object value) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        synchronized (config) {
            config.activated.put(key, value);
        }
    }

    public static void clear() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        synchronized (config) {
            config.activated.clear();
        }
    }
}
