/*
 * Sets up and opens the Hippo chat SDK for the signed-in merchant. configureHippo builds a fixed
 * colour theme and connection attributes from stored session values (token, marketplace user id,
 * device token, app mode) and passes them to HippoConfig.initHippoConfig. The open methods do not
 * take this configuration; they reach the SDK through HippoConfig.getInstance. isHippoEnabled lets
 * callers check the login flag first and returns false when there is no login data.
 */
package com.example.yelomerchantappp.Utils;

import android.app.Activity;

import com.example.yelomerchantappp.BuildConfig;
import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.retrofit2.ServerConfig;
import com.hippo.HippoColorConfig;
import com.hippo.HippoConfig;
import com.hippo.HippoConfigAttributes;

import java.util.HashMap;

public class HippoUtil {

  public static boolean isHippoEnabled(LoginData loginData) {
    return loginData != null && loginData.isFuguChatEnabled();
  }

  public static void configureHippo(Activity activity) {
     HippoColorConfig  hippoColorConfig = new HippoColorConfig.Builder()
        .hippoActionBarBg("#0C9444")
        .hippoActionBarText("#ffffff")
        .hippoBgMessageYou("#ffffff")
        .hippoBgMessageFrom("#0C9444")
        .hippoPrimaryTextMsgYou("#000000")
        .hippoMessageRead("#0C9444")
        .hippoPrimaryTextMsgFrom("#ffffff")
        .hippoSecondaryTextMsgYou("#8e8e8e")
        .hippoSecondaryTextMsgFrom("#ffffff")
        .hippoTextColorPrimary("#000000")
        .hippoChannelDateText("#c7c7c7")
        .hippoChatBg("#ffffff")
        .hippoBorderColor("#c7c7c7")
        .hippoChatDateText("#7c7c7c")
        .hippoThemeColorPrimary("#0C9444")
        .hippoThemeColorSecondary("#0C9444")
        .hippoTypeMessageBg("#ffffff")
        .hippoTypeMessageHint("#c7c7c7")
        .hippoTypeMessageText("#2c2333")
        .hippoChannelBg("#ffffff")
        .build();
    // The app type is the marketplace user id followed by the digits "0029"; for example, id 1234
    // gives "12340029".
    String appType =CommonData.getMarketplaceUserId() +"0029";
    HippoConfigAttributes.Builder builder = new HippoConfigAttributes.Builder()
        .setAuthToken(CommonData.getAccessToken())
        .setAppType(appType)
        .setProvider(BuildConfig.APPLICATION_ID + ".provider")
        .setColorConfig(hippoColorConfig)
        .setManager(true)
        .setShowLog(false)
        .setUnreadCount(true)
        .setDeviceToken(CommonData.readDeviceToken());
    HashMap<String, Object> customAttributes = new HashMap<>();
    customAttributes.put("app_name", activity.getResources().getString(R.string.app_name));
    customAttributes.put("bundle_android_id", BuildConfig.APPLICATION_ID);
    customAttributes.put("role", 2);
    // The user id sent in the custom attributes is the marketplace user id, the same one used to
    // build the app type.
    customAttributes.put("user_id", CommonData.getMarketplaceUserId());
    customAttributes.put("source_type","YELO");
    builder.setCustomAttributes(customAttributes);
    // LIVE and BETA both use the SDK's live environment; every other app mode uses test.
    if (CommonData.getAppMode() == ServerConfig.AppMode.LIVE || CommonData.getAppMode() == ServerConfig.AppMode.BETA) {
      builder.setEnvironment("live");
    } else {
      builder.setEnvironment("test");
    }
    HippoConfig.initHippoConfig(activity, builder.build());
  }

  public static void openHippoChat(Activity activity, String orderId) {
    HippoConfig.getInstance().openConversation(activity, orderId);
  }

  public static void openAdminChat() {
    // The one-to-one chat is keyed by the contact email in the stored login response, so login
    // data must be stored before this is called.
    HippoConfig.getInstance().startOneToOneConversation(CommonData.getLoginResponseData().getContactEmail());
  }
}
