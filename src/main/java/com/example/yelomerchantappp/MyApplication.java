package com.example.yelomerchantappp;

import android.app.Application;

import com.example.yelomerchantappp.fcm.Foreground;

import io.paperdb.Paper;

/**
 * Opens the local store and starts tracking which screen is in front, before any screen runs.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Paper.init(this);
        Foreground.init(this);
    }
}
