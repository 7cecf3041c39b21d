// A stand-in for the Crashlytics crash-report library (com.crashlytics.android), which cannot be had here.
package com.crashlytics.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the custom keys that crash reports would carry. The app passes the value first and the
 * key's name second, e.g. {@code setString(email, "email")}.
 */
public class Crashlytics {

    private static final Map<String, String> keys = new HashMap<>();

    public static synchronized void setString(String value, String key) {
        keys.put(key, value);
    }

    /** A copy of the keys set so far, by name. */
    public static synchronized Map<String, String> getKeys() {
        return new HashMap<>(keys);
    }
}
