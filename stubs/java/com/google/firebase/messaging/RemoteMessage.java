// A stand-in for Firebase's push message (com.google.firebase.messaging), which cannot be had here.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * One push: its sender, its string data and an optional notification part. Made on the host
 * side with {@link Builder}, e.g.
 * {@code new RemoteMessage.Builder().setFrom("server").addData("title", "New order").build()}.
 */
public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(Builder builder) {
        from = builder.from;
        data = new HashMap<>(builder.data);
        notification = builder.notificationBody == null ? null : new Notification(builder.notificationBody);
    }

    public String getFrom() {
        return from;
    }

    /** The data payload; empty, never null, when no data was given. */
    public Map<String, String> getData() {
        return data;
    }

    /** The notification part, or null for a data-only push. */
    public Notification getNotification() {
        return notification;
    }

    /** The notification part of a push. */
    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }

        @Override
        public String toString() {
            return "Notification{body=" + body + "}";
        }
    }

    /** Builds a push on the host's side. */
    public static class Builder {

        private String from;
        private final Map<String, String> data = new HashMap<>();
        private String notificationBody;

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        /** Replaces the data payload with a copy of the given map. */
        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        /** Gives the push a notification part with this body. */
        public Builder setNotificationBody(String body) {
            notificationBody = body;
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(this);
        }
    }
}
