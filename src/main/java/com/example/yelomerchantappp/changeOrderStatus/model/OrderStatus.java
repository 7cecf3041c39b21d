package com.example.yelomerchantappp.changeOrderStatus.model;

/**
 * One status an order can be moved to: the name shown and the job status code sent.
 */
public class OrderStatus {

    private String orderStatusName;
    private int orderStatusValue;

    public OrderStatus(String orderStatusName, int orderStatusValue) {
        this.orderStatusName = orderStatusName;
        this.orderStatusValue = orderStatusValue;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public int getOrderStatusValue() {
        return orderStatusValue;
    }
}
