package com.example.yelomerchantappp.Utils;

import android.content.Context;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.login.model.loginResponseModel.Terminology;
import com.example.yelomerchantappp.plugin.MaterialEditText;

import java.util.Locale;
import java.util.Map;

/**
 * Texts of the signed-in merchant: the server's strings by resource name and its terminology.
 */
public class TextUtil {

    private static final int MIN_PHONE_LENGTH = 6;
    private static final int MAX_PHONE_LENGTH = 15;

    private static Map<String, String> languageStrings;
    private static Terminology terminology;

    /**
     * The saved server string named like the resource, else the resource itself.
     */
    public static String getString(Context context, int id) {
        if (languageStrings == null) {
            setLanguageStrings();
        }
        if (languageStrings != null) {
            String text = languageStrings.get(context.getResources().getResourceEntryName(id));
            if (text != null && !text.isEmpty()) {
                return text;
            }
        }
        return context.getString(id);
    }

    /**
     * Reloads the saved strings, after new ones were saved.
     */
    public static void setLanguageStrings() {
        languageStrings = CommonData.getLanguageStrings();
    }

    public static Terminology getTerminology() {
        if (terminology == null) {
            setTerminology();
        }
        return terminology;
    }

    /**
     * Reloads the terminology of the saved login.
     */
    public static void setTerminology() {
        terminology = CommonData.getLoginResponseData().getTerminology();
    }

    public static String getCurrencySymbol() {
        return CommonData.getCurrency();
    }

    /**
     * The amount with two decimals, e.g. "12.5" gives "12.50"; text that is not a number stays.
     */
    public static String getDoubleValue(String value) {
        try {
            return String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isValidName(String name, MaterialEditText etName) {
        if (isEmpty(name)) {
            return Validation.refuse(etName, R.string.error_enter_name);
        }
        return true;
    }

    public static boolean isValidePhone(String phone, MaterialEditText etPhone) {
        String digits = phone.trim();
        if (digits.length() < MIN_PHONE_LENGTH || digits.length() > MAX_PHONE_LENGTH || !digits.matches("[0-9]+")) {
            return Validation.refuse(etPhone, R.string.error_valid_phone);
        }
        return true;
    }
}
