/*
 * Gson model for the app-config response, holding the "language_string" object as a map of string
 * keys to string values.
 */
package com.example.yelomerchantappp.splash.model.fetchAppConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class LanguageData {

    /**
     * Null when the response has no "language_string" key.
     */
    @SerializedName("language_string")
    @Expose
    private HashMap<String, String> languageStrings;

    public HashMap<String, String> getLanguageStrings() {
        return languageStrings;
    }

    public void setLanguageStrings(HashMap<String, String> languageStrings) {
        this.languageStrings = languageStrings;
    }
}
