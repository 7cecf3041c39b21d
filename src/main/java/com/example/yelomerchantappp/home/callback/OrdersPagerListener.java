package com.example.yelomerchantappp.home.callback;

/**
 * Implemented by the pager that hosts the order tabs; reloads the tab of the given order status.
 */
public interface OrdersPagerListener {

    void reloadPagerFragments(int orderStatus);
}
