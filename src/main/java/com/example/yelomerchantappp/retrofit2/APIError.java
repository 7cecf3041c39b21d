package com.example.yelomerchantappp.retrofit2;

/**
 * A refused call: the message shown for it.
 */
public class APIError {

    private String message;

    public APIError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
