/*
 * Holds one account's profile, settings and feature flags as Gson binds them from a JSON object.
 * Gson writes each field reflectively, matched by the key named in its @SerializedName rather than
 * by the Java field name. Each field is also marked @Expose, so it stays bound even under a Gson
 * built to skip fields without that annotation. After binding, the getters and setters give plain
 * access, and each one touches only its own field. A few methods turn an int flag into a boolean
 * by testing for exactly 1: getIsDeptEnabled, isTookanActive, getAcceptRejectEnabled,
 * isFuguChatEnabled, getIsCancellationPolicyEnabled and isAdminMerchantChatEnabled. Keys the JSON
 * leaves out keep Java defaults: 0 for int fields, and null for Object, String, list and
 * nested-type fields.
 */
package com.example.yelomerchantappp.login.model.loginResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The class declares no constructor, so Gson creates instances through the implicit no-argument
 * constructor. That constructor runs the list fields' explicit null initializers before any JSON
 * value is written. No field is final and no setter validates its argument, so whatever a caller
 * passes in is stored exactly as given.
 */
public class LoginData {

    /**
     * The field is a primitive int, so a missing user_id key or a JSON null leaves 0 rather than
     * null. A real id of 0 therefore looks the same as an absent one. Gson's number reader also
     * accepts a quoted value, so "42" binds as 42.
     */
    @SerializedName("user_id")
    @Expose
    private int userId;
    /**
     * Because the field is typed Object, Gson accepts any JSON shape here. By default a string
     * gives a String, a number gives a Double (12 arrives as 12.0), true or false gives a Boolean,
     * an object gives a Map, an array gives a List, and a null gives null.
     */
    @SerializedName("reseller_id")
    @Expose
    private Object resellerId;
    /**
     * The value is kept as a raw int and has no boolean helper, so any on/off test such as == 1 is
     * left to the caller. This key is separate from ds_iswhite_label, and nothing here keeps the
     * two in step.
     */
    @SerializedName("is_whitelabel")
    @Expose
    private int isWhitelabel;
    /**
     * This is an Object like resellerId. When the JSON holds a nested object here, Gson builds a
     * Map rather than a typed model, so reading its parts means casting to Map and looking up keys
     * by name.
     */
    @SerializedName("brand_image")
    @Expose
    private Object brandImage;
    /**
     * Converting this value with String.valueOf while the key is absent yields the four-letter
     * text "null", not an empty string. Test for null before converting.
     */
    @SerializedName("logo")
    @Expose
    private Object logo;
    @SerializedName("fav_icon")
    @Expose
    private Object favIcon;
    /**
     * This key is bound separately from ds_domain_name and domain_names. None of the three fields
     * is derived from another in this class.
     */
    @SerializedName("domain")
    @Expose
    private Object domain;
    /**
     * The numeric code is bound as sent. The class defines no constants for its values and checks
     * no range, so a value such as 99 is stored without complaint.
     */
    @SerializedName("map_theme")
    @Expose
    private int mapTheme;
    /**
     * Gson reads int flags like this one as numbers. A JSON true or false here makes binding throw
     * a JsonSyntaxException, and the whole LoginData then fails to parse.
     */
    @SerializedName("has_traffic_layer")
    @Expose
    private int hasTrafficLayer;
    @SerializedName("has_completed_tasks")
    @Expose
    private int hasCompletedTasks;
    @SerializedName("internal_user")
    @Expose
    private int internalUser;
    /**
     * This flag has no boolean helper, so callers compare the int themselves. A missing key reads
     * as 0, the same as an explicit 0.
     */
    @SerializedName("show_billing_popup")
    @Expose
    private int showBillingPopup;
    @SerializedName("send_expiry_reminder")
    @Expose
    private int sendExpiryReminder;
    /**
     * The plan code is kept as a plain int. Nothing in this class maps it to a name or compares it
     * with planId.
     */
    @SerializedName("billing_plan")
    @Expose
    private int billingPlan;
    /**
     * For a String field, Gson keeps a JSON number or boolean as its literal text, so 5 becomes
     * "5". A JSON object or array here makes binding throw, which aborts parsing of the entire
     * object.
     */
    @SerializedName("call_fleet_as")
    @Expose
    private String callFleetAs;
    /**
     * The value is null when the key is absent, and no default label is supplied here. Any caller
     * that shows this text needs its own fallback.
     */
    @SerializedName("call_dispatcher_as")
    @Expose
    private String callDispatcherAs;
    /**
     * This value binds independently of the terminology object, which comes from a separate key.
     * The class never copies values between them.
     */
    @SerializedName("call_tasks_as")
    @Expose
    private String callTasksAs;
    @SerializedName("layout_type")
    @Expose
    private int layoutType;
    /**
     * The token is held as plain text with no format check. A missing key leaves null, so every
     * caller of getAccessToken needs its own null check before using the value.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    /**
     * companyName binds independently of storeName, displayName and name. Nothing here derives one
     * from another or falls back between them.
     */
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("company_address")
    @Expose
    private String companyAddress;
    /**
     * This is an Object like brandImage, so a URL sent as a JSON string needs a cast to String.
     * Use an instanceof test first, because a null or a different JSON shape would make the cast
     * throw.
     */
    @SerializedName("company_image")
    @Expose
    private Object companyImage;
    /**
     * No email format check is made. Any JSON string is stored, and a number is stored as its
     * text. The getter and setter for this field sit further down in the class than those of their
     * neighbours.
     */
    @SerializedName("contact_email")
    @Expose
    private String contactEmail;
    /**
     * The coordinate arrives as text and nothing here converts it, so callers must parse it:
     * Double.parseDouble("30.7") gives 30.7. A malformed value fails at that parse, not during
     * binding, and a null value throws NullPointerException there.
     */
    @SerializedName("company_latitude")
    @Expose
    private String companyLatitude;
    /**
     * This value is paired with companyLatitude, but the two are bound independently. One can be
     * present while the other is null, so check both before building a coordinate.
     */
    @SerializedName("company_longitude")
    @Expose
    private String companyLongitude;
    /**
     * isCompanyImageView and isDriverImageView are separate int flags with no rule tying them.
     * Both, either or neither may be 1.
     */
    @SerializedName("is_company_image_view")
    @Expose
    private int isCompanyImageView;
    @SerializedName("is_driver_image_view")
    @Expose
    private int isDriverImageView;
    /**
     * country is typed Object while countryPhoneCode is a String. A country sent as a JSON object
     * comes back as a Map, and one sent as a number comes back as a Double.
     */
    @SerializedName("country")
    @Expose
    private Object country;
    /**
     * Because the field is a String, a code sent as the JSON number 7 is kept as the text "7". A
     * code sent as a JSON string is kept character for character, including any leading plus sign
     * or zero.
     */
    @SerializedName("country_phone_code")
    @Expose
    private String countryPhoneCode;
    /**
     * firstName is a String, while lastName below is an Object. Joining the two therefore needs a
     * conversion on the lastName side only.
     */
    @SerializedName("first_name")
    @Expose
    private String firstName;
    /**
     * This is typed Object, so a string last name needs a cast or String.valueOf. String.valueOf
     * on an absent value gives the text "null", so a full name built that way would end in "null"
     * unless it is checked first.
     */
    @SerializedName("last_name")
    @Expose
    private Object lastName;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * email binds independently of contactEmail. This class never copies one into the other or
     * falls back between them.
     */
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * A phone number sent as a JSON number is kept as its literal text, so no digits are rounded
     * away, unlike numbers bound into the Object fields.
     */
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("verification_status")
    @Expose
    private int verificationStatus;
    /**
     * The timestamp is kept exactly as the server's text. No parsing or time zone conversion
     * happens in this class, so ordering or comparing dates requires the caller to parse with a
     * pattern that matches the payload.
     */
    @SerializedName("creation_datetime")
    @Expose
    private String creationDatetime;
    @SerializedName("sms_plan")
    @Expose
    private int smsPlan;
    /**
     * Like creationDatetime, this value stays raw text. Comparing it as a String only orders
     * correctly if both values share the same fixed-width format.
     */
    @SerializedName("last_login_datetime")
    @Expose
    private String lastLoginDatetime;
    @SerializedName("updation_datetime")
    @Expose
    private String updationDatetime;
    /**
     * isActive and isBlocked are independent ints. Nothing here prevents both from being 1, or
     * both from being 0.
     */
    @SerializedName("is_active")
    @Expose
    private int isActive;
    @SerializedName("is_blocked")
    @Expose
    private int isBlocked;
    /**
     * The value is kept as text and is not turned into a java.util.TimeZone here. An unrecognised
     * zone id only shows up where a caller converts it; TimeZone.getTimeZone, for instance,
     * silently falls back to GMT.
     */
    @SerializedName("timezone")
    @Expose
    private String timezone;
    /**
     * This is a single String, not a list. If the value carries several keys, splitting them is
     * left to the caller.
     */
    @SerializedName("first_time_login_keys")
    @Expose
    private String firstTimeLoginKeys;
    @SerializedName("tab_viewed_keys")
    @Expose
    private String tabViewedKeys;
    /**
     * The count is held as an int. A JSON value above 2147483647 does not wrap around; Gson throws
     * instead, and binding of the whole object fails.
     */
    @SerializedName("notification_count")
    @Expose
    private int notificationCount;
    @SerializedName("constraint_type")
    @Expose
    private int constraintType;
    /**
     * isDispatcher and isMerchant are separate flags with no rule between them, so both can be 1
     * at once.
     */
    @SerializedName("is_dispatcher")
    @Expose
    private int isDispatcher;
    @SerializedName("is_merchant")
    @Expose
    private int isMerchant;
    /**
     * This reads 0 when the key is absent, the same as an explicit 0, so the getter cannot tell
     * "no dispatcher id" from an id of 0.
     */
    @SerializedName("dispatcher_user_id")
    @Expose
    private int dispatcherUserId;
    @SerializedName("is_first_time_login")
    @Expose
    private int isFirstTimeLogin;
    /**
     * The step number is stored without a range check. A negative value or one past any real step
     * count is kept exactly as sent.
     */
    @SerializedName("setup_wizard_step")
    @Expose
    private int setupWizardStep;
    @SerializedName("skip_add_card")
    @Expose
    private int skipAddCard;
    /**
     * A numeric id read into this Object field becomes a Double. A double holds whole numbers
     * exactly only up to 9007199254740992, so 9007199254740993 would come back as
     * 9.007199254740992E15.
     */
    @SerializedName("shopify_id")
    @Expose
    private Object shopifyId;
    @SerializedName("tookan_shared_secret")
    @Expose
    private Object tookanSharedSecret;
    /**
     * distanceIn is a String, while distanceUnit further down binds a different key as an int. The
     * two are not converted into each other here.
     */
    @SerializedName("distance_in")
    @Expose
    private String distanceIn;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("medium")
    @Expose
    private String medium;
    @SerializedName("has_mails_enabled")
    @Expose
    private int hasMailsEnabled;
    /**
     * language holds a single String. trackingLanguage and languageArrayList bind their own keys,
     * and nothing here keeps the three consistent.
     */
    @SerializedName("language")
    @Expose
    private String language;
    /**
     * Unlike language, this is typed Object, so a plain language code arrives as a String only
     * when the JSON sends a string.
     */
    @SerializedName("tracking_language")
    @Expose
    private Object trackingLanguage;
    @SerializedName("whats_new")
    @Expose
    private int whatsNew;
    @SerializedName("zoho_lead_owner")
    @Expose
    private Object zohoLeadOwner;
    @SerializedName("is_sms_enabled")
    @Expose
    private int isSmsEnabled;
    @SerializedName("agent_workflow")
    @Expose
    private int agentWorkflow;
    @SerializedName("account_manager")
    @Expose
    private Object accountManager;
    /**
     * The version number is bound as a plain int. A fractional JSON number such as 2.5 cannot bind
     * to an int, and Gson throws for it.
     */
    @SerializedName("dashboard_version")
    @Expose
    private int dashboardVersion;
    /**
     * This id is an Object, so the Double rounding described for shopifyId applies here too.
     * Convert it with ((Number) value).longValue() only after an instanceof Number check.
     */
    @SerializedName("lead_id")
    @Expose
    private Object leadId;
    @SerializedName("is_clustering_enabled")
    @Expose
    private int isClusteringEnabled;
    @SerializedName("is_socket_toast_enabled")
    @Expose
    private int isSocketToastEnabled;
    @SerializedName("default_view")
    @Expose
    private int defaultView;
    /**
     * The value is held as a whole int, and no unit is recorded in this class. A fractional JSON
     * number fails binding rather than being truncated.
     */
    @SerializedName("agent_offline_time")
    @Expose
    private int agentOfflineTime;
    @SerializedName("registration_type")
    @Expose
    private int registrationType;
    @SerializedName("is_delivery_marker_enabled")
    @Expose
    private int isDeliveryMarkerEnabled;
    /**
     * businessType, businessTypeSelected and onboardingBusinessType are three separate int keys.
     * Nothing here derives one from another or checks that they agree.
     */
    @SerializedName("business_type")
    @Expose
    private int businessType;
    @SerializedName("workspace")
    @Expose
    private Object workspace;
    @SerializedName("customer_teams_setting")
    @Expose
    private int customerTeamsSetting;
    @SerializedName("template_id")
    @Expose
    private Object templateId;
    @SerializedName("terms_and_conditions")
    @Expose
    private int termsAndConditions;
    @SerializedName("cookies")
    @Expose
    private int cookies;
    /**
     * A JSON array here arrives as a List of Objects. Numeric members inside it are Doubles and
     * nested objects are Maps, so every element needs its own type check.
     */
    @SerializedName("custom_fields")
    @Expose
    private Object customFields;
    @SerializedName("connected_tasks")
    @Expose
    private int connectedTasks;
    /**
     * timeFormat is an int code, while dateFormat below is a String. Read them with different
     * comparisons: == for this one, equals for the other.
     */
    @SerializedName("time_format")
    @Expose
    private int timeFormat;
    /**
     * The value is bound only from the JSON key, and no setter exists for it in this class.
     */
    @SerializedName("manager_id")
    @Expose
    private int managerId;
    /**
     * The value is stored as text with no validation. A pattern string that does not parse only
     * fails where a caller hands it to a formatter.
     */
    @SerializedName("date_format")
    @Expose
    private String dateFormat;
    /**
     * A numeric refresh_min comes back as a Double through the Object mapping, so 5 reads as 5.0.
     * Integer use needs ((Number) value).intValue() after an instanceof check.
     */
    @SerializedName("refresh_min")
    @Expose
    private Object refreshMin;
    @SerializedName("fb_id")
    @Expose
    private Object fbId;
    @SerializedName("user_view")
    @Expose
    private int userView;
    @SerializedName("fb_token")
    @Expose
    private Object fbToken;
    @SerializedName("google_id")
    @Expose
    private Object googleId;
    @SerializedName("business_type_selected")
    @Expose
    private int businessTypeSelected;
    @SerializedName("user_type")
    @Expose
    private int userType;
    /**
     * name binds independently of firstName, lastName and displayName. No field here is built from
     * the others.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("show_onboarding_tutorial")
    @Expose
    private int showOnboardingTutorial;
    @SerializedName("marketplace_user_id")
    @Expose
    private int marketplaceUserId;
    /**
     * The int is read through two getters: getIsTookanActive returns the raw number, and
     * isTookanActive returns true only for 1.
     */
    @SerializedName("is_tookan_active")
    @Expose
    private int isTookanActive;
    /**
     * Kept as a String, so a reference sent as a large JSON number is stored as its exact text,
     * unlike the Double rounding that applies to the Object-typed ids.
     */
    @SerializedName("marketplace_reference_id")
    @Expose
    private String marketplaceReferenceId;
    /**
     * The Stripe country and currency values are plain text with no code-list check. A value in
     * the wrong case is stored exactly as sent.
     */
    @SerializedName("stripe_connect_country")
    @Expose
    private String stripeConnectCountry;
    @SerializedName("stripe_connect_currency")
    @Expose
    private String stripeConnectCurrency;
    @SerializedName("side_order")
    @Expose
    private int sideOrder;
    @SerializedName("is_cancel_allowed")
    @Expose
    private int isCancelAllowed;
    @SerializedName("dashboard")
    @Expose
    private int dashboard;
    /**
     * storeName and displayName are separate keys. A null in one is not filled from the other
     * here.
     */
    @SerializedName("store_name")
    @Expose
    private String storeName;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("task_tagging")
    @Expose
    private int taskTagging;
    /**
     * The explicit null matches the Java default. A missing key leaves null, while an empty JSON
     * array gives an empty list, so callers should treat null and empty alike. Gson fills a List
     * field like this with an ArrayList.
     */
    @SerializedName("payment_settings")
    @Expose
    private List<PaymentSetting> paymentSettings = null;
    @SerializedName("ds_domain_name")
    @Expose
    private Object dsDomainName;
    /**
     * This whitelabel flag binds its own key, separate from isWhitelabel. The two can disagree,
     * because nothing here syncs them.
     */
    @SerializedName("ds_iswhite_label")
    @Expose
    private int dsIswhiteLabel;
    @SerializedName("ds_login_back_img")
    @Expose
    private Object dsLoginBackImg;
    @SerializedName("ds_login_logo")
    @Expose
    private Object dsLoginLogo;
    /**
     * dsLogo is a String, while dsLoginLogo and dsFavicon next to it are Objects. A cast is needed
     * for those two but not for this one.
     */
    @SerializedName("ds_logo")
    @Expose
    private String dsLogo;
    @SerializedName("ds_favicon")
    @Expose
    private Object dsFavicon;
    @SerializedName("ds_favicon_title")
    @Expose
    private Object dsFaviconTitle;
    /**
     * The colour is kept as text and never parsed here. A malformed value passes binding and only
     * fails where a caller converts it into a colour.
     */
    @SerializedName("ds_theme_color")
    @Expose
    private String dsThemeColor;
    @SerializedName("ds_side_panel_color")
    @Expose
    private String dsSidePanelColor;
    @SerializedName("ds_side_tab_active_color")
    @Expose
    private String dsSideTabActiveColor;
    @SerializedName("ds_header_color")
    @Expose
    private String dsHeaderColor;
    /**
     * This int is exposed only as a boolean through getAcceptRejectEnabled. Its exact value stays
     * visible only to code inside this class.
     */
    @SerializedName("accept_reject_enabled")
    @Expose
    private int acceptRejectEnabled;
    /**
     * businessModelType is a String, while the other business type fields are ints. Comparing it
     * needs equals rather than ==.
     */
    @SerializedName("business_model_type")
    @Expose
    private String businessModelType;
    @SerializedName("nlevel_enabled")
    @Expose
    private int nlevelEnabled;
    @SerializedName("notification_sound")
    @Expose
    private int notificationSound;
    @SerializedName("is_dual_user_enable")
    @Expose
    private int isDualUserEnable;
    @SerializedName("product_view")
    @Expose
    private int productView;
    /**
     * Elements bind as Strings. A JSON null inside the array stays a null entry in the list, so
     * iterating code should test each element.
     */
    @SerializedName("domain_names")
    @Expose
    private List<String> domainNames = null;
    @SerializedName("show_admin_price")
    @Expose
    private int showAdminPrice;
    @SerializedName("is_commission_enabled")
    @Expose
    private int isCommissionEnabled;
    @SerializedName("is_online_commission_transfer")
    @Expose
    private int isOnlineCommissionTransfer;
    /**
     * Like paymentSettings, this list is null when its key is absent and empty for []. Each
     * element is built through PaymentMethod's own mapping.
     */
    @SerializedName("payment_methods")
    @Expose
    private List<PaymentMethod> paymentMethods = null;
    /**
     * The key is kept as an Object. A JSON string comes back as a String that needs a cast, and an
     * absent key gives null.
     */
    @SerializedName("dashboard_google_api_key")
    @Expose
    private Object dashboardGoogleApiKey;
    /**
     * routes is an Object, so a JSON array here becomes a List and a JSON object becomes a Map.
     * The caller has to branch on which shape arrived.
     */
    @SerializedName("routes")
    @Expose
    private Object routes;
    /**
     * The int is read both raw through getIsFuguChatEnabled and as a boolean through
     * isFuguChatEnabled, which returns true only for 1.
     */
    @SerializedName("is_fugu_chat_enabled")
    @Expose
    private int isFuguChatEnabled;
    @SerializedName("merchant_module")
    @Expose
    private int merchantModule;
    @SerializedName("delivery_by_merchant")
    @Expose
    private int deliveryByMerchant;
    @SerializedName("is_product_approval_on")
    @Expose
    private int isProductApprovalOn;
    @SerializedName("landing_page_url")
    @Expose
    private Object landingPageUrl;
    @SerializedName("cancellation_reason_type")
    @Expose
    private int cancellationReasonType;
    /**
     * decimalCalculationPrecisionPoint and decimalDisplayPrecisionPoint are two independent ints.
     * Nothing here bounds them or requires one to be at least the other, so a negative value
     * passes through unchecked.
     */
    @SerializedName("decimal_calculation_precision_point")
    @Expose
    private int decimalCalculationPrecisionPoint;
    @SerializedName("decimal_display_precision_point")
    @Expose
    private int decimalDisplayPrecisionPoint;
    @SerializedName("is_business_category_enabled")
    @Expose
    private int isBusinessCategoryEnabled;
    /**
     * distanceUnit is an int code under its own key. It does not replace or update the String
     * distanceIn.
     */
    @SerializedName("distance_unit")
    @Expose
    private int distanceUnit;
    @SerializedName("merchant_delivery_charges_toggle")
    @Expose
    private int merchantDeliveryChargesToggle;
    @SerializedName("is_delivery_fare_dynamic")
    @Expose
    private int isDeliveryFareDynamic;
    @SerializedName("onboarding_business_type")
    @Expose
    private int onboardingBusinessType;
    @SerializedName("is_dynamic_pages_active")
    @Expose
    private int isDynamicPagesActive;
    /**
     * isSubscriptionEnabled, isMerchantSubscriptionEnabled and isMerchantSubscriptionPlanActive
     * each bind their own key. No rule here makes one depend on another.
     */
    @SerializedName("is_subscription_enabled")
    @Expose
    private int isSubscriptionEnabled;
    @SerializedName("is_merchant_subscription_enabled")
    @Expose
    private int isMerchantSubscriptionEnabled;
    @SerializedName("is_menu_enabled")
    @Expose
    private int isMenuEnabled;
    /**
     * This int is exposed only through getIsCancellationPolicyEnabled, which reports true for 1
     * and false for every other value.
     */
    @SerializedName("is_cancellation_policy_enabled")
    @Expose
    private int isCancellationPolicyEnabled;
    @SerializedName("is_cancelpolicy_viewed_by_merchant")
    @Expose
    private int isCancelpolicyViewedByMerchant;
    @SerializedName("is_demo")
    @Expose
    private int isDemo;
    @SerializedName("tookan_logo")
    @Expose
    private Object tookanLogo;
    /**
     * The int is readable both as a number through getIsAdminMerchantChatEnabled and as a boolean
     * through isAdminMerchantChatEnabled.
     */
    @SerializedName("is_admin_merchant_chat_enabled")
    @Expose
    private int isAdminMerchantChatEnabled;
    @SerializedName("is_merchant_app_whitelabled")
    @Expose
    private int isMerchantAppWhitelabled;
    @SerializedName("is_customer_app_whitelabled")
    @Expose
    private int isCustomerAppWhitelabled;
    @SerializedName("merchant_customer_rating")
    @Expose
    private int merchantCustomerRating;
    @SerializedName("admin_self_pickup")
    @Expose
    private int adminSelfPickup;
    @SerializedName("admin_home_delivery")
    @Expose
    private int adminHomeDelivery;
    /**
     * The nested object is bound through Terminology's own field mapping. When the key is missing
     * the whole object is null, so chained calls on getTerminology() must check for null first.
     */
    @SerializedName("terminology")
    @Expose
    private Terminology terminology;
    @SerializedName("show_customer_details")
    @Expose
    private int showCustomerDetails;
    @SerializedName("asset_tracking")
    @Expose
    private int assetTracking;
    @SerializedName("seo_active")
    @Expose
    private int seoActive;
    /**
     * The expiry stays raw text next to the separate isPlanExpired flag. This class never derives
     * one from the other, so the two can disagree if only one is changed through its setter.
     */
    @SerializedName("expiry_datetime")
    @Expose
    private String expiryDatetime;
    @SerializedName("plan_id")
    @Expose
    private int planId;
    /**
     * The key is stored as plain text with no format check. A missing key leaves null.
     */
    @SerializedName("stripe_public_key")
    @Expose
    private String stripePublicKey;
    @SerializedName("form_id")
    @Expose
    private int formId;
    @SerializedName("show_outstocked_product")
    @Expose
    private int showOutstockedProduct;
    @SerializedName("product_multi_select")
    @Expose
    private int productMultiSelect;
    @SerializedName("duplicate_time_slot")
    @Expose
    private int duplicateTimeSlot;
    /**
     * Like terminology, this is a nested type that Gson builds from its own field mapping. It is
     * null when button_type is absent.
     */
    @SerializedName("button_type")
    @Expose
    private ButtonType buttonType;
    @SerializedName("multiple_product_single_cart")
    @Expose
    private int multipleProductSingleCart;
    @SerializedName("pd_or_appointment")
    @Expose
    private int pdOrAppointment;
    @SerializedName("is_merchant_subscription_plan_active")
    @Expose
    private int isMerchantSubscriptionPlanActive;
    /**
     * 0 when absent, exactly as when the JSON says 0. A caller cannot tell "not expired" from "not
     * reported" through this value alone.
     */
    @SerializedName("is_plan_expired")
    @Expose
    private int isPlanExpired;

    /**
     * Gson uses only the key named in the annotation, so the field can be renamed without
     * affecting binding. Editing the key string, however, silently stops the value from binding,
     * and the field then stays 0.
     */
    @SerializedName(value = "is_debt_enabled")
    @Expose
    private int isDeptEnabled;

    /**
     * The nested type is built through its own mapping, and the field is null when the permissions
     * key is missing. A getter and a setter are provided.
     */
    @SerializedName(value = "permissions")
    @Expose
    private Permissions permissions;

    /**
     * The field is declared as a concrete ArrayList, so Gson constructs an ArrayList for it
     * directly. It is null when the languages key is absent, and empty when the key holds [].
     */
    @SerializedName(value = "languages")
    @Expose
    private ArrayList<Language> languageArrayList;

    /**
     * Returns true only when the stored int is exactly 1. So 1 gives true, while 0, 2 and -1 give
     * false, as does a missing key, which leaves 0. There is no int getter for this field, so
     * callers cannot see which non-1 value arrived.
     */
    public boolean getIsDeptEnabled() {
        return isDeptEnabled == 1;
    }

    /**
     * Returns the stored reference, so changes made through the returned object show up here too.
     * The result is null when permissions was absent from the JSON.
     */
    public Permissions getPermissions() {
        return permissions;
    }

    /**
     * Replaces the reference without copying it or checking for null. Passing null clears the
     * nested permissions.
     */
    public void setPermissions(Permissions permissions) {
        this.permissions = permissions;
    }

    /**
     * @return The userId
     */
    public int getUserId() {
        return userId;
    }

    /**
     * @param userId The user_id
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * @return The resellerId
     */
    public Object getResellerId() {
        // The return type is Object. A numeric reseller id comes back as a Double rather than an
        // Integer, so 12 reads as 12.0, and casting it to Integer would throw ClassCastException.
        return resellerId;
    }

    /**
     * @param resellerId The reseller_id
     */
    public void setResellerId(Object resellerId) {
        this.resellerId = resellerId;
    }

    /**
     * @return The isWhitelabel
     */
    public int getIsWhitelabel() {
        return isWhitelabel;
    }

    /**
     * @param isWhitelabel The is_whitelabel
     */
    public void setIsWhitelabel(int isWhitelabel) {
        this.isWhitelabel = isWhitelabel;
    }

    /**
     * @return The brandImage
     */
    public Object getBrandImage() {
        return brandImage;
    }

    /**
     * @param brandImage The brand_image
     */
    public void setBrandImage(Object brandImage) {
        this.brandImage = brandImage;
    }

    /**
     * @return The logo
     */
    public Object getLogo() {
        return logo;
    }

    /**
     * @param logo The logo
     */
    public void setLogo(Object logo) {
        this.logo = logo;
    }

    /**
     * @return The favIcon
     */
    public Object getFavIcon() {
        return favIcon;
    }

    /**
     * @param favIcon The fav_icon
     */
    public void setFavIcon(Object favIcon) {
        this.favIcon = favIcon;
    }

    /**
     * @return The domain
     */
    public Object getDomain() {
        return domain;
    }

    /**
     * @param domain The domain
     */
    public void setDomain(Object domain) {
        this.domain = domain;
    }

    /**
     * @return The mapTheme
     */
    public int getMapTheme() {
        return mapTheme;
    }

    /**
     * @param mapTheme The map_theme
     */
    public void setMapTheme(int mapTheme) {
        this.mapTheme = mapTheme;
    }

    /**
     * @return The hasTrafficLayer
     */
    public int getHasTrafficLayer() {
        return hasTrafficLayer;
    }

    /**
     * @param hasTrafficLayer The has_traffic_layer
     */
    public void setHasTrafficLayer(int hasTrafficLayer) {
        this.hasTrafficLayer = hasTrafficLayer;
    }

    /**
     * @return The hasCompletedTasks
     */
    public int getHasCompletedTasks() {
        return hasCompletedTasks;
    }

    /**
     * @param hasCompletedTasks The has_completed_tasks
     */
    public void setHasCompletedTasks(int hasCompletedTasks) {
        this.hasCompletedTasks = hasCompletedTasks;
    }

    /**
     * @return The internalUser
     */
    public int getInternalUser() {
        return internalUser;
    }

    /**
     * @param internalUser The internal_user
     */
    public void setInternalUser(int internalUser) {
        this.internalUser = internalUser;
    }

    /**
     * @return The showBillingPopup
     */
    public int getShowBillingPopup() {
        return showBillingPopup;
    }

    /**
     * @param showBillingPopup The show_billing_popup
     */
    public void setShowBillingPopup(int showBillingPopup) {
        this.showBillingPopup = showBillingPopup;
    }

    /**
     * @return The sendExpiryReminder
     */
    public int getSendExpiryReminder() {
        return sendExpiryReminder;
    }

    /**
     * @param sendExpiryReminder The send_expiry_reminder
     */
    public void setSendExpiryReminder(int sendExpiryReminder) {
        this.sendExpiryReminder = sendExpiryReminder;
    }

    /**
     * @return The billingPlan
     */
    public int getBillingPlan() {
        return billingPlan;
    }

    /**
     * @param billingPlan The billing_plan
     */
    public void setBillingPlan(int billingPlan) {
        this.billingPlan = billingPlan;
    }

    /**
     * @return The callFleetAs
     */
    public String getCallFleetAs() {
        return callFleetAs;
    }

    /**
     * @param callFleetAs The call_fleet_as
     */
    public void setCallFleetAs(String callFleetAs) {
        this.callFleetAs = callFleetAs;
    }

    /**
     * @return The callDispatcherAs
     */
    public String getCallDispatcherAs() {
        return callDispatcherAs;
    }

    /**
     * @param callDispatcherAs The call_dispatcher_as
     */
    public void setCallDispatcherAs(String callDispatcherAs) {
        this.callDispatcherAs = callDispatcherAs;
    }

    /**
     * @return The callTasksAs
     */
    public String getCallTasksAs() {
        return callTasksAs;
    }

    /**
     * @param callTasksAs The call_tasks_as
     */
    public void setCallTasksAs(String callTasksAs) {
        this.callTasksAs = callTasksAs;
    }

    /**
     * @return The layoutType
     */
    public int getLayoutType() {
        return layoutType;
    }

    /**
     * @param layoutType The layout_type
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * @return The accessToken
     */
    public String getAccessToken() {
        // Returns exactly what Gson read, with no trimming or decoding applied, or null if the key
        // was missing.
        return accessToken;
    }

    /**
     * @param accessToken The access_token
     */
    public void setAccessToken(String accessToken) {
        // Overwrites the token without validation. A null or any other String is accepted as is.
        this.accessToken = accessToken;
    }

    /**
     * @return The companyName
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * @param companyName The company_name
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * @return The companyAddress
     */
    public String getCompanyAddress() {
        return companyAddress;
    }

    /**
     * @param companyAddress The company_address
     */
    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    /**
     * @return The companyImage
     */
    public Object getCompanyImage() {
        return companyImage;
    }

    /**
     * @param companyImage The company_image
     */
    public void setCompanyImage(Object companyImage) {
        this.companyImage = companyImage;
    }

    /**
     * @return The companyLatitude
     */
    public String getCompanyLatitude() {
        // The result is still text. The caller must parse it before doing any arithmetic.
        return companyLatitude;
    }

    /**
     * @param companyLatitude The company_latitude
     */
    public void setCompanyLatitude(String companyLatitude) {
        this.companyLatitude = companyLatitude;
    }

    /**
     * @return The companyLongitude
     */
    public String getCompanyLongitude() {
        return companyLongitude;
    }

    /**
     * @param companyLongitude The company_longitude
     */
    public void setCompanyLongitude(String companyLongitude) {
        this.companyLongitude = companyLongitude;
    }

    /**
     * @return The isCompanyImageView
     */
    public int getIsCompanyImageView() {
        return isCompanyImageView;
    }

    /**
     * @param isCompanyImageView The is_company_image_view
     */
    public void setIsCompanyImageView(int isCompanyImageView) {
        this.isCompanyImageView = isCompanyImageView;
    }

    /**
     * @return The isDriverImageView
     */
    public int getIsDriverImageView() {
        return isDriverImageView;
    }

    /**
     * @param isDriverImageView The is_driver_image_view
     */
    public void setIsDriverImageView(int isDriverImageView) {
        this.isDriverImageView = isDriverImageView;
    }

    /**
     * @return The country
     */
    public Object getCountry() {
        return country;
    }

    /**
     * @param country The country
     */
    public void setCountry(Object country) {
        this.country = country;
    }

    /**
     * @return The countryPhoneCode
     */
    public String getCountryPhoneCode() {
        return countryPhoneCode;
    }

    /**
     * @param countryPhoneCode The country_phone_code
     */
    public void setCountryPhoneCode(String countryPhoneCode) {
        this.countryPhoneCode = countryPhoneCode;
    }

    /**
     * @return The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @param firstName The first_name
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @return The lastName
     */
    public Object getLastName() {
        // Callers get an Object here, unlike getFirstName, so a string value must be cast or
        // converted.
        return lastName;
    }

    /**
     * @param lastName The last_name
     */
    public void setLastName(Object lastName) {
        this.lastName = lastName;
    }

    /**
     * @return The username
     */
    public String getUsername() {
        return username;
    }

    /**
     * @param username The username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return The phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @param phone The phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * @return The verificationStatus
     */
    public int getVerificationStatus() {
        return verificationStatus;
    }

    /**
     * @param verificationStatus The verification_status
     */
    public void setVerificationStatus(int verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    /**
     * @return The creationDatetime
     */
    public String getCreationDatetime() {
        return creationDatetime;
    }

    /**
     * @param creationDatetime The creation_datetime
     */
    public void setCreationDatetime(String creationDatetime) {
        this.creationDatetime = creationDatetime;
    }

    /**
     * @return The smsPlan
     */
    public int getSmsPlan() {
        return smsPlan;
    }

    /**
     * @param smsPlan The sms_plan
     */
    public void setSmsPlan(int smsPlan) {
        this.smsPlan = smsPlan;
    }

    /**
     * @return The lastLoginDatetime
     */
    public String getLastLoginDatetime() {
        return lastLoginDatetime;
    }

    /**
     * @param lastLoginDatetime The last_login_datetime
     */
    public void setLastLoginDatetime(String lastLoginDatetime) {
        this.lastLoginDatetime = lastLoginDatetime;
    }

    /**
     * @return The updationDatetime
     */
    public String getUpdationDatetime() {
        return updationDatetime;
    }

    /**
     * @param updationDatetime The updation_datetime
     */
    public void setUpdationDatetime(String updationDatetime) {
        this.updationDatetime = updationDatetime;
    }

    /**
     * @return The isActive
     */
    public int getIsActive() {
        return isActive;
    }

    /**
     * @param isActive The is_active
     */
    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    /**
     * @return The isBlocked
     */
    public int getIsBlocked() {
        return isBlocked;
    }

    /**
     * @param isBlocked The is_blocked
     */
    public void setIsBlocked(int isBlocked) {
        this.isBlocked = isBlocked;
    }

    /**
     * @return The timezone
     */
    public String getTimezone() {
        return timezone;
    }

    /**
     * @param timezone The timezone
     */
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * @return The firstTimeLoginKeys
     */
    public String getFirstTimeLoginKeys() {
        return firstTimeLoginKeys;
    }

    /**
     * @param firstTimeLoginKeys The first_time_login_keys
     */
    public void setFirstTimeLoginKeys(String firstTimeLoginKeys) {
        this.firstTimeLoginKeys = firstTimeLoginKeys;
    }

    /**
     * @return The tabViewedKeys
     */
    public String getTabViewedKeys() {
        return tabViewedKeys;
    }

    /**
     * @param tabViewedKeys The tab_viewed_keys
     */
    public void setTabViewedKeys(String tabViewedKeys) {
        this.tabViewedKeys = tabViewedKeys;
    }

    /**
     * @return The notificationCount
     */
    public int getNotificationCount() {
        return notificationCount;
    }

    /**
     * @param notificationCount The notification_count
     */
    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    /**
     * @return The constraintType
     */
    public int getConstraintType() {
        return constraintType;
    }

    /**
     * @param constraintType The constraint_type
     */
    public void setConstraintType(int constraintType) {
        this.constraintType = constraintType;
    }

    /**
     * @return The isDispatcher
     */
    public int getIsDispatcher() {
        return isDispatcher;
    }

    /**
     * @param isDispatcher The is_dispatcher
     */
    public void setIsDispatcher(int isDispatcher) {
        this.isDispatcher = isDispatcher;
    }

    /**
     * @return The isMerchant
     */
    public int getIsMerchant() {
        return isMerchant;
    }

    /**
     * @param isMerchant The is_merchant
     */
    public void setIsMerchant(int isMerchant) {
        this.isMerchant = isMerchant;
    }

    /**
     * @return The dispatcherUserId
     */
    public int getDispatcherUserId() {
        return dispatcherUserId;
    }

    /**
     * @param dispatcherUserId The dispatcher_user_id
     */
    public void setDispatcherUserId(int dispatcherUserId) {
        this.dispatcherUserId = dispatcherUserId;
    }

    /**
     * @return The isFirstTimeLogin
     */
    public int getIsFirstTimeLogin() {
        // Returns the raw int. A value of 2 is passed through unchanged rather than being folded
        // into a yes/no answer.
        return isFirstTimeLogin;
    }

    /**
     * @param isFirstTimeLogin The is_first_time_login
     */
    public void setIsFirstTimeLogin(int isFirstTimeLogin) {
        this.isFirstTimeLogin = isFirstTimeLogin;
    }

    /**
     * @return The setupWizardStep
     */
    public int getSetupWizardStep() {
        return setupWizardStep;
    }

    /**
     * @param setupWizardStep The setup_wizard_step
     */
    public void setSetupWizardStep(int setupWizardStep) {
        this.setupWizardStep = setupWizardStep;
    }

    /**
     * @return The skipAddCard
     */
    public int getSkipAddCard() {
        return skipAddCard;
    }

    /**
     * @param skipAddCard The skip_add_card
     */
    public void setSkipAddCard(int skipAddCard) {
        this.skipAddCard = skipAddCard;
    }

    /**
     * @return The shopifyId
     */
    public Object getShopifyId() {
        return shopifyId;
    }

    /**
     * @param shopifyId The shopify_id
     */
    public void setShopifyId(Object shopifyId) {
        this.shopifyId = shopifyId;
    }

    /**
     * @return The tookanSharedSecret
     */
    public Object getTookanSharedSecret() {
        return tookanSharedSecret;
    }

    /**
     * @param tookanSharedSecret The tookan_shared_secret
     */
    public void setTookanSharedSecret(Object tookanSharedSecret) {
        this.tookanSharedSecret = tookanSharedSecret;
    }

    /**
     * @return The distanceIn
     */
    public String getDistanceIn() {
        return distanceIn;
    }

    /**
     * @param distanceIn The distance_in
     */
    public void setDistanceIn(String distanceIn) {
        this.distanceIn = distanceIn;
    }

    /**
     * @return The source
     */
    public String getSource() {
        return source;
    }

    /**
     * @param source The source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * @return The medium
     */
    public String getMedium() {
        return medium;
    }

    /**
     * @param medium The medium
     */
    public void setMedium(String medium) {
        this.medium = medium;
    }

    /**
     * @return The hasMailsEnabled
     */
    public int getHasMailsEnabled() {
        return hasMailsEnabled;
    }

    /**
     * @param hasMailsEnabled The has_mails_enabled
     */
    public void setHasMailsEnabled(int hasMailsEnabled) {
        this.hasMailsEnabled = hasMailsEnabled;
    }

    /**
     * @return The language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * @param language The language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * @return The trackingLanguage
     */
    public Object getTrackingLanguage() {
        return trackingLanguage;
    }

    /**
     * @param trackingLanguage The tracking_language
     */
    public void setTrackingLanguage(Object trackingLanguage) {
        this.trackingLanguage = trackingLanguage;
    }

    /**
     * @return The whatsNew
     */
    public int getWhatsNew() {
        return whatsNew;
    }

    /**
     * @param whatsNew The whats_new
     */
    public void setWhatsNew(int whatsNew) {
        this.whatsNew = whatsNew;
    }

    /**
     * @return The zohoLeadOwner
     */
    public Object getZohoLeadOwner() {
        return zohoLeadOwner;
    }

    /**
     * @param zohoLeadOwner The zoho_lead_owner
     */
    public void setZohoLeadOwner(Object zohoLeadOwner) {
        this.zohoLeadOwner = zohoLeadOwner;
    }

    /**
     * @return The isSmsEnabled
     */
    public int getIsSmsEnabled() {
        return isSmsEnabled;
    }

    /**
     * @param isSmsEnabled The is_sms_enabled
     */
    public void setIsSmsEnabled(int isSmsEnabled) {
        this.isSmsEnabled = isSmsEnabled;
    }

    /**
     * @return The agentWorkflow
     */
    public int getAgentWorkflow() {
        return agentWorkflow;
    }

    /**
     * @param agentWorkflow The agent_workflow
     */
    public void setAgentWorkflow(int agentWorkflow) {
        this.agentWorkflow = agentWorkflow;
    }

    /**
     * @return The accountManager
     */
    public Object getAccountManager() {
        return accountManager;
    }

    /**
     * @param accountManager The account_manager
     */
    public void setAccountManager(Object accountManager) {
        this.accountManager = accountManager;
    }

    /**
     * @return The dashboardVersion
     */
    public int getDashboardVersion() {
        return dashboardVersion;
    }

    /**
     * @param dashboardVersion The dashboard_version
     */
    public void setDashboardVersion(int dashboardVersion) {
        this.dashboardVersion = dashboardVersion;
    }

    /**
     * @return The leadId
     */
    public Object getLeadId() {
        return leadId;
    }

    /**
     * @param leadId The lead_id
     */
    public void setLeadId(Object leadId) {
        this.leadId = leadId;
    }

    /**
     * @return The isClusteringEnabled
     */
    public int getIsClusteringEnabled() {
        return isClusteringEnabled;
    }

    /**
     * @param isClusteringEnabled The is_clustering_enabled
     */
    public void setIsClusteringEnabled(int isClusteringEnabled) {
        this.isClusteringEnabled = isClusteringEnabled;
    }

    /**
     * @return The isSocketToastEnabled
     */
    public int getIsSocketToastEnabled() {
        return isSocketToastEnabled;
    }

    /**
     * @param isSocketToastEnabled The is_socket_toast_enabled
     */
    public void setIsSocketToastEnabled(int isSocketToastEnabled) {
        this.isSocketToastEnabled = isSocketToastEnabled;
    }

    /**
     * @return The defaultView
     */
    public int getDefaultView() {
        return defaultView;
    }

    /**
     * @param defaultView The default_view
     */
    public void setDefaultView(int defaultView) {
        this.defaultView = defaultView;
    }

    /**
     * @return The agentOfflineTime
     */
    public int getAgentOfflineTime() {
        return agentOfflineTime;
    }

    /**
     * @param agentOfflineTime The agent_offline_time
     */
    public void setAgentOfflineTime(int agentOfflineTime) {
        this.agentOfflineTime = agentOfflineTime;
    }

    /**
     * @return The registrationType
     */
    public int getRegistrationType() {
        return registrationType;
    }

    /**
     * @param registrationType The registration_type
     */
    public void setRegistrationType(int registrationType) {
        this.registrationType = registrationType;
    }

    /**
     * @return The isDeliveryMarkerEnabled
     */
    public int getIsDeliveryMarkerEnabled() {
        return isDeliveryMarkerEnabled;
    }

    /**
     * @param isDeliveryMarkerEnabled The is_delivery_marker_enabled
     */
    public void setIsDeliveryMarkerEnabled(int isDeliveryMarkerEnabled) {
        this.isDeliveryMarkerEnabled = isDeliveryMarkerEnabled;
    }

    /**
     * @return The businessType
     */
    public int getBusinessType() {
        return businessType;
    }

    /**
     * @param businessType The business_type
     */
    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * @return The workspace
     */
    public Object getWorkspace() {
        return workspace;
    }

    /**
     * @param workspace The workspace
     */
    public void setWorkspace(Object workspace) {
        this.workspace = workspace;
    }

    /**
     * @return The customerTeamsSetting
     */
    public int getCustomerTeamsSetting() {
        return customerTeamsSetting;
    }

    /**
     * @param customerTeamsSetting The customer_teams_setting
     */
    public void setCustomerTeamsSetting(int customerTeamsSetting) {
        this.customerTeamsSetting = customerTeamsSetting;
    }

    /**
     * @return The templateId
     */
    public Object getTemplateId() {
        return templateId;
    }

    /**
     * @param templateId The template_id
     */
    public void setTemplateId(Object templateId) {
        this.templateId = templateId;
    }

    /**
     * @return The termsAndConditions
     */
    public int getTermsAndConditions() {
        return termsAndConditions;
    }

    /**
     * @param termsAndConditions The terms_and_conditions
     */
    public void setTermsAndConditions(int termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    /**
     * @return The cookies
     */
    public int getCookies() {
        return cookies;
    }

    /**
     * @param cookies The cookies
     */
    public void setCookies(int cookies) {
        this.cookies = cookies;
    }

    /**
     * @return The customFields
     */
    public Object getCustomFields() {
        return customFields;
    }

    /**
     * @param customFields The custom_fields
     */
    public void setCustomFields(Object customFields) {
        this.customFields = customFields;
    }

    /**
     * @return The connectedTasks
     */
    public int getConnectedTasks() {
        return connectedTasks;
    }

    /**
     * @param connectedTasks The connected_tasks
     */
    public void setConnectedTasks(int connectedTasks) {
        this.connectedTasks = connectedTasks;
    }

    /**
     * @return The timeFormat
     */
    public int getTimeFormat() {
        return timeFormat;
    }

    /**
     * @return The managerId
     */
    public int getManagerId() {
        return managerId;
    }

    /**
     * @param timeFormat The time_format
     */
    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }

    /**
     * @return The dateFormat
     */
    public String getDateFormat() {
        return dateFormat;
    }

    /**
     * @param dateFormat The date_format
     */
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * @return The refreshMin
     */
    public Object getRefreshMin() {
        // A numeric value arrives as a Double here, for example 5.0 rather than 5.
        return refreshMin;
    }

    /**
     * @param refreshMin The refresh_min
     */
    public void setRefreshMin(Object refreshMin) {
        this.refreshMin = refreshMin;
    }

    /**
     * @return The fbId
     */
    public Object getFbId() {
        return fbId;
    }

    /**
     * @param fbId The fb_id
     */
    public void setFbId(Object fbId) {
        this.fbId = fbId;
    }

    /**
     * @return The userView
     */
    public int getUserView() {
        return userView;
    }

    /**
     * @param userView The user_view
     */
    public void setUserView(int userView) {
        this.userView = userView;
    }

    /**
     * @return The fbToken
     */
    public Object getFbToken() {
        return fbToken;
    }

    /**
     * @param fbToken The fb_token
     */
    public void setFbToken(Object fbToken) {
        this.fbToken = fbToken;
    }

    /**
     * @return The googleId
     */
    public Object getGoogleId() {
        return googleId;
    }

    /**
     * @param googleId The google_id
     */
    public void setGoogleId(Object googleId) {
        this.googleId = googleId;
    }

    /**
     * @return The businessTypeSelected
     */
    public int getBusinessTypeSelected() {
        return businessTypeSelected;
    }

    /**
     * @param businessTypeSelected The business_type_selected
     */
    public void setBusinessTypeSelected(int businessTypeSelected) {
        this.businessTypeSelected = businessTypeSelected;
    }

    /**
     * @return The userType
     */
    public int getUserType() {
        return userType;
    }

    /**
     * @param userType The user_type
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The showOnboardingTutorial
     */
    public int getShowOnboardingTutorial() {
        return showOnboardingTutorial;
    }

    /**
     * @param showOnboardingTutorial The show_onboarding_tutorial
     */
    public void setShowOnboardingTutorial(int showOnboardingTutorial) {
        this.showOnboardingTutorial = showOnboardingTutorial;
    }

    /**
     * @return The marketplaceUserId
     */
    public int getMarketplaceUserId() {
        return marketplaceUserId;
    }

    /**
     * @param marketplaceUserId The marketplace_user_id
     */
    public void setMarketplaceUserId(int marketplaceUserId) {
        this.marketplaceUserId = marketplaceUserId;
    }

    /**
     * @return The isTookanActive
     */
    public int getIsTookanActive() {
        return isTookanActive;
    }

    /**
     * @param isTookanActive The is_tookan_active
     */
    public void setIsTookanActive(int isTookanActive) {
        this.isTookanActive = isTookanActive;
    }

    /**
     * Gives a boolean view of the same int that getIsTookanActive returns: 1 gives true, and 0 or
     * 2 give false. Gson binds fields rather than methods, so having both getters does not change
     * serialization.
     */
    public boolean isTookanActive() {
        return isTookanActive == 1;
    }

    /**
     * @return The marketplaceReferenceId
     */
    public String getMarketplaceReferenceId() {
        return marketplaceReferenceId;
    }

    /**
     * @param marketplaceReferenceId The marketplace_reference_id
     */
    public void setMarketplaceReferenceId(String marketplaceReferenceId) {
        this.marketplaceReferenceId = marketplaceReferenceId;
    }

    /**
     * @return The stripeConnectCountry
     */
    public String getStripeConnectCountry() {
        return stripeConnectCountry;
    }

    /**
     * @param stripeConnectCountry The stripe_connect_country
     */
    public void setStripeConnectCountry(String stripeConnectCountry) {
        this.stripeConnectCountry = stripeConnectCountry;
    }

    /**
     * @return The stripeConnectCurrency
     */
    public String getStripeConnectCurrency() {
        return stripeConnectCurrency;
    }

    /**
     * @param stripeConnectCurrency The stripe_connect_currency
     */
    public void setStripeConnectCurrency(String stripeConnectCurrency) {
        this.stripeConnectCurrency = stripeConnectCurrency;
    }

    /**
     * @return The sideOrder
     */
    public int getSideOrder() {
        return sideOrder;
    }

    /**
     * @param sideOrder The side_order
     */
    public void setSideOrder(int sideOrder) {
        this.sideOrder = sideOrder;
    }

    /**
     * @return The isCancelAllowed
     */
    public int getIsCancelAllowed() {
        return isCancelAllowed;
    }

    /**
     * @param isCancelAllowed The is_cancel_allowed
     */
    public void setIsCancelAllowed(int isCancelAllowed) {
        this.isCancelAllowed = isCancelAllowed;
    }

    /**
     * @return The dashboard
     */
    public int getDashboard() {
        return dashboard;
    }

    /**
     * @param dashboard The dashboard
     */
    public void setDashboard(int dashboard) {
        this.dashboard = dashboard;
    }

    /**
     * @return The storeName
     */
    public String getStoreName() {
        return storeName;
    }

    /**
     * @param storeName The store_name
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * @return The displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @param displayName The display_name
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * @return The taskTagging
     */
    public int getTaskTagging() {
        return taskTagging;
    }

    /**
     * @param taskTagging The task_tagging
     */
    public void setTaskTagging(int taskTagging) {
        this.taskTagging = taskTagging;
    }

    /**
     * @return The paymentSettings
     */
    public List<PaymentSetting> getPaymentSettings() {
        // Hands out the stored list itself. Adding or removing items through it changes this
        // object's state, and the result is null when the key was absent.
        return paymentSettings;
    }

    /**
     * @param paymentSettings The payment_settings
     */
    public void setPaymentSettings(List<PaymentSetting> paymentSettings) {
        // Stores the caller's list without copying it. Later edits the caller makes to that list
        // show through getPaymentSettings.
        this.paymentSettings = paymentSettings;
    }

    /**
     * @return The dsDomainName
     */
    public Object getDsDomainName() {
        return dsDomainName;
    }

    /**
     * @param dsDomainName The ds_domain_name
     */
    public void setDsDomainName(Object dsDomainName) {
        this.dsDomainName = dsDomainName;
    }

    /**
     * @return The dsIswhiteLabel
     */
    public int getDsIswhiteLabel() {
        return dsIswhiteLabel;
    }

    /**
     * @param dsIswhiteLabel The ds_iswhite_label
     */
    public void setDsIswhiteLabel(int dsIswhiteLabel) {
        this.dsIswhiteLabel = dsIswhiteLabel;
    }

    /**
     * @return The dsLoginBackImg
     */
    public Object getDsLoginBackImg() {
        return dsLoginBackImg;
    }

    /**
     * @param dsLoginBackImg The ds_login_back_img
     */
    public void setDsLoginBackImg(Object dsLoginBackImg) {
        this.dsLoginBackImg = dsLoginBackImg;
    }

    /**
     * @return The dsLoginLogo
     */
    public Object getDsLoginLogo() {
        return dsLoginLogo;
    }

    /**
     * @param dsLoginLogo The ds_login_logo
     */
    public void setDsLoginLogo(Object dsLoginLogo) {
        this.dsLoginLogo = dsLoginLogo;
    }

    /**
     * @return The dsLogo
     */
    public String getDsLogo() {
        return dsLogo;
    }

    /**
     * @param dsLogo The ds_logo
     */
    public void setDsLogo(String dsLogo) {
        this.dsLogo = dsLogo;
    }

    /**
     * @return The dsFavicon
     */
    public Object getDsFavicon() {
        return dsFavicon;
    }

    /**
     * @param dsFavicon The ds_favicon
     */
    public void setDsFavicon(Object dsFavicon) {
        this.dsFavicon = dsFavicon;
    }

    /**
     * @return The dsFaviconTitle
     */
    public Object getDsFaviconTitle() {
        return dsFaviconTitle;
    }

    /**
     * @param dsFaviconTitle The ds_favicon_title
     */
    public void setDsFaviconTitle(Object dsFaviconTitle) {
        this.dsFaviconTitle = dsFaviconTitle;
    }

    /**
     * @return The dsThemeColor
     */
    public String getDsThemeColor() {
        return dsThemeColor;
    }

    /**
     * @param dsThemeColor The ds_theme_color
     */
    public void setDsThemeColor(String dsThemeColor) {
        this.dsThemeColor = dsThemeColor;
    }

    /**
     * @return The dsSidePanelColor
     */
    public String getDsSidePanelColor() {
        return dsSidePanelColor;
    }

    /**
     * @param dsSidePanelColor The ds_side_panel_color
     */
    public void setDsSidePanelColor(String dsSidePanelColor) {
        this.dsSidePanelColor = dsSidePanelColor;
    }

    /**
     * @return The dsSideTabActiveColor
     */
    public String getDsSideTabActiveColor() {
        return dsSideTabActiveColor;
    }

    /**
     * @param dsSideTabActiveColor The ds_side_tab_active_color
     */
    public void setDsSideTabActiveColor(String dsSideTabActiveColor) {
        this.dsSideTabActiveColor = dsSideTabActiveColor;
    }

    /**
     * @return The dsHeaderColor
     */
    public String getDsHeaderColor() {
        return dsHeaderColor;
    }

    /**
     * @param dsHeaderColor The ds_header_color
     */
    public void setDsHeaderColor(String dsHeaderColor) {
        this.dsHeaderColor = dsHeaderColor;
    }

    /**
     * @return Whether acceptRejectEnabled is 1
     */
    public boolean getAcceptRejectEnabled() {
        // True only for 1. The setter takes an int and there is no int getter, so after
        // setAcceptRejectEnabled(2) this method reads back false.
        return acceptRejectEnabled == 1;
    }

    /**
     * @param acceptRejectEnabled The accept_reject_enabled
     */
    public void setAcceptRejectEnabled(int acceptRejectEnabled) {
        // Any int is accepted, but only 1 later reads as true through getAcceptRejectEnabled.
        this.acceptRejectEnabled = acceptRejectEnabled;
    }

    /**
     * @return The businessModelType
     */
    public String getBusinessModelType() {
        return businessModelType;
    }

    /**
     * @param businessModelType The business_model_type
     */
    public void setBusinessModelType(String businessModelType) {
        this.businessModelType = businessModelType;
    }

    /**
     * @return The nlevelEnabled
     */
    public int getNlevelEnabled() {
        return nlevelEnabled;
    }

    /**
     * @param nlevelEnabled The nlevel_enabled
     */
    public void setNlevelEnabled(int nlevelEnabled) {
        this.nlevelEnabled = nlevelEnabled;
    }

    /**
     * @return The notificationSound
     */
    public int getNotificationSound() {
        return notificationSound;
    }

    /**
     * @param notificationSound The notification_sound
     */
    public void setNotificationSound(int notificationSound) {
        this.notificationSound = notificationSound;
    }

    /**
     * @return The isDualUserEnable
     */
    public int getIsDualUserEnable() {
        return isDualUserEnable;
    }

    /**
     * @param isDualUserEnable The is_dual_user_enable
     */
    public void setIsDualUserEnable(int isDualUserEnable) {
        this.isDualUserEnable = isDualUserEnable;
    }

    /**
     * @return The productView
     */
    public int getProductView() {
        return productView;
    }

    /**
     * @param productView The product_view
     */
    public void setProductView(int productView) {
        this.productView = productView;
    }

    /**
     * @return The domainNames
     */
    public List<String> getDomainNames() {
        // Returns the live list, or null when domain_names was missing. Mutating the returned list
        // changes what this object holds.
        return domainNames;
    }

    /**
     * @param domainNames The domain_names
     */
    public void setDomainNames(List<String> domainNames) {
        // The list reference is stored as given, and null is allowed.
        this.domainNames = domainNames;
    }

    /**
     * @return The showAdminPrice
     */
    public int getShowAdminPrice() {
        return showAdminPrice;
    }

    /**
     * @param showAdminPrice The show_admin_price
     */
    public void setShowAdminPrice(int showAdminPrice) {
        this.showAdminPrice = showAdminPrice;
    }

    /**
     * @return The isCommissionEnabled
     */
    public int getIsCommissionEnabled() {
        return isCommissionEnabled;
    }

    /**
     * @param isCommissionEnabled The is_commission_enabled
     */
    public void setIsCommissionEnabled(int isCommissionEnabled) {
        this.isCommissionEnabled = isCommissionEnabled;
    }

    /**
     * @return The isOnlineCommissionTransfer
     */
    public int getIsOnlineCommissionTransfer() {
        return isOnlineCommissionTransfer;
    }

    /**
     * @param isOnlineCommissionTransfer The is_online_commission_transfer
     */
    public void setIsOnlineCommissionTransfer(int isOnlineCommissionTransfer) {
        this.isOnlineCommissionTransfer = isOnlineCommissionTransfer;
    }

    /**
     * @return The paymentMethods
     */
    public List<PaymentMethod> getPaymentMethods() {
        // The stored list is returned directly, not copied. The result is null if payment_methods
        // was absent.
        return paymentMethods;
    }

    /**
     * @param paymentMethods The payment_methods
     */
    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        // Keeps the caller's list itself, so edits the caller makes afterwards are visible here.
        this.paymentMethods = paymentMethods;
    }

    /**
     * The result is typed Object. A string key needs a cast, and an absent key gives null.
     */
    public Object getDashboardGoogleApiKey() {
        return dashboardGoogleApiKey;
    }

    /**
     * Accepts any Object, so a value of a different type from what deserialization would produce
     * can be stored here.
     */
    public void setDashboardGoogleApiKey(Object dashboardGoogleApiKey) {
        this.dashboardGoogleApiKey = dashboardGoogleApiKey;
    }

    /**
     * @return The routes
     */
    public Object getRoutes() {
        return routes;
    }

    /**
     * @param routes The routes
     */
    public void setRoutes(Object routes) {
        this.routes = routes;
    }

    /**
     * @return The isFuguChatEnabled
     */
    public int getIsFuguChatEnabled() {
        return isFuguChatEnabled;
    }

    /**
     * Reads the same field as getIsFuguChatEnabled. After setIsFuguChatEnabled(1) this returns
     * true, and after setIsFuguChatEnabled(0) it returns false.
     */
    public boolean isFuguChatEnabled() {
        return isFuguChatEnabled == 1;
    }

    /**
     * @param isFuguChatEnabled The is_fugu_chat_enabled
     */
    public void setIsFuguChatEnabled(int isFuguChatEnabled) {
        this.isFuguChatEnabled = isFuguChatEnabled;
    }

    /**
     * @return The merchantModule
     */
    public int getMerchantModule() {
        return merchantModule;
    }

    /**
     * @param merchantModule The merchant_module
     */
    public void setMerchantModule(int merchantModule) {
        this.merchantModule = merchantModule;
    }

    /**
     * @return The deliveryByMerchant
     */
    public int getDeliveryByMerchant() {
        return deliveryByMerchant;
    }

    /**
     * @param deliveryByMerchant The delivery_by_merchant
     */
    public void setDeliveryByMerchant(int deliveryByMerchant) {
        this.deliveryByMerchant = deliveryByMerchant;
    }

    /**
     * @return The isProductApprovalOn
     */
    public int getIsProductApprovalOn() {
        return isProductApprovalOn;
    }

    /**
     * @param isProductApprovalOn The is_product_approval_on
     */
    public void setIsProductApprovalOn(int isProductApprovalOn) {
        this.isProductApprovalOn = isProductApprovalOn;
    }

    /**
     * @return The landingPageUrl
     */
    public Object getLandingPageUrl() {
        return landingPageUrl;
    }

    /**
     * @param landingPageUrl The landing_page_url
     */
    public void setLandingPageUrl(Object landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    /**
     * @return The cancellationReasonType
     */
    public int getCancellationReasonType() {
        return cancellationReasonType;
    }

    /**
     * @param cancellationReasonType The cancellation_reason_type
     */
    public void setCancellationReasonType(int cancellationReasonType) {
        this.cancellationReasonType = cancellationReasonType;
    }

    /**
     * @return The decimalCalculationPrecisionPoint
     */
    public int getDecimalCalculationPrecisionPoint() {
        return decimalCalculationPrecisionPoint;
    }

    /**
     * @param decimalCalculationPrecisionPoint The decimal_calculation_precision_point
     */
    public void setDecimalCalculationPrecisionPoint(int decimalCalculationPrecisionPoint) {
        this.decimalCalculationPrecisionPoint = decimalCalculationPrecisionPoint;
    }

    /**
     * @return The decimalDisplayPrecisionPoint
     */
    public int getDecimalDisplayPrecisionPoint() {
        return decimalDisplayPrecisionPoint;
    }

    /**
     * @param decimalDisplayPrecisionPoint The decimal_display_precision_point
     */
    public void setDecimalDisplayPrecisionPoint(int decimalDisplayPrecisionPoint) {
        this.decimalDisplayPrecisionPoint = decimalDisplayPrecisionPoint;
    }

    /**
     * @return The isBusinessCategoryEnabled
     */
    public int getIsBusinessCategoryEnabled() {
        return isBusinessCategoryEnabled;
    }

    /**
     * @param isBusinessCategoryEnabled The is_business_category_enabled
     */
    public void setIsBusinessCategoryEnabled(int isBusinessCategoryEnabled) {
        this.isBusinessCategoryEnabled = isBusinessCategoryEnabled;
    }

    /**
     * @return The distanceUnit
     */
    public int getDistanceUnit() {
        return distanceUnit;
    }

    /**
     * @param distanceUnit The distance_unit
     */
    public void setDistanceUnit(int distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    /**
     * @return The merchantDeliveryChargesToggle
     */
    public int getMerchantDeliveryChargesToggle() {
        return merchantDeliveryChargesToggle;
    }

    /**
     * @param merchantDeliveryChargesToggle The merchant_delivery_charges_toggle
     */
    public void setMerchantDeliveryChargesToggle(int merchantDeliveryChargesToggle) {
        this.merchantDeliveryChargesToggle = merchantDeliveryChargesToggle;
    }

    /**
     * @return The isDeliveryFareDynamic
     */
    public int getIsDeliveryFareDynamic() {
        return isDeliveryFareDynamic;
    }

    /**
     * @param isDeliveryFareDynamic The is_delivery_fare_dynamic
     */
    public void setIsDeliveryFareDynamic(int isDeliveryFareDynamic) {
        this.isDeliveryFareDynamic = isDeliveryFareDynamic;
    }

    /**
     * @return The onboardingBusinessType
     */
    public int getOnboardingBusinessType() {
        return onboardingBusinessType;
    }

    /**
     * @param onboardingBusinessType The onboarding_business_type
     */
    public void setOnboardingBusinessType(int onboardingBusinessType) {
        this.onboardingBusinessType = onboardingBusinessType;
    }

    /**
     * @return The isDynamicPagesActive
     */
    public int getIsDynamicPagesActive() {
        return isDynamicPagesActive;
    }

    /**
     * @param isDynamicPagesActive The is_dynamic_pages_active
     */
    public void setIsDynamicPagesActive(int isDynamicPagesActive) {
        this.isDynamicPagesActive = isDynamicPagesActive;
    }

    /**
     * @return The isSubscriptionEnabled
     */
    public int getIsSubscriptionEnabled() {
        return isSubscriptionEnabled;
    }

    /**
     * @param isSubscriptionEnabled The is_subscription_enabled
     */
    public void setIsSubscriptionEnabled(int isSubscriptionEnabled) {
        this.isSubscriptionEnabled = isSubscriptionEnabled;
    }

    /**
     * @return The isMerchantSubscriptionEnabled
     */
    public int getIsMerchantSubscriptionEnabled() {
        return isMerchantSubscriptionEnabled;
    }

    /**
     * @param isMerchantSubscriptionEnabled The is_merchant_subscription_enabled
     */
    public void setIsMerchantSubscriptionEnabled(int isMerchantSubscriptionEnabled) {
        this.isMerchantSubscriptionEnabled = isMerchantSubscriptionEnabled;
    }

    /**
     * @return The isMenuEnabled
     */
    public int getIsMenuEnabled() {
        return isMenuEnabled;
    }

    /**
     * @param isMenuEnabled The is_menu_enabled
     */
    public void setIsMenuEnabled(int isMenuEnabled) {
        this.isMenuEnabled = isMenuEnabled;
    }

    /**
     * @return Whether isCancellationPolicyEnabled is 1
     */
    public boolean getIsCancellationPolicyEnabled() {
        // Returns true only for exactly 1. As with getAcceptRejectEnabled, there is no int getter,
        // so 0 and any value other than 1 both read as false.
        return isCancellationPolicyEnabled == 1;
    }

    /**
     * @param isCancellationPolicyEnabled The is_cancellation_policy_enabled
     */
    public void setIsCancellationPolicyEnabled(int isCancellationPolicyEnabled) {
        // Stores any int. Only 1 makes getIsCancellationPolicyEnabled report true.
        this.isCancellationPolicyEnabled = isCancellationPolicyEnabled;
    }

    /**
     * @return The isCancelpolicyViewedByMerchant
     */
    public int getIsCancelpolicyViewedByMerchant() {
        return isCancelpolicyViewedByMerchant;
    }

    /**
     * @param isCancelpolicyViewedByMerchant The is_cancelpolicy_viewed_by_merchant
     */
    public void setIsCancelpolicyViewedByMerchant(int isCancelpolicyViewedByMerchant) {
        this.isCancelpolicyViewedByMerchant = isCancelpolicyViewedByMerchant;
    }

    /**
     * @return The isDemo
     */
    public int getIsDemo() {
        return isDemo;
    }

    /**
     * @param isDemo The is_demo
     */
    public void setIsDemo(int isDemo) {
        this.isDemo = isDemo;
    }

    /**
     * @return The tookanLogo
     */
    public Object getTookanLogo() {
        return tookanLogo;
    }

    /**
     * @param tookanLogo The tookan_logo
     */
    public void setTookanLogo(Object tookanLogo) {
        this.tookanLogo = tookanLogo;
    }

    /**
     * @return The isAdminMerchantChatEnabled
     */
    public int getIsAdminMerchantChatEnabled() {
        return isAdminMerchantChatEnabled;
    }

    /**
     * True only when the stored int equals 1. A value of 2 reads as false here but as 2 through
     * getIsAdminMerchantChatEnabled.
     */
    public boolean isAdminMerchantChatEnabled() {
        return isAdminMerchantChatEnabled == 1;
    }

    /**
     * @param isAdminMerchantChatEnabled The is_admin_merchant_chat_enabled
     */
    public void setIsAdminMerchantChatEnabled(int isAdminMerchantChatEnabled) {
        this.isAdminMerchantChatEnabled = isAdminMerchantChatEnabled;
    }

    /**
     * @return The isMerchantAppWhitelabled
     */
    public int getIsMerchantAppWhitelabled() {
        return isMerchantAppWhitelabled;
    }

    /**
     * @param isMerchantAppWhitelabled The is_merchant_app_whitelabled
     */
    public void setIsMerchantAppWhitelabled(int isMerchantAppWhitelabled) {
        this.isMerchantAppWhitelabled = isMerchantAppWhitelabled;
    }

    /**
     * @return The isCustomerAppWhitelabled
     */
    public int getIsCustomerAppWhitelabled() {
        return isCustomerAppWhitelabled;
    }

    /**
     * @param isCustomerAppWhitelabled The is_customer_app_whitelabled
     */
    public void setIsCustomerAppWhitelabled(int isCustomerAppWhitelabled) {
        this.isCustomerAppWhitelabled = isCustomerAppWhitelabled;
    }

    /**
     * @return The merchantCustomerRating
     */
    public int getMerchantCustomerRating() {
        return merchantCustomerRating;
    }

    /**
     * @param merchantCustomerRating The merchant_customer_rating
     */
    public void setMerchantCustomerRating(int merchantCustomerRating) {
        this.merchantCustomerRating = merchantCustomerRating;
    }

    /**
     * @return The contactEmail
     */
    public String getContactEmail() {
        return contactEmail;
    }

    /**
     * @param contactEmail The contact_email
     */
    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    /**
     * @return The adminSelfPickup
     */
    public int getAdminSelfPickup() {
        return adminSelfPickup;
    }

    /**
     * @param adminSelfPickup The admin_self_pickup
     */
    public void setAdminSelfPickup(int adminSelfPickup) {
        this.adminSelfPickup = adminSelfPickup;
    }

    /**
     * @return The adminHomeDelivery
     */
    public int getAdminHomeDelivery() {
        return adminHomeDelivery;
    }

    /**
     * @param adminHomeDelivery The admin_home_delivery
     */
    public void setAdminHomeDelivery(int adminHomeDelivery) {
        this.adminHomeDelivery = adminHomeDelivery;
    }

    /**
     * @return The terminology
     */
    public Terminology getTerminology() {
        // The nested object may be null when the terminology key was absent, so check before
        // reading its members.
        return terminology;
    }

    /**
     * @param terminology The terminology
     */
    public void setTerminology(Terminology terminology) {
        // Replaces the whole nested object. Passing null drops all terminology values at once.
        this.terminology = terminology;
    }

    /**
     * @return The showCustomerDetails
     */
    public int getShowCustomerDetails() {
        return showCustomerDetails;
    }

    /**
     * @param showCustomerDetails The show_customer_details
     */
    public void setShowCustomerDetails(int showCustomerDetails) {
        this.showCustomerDetails = showCustomerDetails;
    }

    /**
     * @return The assetTracking
     */
    public int getAssetTracking() {
        return assetTracking;
    }

    /**
     * @param assetTracking The asset_tracking
     */
    public void setAssetTracking(int assetTracking) {
        this.assetTracking = assetTracking;
    }

    /**
     * @return The seoActive
     */
    public int getSeoActive() {
        return seoActive;
    }

    /**
     * @param seoActive The seo_active
     */
    public void setSeoActive(int seoActive) {
        this.seoActive = seoActive;
    }

    /**
     * @return The expiryDatetime
     */
    public String getExpiryDatetime() {
        // Returns the raw expiry text. Comparing it with the current time requires parsing it
        // first.
        return expiryDatetime;
    }

    /**
     * @param expiryDatetime The expiry_datetime
     */
    public void setExpiryDatetime(String expiryDatetime) {
        this.expiryDatetime = expiryDatetime;
    }

    /**
     * @return The planId
     */
    public int getPlanId() {
        return planId;
    }

    /**
     * @param planId The plan_id
     */
    public void setPlanId(int planId) {
        this.planId = planId;
    }

    /**
     * @return The stripePublicKey
     */
    public String getStripePublicKey() {
        return stripePublicKey;
    }

    /**
     * @param stripePublicKey The stripe_public_key
     */
    public void setStripePublicKey(String stripePublicKey) {
        this.stripePublicKey = stripePublicKey;
    }

    /**
     * @return The formId
     */
    public int getFormId() {
        return formId;
    }

    /**
     * @param formId The form_id
     */
    public void setFormId(int formId) {
        this.formId = formId;
    }

    /**
     * @return The showOutstockedProduct
     */
    public int getShowOutstockedProduct() {
        return showOutstockedProduct;
    }

    /**
     * @param showOutstockedProduct The show_outstocked_product
     */
    public void setShowOutstockedProduct(int showOutstockedProduct) {
        this.showOutstockedProduct = showOutstockedProduct;
    }

    /**
     * @return The productMultiSelect
     */
    public int getProductMultiSelect() {
        return productMultiSelect;
    }

    /**
     * @param productMultiSelect The product_multi_select
     */
    public void setProductMultiSelect(int productMultiSelect) {
        this.productMultiSelect = productMultiSelect;
    }

    /**
     * @return The duplicateTimeSlot
     */
    public int getDuplicateTimeSlot() {
        return duplicateTimeSlot;
    }

    /**
     * @param duplicateTimeSlot The duplicate_time_slot
     */
    public void setDuplicateTimeSlot(int duplicateTimeSlot) {
        this.duplicateTimeSlot = duplicateTimeSlot;
    }

    /**
     * @return The buttonType
     */
    public ButtonType getButtonType() {
        // Returns null when button_type was missing from the JSON.
        return buttonType;
    }

    /**
     * @param buttonType The button_type
     */
    public void setButtonType(ButtonType buttonType) {
        this.buttonType = buttonType;
    }

    /**
     * @return The multipleProductSingleCart
     */
    public int getMultipleProductSingleCart() {
        return multipleProductSingleCart;
    }

    /**
     * @param multipleProductSingleCart The multiple_product_single_cart
     */
    public void setMultipleProductSingleCart(int multipleProductSingleCart) {
        this.multipleProductSingleCart = multipleProductSingleCart;
    }

    /**
     * @return The pdOrAppointment
     */
    public int getPdOrAppointment() {
        return pdOrAppointment;
    }

    /**
     * @param pdOrAppointment The pd_or_appointment
     */
    public void setPdOrAppointment(int pdOrAppointment) {
        this.pdOrAppointment = pdOrAppointment;
    }

    /**
     * @return The isMerchantSubscriptionPlanActive
     */
    public int getIsMerchantSubscriptionPlanActive() {
        return isMerchantSubscriptionPlanActive;
    }

    /**
     * @param isMerchantSubscriptionPlanActive The is_merchant_subscription_plan_active
     */
    public void setIsMerchantSubscriptionPlanActive(int isMerchantSubscriptionPlanActive) {
        this.isMerchantSubscriptionPlanActive = isMerchantSubscriptionPlanActive;
    }

    /**
     * @return The isPlanExpired
     */
    public int getIsPlanExpired() {
        // Returns the raw int. Unlike the boolean helpers elsewhere in the class, no test against
        // 1 is applied.
        return isPlanExpired;
    }

    /**
     * @param isPlanExpired The is_plan_expired
     */
    public void setIsPlanExpired(int isPlanExpired) {
        this.isPlanExpired = isPlanExpired;
    }

    /**
     * Returns the stored ArrayList itself, or null when languages was absent. Changes made through
     * it alter this object.
     */
    public ArrayList<Language> getLanguageArrayList() {
        return languageArrayList;
    }

    /**
     * The parameter is the concrete ArrayList type, so another List implementation cannot be
     * passed. The given list is stored directly, not copied.
     */
    public void setLanguageArrayList(ArrayList<Language> languageArrayList) {
        this.languageArrayList = languageArrayList;
    }
}
