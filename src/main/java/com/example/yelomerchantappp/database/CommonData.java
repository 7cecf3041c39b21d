/*
 * Keeps session values (device token, login data, app mode, language code and strings) in static
 * fields backed by a named Paper book, so they persist across restarts. Getters for the token,
 * login data and app mode read Paper only while the field is null and then serve the cached value,
 * and setters write both places. Derived getters such as getAccessToken and isAdmin go through
 * getLoginResponseData, so they need login data to have been saved. Custom fields use Paper's
 * default book instead.
 */
package com.example.yelomerchantappp.database;

import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.profile.activity.marketplaceSfDetail.CustomField;
import com.example.yelomerchantappp.retrofit2.ServerConfig;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Map;

public class CommonData {

    private static final String DATABASE = "com.sevagreen.merchant";

    /**
     * In-memory copy; null means not yet read from Paper.
     */
    private static String deviceToken = null;
    private static LoginData loginData = null;
    private static ServerConfig.AppMode appMode = null;
    /**
     * Default used while no non-empty code is stored.
     */
    private static String languageCode = "en";

    public static void saveDeviceToken(String deviceToken) {
        CommonData.deviceToken = deviceToken;
        Paper.book(DATABASE).write(DbConstants.PAPER_DB_DEVICE_TOKEN, deviceToken);
    }

    public static String readDeviceToken() {
        // If nothing is stored, the read gives null and the field stays null, so each call reads
        // Paper again until a token is saved.
        if (deviceToken == null) {
            deviceToken = Paper.book(DATABASE).read(DbConstants.PAPER_DB_DEVICE_TOKEN);
        }
        return deviceToken;
    }


    public static void saveLoginResponseData(LoginData loginData) {
        CommonData.loginData = loginData;
        Paper.book(DATABASE).write(DbConstants.PAPER_DB_LOGIN_RESPONSE_DATA, loginData);
    }

    public static LoginData getLoginResponseData() {
        if (loginData == null) {
            loginData = Paper.book(DATABASE).read(DbConstants.PAPER_DB_LOGIN_RESPONSE_DATA);
        }
        return loginData;
    }


    /**
     * Needs saved login data; with none, getLoginResponseData returns null and this call fails
     * with a NullPointerException.
     */
    public static String getAccessToken() {
        return getLoginResponseData().getAccessToken();
    }

    public static boolean isAdmin() {
        // The stored user type is compared against UserTypeConstants values.
        return getLoginResponseData().getUserType() == UserTypeConstants.USER_TYPE_ADMIN;
    }

    public static boolean isManager() {
        return getLoginResponseData().getUserType() == UserTypeConstants.USER_TYPE_MANAGER;
    }

    public static String getMarketplaceUserId() {
        return String.valueOf(getLoginResponseData().getMarketplaceUserId());
    }

    public static String getUserType() {
        return String.valueOf(getLoginResponseData().getUserType());
    }

    public static String getUserId() {
        return String.valueOf(getLoginResponseData().getUserId());
    }

    public static String getCurrency() {
        // Uses the symbol of the first payment setting, so the list must not be empty.
        return String.valueOf(getLoginResponseData().getPaymentSettings().get(0).getSymbol());
    }

    public static void saveLanguageStrings(Map<String,String> stringsMap) {
        Paper.book(DATABASE).write(DbConstants.PAPER_DB_LANGUAGE_STRINGS, stringsMap);
    }

    public static Map<String,String> getLanguageStrings() {
        // Not cached: each call reads Paper.
        return Paper.book(DATABASE).read(DbConstants.PAPER_DB_LANGUAGE_STRINGS);
    }


    /**
     * Function to clear the stored login data
     */

    public static void clearData() {
        // Only login data is removed; the device token, app mode, language code and strings stay
        // for the next login.
        loginData = null;
        Paper.book(DATABASE).delete(DbConstants.PAPER_DB_LOGIN_RESPONSE_DATA);

    }

    public static void setAppMode(ServerConfig.AppMode appMode) {
        CommonData.appMode = appMode;
        Paper.book(DATABASE).write(DbConstants.PAPER_DB_APP_MODE, appMode);
    }

    public static ServerConfig.AppMode getAppMode() {
        if (appMode == null) {
            appMode = Paper.book(DATABASE).read(DbConstants.PAPER_DB_APP_MODE);
        }
        return appMode;
    }

    public static String getLanguageCode() {

        // Reads the stored code on each call; a missing or empty stored value keeps the last
        // cached code, "en" at start.
        if(Paper.book(DATABASE).read(DbConstants.PAPER_DP_LANGUAGE_CODE)!=null && !Paper.book(DATABASE).read(DbConstants.PAPER_DP_LANGUAGE_CODE).toString().isEmpty()) {
            languageCode = Paper.book(DATABASE).read(DbConstants.PAPER_DP_LANGUAGE_CODE);
        }
        return languageCode;
    }

    public static void setLanguageCode(String languageCode) {
        CommonData.languageCode = languageCode;
        Paper.book(DATABASE).write(DbConstants.PAPER_DP_LANGUAGE_CODE, languageCode);
    }

    public static void setCustomFields(ArrayList<CustomField> customeField){
        // Written to Paper's default book rather than the named one, so clearData does not touch
        // it.
        Paper.book().write(DbConstants.PAPER_DB_CUSTOME_FIELDS,customeField);
    }

    public static ArrayList<CustomField> getCustomeField(){
        return Paper.book().read(DbConstants.PAPER_DB_CUSTOME_FIELDS);
    }
}
