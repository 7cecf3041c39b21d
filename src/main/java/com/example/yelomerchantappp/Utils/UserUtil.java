/*
 * Sets up app state after a sign-in and answers one onboarding question from the saved login.
 * onLogin saves the login first, because the terminology reload, the language fetch and the
 * freelance check all read it back from CommonData. The language strings then arrive
 * asynchronously; they are saved and loaded into TextUtil's cache.
 */
package com.example.yelomerchantappp.Utils;

import android.app.Activity;

import com.example.yelomerchantappp.Crashlytics.Crashlytics;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;
import com.example.yelomerchantappp.splash.model.fetchAppConfig.LanguageData;

/**
 * Session setup shared by every kind of login.
 */
public class UserUtil {

    private static final int ONBOARDING_BUSINESS_TYPE_FREELANCE = 805;

    /**
     * Stores the login and its terminology, fetches the language strings, configures chat when it
     * is on and sets the crash keys.
     */
    public static void onLogin(Activity activity, LoginData loginData) {
        CommonData.saveLoginResponseData(loginData);
        TextUtil.setTerminology();
        // Runs in the background; until it succeeds, TextUtil.getString uses whatever strings were
        // saved earlier, or the app's own resources.
        fetchLanguageStrings(activity);
        if (HippoUtil.isHippoEnabled(loginData)) {
            HippoUtil.configureHippo(activity);
        }
        new Crashlytics().setCrashlyticsCustomKeys();
    }

    public static boolean isFreelanceOnboarding() {
        return CommonData.getLoginResponseData().getOnboardingBusinessType() == ONBOARDING_BUSINESS_TYPE_FREELANCE;
    }

    private static void fetchLanguageStrings(Activity activity) {
        CommonParams commonParams = ApiUtil.getBuilder().add("language", CommonData.getLanguageCode()).build();
        RestClient.getApiInterface(activity).getAppConfiguration(commonParams.getMap())
                .enqueue(new ResponseResolver<BaseModel>(activity, false, false) {
                    @Override
                    public void success(BaseModel baseModel) {
                        LanguageData languageData = baseModel.toResponseModel(LanguageData.class);
                        // Save before reloading, since TextUtil.setLanguageStrings reads the
                        // strings back from CommonData.
                        CommonData.saveLanguageStrings(languageData.getLanguageStrings());
                        TextUtil.setLanguageStrings();
                    }

                    // A failed fetch is ignored, and the previously saved strings stay in use.
                    @Override
                    public void failure(APIError error) {
                    }
                });
    }
}
