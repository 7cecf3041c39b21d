// A stand-in for Firebase's push message (com.google.firebase.messaging), which cannot be had here.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * One push: its sender and its string data. Made on the host side with {@link Builder}, e.g.
 * {@code new RemoteMessage.Builder().setFrom("server").addData("title", "New order").build()}.
 */
public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    private RemoteMessage(Builder builder) {
        from = builder.from;
        data = new HashMap<>(builder.data);
    }

    public String getFrom() {
        return from;
    }

    /** The data payload; empty, never null, when no data was given. */
    public Map<String, String> getData() {
        return data;
    }

    /** The notification part; null, as the pushes handed in here are data-only. */
    public Notification getNotification() {
        return null;
    }

    /** The notification part of a push, which the pushes handed in here never have. */
    public static class Notification {

        private Notification() {
        }

        public String getBody() {
            return null;
        }
    }

    /** Builds a push on the host's side. */
    public static class Builder {

        private String from;
        private final Map<String, String> data = new HashMap<>();

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(this);
        }
    }
}
