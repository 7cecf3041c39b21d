package com.example.yelomerchantappp.profile.activity.marketplaceSfDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One custom field of the storefront (additional information). Also stored with Paper, so
 * it keeps the implicit no-argument constructor.
 */
public class CustomField implements Serializable {

    /**
     * The field's key, sent back when saving.
     */
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    /**
     * e.g. "Text", "Number", "Email", "Telephone", "Date", "Date-Time".
     */
    @SerializedName("data_type")
    @Expose
    private String dataType;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("required")
    @Expose
    private int required;

    public String getLabel() {
        return label;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDataType() {
        return dataType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * True when "required" is 1.
     */
    public boolean isRequired() {
        return required == 1;
    }
}
