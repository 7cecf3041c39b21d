/*
 * Accept and reject report the order with the product id. Track reports only the item. Change
 * status reports both the order and the item.
 */
package com.example.yelomerchantappp.orderDetails.callBacks;

import com.example.yelomerchantappp.orderDetails.model.orderDetails.Order;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.OrderDetail;

/**
 * The buttons of one item row in ItemsAdapter.
 */
public interface ItemOrderDetailsListener {

    void onAcceptClicked(Order order, int productId);

    void onRejectClicked(Order order, int productId);

    void onTrackOrderClicked(OrderDetail orderDetail);

    void onChangeStatusClicked(Order order, OrderDetail orderDetail);
}
