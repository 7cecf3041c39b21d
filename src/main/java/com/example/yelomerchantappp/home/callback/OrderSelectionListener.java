package com.example.yelomerchantappp.home.callback;

import com.example.yelomerchantappp.home.model.myOrdersData.Order;

/**
 * Taps on a row of the order list, reported by OrdersRecyclerAdapter.
 */
public interface OrderSelectionListener {

    void onOrderSelected(Order order);

    void OnProjectIdSelected(int projectId);

    void onChangeStatusSelected(Order order);

    void onAcceptStatusSelected(Order order);

    void onRejectStatusSelected(Order order);

    void onTrackLinkClicked(Order order);
}
