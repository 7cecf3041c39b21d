/*
 * Gson model for one entry of the login's language list, read through plain getters. The only
 * derived value is the boolean built from the integer "is_active" flag.
 */
package com.example.yelomerchantappp.login.model.loginResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One language of the login's "languages" list.
 */
public class Language {

    @SerializedName("language_code")
    @Expose
    private String languageCode;
    @SerializedName("language_name")
    @Expose
    private String languageName;
    @SerializedName("language_display_name")
    @Expose
    private String languageDisplayName;
    /**
     * Kept as an int: a missing "is_active" key leaves 0, and any value other than 1 (for example
     * 2) counts as inactive.
     */
    @SerializedName("is_active")
    @Expose
    private int isActive;

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getLanguageDisplayName() {
        return languageDisplayName;
    }

    /**
     * True only when "is_active" is 1.
     */
    public boolean isActivelanguage() {
        return isActive == 1;
    }
}
