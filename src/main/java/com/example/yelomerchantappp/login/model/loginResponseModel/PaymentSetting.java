package com.example.yelomerchantappp.login.model.loginResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the login's "payment_settings"; the first one gives the currency symbol.
 */
public class PaymentSetting {

    @SerializedName("symbol")
    @Expose
    private String symbol;

    public String getSymbol() {
        return symbol;
    }
}
