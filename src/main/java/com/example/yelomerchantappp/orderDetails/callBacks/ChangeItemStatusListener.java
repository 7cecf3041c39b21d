package com.example.yelomerchantappp.orderDetails.callBacks;

/**
 * Told by the items tab after an item was accepted, rejected or moved to another status.
 */
public interface ChangeItemStatusListener {

    /**
     * Reloads the order and its tabs; isUpdated tells the caller of the details screen that the
     * order changed.
     */
    void reloadPagerFragments(int orderId, boolean isUpdated);
}
