/*
 * The full order behind the detail tabs, mapped field by field by Gson from the keys in the
 * annotations. Every getter returns the parsed value as it is, except getIsScheduled, which turns
 * an int flag into a boolean. setTotalAmount is the only setter, so the total is the one value
 * that can change after parsing. The item fragment uses the job id, user id, customer id and item
 * list to build its requests. The history fragment uses the job id alone.
 */
package com.example.yelomerchantappp.orderDetails.model.orderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order of /get_order_history_dashboard (the answer is an array; screens use the first).
 * Passed to the detail tabs as a Serializable argument, so every part is Serializable.
 * Amounts are doubles; a missing key leaves numbers at 0 and text or lists null.
 */
public class Order implements Serializable {

    /**
     * The id both fragments send for the whole order. Single items may carry their own job id in
     * their product's services.
     */
    @SerializedName("job_id")
    @Expose
    private int jobId;
    @SerializedName("job_status")
    @Expose
    private int jobStatus;
    /**
     * Sent as user_id in both item accept/reject and item status requests.
     */
    @SerializedName("user_id")
    @Expose
    private int userId;
    /**
     * Sent as vendor_id in item accept/reject requests.
     */
    @SerializedName("customer_id")
    @Expose
    private int customerId;
    @SerializedName("customer_username")
    @Expose
    private String customerUsername;
    @SerializedName("customer_email")
    @Expose
    private String customerEmail;
    @SerializedName("customer_phone")
    @Expose
    private String customerPhone;
    /**
     * Text, so a number such as 4 arrives as "4".
     */
    @SerializedName("customer_rating")
    @Expose
    private String customerRating;
    @SerializedName("customer_comment")
    @Expose
    private String customerComment;
    @SerializedName("customer_review_by_merchant")
    @Expose
    private String customerReviewByMerchant;
    @SerializedName("creation_datetime")
    @Expose
    private String creationDatetime;
    @SerializedName("job_delivery_datetime")
    @Expose
    private String jobDeliveryDatetime;
    @SerializedName("job_description")
    @Expose
    private String jobDescription;
    @SerializedName("job_address")
    @Expose
    private String jobAddress;
    /**
     * Coordinates are kept as text and are not parsed into numbers here.
     */
    @SerializedName("job_latitude")
    @Expose
    private String jobLatitude;
    @SerializedName("job_longitude")
    @Expose
    private String jobLongitude;
    @SerializedName("merchant_name")
    @Expose
    private String merchantName;
    @SerializedName("merchant_phone_number")
    @Expose
    private String merchantPhoneNumber;
    @SerializedName("business_type")
    @Expose
    private int businessType;
    @SerializedName("pd_or_appointment")
    @Expose
    private int pdOrAppointment;
    @SerializedName("task_type")
    @Expose
    private int taskType;
    /**
     * 4 is self pickup.
     */
    @SerializedName("delivery_method")
    @Expose
    private int deliveryMethod;
    @SerializedName("is_custom_order")
    @Expose
    private int isCustomOrder;
    /**
     * Kept as the raw int. Callers go through getIsScheduled.
     */
    @SerializedName("is_scheduled")
    @Expose
    private int isScheduled;
    /**
     * Minutes.
     */
    @SerializedName("order_preparation_time")
    @Expose
    private int orderPreparationTime;
    @SerializedName("project_id")
    @Expose
    private int projectId;
    /**
     * One of PaymentConstants.PaymentValue's intValue codes.
     */
    @SerializedName("payment_method")
    @Expose
    private int paymentMethod;
    /**
     * The payment method's name as shown to the merchant.
     */
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("transaction_status")
    @Expose
    private int transactionStatus;
    @SerializedName("overall_transaction_status")
    @Expose
    private int overallTransactionStatus;
    @SerializedName("tookan_pickup_job_id")
    @Expose
    private int tookanPickupJobId;
    @SerializedName("tookan_delivery_job_id")
    @Expose
    private int tookanDeliveryJobId;
    /**
     * Order amount and total amount are separate keys. Nothing here computes one from the other.
     */
    @SerializedName("order_amount")
    @Expose
    private double orderAmount;
    @SerializedName("total_amount")
    @Expose
    private double totalAmount;
    @SerializedName("delivery_charge")
    @Expose
    private double deliveryCharge;
    @SerializedName("additional_charges")
    @Expose
    private double additionalCharges;
    @SerializedName("tip")
    @Expose
    private double tip;
    @SerializedName("coupon_discount")
    @Expose
    private double couponDiscount;
    @SerializedName("refunded_amount")
    @Expose
    private double refundedAmount;
    @SerializedName("debt_amount")
    @Expose
    private double debtAmount;
    /**
     * The order-level taxes use the same UserTax type as each product's taxes.
     */
    @SerializedName("user_taxes")
    @Expose
    private ArrayList<UserTax> userTaxes;
    @SerializedName("promo_list")
    @Expose
    private ArrayList<PromoList> promoList;
    @SerializedName("loyalty_points")
    @Expose
    private LoyaltyPoints loyaltyPoints;
    /**
     * Each entry carries its own cost.
     */
    @SerializedName("checkout_template")
    @Expose
    private ArrayList<CheckoutTemplate> checkoutTemplates;
    /**
     * The ordered items.
     */
    @SerializedName("order_details")
    @Expose
    private ArrayList<OrderDetail> orderDetails;

    public int getJobId() {
        return jobId;
    }

    public int getJobStatus() {
        return jobStatus;
    }

    public int getUserId() {
        return userId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerUsername() {
        return customerUsername;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerRating() {
        return customerRating;
    }

    public String getCustomerComment() {
        return customerComment;
    }

    public String getCustomerReviewByMerchant() {
        return customerReviewByMerchant;
    }

    public String getCreationDatetime() {
        return creationDatetime;
    }

    public String getJobDeliveryDatetime() {
        return jobDeliveryDatetime;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public String getJobAddress() {
        return jobAddress;
    }

    public String getJobLatitude() {
        return jobLatitude;
    }

    public String getJobLongitude() {
        return jobLongitude;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantPhoneNumber() {
        return merchantPhoneNumber;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getPdOrAppointment() {
        return pdOrAppointment;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public int getIsCustomOrder() {
        return isCustomOrder;
    }

    /**
     * True only when "is_scheduled" is 1.
     */
    public boolean getIsScheduled() {
        // Example: 1 gives true, while 0, 2 or a missing key (0) give false.
        return isScheduled == 1;
    }

    public int getOrderPreparationTime() {
        return orderPreparationTime;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getTransactionStatus() {
        return transactionStatus;
    }

    public int getOverallTransactionStatus() {
        return overallTransactionStatus;
    }

    public int getTookanPickupJobId() {
        return tookanPickupJobId;
    }

    public int getTookanDeliveryJobId() {
        return tookanDeliveryJobId;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * The only mutator. It changes just this instance's total and leaves every other amount as
     * parsed.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public double getAdditionalCharges() {
        return additionalCharges;
    }

    public double getTip() {
        return tip;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public double getRefundedAmount() {
        return refundedAmount;
    }

    public double getDebtAmount() {
        return debtAmount;
    }

    /**
     * All list getters hand back the stored list itself, so changes made by a caller show up in
     * this order.
     */
    public ArrayList<UserTax> getUserTaxes() {
        return userTaxes;
    }

    public ArrayList<PromoList> getPromoList() {
        return promoList;
    }

    public LoyaltyPoints getLoyaltyPoints() {
        return loyaltyPoints;
    }

    public ArrayList<CheckoutTemplate> getCheckoutTemplates() {
        return checkoutTemplates;
    }

    /**
     * OrderItemsFragment iterates this list directly in getItemJobId.
     */
    public ArrayList<OrderDetail> getOrderDetails() {
        return orderDetails;
    }
}
