package com.example.yelomerchantappp.orderDetails.callBacks;

import com.example.yelomerchantappp.home.model.myOrdersData.Order;

/**
 * The amount to deduct submitted in GenericDialog when rejecting a list order or one item of an
 * order's details.
 */
public interface RejectButtonDialogListener {

    void onOrderRejectioAmountSubmit(Order order, double amount);

    void onRejectItemOrder(com.example.yelomerchantappp.orderDetails.model.orderDetails.Order order, double refundedAmount, int isAccepted);
}
