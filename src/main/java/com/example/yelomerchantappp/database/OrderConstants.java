package com.example.yelomerchantappp.database;

/**
 * Order (job) status codes as the server sends them in "job_status".
 */
public interface OrderConstants {

    enum OrderStatusType {
        /** Placed and waiting for the merchant to accept or reject it. */
        ORDERED(9),
        PENDING(10),
        ACCEPTED(11),
        DISPATCHED(12),
        COMPLETED(13),
        /** Listed under the cancelled tab by the server, but keeps its own code. */
        REJECTED(14),
        CANCELLED(15),
        /** Any code not listed above. */
        UNKNOWN(-1);

        public final int orderStatus;

        OrderStatusType(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * The type for a status code; UNKNOWN when no type has that code.
         */
        public static OrderStatusType fromOrderStatus(int orderStatus) {
            for (OrderStatusType type : values()) {
                if (type.orderStatus == orderStatus) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
