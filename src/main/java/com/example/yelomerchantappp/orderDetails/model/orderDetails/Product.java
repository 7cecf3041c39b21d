/*
 * The product of one ordered item, filled by Gson. Besides name, price and quantity, it holds the
 * unit fields, local start and end times, per-item taxes and a services block. The item fragment
 * reads the services block for the item's job id and tracking link.
 */
package com.example.yelomerchantappp.orderDetails.model.orderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The product of one ordered item.
 */
public class Product implements Serializable {

    /**
     * OrderItemsFragment matches this value to find the item a button refers to.
     */
    @SerializedName("product_id")
    @Expose
    private int productId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("quantity")
    @Expose
    private int quantity;
    @SerializedName("unit_price")
    @Expose
    private double unitPrice;
    /**
     * How many units of unit_type one charge covers, e.g. 1 (hour).
     */
    @SerializedName("unit")
    @Expose
    private int unit;
    /**
     * Unit code 1-11, see ItemOrderUtil.getUnitType.
     */
    @SerializedName("unit_type")
    @Expose
    private int unitType;
    @SerializedName("unit_count")
    @Expose
    private int unitCount;
    /**
     * Local times kept as text. Nothing here parses them.
     */
    @SerializedName("task_start_time_local")
    @Expose
    private String taskStartTimeLocal;
    @SerializedName("task_end_time_local")
    @Expose
    private String taskEndTimeLocal;
    /**
     * Same UserTax type as the order-level taxes.
     */
    @SerializedName("taxes")
    @Expose
    private ArrayList<UserTax> taxes;
    /**
     * Holds the item's own job id and tracking link. When it is null, getItemJobId falls back to
     * the order's job id.
     */
    @SerializedName("services")
    @Expose
    private Services services;

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public int getUnit() {
        return unit;
    }

    public int getUnitType() {
        return unitType;
    }

    public int getUnitCount() {
        return unitCount;
    }

    public String getTaskStartTimeLocal() {
        return taskStartTimeLocal;
    }

    public String getTaskEndTimeLocal() {
        return taskEndTimeLocal;
    }

    public ArrayList<UserTax> getTaxes() {
        return taxes;
    }

    /**
     * Callers that track an item or change its status read this without a null check.
     */
    public Services getServices() {
        return services;
    }
}
