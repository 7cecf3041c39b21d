/*
 * Maps one order record from a snake_case JSON payload onto Java fields via Gson. Ids, status
 * codes and flags stay raw ints, amounts are doubles, dates and links are unparsed strings, and
 * several loosely typed values are held as Object. Apart from two members, accessors pass values
 * through unchanged: getTrackingLink turns a null link into an empty string, and canChangeStatus
 * reduces the integer flag to a boolean. Nothing here validates fields or links them to each
 * other, so callers must interpret the status and flag codes.
 */
package com.example.yelomerchantappp.home.model.myOrdersData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order {
    @SerializedName("storefront_user_id")
    @Expose
    private int storefrontUserId;
    @SerializedName("seller_id")
    @Expose
    private int sellerId;
    @SerializedName("job_id")
    @Expose
    private int jobId;
    /**
     * Kept as a bare code with no named values defined here; the pickup and delivery statuses
     * further down are separate fields read independently.
     */
    @SerializedName("job_status")
    @Expose
    private int jobStatus;
    @SerializedName("product_id")
    @Expose
    private int productId;
    @SerializedName("marketplace_user_id")
    @Expose
    private int marketplaceUserId;
    @SerializedName("customer_id")
    @Expose
    private int customerId;
    @SerializedName("customer_username")
    @Expose
    private String customerUsername;
    /**
     * Declared as Object so Gson accepts any JSON type here. A number becomes a Double, a string a
     * String, an object a map and an array a list, while JSON null stays null. Callers must check
     * the runtime type before casting.
     */
    @SerializedName("customer_rating")
    @Expose
    private Object customerRating;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    /**
     * Kept as an int, not a boolean; unlike can_change_status it has no boolean helper, so callers
     * compare the value themselves.
     */
    @SerializedName("is_custom_order")
    @Expose
    private int isCustomOrder;
    @SerializedName("job_description")
    @Expose
    private Object jobDescription;
    @SerializedName("job_address")
    @Expose
    private String jobAddress;
    /**
     * Date-times are kept as the raw strings from the payload. No parsing or time zone handling
     * happens here, so formatting is left to whoever displays them.
     */
    @SerializedName("job_delivery_datetime")
    @Expose
    private String jobDeliveryDatetime;
    @SerializedName("merchant_name")
    @Expose
    private String merchantName;
    @SerializedName("business_type")
    @Expose
    private int businessType;
    @SerializedName("pickup_job_status")
    @Expose
    private int pickupJobStatus;
    @SerializedName("job_pickup_datetime")
    @Expose
    private String jobPickupDatetime;
    @SerializedName("delivery_job_status")
    @Expose
    private int deliveryJobStatus;
    /**
     * The two amounts are stored as sent; neither is computed from the other here.
     */
    @SerializedName("total_amount")
    @Expose
    private double totalAmount;
    @SerializedName("order_amount")
    @Expose
    private double orderAmount;
    @SerializedName("delivery_method")
    @Expose
    private int deliveryMethod;
    @SerializedName("pd_or_appointment")
    @Expose
    private int pdOrAppointment;
    /**
     * order_id and job_id are stored as separate ints, and nothing in this class ties one to the
     * other.
     */
    @SerializedName("order_id")
    @Expose
    private int orderId;
    @SerializedName("job_pickup_address")
    @Expose
    private String jobPickupAddress;
    @SerializedName("job_pickup_phone")
    @Expose
    private String jobPickupPhone;
    @SerializedName("job_pickup_name")
    @Expose
    private String jobPickupName;
    @SerializedName("project_id")
    @Expose
    private int projectId;
    /**
     * Handled like customer_rating: if the payload sends a JSON object, Gson yields a map, so code
     * reading a store name must unpack it.
     */
    @SerializedName("store_name_json")
    @Expose
    private Object storeNameJson;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("job_seller_count")
    @Expose
    private int jobSellerCount;
    /**
     * The merchant, vendor and customer deletion flags are separate ints and are never combined by
     * this class.
     */
    @SerializedName("merchant_is_deleted")
    @Expose
    private int merchantIsDeleted;
    /**
     * The pickup and delivery links are returned as is and may be null, unlike tracking_link,
     * whose getter substitutes an empty string.
     */
    @SerializedName("pickup_tracking_link")
    @Expose
    private String pickupTrackingLink;
    @SerializedName("delivery_tracking_link")
    @Expose
    private String deliveryTrackingLink;

    @SerializedName("task_type")
    @Expose
    private int taskType;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("transaction_status")
    @Expose
    private Object transactionStatus;
    @SerializedName("overall_transaction_status")
    @Expose
    private Object overallTransactionStatus;
    @SerializedName("vendor_is_deleted")
    @Expose
    private int vendorIsDeleted;
    /**
     * Stored as a plain int with no unit attached; the class does not convert it.
     */
    @SerializedName("order_preparation_time")
    @Expose
    private int orderPreparationTime;
    @SerializedName("is_scheduled")
    @Expose
    private int isScheduled;

    /**
     * Only this link is normalised on read; see its getter.
     */
    @SerializedName("tracking_link")
    @Expose
    private String trackingLink;

    @SerializedName("payment_method")
    @Expose
    private int paymentMethod;
    /**
     * This raw flag backs the boolean canChangeStatus(), while getCanChangeStatus exposes the
     * unconverted int.
     */
    @SerializedName("can_change_status")
    @Expose
    private int canChangeStatus;


    @SerializedName("customer_is_deleted")
    @Expose
    private int customerIsDeleted;

    @SerializedName("product_names")
    @Expose
    private String productNames;

    /**
     * The field name capitalises Time while the key is creation_datetime. The mapping relies only
     * on the annotation, so renaming the field is harmless but editing the string breaks it.
     */
    @SerializedName("creation_datetime")
    @Expose
    private String creationDateTime;

    public int getJobSellerCount() {
        return jobSellerCount;
    }

    public void setJobSellerCount(int jobSellerCount) {
        this.jobSellerCount = jobSellerCount;
    }

    public int getJobStatus() {
        return jobStatus;
    }

    public String getCreationDateTime() {
        return creationDateTime;
    }

    public void setCreationDateTime(String creationDateTime) {
        this.creationDateTime = creationDateTime;
    }

    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }

    public int getPdOrAppointment() {
        return pdOrAppointment;
    }

    public void setPdOrAppointment(int pdOrAppointment) {
        this.pdOrAppointment = pdOrAppointment;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Object getStoreNameJson() {
        return storeNameJson;
    }

    public void setStoreNameJson(Object storeNameJson) {
        this.storeNameJson = storeNameJson;
    }

    public int getStorefrontUserId() {
        return storefrontUserId;
    }

    public void setStorefrontUserId(int storefrontUserId) {
        this.storefrontUserId = storefrontUserId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public int getPickupJobStatus() {
        return pickupJobStatus;
    }

    public void setPickupJobStatus(int pickupJobStatus) {
        this.pickupJobStatus = pickupJobStatus;
    }

    public int getDeliveryJobStatus() {
        return deliveryJobStatus;
    }

    public void setDeliveryJobStatus(int deliveryJobStatus) {
        this.deliveryJobStatus = deliveryJobStatus;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getJobDeliveryDatetime() {
        return jobDeliveryDatetime;
    }

    public void setJobDeliveryDatetime(String jobDeliveryDatetime) {
        this.jobDeliveryDatetime = jobDeliveryDatetime;
    }

    public Object getJobDescription() {
        return jobDescription;
    }

    public void setJobDescription(Object jobDescription) {
        this.jobDescription = jobDescription;
    }

    public int getMarketplaceUserId() {
        return marketplaceUserId;
    }

    public void setMarketplaceUserId(int marketplaceUserId) {
        this.marketplaceUserId = marketplaceUserId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getJobPickupDatetime() {
        return jobPickupDatetime;
    }

    public void setJobPickupDatetime(String jobPickupDatetime) {
        this.jobPickupDatetime = jobPickupDatetime;
    }

    public String getJobAddress() {
        return jobAddress;
    }

    public void setJobAddress(String jobAddress) {
        this.jobAddress = jobAddress;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public Object getCustomerRating() {
        return customerRating;
    }

    public void setCustomerRating(Object customerRating) {
        this.customerRating = customerRating;
    }

    public int getIsCustomOrder() {
        return isCustomOrder;
    }

    public void setIsCustomOrder(int isCustomOrder) {
        this.isCustomOrder = isCustomOrder;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(int deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getJobPickupAddress() {
        return jobPickupAddress;
    }

    public void setJobPickupAddress(String jobPickupAddress) {
        this.jobPickupAddress = jobPickupAddress;
    }

    public String getJobPickupPhone() {
        return jobPickupPhone;
    }

    public void setJobPickupPhone(String jobPickupPhone) {
        this.jobPickupPhone = jobPickupPhone;
    }

    public String getJobPickupName() {
        return jobPickupName;
    }

    public void setJobPickupName(String jobPickupName) {
        this.jobPickupName = jobPickupName;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getMerchantIsDeleted() {
        return merchantIsDeleted;
    }

    public void setMerchantIsDeleted(int merchantIsDeleted) {
        this.merchantIsDeleted = merchantIsDeleted;
    }

    public String getPickupTrackingLink() {
        return pickupTrackingLink;
    }

    public void setPickupTrackingLink(String pickupTrackingLink) {
        this.pickupTrackingLink = pickupTrackingLink;
    }

    public String getDeliveryTrackingLink() {
        return deliveryTrackingLink;
    }

    public void setDeliveryTrackingLink(String deliveryTrackingLink) {
        this.deliveryTrackingLink = deliveryTrackingLink;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerUsername() {
        return customerUsername;
    }

    public void setCustomerUsername(String customerUsername) {
        this.customerUsername = customerUsername;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public Object getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(Object transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public Object getOverallTransactionStatus() {
        return overallTransactionStatus;
    }

    public void setOverallTransactionStatus(Object overallTransactionStatus) {
        this.overallTransactionStatus = overallTransactionStatus;
    }

    public int getVendorIsDeleted() {
        return vendorIsDeleted;
    }

    public void setVendorIsDeleted(int vendorIsDeleted) {
        this.vendorIsDeleted = vendorIsDeleted;
    }

    public int getOrderPreparationTime() {
        return orderPreparationTime;
    }

    public void setOrderPreparationTime(int orderPreparationTime) {
        this.orderPreparationTime = orderPreparationTime;
    }

    public int getIsScheduled() {
        return isScheduled;
    }

    public void setIsScheduled(int isScheduled) {
        this.isScheduled = isScheduled;
    }

    /**
     * Returns an empty string instead of null, so callers can use String methods such as isEmpty
     * on the result without a null check. An absent key and a key sent as JSON null both come back
     * as "".
     */
    public String getTrackingLink() {
        if (trackingLink == null) {
            return "";
        }
        return trackingLink;
    }

    /**
     * Stores null as given; the null is only hidden when the value is read through the getter.
     */
    public void setTrackingLink(String trackingLink) {
        this.trackingLink = trackingLink;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getCanChangeStatus() {
        return canChangeStatus;
    }

    public void setCanChangeStatus(int canChangeStatus) {
        this.canChangeStatus = canChangeStatus;
    }

    /**
     * True only for exactly 1: a value of 0, 2 or -1, or a payload missing the key (which leaves
     * 0), all give false. The method shares its name with the int field, which Java allows because
     * methods and fields live in separate namespaces.
     */
    public boolean canChangeStatus() {
        return canChangeStatus == 1;
    }

    public int getCustomerIsDeleted() {
        return customerIsDeleted;
    }

    public void setCustomerIsDeleted(int customerIsDeleted) {
        this.customerIsDeleted = customerIsDeleted;
    }

    /**
     * Product names arrive as a single string rather than a list, so any splitting is up to the
     * caller, and the value may be null.
     */
    public String getProductNames() {
        return productNames;
    }

    public void setProductNames(String productNames) {
        this.productNames = productNames;
    }

}
