/*
 * Declares the merchant app's HTTP calls as a Retrofit service interface: Retrofit builds the
 * implementation from these annotations, and each method returns an unsent Call that the caller
 * runs with execute or enqueue. Each path comes from an ApiInventory constant and is resolved
 * against the Retrofit instance's base URL. Request data is passed as one map per call: form
 * fields for the form-encoded POSTs and the PUT, query parameters for the GETs, and multipart
 * parts for the image upload. Responses parse into BaseModel except for the two place lookups.
 */
package com.example.yelomerchantappp.retrofit2;

import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.placeapi.AutoComplete;
import com.example.yelomerchantappp.placeapi.PlaceDetails;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface ApiInterface {
    /**
     * Retrofit turns each map entry into a url-encoded form field in the body. A null map, or a
     * null key or value in it, makes Retrofit throw IllegalArgumentException when the request is
     * built. A Call runs only once, so a retry needs clone().
     */
    @FormUrlEncoded
    @POST(ApiInventory.ACCESS_TOKEN_LOGIN)
    Call<BaseModel> accessTokenLogin(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.USER_LOGIN)
    Call<BaseModel> userLogin(@FieldMap Map<String, String> requestData);

    /**
     * This route differs from fetchAppConfig's only by the missing leading slash, so the two
     * resolve to different URLs when the base URL has a path of its own.
     */
    @FormUrlEncoded
    @POST(ApiInventory.GET_APP_CONFIGURATION)
    Call<BaseModel> getAppConfiguration(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.ACCEPT_REJECT_ORDER)
    Call<BaseModel> acceptRejectOrder(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.GET_ORDERS)
    Call<BaseModel> getOrders(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.ORDER_DETAILS)
    Call<BaseModel> orderDetails(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.FETCH_HOME_DATA)
    Call<BaseModel> fetchHomeData(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.EDIT_SF_DETAILS)
    Call<BaseModel> editSfDetail(@FieldMap Map<String, String> requestData);

    /**
     * Uses the same path and map type as editSfDetail, so both methods send identical requests.
     */
    @FormUrlEncoded
    @POST(ApiInventory.EDIT_SF_DETAILS)
    Call<BaseModel> editSfDetailObj(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.GET_SF_DETAILS)
    Call<BaseModel> getMarketplaceSfDetails(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.GET_MARKETPLACE_LANGUAGES)
    Call<BaseModel> getMarketplaceLanguages(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.GET_NOTIFICATIONS)
    Call<BaseModel> getNotifications(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.CLEAR_ALL_NOTIFICATIONS)
    Call<BaseModel> clearNotifications(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @PUT(ApiInventory.EDIT_PREPARATION_TIME)
    Call<BaseModel> editPreparationTime(@FieldMap Map<String, String> requestData);

    /**
     * A GET has no body, so Retrofit URL-encodes each entry into the query string instead.
     */
    @GET(ApiInventory.TASK_HISTORY)
    Call<BaseModel> getTaskHistory(@QueryMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.EDIT_BID)
    Call<BaseModel> editBidProposal(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.EDIT_ADMIN_DETAILS)
    Call<BaseModel> editAdminProfile(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.UPDATE_JOB_STATUS)
    Call<BaseModel> updateOrderStatus(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.GET_MY_CATEGORIES)
    Call<BaseModel> getMyCategories(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.PRINT_ORDER_DETAIL)
    Call<BaseModel> printOrderDetail(@FieldMap Map<String, String> requestData);

    /**
     * Returns AutoComplete, not BaseModel. The path reaches the Places endpoint only when the
     * Retrofit instance's base URL is on the Google Maps host.
     */
    @GET(ApiInventory.GOOGLE_AUTOCOMPLETE_API)
    Call<AutoComplete> getAddressFromGooglePlaceApi(@QueryMap Map<String, String> requestData);

    @GET(ApiInventory.GOOGLE_PLACE_DETAILS_API)
    Call<PlaceDetails> getPlaceDetailsFromPlaceID(@QueryMap Map<String, String> requestData);

    /**
     * Each key becomes a part name, and its RequestBody supplies the content and media type. Parts
     * follow HashMap iteration order, not insertion order.
     */
    @Multipart
    @POST(ApiInventory.UPLOAD_REF_IMAGE)
    Call<BaseModel> uploadRefImage(@PartMap HashMap<String, RequestBody> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.FORGOT_PASSWORD)
    Call<BaseModel> forgotPassword(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.POST_BID)
    Call<BaseModel> postBid(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.GET_PROJECTS)
    Call<BaseModel> getProjects(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.GET_PRJOECT_DETAILS)
    Call<BaseModel> getProjectDetails(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.ENABLE_DISABLE_CATEGORY)
    Call<BaseModel> enableDisableCategory(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.GET_MANAGER_DETAIL)
    Call<BaseModel> getManagerDetail(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.EDIT_STORE_STATUS)
    Call<BaseModel> editStoreStatus(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.MERCHANT_APP_CONFIG)
    Call<BaseModel> fetchAppConfig(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.LANGUAGE_EDIT_MERCHANT)
    Call<BaseModel> languageEditMerchant(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.LOGOUT_USER)
    Call<BaseModel> logout(@FieldMap Map<String, String> requestData);

    @FormUrlEncoded
    @POST(ApiInventory.EDIT_MANAGER_PROFILE)
    Call<BaseModel> editManagerProfile(@FieldMap Map<String, String> requestData);
}
