/*
 * Runs the launch screen and sends the user either to login or to home. onCreate starts the
 * Firebase instance-ID request and the config request, then parses any push payload from the
 * launch intent into pushJsonData. When the token arrives it is saved, and performLoginAction
 * branches on whether login data was saved earlier. With saved data, accessTokenLogin
 * re-authenticates and either opens home, carrying the push payload, or clears the data and falls
 * back to login. Without saved data, the login screen opens after a delay. fetchAppConfig runs
 * only for a logged-in user and just stores the language strings it receives.
 */
package com.example.yelomerchantappp.splash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.example.yelomerchantappp.BuildConfig;
import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.Utils.DeviceUtil;
import com.example.yelomerchantappp.Utils.UserUtil;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.database.PushConstants;
import com.example.yelomerchantappp.home.activity.HomeActivity;
import com.example.yelomerchantappp.login.activity.LoginActivity;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.plugin.Log;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;
import com.example.yelomerchantappp.splash.model.fetchAppConfig.LanguageData;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds passed to postDelayed, so the login screen appears 3 seconds after it
     * is scheduled. The home screen opens with no delay.
     */
    private static final int SPLASH_TIME_DELAY = 3000;
    /**
     * Push payload from the launch intent, or null when the extra is absent or is not valid JSON.
     * openHomeActivity forwards it.
     */
    private JSONObject pushJsonData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Navigation waits on this token callback, so the token is stored before accessTokenLogin
        // reads it back.
        getDeviceToken();
        fetchAppConfig();
        // Malformed push JSON is treated as no payload, so the launch still goes ahead.
        try {
            pushJsonData = getPushData();
        } catch (JSONException e) {
            pushJsonData = null;
        }

        if (pushJsonData != null) {
            Log.e("=====", pushJsonData.toString());
        }
    }

    /**
     * Returns null when the intent has no push extra, and throws JSONException when the extra is
     * not a valid JSON object.
     */
    private JSONObject getPushData() throws JSONException {
        if (getIntent().hasExtra(PushConstants.EXTRA_PUSH_DATA)) {
            return new JSONObject(getIntent().getStringExtra(PushConstants.EXTRA_PUSH_DATA));
        }
        return null;
    }

    private void getDeviceToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String deviceToken = instanceIdResult.getToken();
                Log.d("token", "onSuccess: " + deviceToken);
                // Saved before performLoginAction because accessTokenLogin sends the stored token
                // through readDeviceToken.
                CommonData.saveDeviceToken(deviceToken);
               performLoginAction();
            }
        });

    }

    private void performLoginAction() {
        LoginData loginResponseData = CommonData.getLoginResponseData();
        // Saved login data from a previous session decides the route: re-login with the access
        // token, or go straight to the login screen.
        if (loginResponseData != null) {
            accessTokenLogin(loginResponseData);
        } else {
           openLoginScreen();
        }
    }


    private void openLoginScreen() {
        // Schedules the move on a Handler so the splash stays visible for SPLASH_TIME_DELAY.
        // finish() removes the splash from the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent loginScreenIntent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(loginScreenIntent);
                finish();
            }
        }, SPLASH_TIME_DELAY);
    }

    private void openHomeActivity() {
        Intent homeActivityIntent = new Intent(SplashActivity.this, HomeActivity.class);
        // The payload is sent on as a string under the same extra key that getPushData reads.
        if (pushJsonData != null) {
            homeActivityIntent.putExtra(PushConstants.EXTRA_PUSH_DATA, pushJsonData.toString());
        }
        startActivity(homeActivityIntent);
        finish();
    }

    /**
     * Logs in again with the saved access token and refreshes session data. Both version fields
     * are sent as BuildConfig.VERSION_CODE.
     */
    private void accessTokenLogin(LoginData savedLoginData) {
        // Sends the saved access token together with the freshly stored device token, device
        // details and current language code.
        CommonParams commonParams = new CommonParams.Builder().add("access_token", savedLoginData.getAccessToken())
                .add("device_token", CommonData.readDeviceToken())
                .add("version", BuildConfig.VERSION_CODE)
                .add("device_name", DeviceUtil.getDeviceName())
                .add("device_type", BuildConfig.DEVICE_TYPE)
                .add("device_version", DeviceUtil.getDeviceVersion())
                .add("app_version", BuildConfig.VERSION_CODE)
                .add("language", CommonData.getLanguageCode())
                .build();
        Call<BaseModel> accessTokenLoginCall = RestClient.getApiInterface(this).accessTokenLogin(commonParams.getMap());
        accessTokenLoginCall.enqueue(new ResponseResolver<BaseModel>(this, true, true) {
            @Override
            public void success(BaseModel baseModelResponse) {
                // The response is converted to LoginData, and UserUtil.onLogin stores the
                // refreshed session before any navigation happens.
                LoginData responseData = baseModelResponse.toResponseModel(LoginData.class);
                UserUtil.onLogin(SplashActivity.this, responseData);
                // The server's language replaces the stored code only when it is present and
                // non-empty. Otherwise the current code is kept.
                if (responseData.getLanguage()!=null && !responseData.getLanguage().isEmpty()) {
                    CommonData.setLanguageCode(responseData.getLanguage());
                }
                openHomeActivity();
            }

            @Override
            public void failure(APIError error) {
                // Clearing the saved data means the next launch takes the no-login path in
                // performLoginAction.
                CommonData.clearData();
                openLoginScreen();
            }

        });
    }


    private void fetchAppConfig() {
        // Skipped when no login data is saved, so a first launch makes no config request.
        if (CommonData.getLoginResponseData()==null){
            return;
        }
        CommonParams.Builder builder = ApiUtil.getBuilder();
        builder.add("language", CommonData.getLanguageCode());
        CommonParams commonParams = builder.build();
        Call<BaseModel> baseModelCall = RestClient.getApiInterface(this).fetchAppConfig(commonParams.getMap());
        baseModelCall.enqueue(new ResponseResolver<BaseModel>(this,false,false) {
            @Override
            public void success(BaseModel baseModelResponse) {
                LanguageData responseData = baseModelResponse.toResponseModel(LanguageData.class);
                // Only success has an effect: failure is ignored, and any previously stored
                // strings stay in place.
                CommonData.saveLanguageStrings(responseData.getLanguageStrings());
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }


}
