// A stand-in for Firebase's instance id (com.google.firebase.iid), which cannot be had here.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import io.paperdb.Book;
import io.paperdb.Paper;

/**
 * Gives this device's push token. The token is made once (from a random UUID) and kept in the
 * Paper book "firebase", so every later call and every restart gives the same token.
 * Paper.init must have run (the Application does it).
 */
public class FirebaseInstanceId {

    private static final String BOOK = "firebase";
    private static final String KEY_TOKEN = "token";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** An already completed task; its success listeners run on the main thread. */
    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult(getToken()));
    }

    private synchronized String getToken() {
        Book book = Paper.book(BOOK);
        String token = book.read(KEY_TOKEN);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            book.write(KEY_TOKEN, token);
        }
        return token;
    }
}
