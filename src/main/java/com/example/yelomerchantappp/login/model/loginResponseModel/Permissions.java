package com.example.yelomerchantappp.login.model.loginResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A manager's access rights from the login's "permissions" object.
 */
public class Permissions {

    @SerializedName("order_permission")
    @Expose
    private OrderPermission orderPermission;

    public OrderPermission getOrderPermission() {
        return orderPermission;
    }

    /**
     * What a manager may do with orders: {"read": true, "update": false}.
     */
    public static class OrderPermission {
        @SerializedName("read")
        @Expose
        private boolean read;
        @SerializedName("update")
        @Expose
        private boolean update;

        public boolean getRead() {
            return read;
        }

        public boolean getUpdate() {
            return update;
        }
    }
}
