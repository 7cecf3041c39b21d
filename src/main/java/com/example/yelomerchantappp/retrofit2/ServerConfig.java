package com.example.yelomerchantappp.retrofit2;

import android.content.Context;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.database.CommonData;

/**
 * Server modes. Each mode's base URL is a string resource, a setting of the build.
 */
public class ServerConfig {

    private static final AppMode DEFAULT_APP_MODE = AppMode.DEV;

    public enum AppMode {
        DEV(R.string.base_url_dev),
        TEST(R.string.base_url_test),
        BETA(R.string.base_url_beta),
        LIVE(R.string.base_url_live);

        private final int baseUrlResId;

        AppMode(int baseUrlResId) {
            this.baseUrlResId = baseUrlResId;
        }
    }

    public static AppMode getDefaultAppMode() {
        return DEFAULT_APP_MODE;
    }

    /**
     * The mode picked on the login screen, else the default.
     */
    public static AppMode getCurrentAppMode() {
        AppMode appMode = CommonData.getAppMode();
        return appMode == null ? DEFAULT_APP_MODE : appMode;
    }

    public static String getBaseUrl(Context context) {
        return context.getString(getCurrentAppMode().baseUrlResId);
    }
}
