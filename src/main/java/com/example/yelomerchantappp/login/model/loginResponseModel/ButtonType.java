package com.example.yelomerchantappp.login.model.loginResponseModel;

/**
 * The login's "button_type" object. No screen reads its members.
 */
public class ButtonType {
}
