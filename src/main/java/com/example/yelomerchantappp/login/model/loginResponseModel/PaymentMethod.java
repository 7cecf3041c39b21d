package com.example.yelomerchantappp.login.model.loginResponseModel;

/**
 * One entry of the login's "payment_methods". No screen reads its members.
 */
public class PaymentMethod {
}
