/*
 * One customization line of an ordered item, filled by Gson from the keys below. It is
 * Serializable so it can travel inside an Order argument.
 */
package com.example.yelomerchantappp.orderDetails.model.orderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One customization of an ordered item.
 */
public class Customization implements Serializable {

    @SerializedName("cust_name")
    @Expose
    private String custName;
    @SerializedName("unit_price")
    @Expose
    private double unitPrice;
    /**
     * Kept as sent. Nothing here derives it from the unit price.
     */
    @SerializedName("total_price")
    @Expose
    private double totalPrice;

    public String getCustName() {
        return custName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}
