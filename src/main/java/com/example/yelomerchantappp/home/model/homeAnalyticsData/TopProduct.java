package com.example.yelomerchantappp.home.model.homeAnalyticsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the dashboard's best-selling products: its name and how many were ordered.
 */
public class TopProduct {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("count")
    @Expose
    private int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
