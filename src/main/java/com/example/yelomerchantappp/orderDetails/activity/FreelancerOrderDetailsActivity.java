/*
 * Shows one freelancer order's details for an order id passed in the launching intent. onCreate
 * binds the views, reads the id, fills the header and then posts a details request with that id as
 * job_id; the rest of the screen stays unfilled until the callback succeeds. On success the first
 * order in the response is stored in the order field, and setData copies its fields into the label
 * and value text views, fills the taxes list and reveals the three cards. The header back icon is
 * routed through onClick to the normal back action.
 */
package com.example.yelomerchantappp.orderDetails.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.Utils.DateUtil;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.database.PaymentConstants;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.orderDetails.adapter.TaxesAdapter;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.Order;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.UserTax;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;

import java.util.ArrayList;
import java.util.Arrays;

public class FreelancerOrderDetailsActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes the order id as an int.
     */
    public static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";

    private RecyclerView recyclerTaxes;

    private TextView tvCustomerValue,tvProjectIdLabel, tvHeader, tvProjectIdValue, tvCustomerLabel,
            tvCustomerEmailLabel, tvCustomerEmailValue, tvCustomerPhoneLabel, tvCustomerPhoneValue,
            tvOrderTimeLabel, tvOrderTimeValue, tvRatingLabel, tvRatingValue, tvCustomerReviewLabel,
            tvCustomerReviewValue, tvSubtotalLabel, tvSubtotalValue, tvTotalAmountLabel,
            tvTotalAmountValue, tvPaymentLabel, tvPaymentValue;

    private ImageView ivBack;

    private TaxesAdapter taxesAdapter;

    private int orderId;
    /**
     * Set only by a successful details response; setData reads it, so setData must not run before
     * that.
     */
    private Order order;

    private CardView cardCustomerDetails, cardAmount, cardPayment;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_freelancer_order_details);
        // init must run before setActionBar, which uses ivBack and tvHeader bound there; orderId
        // is read before setActionBar because the header shows it.
        init();
        orderId = getOrderId();
        setActionBar();
        apiHitToGetOrderDetails(orderId);

    }

    private void setActionBar() {
        ivBack.setVisibility(View.VISIBLE);
        // Header text is the R.string.hash string followed by the id, so an id of 125 is shown as
        // that string then 125.
        tvHeader.setText(TextUtil.getString(tvHeader.getContext(), R.string.hash) + orderId);
    }

    private int getOrderId() {
        // Returns 0 when the extra is missing, and that 0 is then sent as the job_id.
        return getIntent().getIntExtra(EXTRA_ORDER_ID, 0);
    }


    private void init() {
        ivBack = findViewById(R.id.ivBack);
        tvHeader = findViewById(R.id.tvHeader);

        tvProjectIdLabel = findViewById(R.id.tvProjectIdLabel);
        tvProjectIdValue = findViewById(R.id.tvProjectIdValue);

        tvCustomerLabel = findViewById(R.id.tvCustomerLabel);
        tvCustomerValue = findViewById(R.id.tvCustomerValue);

        tvCustomerEmailLabel = findViewById(R.id.tvCustomerEmailLabel);
        tvCustomerEmailValue = findViewById(R.id.tvCustomerEmailValue);

        tvCustomerPhoneLabel = findViewById(R.id.tvCustomerPhoneLabel);
        tvCustomerPhoneValue = findViewById(R.id.tvCustomerPhoneValue);

        tvOrderTimeLabel = findViewById(R.id.tvOrderTimeLabel);
        tvOrderTimeValue = findViewById(R.id.tvOrderTimeValue);

        tvRatingLabel = findViewById(R.id.tvRatingLabel);
        tvRatingValue = findViewById(R.id.tvRatingValue);

        tvCustomerReviewLabel = findViewById(R.id.tvCustomerReviewLabel);
        tvCustomerReviewValue = findViewById(R.id.tvCustomerReviewValue);

        tvSubtotalLabel = findViewById(R.id.tvSubtotalLabel);
        tvSubtotalValue = findViewById(R.id.tvSubtotalValue);

        tvTotalAmountLabel = findViewById(R.id.tvTotalAmountLabel);
        tvTotalAmountValue = findViewById(R.id.tvTotalAmountValue);

        tvPaymentLabel = findViewById(R.id.tvPaymentLabel);
        tvPaymentValue = findViewById(R.id.tvPaymentValue);

        recyclerTaxes = findViewById(R.id.recyclerTaxes);
        // A vertical linear layout manager is set now; the adapter only arrives later, once the
        // taxes are known.
        recyclerTaxes.setLayoutManager(new LinearLayoutManager(this));

        cardCustomerDetails = findViewById(R.id.cardCustomerDetails);
        cardAmount = findViewById(R.id.cardAmount);
        cardPayment = findViewById(R.id.cardPayment);

        setClickListener();
    }

    private void setClickListener() {
        // The activity itself is the listener, so clicks land in onClick below.
        ivBack.setOnClickListener(this);
    }


    //==============================================================================================================
// click listener
//==============================================================================================================
    @Override
    public void onClick(View view) {
        // Base class handling runs first; only the back icon is handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    private void setData() {
        // Labels are built by joining the configurable terminology word, the space resource and a
        // fixed resource, so they follow whatever words the terminology supplies.
        tvProjectIdLabel.setText(TextUtil.getTerminology().getPROJECT() + TextUtil.getString(tvProjectIdLabel.getContext(), R.string.empty_space) + TextUtil.getString(tvProjectIdLabel.getContext(), R.string.label_id));
        // The customer label also embeds the customer id after the hash string and ends with the
        // colon string.
        tvCustomerLabel.setText(TextUtil.getTerminology().getCUSTOMER() + TextUtil.getString(tvCustomerLabel.getContext(), R.string.empty_space) + TextUtil.getString(tvCustomerLabel.getContext(), R.string.hash) + order.getCustomerId() + TextUtil.getString(tvCustomerLabel.getContext(), R.string.colon));
        tvCustomerEmailLabel.setText(getStrings(R.string.email_id));
        tvCustomerPhoneLabel.setText(getStrings(R.string.label_phone_number));
        tvOrderTimeLabel.setText(TextUtil.getTerminology().getORDER() + TextUtil.getString(tvOrderTimeLabel.getContext(), R.string.empty_space) + TextUtil.getString(tvOrderTimeLabel.getContext(), R.string.label_time));
        tvRatingLabel.setText(TextUtil.getTerminology().getCUSTOMER() + TextUtil.getString(tvCustomerLabel.getContext(), R.string.empty_space) + getStrings(R.string.label_rating));
        tvCustomerReviewLabel.setText(TextUtil.getTerminology().getCUSTOMER() + TextUtil.getString(tvCustomerLabel.getContext(), R.string.empty_space) + getStrings(R.string.label_review));
        tvSubtotalLabel.setText(getStrings(R.string.label_subtotal_amount));
        tvTotalAmountLabel.setText(getStrings(R.string.label_total_amount));
        tvPaymentLabel.setText(getStrings(R.string.label_payment));

        tvProjectIdValue.setText(String.valueOf(order.getProjectId()));
        tvCustomerValue.setText(order.getCustomerUsername());
        tvCustomerEmailValue.setText(order.getCustomerEmail());
        tvCustomerPhoneValue.setText(order.getCustomerPhone());
        tvOrderTimeValue.setText(DateUtil.displayLocalDateTime(order.getCreationDatetime()));
        tvRatingValue.setText(order.getCustomerRating());
        tvCustomerReviewValue.setText(order.getCustomerReviewByMerchant());
        // The amount is turned into a string, formatted by TextUtil.getDoubleValue and prefixed
        // with the currency symbol; the total below goes through the same steps.
        tvSubtotalValue.setText(TextUtil.getCurrencySymbol() + TextUtil.getDoubleValue(String.valueOf(order.getOrderAmount())));
        tvTotalAmountValue.setText(TextUtil.getCurrencySymbol() + TextUtil.getDoubleValue(String.valueOf(order.getTotalAmount())));
        // The payment method code is mapped to display text by PaymentConstants, using this
        // activity as context.
        tvPaymentValue.setText(PaymentConstants.PaymentValue.getPaymentString(this, order.getPaymentMethod()));

        // With no tax list the recycler is left without an adapter, so no tax rows appear.
        if (order.getUserTaxes() != null)
            setTaxesAdapter(order.getUserTaxes());
        // The cards are switched to visible only here, after an order has been bound.
        cardCustomerDetails.setVisibility(View.VISIBLE);
        cardAmount.setVisibility(View.VISIBLE);
        cardPayment.setVisibility(View.VISIBLE);
    }

    //==============================================================================================================
// api hit
//==============================================================================================================
    private void apiHitToGetOrderDetails(int id) {
        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        // The order id is sent as job_id; the response body is read as an array of orders.
        builder.add("job_id", id);

        RestClient.getApiInterface(this).orderDetails(builder.build().getMap()).enqueue(new ResponseResolver<BaseModel>(this, true, true) {
            @Override
            public void success(BaseModel baseModel) {
                // Response data is converted to an Order array and copied into a list so it can be
                // checked for emptiness.
                Order[] orders = baseModel.toResponseModel(Order[].class);
                ArrayList<Order> orderList = new ArrayList<>(Arrays.asList(orders));
                // Only the first order in the response is used. An empty array leaves the screen as
                // it is.
                if (orderList.isEmpty())
                    return;
                // Stored before setData because setData reads every value from this field.
                order = orderList.get(0);
                setData();
            }

            // On failure nothing on screen is changed.
            @Override
            public void failure(APIError error) {

            }
        });
    }

    private void setTaxesAdapter(ArrayList<UserTax> taxesArrayList) {
        // A new adapter is built on each call and replaces any previous one on the recycler.
        taxesAdapter = new TaxesAdapter(taxesArrayList);
        recyclerTaxes.setAdapter(taxesAdapter);
    }

}
