package com.example.yelomerchantappp.orderDetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of /taskHistory: a status change of the order and when it happened (UTC, in
 * yyyy-MM-dd'T'HH:mm:ss.SSS'Z').
 */
public class TaskHistory {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("creation_datetime")
    @Expose
    private String creationDatetime;

    public String getDescription() {
        return description;
    }

    public String getCreationDatetime() {
        return creationDatetime;
    }
}
