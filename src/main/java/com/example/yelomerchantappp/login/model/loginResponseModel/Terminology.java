/*
 * Gson fills each String field from the JSON key named in its @SerializedName, and each getter
 * returns that field unchanged, with no fallback or formatting. A screen asks for one term by
 * calling the matching getter and gets null where the server sent no such key. The class holds no
 * logic beyond this mapping, so adding a term means adding a field with its key and a getter.
 */
package com.example.yelomerchantappp.login.model.loginResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The marketplace's own words for its entities and states, from the login's "terminology"
 * object. Each key is the upper-case word, e.g. "ORDERS": "Orders". A missing key gives null.
 */
public class Terminology {

    @SerializedName("ACCEPTED")
    @Expose
    private String accepted;
    @SerializedName("ASSIGNED")
    @Expose
    private String assigned;
    /**
     * "BIDS" and "BID" are separate keys for the plural and singular word; the same pairing holds
     * for ORDER/ORDERS and PROJECT/PROJECTS.
     */
    @SerializedName("BIDS")
    @Expose
    private String bids;
    @SerializedName("BID")
    @Expose
    private String bid;
    @SerializedName("CANCELLED")
    @Expose
    private String cancelled;
    @SerializedName("CLOSED_PROJECTS")
    @Expose
    private String closedProjects;
    @SerializedName("COMPLETED")
    @Expose
    private String completed;
    @SerializedName("CUSTOMER")
    @Expose
    private String customer;
    @SerializedName("DELIVERY")
    @Expose
    private String delivery;
    @SerializedName("DELIVERY_CHARGE")
    @Expose
    private String deliveryCharge;
    @SerializedName("DISPATCH")
    @Expose
    private String dispatch;
    @SerializedName("DISPATCHED")
    @Expose
    private String dispatched;
    @SerializedName("END_TIME")
    @Expose
    private String endTime;
    @SerializedName("EXPIRED")
    @Expose
    private String expired;
    @SerializedName("HOME_DELIVERY")
    @Expose
    private String homeDelivery;
    @SerializedName("ITEM")
    @Expose
    private String item;
    @SerializedName("LOYALTY_POINTS")
    @Expose
    private String loyaltyPoints;
    @SerializedName("MERCHANT")
    @Expose
    private String merchant;
    @SerializedName("OPEN")
    @Expose
    private String open;
    /**
     * Singular form, read by getORDER; the plural "ORDERS" below is read by getORDERS.
     */
    @SerializedName("ORDER")
    @Expose
    private String order;
    @SerializedName("ORDERS")
    @Expose
    private String orders;
    @SerializedName("ONGOING")
    @Expose
    private String ongoing;
    @SerializedName("PENDING")
    @Expose
    private String pending;
    @SerializedName("PICKUP")
    @Expose
    private String pickup;
    @SerializedName("PRODUCT")
    @Expose
    private String product;
    /**
     * Singular "PROJECT" and plural "PROJECTS" fill two independent fields, so a server that sends
     * only one leaves the other null.
     */
    @SerializedName("PROJECT")
    @Expose
    private String project;
    @SerializedName("PROJECTS")
    @Expose
    private String projects;
    @SerializedName("REJECTED")
    @Expose
    private String rejected;
    @SerializedName("SELF_PICKUP")
    @Expose
    private String selfPickup;
    @SerializedName("START_TIME")
    @Expose
    private String startTime;
    @SerializedName("STORE")
    @Expose
    private String store;
    @SerializedName("TIP")
    @Expose
    private String tip;
    @SerializedName("TOOKAN")
    @Expose
    private String tookan;

    /**
     * Most getters repeat the key in upper case with underscores dropped, so CLOSED_PROJECTS is
     * read by getCLOSEDPROJECTS and DELIVERY_CHARGE by getDELIVERYCHARGE.
     */
    public String getACCEPTED() {
        return accepted;
    }

    public String getASSIGNED() {
        return assigned;
    }

    public String getBIDS() {
        return bids;
    }

    /**
     * Mixed-case exception: getBid returns the singular "BID" key, while getBIDS returns the
     * plural.
     */
    public String getBid() {
        return bid;
    }

    public String getCANCELLED() {
        return cancelled;
    }

    public String getCLOSEDPROJECTS() {
        return closedProjects;
    }

    public String getCOMPLETED() {
        return completed;
    }

    public String getCUSTOMER() {
        return customer;
    }

    public String getDELIVERY() {
        return delivery;
    }

    public String getDELIVERYCHARGE() {
        return deliveryCharge;
    }

    public String getDISPATCH() {
        return dispatch;
    }

    public String getDISPATCHED() {
        return dispatched;
    }

    public String getENDTIME() {
        return endTime;
    }

    public String getEXPIRED() {
        return expired;
    }

    public String getHOMEDELIVERY() {
        return homeDelivery;
    }

    public String getITEM() {
        return item;
    }

    public String getLOYALTYPOINTS() {
        return loyaltyPoints;
    }

    public String getMERCHANT() {
        return merchant;
    }

    public String getOPEN() {
        return open;
    }

    public String getORDER() {
        return order;
    }

    public String getORDERS() {
        return orders;
    }

    /**
     * Another mixed-case getter; it returns the "ONGOING" key.
     */
    public String getOngoing() {
        return ongoing;
    }

    public String getPENDING() {
        return pending;
    }

    public String getPICKUP() {
        return pickup;
    }

    public String getPRODUCT() {
        return product;
    }

    public String getPROJECT() {
        return project;
    }

    public String getPROJECTS() {
        return projects;
    }

    public String getREJECTED() {
        return rejected;
    }

    public String getSELFPICKUP() {
        return selfPickup;
    }

    public String getSTARTTIME() {
        return startTime;
    }

    public String getSTORE() {
        return store;
    }

    public String getTIP() {
        return tip;
    }

    public String getTOOKAN() {
        return tookan;
    }
}
