package com.example.yelomerchantappp.fcm;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Knows whether a screen of the app is resumed. The Application class calls init once; the push
 * service asks isForeground to choose between a local broadcast and a system notification.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;

    private Application application;

    /**
     * Number of screens between onResume and onPause; more than one can overlap during a switch.
     */
    private int resumedCount = 0;

    /**
     * Registers the callbacks on the first call for an application; later calls with the same
     * application return the same instance.
     */
    public static Foreground init(Application application) {
        if (instance == null || instance.application != application) {
            instance = new Foreground();
            instance.application = application;
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * Same as init, so a caller gets a working instance even if init was not called yet.
     */
    public static Foreground get(Application application) {
        return init(application);
    }

    public boolean isForeground() {
        return resumedCount > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumedCount > 0) {
            resumedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
