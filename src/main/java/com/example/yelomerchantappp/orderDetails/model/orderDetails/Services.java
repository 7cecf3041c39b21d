package com.example.yelomerchantappp.orderDetails.model.orderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The service job of one ordered item; null when the item has none.
 */
public class Services implements Serializable {

    /**
     * The item's own service job, used for its accept, reject and status calls.
     */
    @SerializedName("job_id")
    @Expose
    private int jobId;
    @SerializedName("job_status")
    @Expose
    private Integer jobStatus;
    @SerializedName("tracking_link")
    @Expose
    private String trackingLink;

    public int getJobId() {
        return jobId;
    }

    public Integer getJobStatus() {
        return jobStatus;
    }

    public String getTrackingLink() {
        return trackingLink;
    }
}
