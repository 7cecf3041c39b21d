package com.example.yelomerchantappp;

/**
 * Automatic generated class for controlling build config variables.
 * Build variables should only be changed in gradle build config files.
 */
public final class BuildConfig {

    public static final boolean isForking = false;
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.samplestore.merchant";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.0.0";
    public static final String FUGU_APP_TYPE = "3";
    public static final String DEVICE_TYPE = "ANDROID";
}
