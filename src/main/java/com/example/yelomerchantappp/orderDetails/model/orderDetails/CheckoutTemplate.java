package com.example.yelomerchantappp.orderDetails.model.orderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One field of the checkout template the customer filled in; its cost adds to the bill.
 */
public class CheckoutTemplate implements Serializable {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    /**
     * e.g. "Text", "Number", "Date", "Checkbox", "Dropdown".
     */
    @SerializedName("data_type")
    @Expose
    private String dataType;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("cost")
    @Expose
    private double cost;

    public String getLabel() {
        return label;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDataType() {
        return dataType;
    }

    public String getValue() {
        return value;
    }

    public double getCost() {
        return cost;
    }
}
