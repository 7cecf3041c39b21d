package com.example.yelomerchantappp.orderDetails.model.orderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One tax of an order or of an ordered product.
 */
public class UserTax implements Serializable {

    @SerializedName("tax_name")
    @Expose
    private String taxName;
    @SerializedName("tax_amount")
    @Expose
    private double taxAmount;
    @SerializedName("tax_percentage")
    @Expose
    private double taxPercentage;
    /**
     * 0 is a percentage tax, 1 a fixed amount.
     */
    @SerializedName("tax_type")
    @Expose
    private int taxType;

    public String getTaxName() {
        return taxName;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public double getTaxPercentage() {
        return taxPercentage;
    }

    public int getTaxType() {
        return taxType;
    }
}
