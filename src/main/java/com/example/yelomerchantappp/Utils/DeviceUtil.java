/*
 * Reports the device's manufacturer and model name, and its Android release string, from Build.
 */
package com.example.yelomerchantappp.Utils;

import android.os.Build;

public class DeviceUtil {

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }
}
