// A stand-in for Firebase's instance id result (com.google.firebase.iid), which cannot be had here.
package com.google.firebase.iid;

/**
 * The result of {@link FirebaseInstanceId#getInstanceId()}: the device's push token.
 */
public class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
