package com.example.yelomerchantappp.database;

import android.content.Context;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.TextUtil;

/**
 * Payment method codes as the server sends them in "payment_method".
 */
public interface PaymentConstants {

    enum PaymentValue {
        STRIPE(2, R.string.payment_stripe),
        PAYTM(4, R.string.payment_paytm),
        CASH(8, R.string.payment_cash),
        PAY_LATER(16, R.string.payment_pay_later),
        INAPP_WALLET(32, R.string.payment_inapp_wallet),
        BILLPLZ(64, R.string.payment_billplz),
        UNACCOUNTED(128, R.string.payment_unaccounted);

        public final int intValue;
        private final int nameResId;

        PaymentValue(int intValue, int nameResId) {
            this.intValue = intValue;
            this.nameResId = nameResId;
        }

        /**
         * The name of the payment method with that code; an empty string for an unknown code.
         */
        public static String getPaymentString(Context context, int intValue) {
            for (PaymentValue value : values()) {
                if (value.intValue == intValue) {
                    return TextUtil.getString(context, value.nameResId);
                }
            }
            return "";
        }
    }
}
