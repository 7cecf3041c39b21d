/*
 * Wraps android.util.Log so debug and error lines are written only when BuildConfig.DEBUG is true;
 * release builds drop them.
 */
package com.example.yelomerchantappp.plugin;

import com.example.yelomerchantappp.BuildConfig;

/**
 * Logs only in debug builds.
 */
public class Log {

    public static void d(String tag, String message) {
        if (BuildConfig.DEBUG) {
            android.util.Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (BuildConfig.DEBUG) {
            android.util.Log.e(tag, message);
        }
    }
}
