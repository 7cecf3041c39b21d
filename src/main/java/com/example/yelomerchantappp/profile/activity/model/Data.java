package com.example.yelomerchantappp.profile.activity.model;

import com.example.yelomerchantappp.login.model.loginResponseModel.Terminology;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * The answer of the profile edit calls: the terminology and strings in the chosen language.
 */
public class Data {

    @SerializedName("terminology")
    @Expose
    private Terminology terminology;
    @SerializedName("merchant_app_strings")
    @Expose
    private HashMap<String, String> merchantAppStings;

    public Terminology getTerminology() {
        return terminology;
    }

    public HashMap<String, String> getMerchantAppStings() {
        return merchantAppStings;
    }
}
