/*
 * Static helpers shared across the app's screens: coloured snackbars, soft-keyboard control, a
 * connectivity check, and logout or restart by clearing stored session data and relaunching the
 * splash screen. They also load the country-code list from the assets and use it with the login
 * data held in `CommonData` to split a stored phone number into a code and a local number. Smaller
 * helpers classify date-type strings and compare an order's total with an entered amount. The
 * class keeps no state between calls.
 */
package com.example.yelomerchantappp.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.countryCodePicker.model.Country;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.login.model.loginResponseModel.Language;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.Order;
import com.example.yelomerchantappp.plugin.MaterialEditText;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;
import com.example.yelomerchantappp.splash.activity.SplashActivity;
import com.hippo.HippoConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {


    /**
     * Shows a long snackbar with the failure background over the activity's content view; any
     * exception, such as one from a null activity, is swallowed.
     */
    public static void snackBar(Activity mContext, String message) {
        try {
            snackbar(mContext, message, mContext.getWindow().getDecorView().findViewById(android.R.id.content), R.color.snackbar_bg_color_failure);
        } catch (Exception e) {
        }
    }

    /**
     * Same as `snackBar` but with the success background colour.
     */
    public static void snackBarSuccess(Activity mContext, String message) {
        try {
            snackbar(mContext, message, mContext.getWindow().getDecorView().findViewById(android.R.id.content), R.color.snackbar_bg_color_success);
        } catch (Exception e) {
        }
    }

    /**
     * Builds and shows the snackbar on the UI thread, so it can be called from background
     * callbacks; a null activity returns without showing anything.
     */
    public static void snackbar(final Activity activity, final String message, final View parentView, final int colorResId) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Snackbar snack = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG);
                View view = snack.getView();
                // Centres the snackbar's text, sets it to white and paints the background with
                // `colorResId`, so the given colour is the only part that changes between calls.
                TextView tv = view.findViewById(R.id.snackbar_text);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                int color = ContextCompat.getColor(activity, R.color.white);
                tv.setTextColor(color);
                view.setBackgroundColor(ContextCompat.getColor(activity, colorResId));
                snack.show();
            }
        });
    }

    /**
     * Sends the logout request and then clears local state and leaves at once, without waiting for
     * the response; both callbacks are empty, so the result of the request has no effect.
     */
    public static void logoutUser(final Activity mContext) {
        Boolean isProgressShow = true;
        Boolean cancelable = true;
        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        // These values are read from `CommonData` here, before `navigateToLoginActivity` clears
        // it; in the other order they would already be gone.
        builder.add("language", CommonData.getLanguageCode())
                .add("business_type", CommonData.getLoginResponseData().getBusinessModelType())
                .add("device_token", CommonData.readDeviceToken());
        RestClient.getApiInterface(mContext).logout(builder.build().getMap()).enqueue(new ResponseResolver<BaseModel>(mContext, isProgressShow, cancelable) {
            @Override
            public void success(BaseModel baseModel) {

            }

            @Override
            public void failure(APIError error) {

            }
        });
        HippoConfig.clearHippoData(mContext);
        navigateToLoginActivity(mContext);
    }

    /**
     * Clears stored data, then starts the splash screen with `NEW_TASK|CLEAR_TASK` so every
     * existing activity is removed, then finishes the caller.
     */
    private static void navigateToLoginActivity(Activity mContext) {
        CommonData.clearData();
        Intent intent = new Intent(mContext, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
        mContext.finish();
    }

    /**
     * Does the same steps as `navigateToLoginActivity`, but without a server call or clearing
     * Hippo data.
     */
    public static void restartApp(Activity mContext) {
        CommonData.clearData();
        Intent intent = new Intent(mContext, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
        mContext.finish();
    }

    /**
     * Hides the keyboard tied to the window of `view`; a null view or any other failure is
     * ignored.
     */
    public static void hideSoftKeyboard(Activity mContext, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public static String get(TextView editText) {
        return editText.getText().toString();
    }


    /**
     * `toggleSoftInput` flips the keyboard's state, so it can hide a keyboard that is already
     * showing.
     */
    public static void showSoftKeyboard(Activity mContext) {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when either the WiFi or the mobile network reports `CONNECTED`; any exception,
     * such as a missing network type, gives false.
     */
    public static boolean internetCheck(Context context) {
        try {
            ConnectivityManager connect = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return connect.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED
                    || connect.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED;
        } catch (Exception e) {
        }
        return false;
    }

    private static ArrayList<Country> countryList = new ArrayList<>();

    /**
     * Reads the country list from the assets, sorted by country.
     *
     * @param context
     */

    public static ArrayList<Country> getCountryList(Context context) {

        // Returns null if the asset cannot be read. If parsing fails partway, it returns the
        // countries read so far, unsorted.
        ArrayList<Country> countryList = new ArrayList<>();
        String json = null;
        try {
            InputStream is = context.getAssets().open("countries_list");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray jArray = obj.getJSONArray("countries");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject object = jArray.getJSONObject(i);
                Country country = new Country();
                // The display name comes from the device locale for the short code. The dial code
                // loses its dashes and gains a plus, so "1-684" becomes "+1684".
                country.setCountryName(new Locale("", object.getString("countryShortCode")).getDisplayCountry());
                country.setCountryCode("+" + object.getString("countryCode").replace("-", ""));
                country.setCountryShortCode(object.getString("countryShortCode"));
                countryList.add(country);
            }
            // `Country` acts as its own comparator to order the list.
            Collections.sort(countryList, new Country());

        } catch (JSONException ex) {
        }
        return countryList;
    }

    /**
     * Keeps only the languages in the stored login data that are flagged active, in their original
     * order.
     */
    public static ArrayList<Language> getVisibleLanguageList() {
        ArrayList<Language> languageListTempData=new ArrayList<>();
        LoginData loginResponseData = CommonData.getLoginResponseData();

        for (int i = 0; i <loginResponseData.getLanguageArrayList().size() ; i++) {
            if(loginResponseData.getLanguageArrayList().get(i).isActivelanguage())
                languageListTempData.add(loginResponseData.getLanguageArrayList().get(i));
        }

        return languageListTempData;
    }

    /**
     * Finds the country whose short code matches the login data's country and shows its dial code.
     * It shows the stored phone with that code removed, so "+91" and "+919876543210" give
     * "9876543210". If nothing matches, both fields are set to empty strings.
     */
    public static void setCountryCodeAndPhone(ArrayList<Country> countryArrayList, TextView tvCountryCode, MaterialEditText etMobile) {

        String countryCode = "";
        String phone = "";

        LoginData loginResponseData = CommonData.getLoginResponseData();
        for (int i = 0; i < countryArrayList.size(); i++) {
            if (loginResponseData.getCountryPhoneCode().equalsIgnoreCase(countryArrayList.get(i).getCountryShortCode())) {
                countryCode = countryArrayList.get(i).getCountryCode().contains("-") ? countryArrayList.get(i).getCountryCode().replace("-", "") : countryArrayList.get(i).getCountryCode();
                if (loginResponseData.getPhone() != null) {
                    phone = loginResponseData.getPhone().replace(countryArrayList.get(i).getCountryCode(), "");
                }

            }
        }
        tvCountryCode.setText(countryCode);
        etMobile.setText(phone.trim());
    }

    /**
     * Exact, case-sensitive match against the three date-time type names; a null argument throws.
     */
    public static boolean getIsDateTime(String ValueDataType) {

        return ValueDataType.equals("Datetime-Future")
                || ValueDataType.equals("Datetime-Past")
                || ValueDataType.equals("Date-Time");

    }

    /**
     * Exact, case-sensitive match against the three date-only type names; a null argument throws.
     */
    public static boolean getIsDate(String ValueDataType) {

        return ValueDataType.equals("Date")
                || ValueDataType.equals("Date-Past")
                || ValueDataType.equals("Date-Future");

    }

    /**
     * Picks the country whose dial code starts `phoneNo`. When several codes match, the one found
     * later in the list wins. Every occurrence of that code is then removed from the number.
     */
    public static void setCountryCodeAndCodeForProfileTemplate(ArrayList<Country> countryArrayList, TextView tvCountryCode, MaterialEditText etMobile,String phoneNo) {

        String countryCode = "";
        String phone = "";

        for (int i = 0; i < countryArrayList.size(); i++) {
            if(phoneNo.startsWith(countryArrayList.get(i).getCountryCode())){
                    countryCode = countryArrayList.get(i).getCountryCode();
                    phone = phoneNo.replace(countryArrayList.get(i).getCountryCode(),"");

            }
        }
        tvCountryCode.setText(countryCode);
        etMobile.setText(phone.trim());
    }

    /**
     * Returns true only when the order total is strictly greater than the entered amount, so a
     * total of 100 and an input of "100" give false. Text that is not a number throws
     * `NumberFormatException`.
     */
    public static boolean getIsDeductionAmountGreater(Order order, MaterialEditText etAmount) {
        if (order.getTotalAmount() > Double.parseDouble(etAmount.getText().toString())) {
            return true;
        } else {
            return false;
        }
    }

}
