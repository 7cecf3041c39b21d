/*
 * User type codes compared with the stored login type in CommonData.isAdmin and isManager.
 */
package com.example.yelomerchantappp.database;

public interface UserTypeConstants {

    int USER_TYPE_ADMIN = 2;
    int USER_TYPE_MERCHANT = 3;
    int USER_TYPE_MANAGER = 8;
    int USER_TYPE_CUSTOMER = 7;
}
