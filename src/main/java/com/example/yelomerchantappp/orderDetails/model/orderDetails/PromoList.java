/*
 * A Gson-mapped, Serializable holder for one applied promo code and its discount, read through two
 * getters.
 */
package com.example.yelomerchantappp.orderDetails.model.orderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One promo code applied to the order.
 */
public class PromoList implements Serializable {

    @SerializedName("promo_code")
    @Expose
    private String promoCode;
    /**
     * A missing "promo_discount" leaves this at 0.0, because Gson sets only the fields present in
     * the JSON.
     */
    @SerializedName("promo_discount")
    @Expose
    private double promoDiscount;

    public String getPromoCode() {
        return promoCode;
    }

    public double getPromoDiscount() {
        return promoDiscount;
    }
}
