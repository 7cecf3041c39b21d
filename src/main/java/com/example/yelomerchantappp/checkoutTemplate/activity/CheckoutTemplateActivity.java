/*
 * Reads an order id and a serialized list of template fields from the launching Intent, then shows
 * the list through CheckoutTemplateAdapter under a header built from that id. onCreate runs
 * getExtras first, so the list is non-null by the time the adapter is built. init must come before
 * setActionBar, because the header and back views are looked up there.
 */
package com.example.yelomerchantappp.checkoutTemplate.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.checkoutTemplate.adapter.CheckoutTemplateAdapter;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.CheckoutTemplate;

import java.util.ArrayList;

/**
 * Read-only list of the checkout template fields of one order: label, value by its data type and
 * cost of each field.
 */
public class CheckoutTemplateActivity extends BaseActivity {

    /**
     * Keys for the extras read in getExtras: the list must be put as a Serializable ArrayList of
     * CheckoutTemplate, and the id as an int.
     */
    public static final String EXTRA_CHECKOUT_TEMPLATE = "EXTRA_CHECKOUT_TEMPLATE", EXTRA_CHECKOUT_ORDER_ID = "EXTRA_CHECKOUT_ORDER_ID";

    private TextView tvHeader;
    private ImageView ivBack;
    private RecyclerView recyclerCheckoutTemplate;

    private int orderId;
    private ArrayList<CheckoutTemplate> checkoutTemplateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_checkout_template);
        getExtras();
        init();
        setActionBar();
        setAdapter();
    }

    @SuppressWarnings("unchecked")
    private void getExtras() {
        // Falls back to 0 when no id was sent, and the header then ends in 0.
        orderId = getIntent().getIntExtra(EXTRA_CHECKOUT_ORDER_ID, 0);
        checkoutTemplateList = (ArrayList<CheckoutTemplate>) getIntent().getSerializableExtra(EXTRA_CHECKOUT_TEMPLATE);
        // A summary without templates sends no list; the screen then shows no rows.
        if (checkoutTemplateList == null)
            checkoutTemplateList = new ArrayList<>();
    }

    private void init() {
        ivBack = findViewById(R.id.ivBack);
        tvHeader = findViewById(R.id.tvHeader);
        recyclerCheckoutTemplate = findViewById(R.id.recyclerCheckoutTemplate);
        recyclerCheckoutTemplate.setLayoutManager(new LinearLayoutManager(this));
        ivBack.setOnClickListener(this);
    }

    private void setActionBar() {
        ivBack.setVisibility(View.VISIBLE);
        // The header joins the charge label, a space and the hash resource, then the id; for an id
        // of 57 it ends in 57.
        tvHeader.setText(getStrings(R.string.additonal_charge) + getStrings(R.string.empty_space) + getStrings(R.string.hash) + orderId);
    }

    private void setAdapter() {
        recyclerCheckoutTemplate.setAdapter(new CheckoutTemplateAdapter(checkoutTemplateList));
    }

    @Override
    public void onClick(View view) {
        // BaseActivity's handling runs first; only the back arrow is handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }
}
