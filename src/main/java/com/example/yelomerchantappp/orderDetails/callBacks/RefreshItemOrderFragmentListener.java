package com.example.yelomerchantappp.orderDetails.callBacks;

/**
 * Told by a details tab that the order changed on the server and must be loaded again.
 */
public interface RefreshItemOrderFragmentListener {

    void onItemOrderRFragmentRefreshed(int orderId);
}
