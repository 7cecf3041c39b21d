/*
 * One ordered item: its product plus the customizations chosen for it. Gson fills it, and it is
 * Serializable so it can travel inside an Order argument.
 */
package com.example.yelomerchantappp.orderDetails.model.orderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One ordered item: the product and its customizations.
 */
public class OrderDetail implements Serializable {

    @SerializedName("product")
    @Expose
    private Product product;
    /**
     * Holds the customization entries as sent. It is left null when the key is missing.
     */
    @SerializedName("customizations")
    @Expose
    private ArrayList<Customization> customizations;

    public Product getProduct() {
        return product;
    }

    public ArrayList<Customization> getCustomizations() {
        return customizations;
    }
}
