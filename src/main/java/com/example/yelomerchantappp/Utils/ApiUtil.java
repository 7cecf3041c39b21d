/*
 * Seeds a request-parameter builder with the saved session's access token and marketplace user id,
 * optionally adding the user id as well.
 */
package com.example.yelomerchantappp.Utils;

import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.retrofit2.CommonParams;

/**
 * Starts the fields that every signed-in call sends.
 */
public class ApiUtil {

    public static CommonParams.Builder getBuilder() {
        return new CommonParams.Builder()
                .add("access_token", CommonData.getAccessToken())
                .add("marketplace_user_id", CommonData.getMarketplaceUserId());
    }

    /**
     * Callers can keep adding fields to the returned builder before calling build().
     */
    public static CommonParams.Builder getBuilder(boolean addUserId) {
        CommonParams.Builder builder = getBuilder();
        if (addUserId) {
            builder.add("user_id", CommonData.getUserId());
        }
        return builder;
    }
}
