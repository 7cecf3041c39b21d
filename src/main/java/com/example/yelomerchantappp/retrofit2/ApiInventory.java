/*
 * Endpoint paths used as ApiInterface annotation values; interface fields are implicitly public
 * static final, which makes them the compile-time constants annotations require.
 */
package com.example.yelomerchantappp.retrofit2;

public interface ApiInventory {

    /**
     * A leading slash makes Retrofit replace the base URL's path; paths without one, such as
     * EDIT_PREPARATION_TIME, EDIT_BID, GET_APP_CONFIGURATION and EDIT_MANAGER_PROFILE, are
     * appended after the base URL's last slash.
     */
    String ACCESS_TOKEN_LOGIN = "/user_login_via_access_token";
    String USER_LOGIN = "/user_login";
    String ACCEPT_REJECT_ORDER = "/accept_reject_order";
    String MERCHANT_APP_CONFIG = "/merchant/getAppString";
    String FETCH_HOME_DATA = "/marketplace/getStatusOfToday";
    String GET_ORDERS = "/marketplace_get_orders_v4";
    String ORDER_DETAILS = "/get_order_history_dashboard";
    String EDIT_STORE_STATUS = "/marketplace/editStoreStatus";
    /**
     * Google Places paths, resolved by the same rule as the rest.
     */
    String GOOGLE_AUTOCOMPLETE_API = "/maps/api/place/autocomplete/json";
    String GOOGLE_PLACE_DETAILS_API = "/maps/api/place/details/json";
    String GET_SF_DETAILS = "/marketplace_get_sf_detail";
    String GET_MARKETPLACE_LANGUAGES = "/language/getMarketPlaceLanguages";
    String GET_NOTIFICATIONS = "/get_dashboard_notifications";
    String CLEAR_ALL_NOTIFICATIONS = "/update_dashboard_notifications";
    String FORGOT_PASSWORD = "/forgot_user_password";
    String EDIT_PREPARATION_TIME = "task/editOrderTime";
    String TASK_HISTORY = "/taskHistory";
    String EDIT_SF_DETAILS = "/marketplace_edit_sf_detail";
    String EDIT_ADMIN_DETAILS = "/merchant/editProfile";
    String UPDATE_JOB_STATUS = "/update_job_status";
    String ENABLE_DISABLE_CATEGORY = "/freelancer/merchantSelectService";
    String GET_MY_CATEGORIES = "/freelancer/getMerchantCatalogueLevelWiseDashboard";
    String PRINT_ORDER_DETAIL = "/task/getOrderDetailsTemplate";
    String UPLOAD_REF_IMAGE = "/upload_images";
    String POST_BID = "/freelancer/makeBidByMerchant";
    String EDIT_BID = "freelancer/editBid";
    String GET_PROJECTS = "/freelancer/merchantFilterProject";
    String GET_PRJOECT_DETAILS = "/freelancer/project/getDetailsDashboard";
    String GET_MANAGER_DETAIL = "/acl/getManager";
    /**
     * Same route text as MERCHANT_APP_CONFIG, minus the leading slash.
     */
    String GET_APP_CONFIGURATION = "merchant/getAppString";
    String LANGUAGE_EDIT_MERCHANT = "/language/editMerchant";
    String LOGOUT_USER = "/merchant/logout";
    String EDIT_MANAGER_PROFILE = "manager/editDetails";
}
