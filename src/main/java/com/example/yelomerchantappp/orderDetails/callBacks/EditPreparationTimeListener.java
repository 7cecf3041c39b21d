package com.example.yelomerchantappp.orderDetails.callBacks;

import com.example.yelomerchantappp.orderDetails.model.orderDetails.Order;

/**
 * The preparation time submitted in GenericDialog, in minutes as typed.
 */
public interface EditPreparationTimeListener {

    void onPreparationtimeEdited(Order order, String orderPreparationTime);
}
