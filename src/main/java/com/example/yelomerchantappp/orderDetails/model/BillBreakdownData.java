package com.example.yelomerchantappp.orderDetails.model;

import android.text.Spannable;

import com.example.yelomerchantappp.orderDetails.model.orderDetails.CheckoutTemplate;

import java.util.ArrayList;

/**
 * One label/amount row of a bill breakdown. A row built with a spannable label shows that label
 * instead of the name; a row with a checkout template list opens that list when tapped.
 */
public class BillBreakdownData {

    private String name;
    private Spannable spannable;
    private double amount;
    private boolean isDiscount;
    private double taxPercentage;
    private int taxType;
    private ArrayList<CheckoutTemplate> list;

    public BillBreakdownData(String name, double amount, boolean isDiscount, double taxPercentage, int taxType) {
        this.name = name;
        this.amount = amount;
        this.isDiscount = isDiscount;
        this.taxPercentage = taxPercentage;
        this.taxType = taxType;
    }

    public BillBreakdownData(Spannable spannable, double amount, boolean isDiscount, double taxPercentage, int taxType,
                             ArrayList<CheckoutTemplate> list) {
        this.spannable = spannable;
        this.amount = amount;
        this.isDiscount = isDiscount;
        this.taxPercentage = taxPercentage;
        this.taxType = taxType;
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public Spannable getSpannable() {
        return spannable;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public double getTaxPercentage() {
        return taxPercentage;
    }

    public int getTaxType() {
        return taxType;
    }

    public ArrayList<CheckoutTemplate> getList() {
        return list;
    }
}
