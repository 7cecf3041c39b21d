// A stand-in for the Hippo chat SDK's configuration (com.hippo), which cannot be had here.
package com.hippo;

import java.util.HashMap;

/**
 * The user and look given to the chat service, with getters so a run can read what the app sent.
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

    public String getProvider() {
        return builder.provider;
    }

    public HippoColorConfig getColorConfig() {
        return builder.colorConfig;
    }

    public boolean isManager() {
        return builder.manager;
    }

    public boolean isShowLog() {
        return builder.showLog;
    }

    public boolean isUnreadCount() {
        return builder.unreadCount;
    }

    public String getDeviceToken() {
        return builder.deviceToken;
    }

    public HashMap<String, Object> getCustomAttributes() {
        return builder.customAttributes;
    }

    /** "live" or "test". */
    public String getEnvironment() {
        return builder.environment;
    }

    public static class Builder {

        private String authToken;
        private String appType;
        private String provider;
        private HippoColorConfig colorConfig;
        private boolean manager;
        private boolean showLog;
        private boolean unreadCount;
        private String deviceToken;
        private HashMap<String, Object> customAttributes = new HashMap<>();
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
            this.provider = provider;
            return this;
        }

        public Builder setColorConfig(HippoColorConfig colorConfig) {
            this.colorConfig = colorConfig;
            return this;
        }

        public Builder setManager(boolean manager) {
            this.manager = manager;
            return this;
        }

        public Builder setShowLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public Builder setUnreadCount(boolean unreadCount) {
            this.unreadCount = unreadCount;
            return this;
        }

        public Builder setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
            return this;
        }

        public Builder setCustomAttributes(HashMap<String, Object> customAttributes) {
            this.customAttributes = customAttributes;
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
