/*
 * The loyalty redemption on an order, filled by Gson. It is Serializable so it can travel inside
 * an Order argument.
 */
package com.example.yelomerchantappp.orderDetails.model.orderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Loyalty points redeemed on the order.
 */
public class LoyaltyPoints implements Serializable {

    @SerializedName("points_redeemed")
    @Expose
    private int pointsRedeemed;
    /**
     * A money amount, separate from the coupon discount stored on the order.
     */
    @SerializedName("discount_amount")
    @Expose
    private double discountAmount;

    public int getPointsRedeemed() {
        return pointsRedeemed;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }
}
