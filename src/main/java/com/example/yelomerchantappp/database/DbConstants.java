/*
 * Keys under which CommonData stores each value in Paper; renaming one loses access to data saved
 * under the old key.
 */
package com.example.yelomerchantappp.database;

public interface DbConstants {

    String PAPER_DB_DEVICE_TOKEN = "PAPER_DB_DEVICE_TOKEN";
    String PAPER_DB_LOGIN_RESPONSE_DATA = "PAPER_DB_LOGIN_RESPONSE_DATA";
    String PAPER_DB_APP_MODE = "PAPER_DB_APP_MODE";
    String PAPER_DB_LANGUAGE_STRINGS = "PAPER_DB_LANGUAGE_STRINGS";
    String PAPER_DP_LANGUAGE_CODE = "PAPER_DP_LANGUAGE_CODE";
    String PAPER_DB_CUSTOME_FIELDS = "PAPER_DB_CUSTOME_FIELDS";
}
