/*
 * Checks the email and password fields and marks the first problem on the field itself. Each check
 * trims the text and tests for emptiness before format or length. Every refusal goes through
 * refuse(), which returns false, so callers can return its result directly.
 */
package com.example.yelomerchantappp.Utils;

import android.util.Patterns;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.plugin.MaterialEditText;

/**
 * Field checks; a refused field gets the error and the focus.
 */
public class Validation {

    private static final int MIN_PASSWORD_LENGTH = 6;

    public static boolean isValidEmail(MaterialEditText etEmail) {
        String email = etEmail.getText().toString().trim();
        if (email.isEmpty()) {
            return refuse(etEmail, R.string.error_enter_email);
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return refuse(etEmail, R.string.error_valid_email);
        }
        return true;
    }

    public static boolean isValidPassword(MaterialEditText etPassword) {
        String password = etPassword.getText().toString().trim();
        if (password.isEmpty()) {
            return refuse(etPassword, R.string.error_enter_password);
        }
        // For example, "abc12" is five characters after trimming and is refused, while "abc123"
        // passes.
        if (password.length() < MIN_PASSWORD_LENGTH) {
            return refuse(etPassword, R.string.error_password_length);
        }
        return true;
    }

    static boolean refuse(MaterialEditText editText, int messageId) {
        // TextUtil.getString prefers the server's saved string for this resource name.
        editText.setError(TextUtil.getString(editText.getContext(), messageId));
        editText.requestFocus();
        return false;
    }
}
