package com.example.yelomerchantappp.countryCodePicker.model;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One country of the countries_list asset. Also its own comparator, ordering by country name.
 */
public class Country implements Comparator<Country>, Serializable {

    private String countryName;
    /**
     * Dialling code with a leading "+", e.g. "+91".
     */
    private String countryCode;
    /**
     * Two-letter code, e.g. "IN".
     */
    private String countryShortCode;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryShortCode() {
        return countryShortCode;
    }

    public void setCountryShortCode(String countryShortCode) {
        this.countryShortCode = countryShortCode;
    }

    @Override
    public int compare(Country first, Country second) {
        return first.getCountryName().compareTo(second.getCountryName());
    }
}
