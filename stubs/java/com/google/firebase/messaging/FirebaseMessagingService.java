// A stand-in for Firebase's messaging service (com.google.firebase.messaging), which cannot be had here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's push service. No push server exists here: the host side (a test or a start
 * class) creates the service and calls {@link #onMessageReceived} with a message made by
 * {@link RemoteMessage.Builder}.
 */
public abstract class FirebaseMessagingService extends Service {

    /** Called for each push delivered to the device. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when the device's push token changes. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
