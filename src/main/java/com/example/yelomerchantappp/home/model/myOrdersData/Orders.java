package com.example.yelomerchantappp.home.model.myOrdersData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of /marketplace_get_orders_v4: the rows and the total for the status.
 */
public class Orders {

    /**
     * All orders of the asked status, not just this page.
     */
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("orders")
    @Expose
    private ArrayList<Order> orders;

    public int getCount() {
        return count;
    }

    public ArrayList<Order> getOrders() {
        return orders;
    }
}
