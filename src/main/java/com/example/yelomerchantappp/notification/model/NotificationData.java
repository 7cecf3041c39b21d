package com.example.yelomerchantappp.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One dashboard notification: its text and the time it was made, as the server sends it.
 */
public class NotificationData {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("creation_datetime")
    @Expose
    private String creationDatetime;

    public String getMessage() {
        return message;
    }

    public String getCreationDatetime() {
        return creationDatetime;
    }
}
