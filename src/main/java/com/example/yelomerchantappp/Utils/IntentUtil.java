package com.example.yelomerchantappp.Utils;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

/**
 * Intents to other apps.
 */
public class IntentUtil {

    /**
     * Opens the dialer with the view's text as the number, started from the view's context.
     */
    public static void openPhoneDialer(TextView textView) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + textView.getText().toString()));
        textView.getContext().startActivity(intent);
    }
}
