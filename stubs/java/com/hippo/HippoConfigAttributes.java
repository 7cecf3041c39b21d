// A stand-in for the Hippo chat SDK's configuration (com.hippo), which cannot be had here.
package com.hippo;

import java.util.HashMap;

/**
 * The user and look given to the chat service. The parts a run reads back are kept; the rest is
 * taken and not kept, as no chat screen is drawn here.
 */
public class HippoConfigAttributes {

    private final Builder builder;

    private HippoConfigAttributes(Builder builder) {
        this.builder = builder;
    }

    public String getAuthToken() {
        return builder.authToken;
    }

    public String getAppType() {
        return builder.appType;
    }

    public boolean isManager() {
        return builder.manager;
    }

    /** "live" or "test". */
    public String getEnvironment() {
        return builder.environment;
    }

    public static class Builder {

        private String authToken;
        private String appType;
        private boolean manager;
        private String environment;

        public Builder setAuthToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        public Builder setAppType(String appType) {
            this.appType = appType;
            return this;
        }

        public Builder setProvider(String provider) {
            return this;
        }

        public Builder setColorConfig(HippoColorConfig colorConfig) {
            return this;
        }

        public Builder setManager(boolean manager) {
            this.manager = manager;
            return this;
        }

        public Builder setShowLog(boolean showLog) {
            return this;
        }

        public Builder setUnreadCount(boolean unreadCount) {
            return this;
        }

        public Builder setDeviceToken(String deviceToken) {
            return this;
        }

        public Builder setCustomAttributes(HashMap<String, Object> customAttributes) {
            return this;
        }

        public Builder setEnvironment(String environment) {
            this.environment = environment;
            return this;
        }

        public HippoConfigAttributes build() {
            return new HippoConfigAttributes(this);
        }
    }
}
