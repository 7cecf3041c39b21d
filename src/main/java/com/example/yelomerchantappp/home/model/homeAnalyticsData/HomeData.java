/*
 * Holds one dashboard analytics snapshot as Gson fills it from JSON. Each field is bound to the
 * key in its @SerializedName, so the Java names can change freely, but the string literals must
 * match the server payload exactly. Counts come in all-time, today, week and month groups,
 * alongside two revenue totals and two ranked lists. The class does no arithmetic or checks of its
 * own: every getter returns the stored value and every setter overwrites it. Any total shown is
 * therefore whatever the payload carried, not a sum of the parts here.
 */
package com.example.yelomerchantappp.home.model.homeAnalyticsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeData {

    @SerializedName("pendingOrders")
    @Expose
    private int pendingOrders;
    @SerializedName("dispatchedOrders")
    @Expose
    private int dispatchedOrders;
    @SerializedName("cancelOrders")
    @Expose
    private int cancelOrders;
    @SerializedName("totalMerchants")
    @Expose
    private int totalMerchants;
    @SerializedName("todayMerchants")
    @Expose
    private int todayMerchants;
    @SerializedName("totalVendors")
    @Expose
    private int totalVendors;
    @SerializedName("newVendors")
    @Expose
    private int newVendors;
    @SerializedName("totalOrders")
    @Expose
    private int totalOrders;
    /**
     * Stays null, not empty, when the payload has no topProducts key, so readers should check
     * before iterating.
     */
    @SerializedName("topProducts")
    @Expose
    private List<TopProduct> topProducts;
    @SerializedName("todayPendingOrders")
    @Expose
    private int todayPendingOrders;
    @SerializedName("todayDispatchedOrders")
    @Expose
    private int todayDispatchedOrders;
    @SerializedName("todayCancelOrders")
    @Expose
    private int todayCancelOrders;
    /**
     * The key is totalTodayOrders, while the other today counters start with today; copying that
     * pattern here would leave this field silently at 0.
     */
    @SerializedName("totalTodayOrders")
    @Expose
    private int totalTodayOrders;
    @SerializedName("topCategories")
    @Expose
    private List<TopCategory> topCategories;
    /**
     * Held as a double, so sums of currency values can carry binary rounding, for example 0.1 +
     * 0.2 gives 0.30000000000000004; format the value before display.
     */
    @SerializedName("revenue")
    @Expose
    private double revenue;
    @SerializedName("todayRevenue")
    @Expose
    private double todayRevenue;
    /**
     * The week and month groups have no total-orders counter here, unlike the all-time and today
     * groups.
     */
    @SerializedName("pendingOrdersOfWeek")
    @Expose
    private int pendingOrdersOfWeek;
    @SerializedName("dispatchedOrdersOfWeek")
    @Expose
    private int dispatchedOrdersOfWeek;
    @SerializedName("cancelOrdersOfWeek")
    @Expose
    private int cancelOrdersOfWeek;
    @SerializedName("pendingOrdersOfMonth")
    @Expose
    private int pendingOrdersOfMonth;
    @SerializedName("dispatchedOrdersOfMonth")
    @Expose
    private int dispatchedOrdersOfMonth;
    @SerializedName("cancelOrdersOfMonth")
    @Expose
    private int cancelOrdersOfMonth;

    public int getPendingOrders() {
        return pendingOrders;
    }

    public void setPendingOrders(int pendingOrders) {
        this.pendingOrders = pendingOrders;
    }

    public int getDispatchedOrders() {
        return dispatchedOrders;
    }

    public void setDispatchedOrders(int dispatchedOrders) {
        this.dispatchedOrders = dispatchedOrders;
    }

    public int getCancelOrders() {
        return cancelOrders;
    }

    public void setCancelOrders(int cancelOrders) {
        this.cancelOrders = cancelOrders;
    }

    public int getTotalMerchants() {
        return totalMerchants;
    }

    public void setTotalMerchants(int totalMerchants) {
        this.totalMerchants = totalMerchants;
    }

    public int getTodayMerchants() {
        return todayMerchants;
    }

    public void setTodayMerchants(int todayMerchants) {
        this.todayMerchants = todayMerchants;
    }

    public int getTotalVendors() {
        return totalVendors;
    }

    public void setTotalVendors(int totalVendors) {
        this.totalVendors = totalVendors;
    }

    public int getNewVendors() {
        return newVendors;
    }

    public void setNewVendors(int newVendors) {
        this.newVendors = newVendors;
    }

    public int getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(int totalOrders) {
        this.totalOrders = totalOrders;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the result also
     * change this object's data.
     */
    public List<TopProduct> getTopProducts() {
        return topProducts;
    }

    public void setTopProducts(List<TopProduct> topProducts) {
        this.topProducts = topProducts;
    }

    /**
     * Like the products getter, this returns the live list, or null when the key was absent.
     */
    public List<TopCategory> getTopCategories() {
        return topCategories;
    }

    public void setTopCategories(List<TopCategory> topCategories) {
        this.topCategories = topCategories;
    }

    public int getTodayPendingOrders() {
        return todayPendingOrders;
    }

    public void setTodayPendingOrders(int todayPendingOrders) {
        this.todayPendingOrders = todayPendingOrders;
    }

    public int getTodayDispatchedOrders() {
        return todayDispatchedOrders;
    }

    public void setTodayDispatchedOrders(int todayDispatchedOrders) {
        this.todayDispatchedOrders = todayDispatchedOrders;
    }

    public int getTodayCancelOrders() {
        return todayCancelOrders;
    }

    public void setTodayCancelOrders(int todayCancelOrders) {
        this.todayCancelOrders = todayCancelOrders;
    }

    public int getTotalTodayOrders() {
        return totalTodayOrders;
    }

    public void setTotalTodayOrders(int totalTodayOrders) {
        this.totalTodayOrders = totalTodayOrders;
    }

    public double getRevenue() {
        return revenue;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public double getTodayRevenue() {
        return todayRevenue;
    }

    public void setTodayRevenue(double todayRevenue) {
        this.todayRevenue = todayRevenue;
    }

    public int getPendingOrdersOfWeek() {
        return pendingOrdersOfWeek;
    }

    public void setPendingOrdersOfWeek(int pendingOrdersOfWeek) {
        this.pendingOrdersOfWeek = pendingOrdersOfWeek;
    }

    public int getDispatchedOrdersOfWeek() {
        return dispatchedOrdersOfWeek;
    }

    public void setDispatchedOrdersOfWeek(int dispatchedOrdersOfWeek) {
        this.dispatchedOrdersOfWeek = dispatchedOrdersOfWeek;
    }

    public int getCancelOrdersOfWeek() {
        return cancelOrdersOfWeek;
    }

    public void setCancelOrdersOfWeek(int cancelOrdersOfWeek) {
        this.cancelOrdersOfWeek = cancelOrdersOfWeek;
    }

    public int getPendingOrdersOfMonth() {
        return pendingOrdersOfMonth;
    }

    public void setPendingOrdersOfMonth(int pendingOrdersOfMonth) {
        this.pendingOrdersOfMonth = pendingOrdersOfMonth;
    }

    public int getDispatchedOrdersOfMonth() {
        return dispatchedOrdersOfMonth;
    }

    public void setDispatchedOrdersOfMonth(int dispatchedOrdersOfMonth) {
        this.dispatchedOrdersOfMonth = dispatchedOrdersOfMonth;
    }

    public int getCancelOrdersOfMonth() {
        return cancelOrdersOfMonth;
    }

    public void setCancelOrdersOfMonth(int cancelOrdersOfMonth) {
        this.cancelOrdersOfMonth = cancelOrdersOfMonth;
    }

}
