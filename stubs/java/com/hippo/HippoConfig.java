// A stand-in for the Hippo chat SDK (com.hippo), which cannot be had here.
package com.hippo;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what the app gives the chat service: the configuration and every conversation asked for,
 * readable through the static getters. No chat screen is shown.
 */
public class HippoConfig {

    private static final HippoConfig INSTANCE = new HippoConfig();
    private static HippoConfigAttributes attributes;
    private static final List<String> conversations = new ArrayList<>();

    public static synchronized void initHippoConfig(Activity activity, HippoConfigAttributes hippoConfigAttributes) {
        attributes = hippoConfigAttributes;
    }

    public static HippoConfig getInstance() {
        return INSTANCE;
    }

    /** Records a conversation opened for a transaction (an order id), as "order:<id>". */
    public void openConversation(Activity activity, String transactionId) {
        synchronized (HippoConfig.class) {
            conversations.add("order:" + transactionId);
        }
    }

    /** Records a one-to-one conversation with the given person, as "user:<email>". */
    public void startOneToOneConversation(String email) {
        synchronized (HippoConfig.class) {
            conversations.add("user:" + email);
        }
    }

    /** Forgets the configuration and the conversations (on logout). */
    public static synchronized void clearHippoData(Context context) {
        attributes = null;
        conversations.clear();
    }

    /** The configuration last given to initHippoConfig, or null. */
    public static synchronized HippoConfigAttributes getAttributes() {
        return attributes;
    }

    /** The conversations asked for, oldest first. */
    public static synchronized List<String> getConversations() {
        return new ArrayList<>(conversations);
    }
}
