/*
 * Push type codes, plus string keys for push data and a posted-project event.
 */
package com.example.yelomerchantappp.database;

public interface PushConstants {

    int PUSH_TYPE_ORDER_PLACED = 10;
    int PUSH_TYPE_PROJECT_POSTED = 25;

    String EXTRA_PUSH_DATA = "EXTRA_PUSH_DATA";
    String EVENT_PROJECT_POSTED = "EVENT_PROJECT_POSTED";
}
