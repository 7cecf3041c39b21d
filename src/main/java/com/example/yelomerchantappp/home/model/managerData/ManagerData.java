/*
 * Gson model that keeps only a manager's role_data object; Gson skips any other fields in the
 * answer.
 */
package com.example.yelomerchantappp.home.model.managerData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One manager of /acl/getManager.
 */
public class ManagerData {

    @SerializedName("role_data")
    @Expose
    private RoleData roleData;

    public RoleData getRoleData() {
        return roleData;
    }
}
