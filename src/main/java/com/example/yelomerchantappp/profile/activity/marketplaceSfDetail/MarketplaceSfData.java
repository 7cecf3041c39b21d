package com.example.yelomerchantappp.profile.activity.marketplaceSfDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The storefront details of /marketplace_get_sf_detail. Passed to the account and
 * configuration screens as a Serializable extra.
 */
public class MarketplaceSfData implements Serializable {

    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("is_closed")
    @Expose
    private int isClosed;
    @SerializedName("custom_fields_is_active")
    @Expose
    private int customFieldsIsActive;
    @SerializedName("custom_fields")
    @Expose
    private ArrayList<CustomField> customFields;

    public String getLogo() {
        return logo;
    }

    /**
     * True when the store is closed ("is_closed" is 1).
     */
    public boolean getIsClosed() {
        return isClosed == 1;
    }

    /**
     * True when "custom_fields_is_active" is 1.
     */
    public boolean getCustomFieldsIsActive() {
        return customFieldsIsActive == 1;
    }

    public ArrayList<CustomField> getCustomFields() {
        return customFields;
    }
}
