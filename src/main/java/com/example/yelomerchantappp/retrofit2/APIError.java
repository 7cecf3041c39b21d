package com.example.yelomerchantappp.retrofit2;

/**
 * A refused call: the server's status code (or 0 when no answer came) and its message.
 */
public class APIError {

    private int statusCode;
    private String message;

    public APIError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
