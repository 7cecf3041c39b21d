package com.example.yelomerchantappp.home.model.myProjectsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A customer's project that merchants bid on, as listed and as detailed by
 * /freelancer/project/getDetailsDashboard. Passed to the bid screen as a Serializable extra.
 */
public class Project implements Serializable {

    @SerializedName("project_id")
    @Expose
    private int projectId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("budget")
    @Expose
    private double budget;
    @SerializedName("creation_datetime")
    @Expose
    private String creationDatetime;
    @SerializedName("bid_count")
    @Expose
    private int bidCount;
    @SerializedName("is_bid_placed")
    @Expose
    private int isBidPlaced;
    /**
     * This merchant's bid, when one was made.
     */
    @SerializedName("bid_id")
    @Expose
    private int bidId;
    @SerializedName("bid_amount")
    @Expose
    private double bidAmount;
    @SerializedName("proposal")
    @Expose
    private String proposal;
    /**
     * Image URLs.
     */
    @SerializedName("images")
    @Expose
    private ArrayList<String> images;
    @SerializedName("bid_details")
    @Expose
    private ArrayList<BidDetail> bidDetails;
    /**
     * The project's status for this merchant, as the tabs filter it: 0 open, 1 pending (bid
     * made), 2 closed, 3 expired.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("customer_name")
    @Expose
    private String customerName;
    @SerializedName("expiry_datetime")
    @Expose
    private String expiryDatetime;

    public int getProjectId() {
        return projectId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public double getBudget() {
        return budget;
    }

    public String getCreationDatetime() {
        return creationDatetime;
    }

    public int getBidCount() {
        return bidCount;
    }

    /**
     * True when this merchant has already bid ("is_bid_placed" is 1).
     */
    public boolean getIsBidPlaced() {
        return isBidPlaced == 1;
    }

    public int getBidId() {
        return bidId;
    }

    public double getBidAmount() {
        return bidAmount;
    }

    public String getProposal() {
        return proposal;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<BidDetail> getBidDetails() {
        return bidDetails;
    }

    public int getStatus() {
        return status;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getExpiryDatetime() {
        return expiryDatetime;
    }
}
