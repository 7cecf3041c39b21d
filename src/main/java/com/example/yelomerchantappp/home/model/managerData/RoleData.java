package com.example.yelomerchantappp.home.model.managerData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A manager's role; passed to the account screen as a Serializable extra.
 */
public class RoleData implements Serializable {

    @SerializedName("role_name")
    @Expose
    private String roleName;

    public String getRoleName() {
        return roleName;
    }
}
