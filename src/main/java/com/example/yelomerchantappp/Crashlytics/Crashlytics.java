/*
 * Copies identifiers from the stored login response into Crashlytics custom keys, so crash reports
 * carry the signed-in merchant's details. When no login data is stored, nothing is set.
 */
package com.example.yelomerchantappp.Crashlytics;

import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;

public class Crashlytics {
    public void setCrashlyticsCustomKeys() {
        LoginData loginData = CommonData.getLoginResponseData();
        // Skipping on null lets this run before login without throwing.
        if (loginData!=null)
        {
            com.crashlytics.android.Crashlytics.setString(loginData.getEmail(),"email");
            com.crashlytics.android.Crashlytics.setString(String.valueOf(loginData.getMarketplaceUserId()),"marketplace_user_ID");
            com.crashlytics.android.Crashlytics.setString(String.valueOf(loginData.getUserId()),"User ID");
            com.crashlytics.android.Crashlytics.setString(String.valueOf(loginData.getMarketplaceUserId()),"buisness_model_type");
            com.crashlytics.android.Crashlytics.setString(String.valueOf(loginData.getOnboardingBusinessType()),"onboarding_business_type");
        }
    }
}
