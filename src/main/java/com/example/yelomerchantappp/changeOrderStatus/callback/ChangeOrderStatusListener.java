package com.example.yelomerchantappp.changeOrderStatus.callback;

import com.example.yelomerchantappp.changeOrderStatus.model.OrderStatus;
import com.example.yelomerchantappp.home.model.myOrdersData.Order;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.OrderDetail;

/**
 * The status picked in ChangeOrderStatusDailog: for a whole order of the list, or for one item of
 * an order's details.
 */
public interface ChangeOrderStatusListener {

    void onStatusChanged(Order order, OrderStatus orderStatus);

    void onItemStatusChanged(com.example.yelomerchantappp.orderDetails.model.orderDetails.Order order, OrderStatus orderStatus, OrderDetail orderDetail);
}
