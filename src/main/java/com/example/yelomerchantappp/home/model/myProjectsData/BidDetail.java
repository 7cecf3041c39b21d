/*
 * Gson model of one bid. It has no setters or constructor, so its fields are filled only by
 * deserialization and read through getters.
 */
package com.example.yelomerchantappp.home.model.myProjectsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One merchant's bid on a project. Lists of these travel as a Serializable extra.
 */
public class BidDetail implements Serializable {

    /**
     * The bidding merchant's id.
     */
    @SerializedName("consultant_id")
    @Expose
    private int consultantId;
    @SerializedName("store_name")
    @Expose
    private String storeName;
    @SerializedName("bid_amount")
    @Expose
    private double bidAmount;
    @SerializedName("proposal")
    @Expose
    private String proposal;
    @SerializedName("bid_type")
    @Expose
    private int bidType;

    /**
     * The getters return the deserialized values unchanged; absent numbers read as 0 and absent
     * strings as null.
     */
    public int getConsultantId() {
        return consultantId;
    }

    public String getStoreName() {
        return storeName;
    }

    public double getBidAmount() {
        return bidAmount;
    }

    public String getProposal() {
        return proposal;
    }

    public int getBidType() {
        return bidType;
    }
}
