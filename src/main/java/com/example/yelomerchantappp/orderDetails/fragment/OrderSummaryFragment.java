/*
 * Shows a summary of one order read from the fragment arguments: customer, store, timing,
 * delivery, payment and bill rows. It also lets the user open the checkout template screen, start
 * navigation to the customer address, dial phone numbers and edit the preparation time.
 * onCreateView runs the steps in a fixed order: init finds the views, getOrderData reads the
 * order, setData fills the rows and builds the bill list, and then the host activity is kept as
 * the refresh listener. An edit goes through GenericDialog, which calls onPreparationtimeEdited;
 * that sends the new time to the server, and on success the host activity is asked to refresh the
 * order by its job id.
 */
package com.example.yelomerchantappp.orderDetails.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.Utils.DateUtil;
import com.example.yelomerchantappp.Utils.IntentUtil;
import com.example.yelomerchantappp.Utils.ItemOrderUtil;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.base.fragment.BaseFragment;
import com.example.yelomerchantappp.checkoutTemplate.activity.CheckoutTemplateActivity;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.database.OrderConstants;
import com.example.yelomerchantappp.database.PaymentConstants;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.orderDetails.activity.OrderDetailsActivity;
import com.example.yelomerchantappp.orderDetails.adapter.BillBreakdownAdapter;
import com.example.yelomerchantappp.orderDetails.callBacks.EditPreparationTimeListener;
import com.example.yelomerchantappp.orderDetails.callBacks.RefreshItemOrderFragmentListener;
import com.example.yelomerchantappp.orderDetails.dialog.GenericDialog;
import com.example.yelomerchantappp.orderDetails.model.BillBreakdownData;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.Order;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.PromoList;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Implements EditPreparationTimeListener so the edit dialog can hand the entered time back to this
 * fragment; onClick overrides the base fragment handler, and setOnClickListener registers this
 * fragment on the clickable views.
 */
public class OrderSummaryFragment extends BaseFragment implements EditPreparationTimeListener {

  /**
   * Label and value text views in pairs; setData builds most labels at runtime from the
   * terminology words instead of using fixed layout text.
   */
  private TextView tvCustomerLabel, tvCustomerValue, tvOrderTimeLabel, tvOrderTimeValue,
      tvRatingLabel, tvRatingValue, tvCustomerReviewLabel, tvCustomerReviewValue,
      tvDescriptionLabel, tvDescriptionValue,
      tvTotalAmountLabel, tvTotalAmountValue, tvMerchantNameValue,tvCustomerPhoneLabel,tvCustomerPhoneValue,tvViewCheckoutTemplate,tvCustomerAddressLabel,tvCustomerAddressValue,tvStorePhoneNumberLabel,tvStorePhoneNumberValue,tvOrderPreparationTimeLabel,tvOrderPreparationTimeValue,tvCustomerEmailLabel,tvCustomerEmailValue,tvDeliveryModeLabel,tvDeliveryModeValue,tvScheduledTimeLabel,tvScheduledTimeValue,tvTransactionMethodLabel,tvTransactionMethodValue,tvTransactionStatusLabel,tvTransactionStatusValue,tvTookanPickupIdLabel,tvTookanPickupIdValue,tvTookanDeliveryIdLabel,tvTookanDeliveryIdValue;
  private ImageView icEdit;

  private RecyclerView recyclerBillSummary;

  /**
   * Row containers that setData shows or hides one by one, depending on the order's fields, the
   * admin flag and the payment method.
   */
  private LinearLayout llCustomerAddress,llCustomerEmail,llPreparationTime,llScheduledTime,llTransactionMethodParent,llTransactionStatusParent,llTookanPickupIdParent,llTookanDeliveryIdParent,llStorePhoneNumber,llmerchantName,llCustomerPhone;
  private CardView cardCustomerDetails, cardAmount;
  private BillBreakdownAdapter billBreakdownAdapter;

  /**
   * Set once from the arguments in getOrderData; if it stays null, setData only decides the edit
   * icon's visibility and leaves every other view as the layout defines it.
   */
  private Order order;
  /**
   * Kept as a field so onPreparationtimeEdited can dismiss the same dialog that onClick opened.
   */
  private Dialog preparationTimeEditDialog;
  private TextView tvMerchantNameLabel;
  /**
   * The host activity cast to the refresh callback; it is only read in the network success
   * callback, so assigning it after setData is early enough.
   */
  private RefreshItemOrderFragmentListener listener;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The order of the calls below matters: init must run before setData, which writes into the
    // views it finds, and getOrderData must also run before setData, because the edit icon and
    // every row depend on the order.
    View view = inflater.inflate(R.layout.fragment_order_summary, container, false);
    init(view);
    getOrderData();
    setData();
    setRefreshItemOrdrListener();
    return view;
  }

  private void getOrderData() {
    Bundle bundle = getArguments();
    // The order is assigned only when the key is present; otherwise it stays null and setData
    // returns right after it handles the edit icon.
    if (bundle.containsKey(OrderDetailsActivity.EXTRA_ORDER_DATA))
      order = (Order) bundle.getSerializable(OrderDetailsActivity.EXTRA_ORDER_DATA);
  }

  private void setRefreshItemOrdrListener() {
    // The cast throws ClassCastException unless the host activity implements
    // RefreshItemOrderFragmentListener.
    listener = (RefreshItemOrderFragmentListener) mActivity;
  }

  @Override
  public void onClick(View v) {
    // The base fragment's click handling runs first, and then the ids this fragment owns are
    // handled below.
    super.onClick(v);
    switch (v.getId()) {
      case R.id.tvViewCheckoutTemplate:
        Intent intent = new Intent(getContext(),CheckoutTemplateActivity.class);
        // The checkout screen gets the job id and the order's checkout template list as intent
        // extras.
        intent.putExtra(CheckoutTemplateActivity.EXTRA_CHECKOUT_ORDER_ID, order.getJobId());
        intent.putExtra(CheckoutTemplateActivity.EXTRA_CHECKOUT_TEMPLATE,order.getCheckoutTemplates());
        startActivity(intent);
      break;

      case R.id.tvCustomerAddressValue:
        // Builds a maps URL with the order's coordinates as the destination, "latitude,longitude":
        // 12.9 and 77.6 give daddr=12.9,77.6. Whichever installed app handles ACTION_VIEW for that
        // URL opens it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr="+order.getJobLatitude()+","+order.getJobLongitude())));
      break;

      case R.id.icEditPreparationTime:
        // The dialog gets this fragment as its listener, the order, the current preparation time
        // as the starting value, and a prompt made of the "enter" string, the terminology word for
        // order and the preparation time string joined by tab characters, followed by the title,
        // the button labels and the enter_preparation_time string.
        preparationTimeEditDialog = GenericDialog.getInstance(getContext(),this,order,true,
                order.getOrderPreparationTime(),getString(R.string.text_enter)+ "\t" + TextUtil.getTerminology().getORDER()+ "\t" +getStrings(R.string.text_preparation_time)
                ,TextUtil.getTerminology().getORDER() + getStrings(R.string.text_preparation_time), getStrings(R.string.text_submit), getStrings(R.string.text_cancel), getStrings(R.string.enter_preparation_time));
        // The dialog is shown here, and its reference stays in the field so that
        // onPreparationtimeEdited can close it later.
        preparationTimeEditDialog.show();

    }
  }

  /**
   * Posts the new preparation time for the given job and user. On success the host activity is
   * asked to reload the order by job id; this fragment's own fields are not updated here.
   */
  private void apiHitToEditPreparationTime(Order order, String orderPreparationTime) {

    // Starts from the shared builder from ApiUtil and adds the three fields this endpoint needs on
    // top of it.
    CommonParams.Builder builder = ApiUtil.getBuilder();

    builder.add("order_preparation_time",orderPreparationTime);
    builder.add("job_id",order.getJobId());
    builder.add("user_id",order.getUserId());

    // The request goes out asynchronously through enqueue, so this method returns before the
    // server answers.
    Call<BaseModel> call = RestClient.getApiInterface(getContext())
            .editPreparationTime(builder.build().getMap());

    call.enqueue(new ResponseResolver<BaseModel>(getActivity(), true, true) {
      @Override
      public void success(BaseModel baseModel) {
        // The refreshed data reaches the screen through the activity, which receives the job id of
        // the order passed to this method.
        listener.onItemOrderRFragmentRefreshed(order.getJobId());
      }

      @Override
      public void failure(APIError error) {

      }
    });

  }

  private void init(View view) {
    tvCustomerLabel = view.findViewById(R.id.tvCustomerLabel);
    tvCustomerValue = view.findViewById(R.id.tvCustomerValue);
    tvCustomerEmailLabel = view.findViewById(R.id.tvCustomerEmailLabel);
    tvCustomerEmailValue = view.findViewById(R.id.tvCustomerEmailValue);
    tvCustomerPhoneLabel = view.findViewById(R.id.tvCustomerPhoneLabel);
    tvCustomerPhoneValue = view.findViewById(R.id.tvCustomerPhoneValue);
    tvOrderTimeLabel = view.findViewById(R.id.tvOrderTimeLabel);
    tvOrderTimeValue = view.findViewById(R.id.tvOrderTimeValue);
    tvScheduledTimeLabel = view.findViewById(R.id.tvScheduledTimeLabel);
    tvScheduledTimeValue = view.findViewById(R.id.tvScheduledTimeValue);
    tvDeliveryModeLabel = view.findViewById(R.id.tvDeliveryModeLabel);
    tvDeliveryModeValue = view.findViewById(R.id.tvDeliveryModeValue);
    tvRatingLabel = view.findViewById(R.id.tvRatingLabel);
    tvRatingValue = view.findViewById(R.id.tvRatingValue);
    tvCustomerReviewLabel = view.findViewById(R.id.tvCustomerReviewLabel);
    tvCustomerReviewValue = view.findViewById(R.id.tvCustomerReviewValue);
    tvDescriptionLabel = view.findViewById(R.id.tvDescriptionLabel);
    tvDescriptionValue = view.findViewById(R.id.tvDescriptionValue);
    tvMerchantNameValue = view.findViewById(R.id.tvMerchantNameValue);
    tvMerchantNameLabel = view.findViewById(R.id.tvMerchantNameLabel);
    tvViewCheckoutTemplate = view.findViewById(R.id.tvViewCheckoutTemplate);
    tvStorePhoneNumberLabel = view.findViewById(R.id.tvStorePhoneNumberLabel);
    tvStorePhoneNumberValue = view.findViewById(R.id.tvStorePhoneNumberValue);
    llStorePhoneNumber = view.findViewById(R.id.llStorePhoneNumber);
    icEdit = view.findViewById(R.id.icEditPreparationTime);
    tvTotalAmountLabel = view.findViewById(R.id.tvTotalAmountLabel);
    tvTotalAmountValue = view.findViewById(R.id.tvTotalAmountValue);
    recyclerBillSummary = view.findViewById(R.id.recyclerBillSummary);
    // A vertical list with nested scrolling turned off, so the bill rows scroll together with the
    // surrounding screen instead of inside their own area.
    recyclerBillSummary.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerBillSummary.setNestedScrollingEnabled(false);
    cardCustomerDetails = view.findViewById(R.id.cardCustomerDetails);
    cardAmount = view.findViewById(R.id.cardAmount);
    llCustomerAddress = view.findViewById(R.id.llCustomerAddress);
    llCustomerEmail = view.findViewById(R.id.llCustomerEmail);
    llCustomerPhone = view.findViewById(R.id.llCustomerPhone);
    llScheduledTime = view.findViewById(R.id.llScheduledTime);
    tvCustomerAddressLabel = view.findViewById(R.id.tvCustomerAddressLabel);
    tvCustomerAddressValue = view.findViewById(R.id.tvCustomerAddressValue);
    tvOrderPreparationTimeLabel = view.findViewById(R.id.tvOrderPreparationTimeLabel);
    tvOrderPreparationTimeValue = view.findViewById(R.id.tvOrderPreparationTimeValue);
    llPreparationTime = view.findViewById(R.id.llPreparationTime);
    llTransactionMethodParent = view.findViewById(R.id.llTransactionMethodParent);
    tvTransactionMethodLabel = view.findViewById(R.id.tvTransactionMethodLabel);
    tvTransactionMethodValue = view.findViewById(R.id.tvTransactionMethodValue);
    llTransactionStatusParent = view.findViewById(R.id.llTransactionStatusParent);
    tvTransactionStatusLabel = view.findViewById(R.id.tvTransactionStatusLabel);
    tvTransactionStatusValue = view.findViewById(R.id.tvTransactionStatusValue);
    llTookanPickupIdParent = view.findViewById(R.id.llTookanPickupIdParent);
    tvTookanPickupIdLabel = view.findViewById(R.id.tvTookanPickupIdLabel);
    tvTookanPickupIdValue = view.findViewById(R.id.tvTookanPickupIdValue);
    llTookanDeliveryIdParent = view.findViewById(R.id.llTookanDeliveryIdParent);
    tvTookanDeliveryIdLabel = view.findViewById(R.id.tvTookanDeliveryIdLabel);
    tvTookanDeliveryIdValue = view.findViewById(R.id.tvTookanDeliveryIdValue);
    llmerchantName = view.findViewById(R.id.llMerchantName);
    // The click listeners are attached last, after every view they use has been found.
    setOnClickListener();
  }

  private void setOnClickListener() {
    // These three views share the onClick switch above; the phone number views get their own
    // listeners in setData.
    tvViewCheckoutTemplate.setOnClickListener(this);
    tvCustomerAddressValue.setOnClickListener(this);
    icEdit.setOnClickListener(this);
  }

  private void setData() {

    // This is decided before the null check, so the icon is hidden when the order is null, because
    // getIsEditPreparationTime returns false for a null order.
    if (getIsEditPreparationTime())
      icEdit.setVisibility(View.VISIBLE);
    else icEdit.setVisibility(View.GONE);

    if (order == null) {
      return;
    }
    // Joins the terminology word for customer with the empty_space, hash and colon strings around
    // the customer id.
    tvCustomerLabel.setText(TextUtil.getTerminology().getCUSTOMER()+TextUtil.getString(tvCustomerLabel.getContext(), R.string.empty_space)+TextUtil.getString(tvCustomerLabel.getContext(), R.string.hash)+order.getCustomerId()+TextUtil.getString(tvCustomerLabel.getContext(), R.string.colon));
    tvOrderTimeLabel.setText(TextUtil.getTerminology().getORDER()+TextUtil.getString(tvOrderTimeLabel.getContext(), R.string.empty_space)+TextUtil.getString(tvOrderTimeLabel.getContext(), R.string.label_time));
    tvOrderPreparationTimeLabel.setText(TextUtil.getTerminology().getORDER()+TextUtil.getString(tvOrderTimeLabel.getContext(), R.string.empty_space)+TextUtil.getString(tvOrderTimeLabel.getContext(), R.string.preparation_time_in_minutes));
    tvScheduledTimeLabel.setText(getStrings(R.string.scheduled_time));
    tvDeliveryModeLabel.setText(getStrings(R.string.delivery_mode));
    tvRatingLabel.setText(TextUtil.getTerminology().getCUSTOMER()+TextUtil.getString(tvCustomerLabel.getContext(), R.string.empty_space)+getStrings(R.string.label_rating));
    tvCustomerReviewLabel.setText(TextUtil.getTerminology().getCUSTOMER()+TextUtil.getString(tvCustomerLabel.getContext(), R.string.empty_space)+getStrings(R.string.label_review));
    tvTotalAmountLabel.setText(getStrings(R.string.label_total_amount));
    tvDescriptionLabel.setText(getStrings(R.string.text_description));

    // delivery method 4 is self pickup
    if (order.getDeliveryMethod()==4){
      // This is only a first value: the address check further down sets the final visibility of
      // the same row.
      llCustomerAddress.setVisibility(View.GONE);
    }else {
      llCustomerAddress.setVisibility(View.VISIBLE);
    }

    // The store phone row is shown only to admins, with the store terminology word in the label.
    if (CommonData.isAdmin()){
      llStorePhoneNumber.setVisibility(View.VISIBLE);
      tvStorePhoneNumberLabel.setText(TextUtil.getTerminology().getSTORE()+getStrings(R.string.empty_space)+getStrings(R.string.label_phone_number));
      tvStorePhoneNumberValue.setText(order.getMerchantPhoneNumber());
    }else {
      llStorePhoneNumber.setVisibility(View.GONE);
    }

    // Both dialer listeners are attached even when their rows are hidden, and IntentUtil receives
    // the text view itself, not a number string.
    tvStorePhoneNumberValue.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        IntentUtil.openPhoneDialer(tvStorePhoneNumberValue);
      }
    });

    tvCustomerPhoneValue.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        IntentUtil.openPhoneDialer(tvCustomerPhoneValue);
      }
    });

    // The store name row follows the same admin-only rule as the store phone row.
    if (CommonData.isAdmin()) {
      llmerchantName.setVisibility(View.VISIBLE);
      tvMerchantNameLabel.setText(TextUtil.getTerminology().getSTORE()+getStrings(R.string.empty_space)+getStrings(R.string.label_name));
      tvMerchantNameValue.setText(order.getMerchantName());
    }else {
      llmerchantName.setVisibility(View.GONE);
    }

    // The null check runs first, so TextUtil.isEmpty only sees a non-null email; a null or empty
    // email hides the row.
    if ((order.getCustomerEmail() != null && !TextUtil.isEmpty(order.getCustomerEmail()))){
      llCustomerEmail.setVisibility(View.VISIBLE);
      tvCustomerEmailLabel.setText(getStrings(R.string.email_id));
      tvCustomerEmailValue.setText(order.getCustomerEmail());
    }else {
      llCustomerEmail.setVisibility(View.GONE);
    }

    if ((order.getCustomerPhone() != null && !TextUtil.isEmpty(order.getCustomerPhone()))){
      llCustomerPhone.setVisibility(View.VISIBLE);
      tvCustomerPhoneValue.setText(order.getCustomerPhone());
      tvCustomerPhoneLabel.setText(getStrings(R.string.label_phone_number));
    }else {
      llCustomerPhone.setVisibility(View.GONE);
    }

    // This check runs after the delivery-method one and decides the final visibility, so the
    // address row shows whenever the order has a non-empty address, except for self pickup.
    if (order.getDeliveryMethod()!=4 && (order.getJobAddress() != null && !TextUtil.isEmpty(order.getJobAddress()))){
      llCustomerAddress.setVisibility(View.VISIBLE);
      tvCustomerAddressValue.setText(order.getJobAddress());
      tvCustomerAddressLabel.setText(TextUtil.getTerminology().getCUSTOMER()+ TextUtil.getString(tvCustomerLabel.getContext(), R.string.empty_space)+getStrings(R.string.address_label)+":");
    }else {
      llCustomerAddress.setVisibility(View.GONE);
    }

    // The payment method row is hidden only for the UNACCOUNTED payment value, and then shows the
    // order's payment type text.
    if (order.getPaymentMethod()!= PaymentConstants.PaymentValue.UNACCOUNTED.intValue){
      llTransactionMethodParent.setVisibility(View.VISIBLE);
      tvTransactionMethodLabel.setText(getStrings(R.string.payment_method));
      tvTransactionMethodValue.setText(order.getPaymentType());
    }else {
      llTransactionMethodParent.setVisibility(View.GONE);
    }

    // The status row stays hidden for the six payment methods listed here and for task type 1,
    // whatever the transaction data says; for example, a CASH order never shows a status even if
    // it has a transaction id.
    if (order.getPaymentMethod() == PaymentConstants.PaymentValue.CASH.intValue || order.getPaymentMethod() == PaymentConstants.PaymentValue.PAY_LATER.intValue || order.getPaymentMethod()==PaymentConstants.PaymentValue.STRIPE.intValue || order.getPaymentMethod()==PaymentConstants.PaymentValue.PAYTM.intValue|| order.getPaymentMethod()==PaymentConstants.PaymentValue.INAPP_WALLET.intValue || order.getPaymentMethod()==PaymentConstants.PaymentValue.UNACCOUNTED.intValue||order.getTaskType()==1){
      llTransactionStatusParent.setVisibility(View.GONE);
    }else {
      llTransactionStatusParent.setVisibility(View.VISIBLE);
      tvTransactionStatusLabel.setText(getStrings(R.string.transaction_status));
      // An empty transaction id or "0" is shown as unpaid in the failure colour, and the overall
      // status is not read at all in that case.
      if (order.getTransactionId().isEmpty()||order.getTransactionId().equals("0")){
        tvTransactionStatusValue.setText(getStrings(R.string.unpaid));
        tvTransactionStatusValue.setTextColor(getResources().getColor(R.color.status_failed));
      }else {
        // overall transaction status: 1/2 paid, 6 refunded, 9 partially refunded, 8 partially paid, 10 on hold
        if(order.getOverallTransactionStatus() == 1 || order.getOverallTransactionStatus() == 2){
          tvTransactionStatusValue.setText(getStrings(R.string.paid));
          tvTransactionStatusValue.setTextColor(getResources().getColor(R.color.status_successful));
        }else if(order.getOverallTransactionStatus() == 6){
          tvTransactionStatusValue.setText(getStrings(R.string.refund));
          tvTransactionStatusValue.setTextColor(getResources().getColor(R.color.status_refund));
        }else if (order.getOverallTransactionStatus() == 9)
        {
          tvTransactionStatusValue.setText(getStrings(R.string.partially_refunded));
          tvTransactionStatusValue.setTextColor(getResources().getColor(R.color.status_refund));
        }else if (order.getOverallTransactionStatus() == 8)
        {
          tvTransactionStatusValue.setText(getStrings(R.string.partial_text));
          tvTransactionStatusValue.setTextColor(getResources().getColor(R.color.status_partial_laundry));
        }else if (order.getOverallTransactionStatus() == 10)
        {
          tvTransactionStatusValue.setText(getStrings(R.string.onhold_text));
          tvTransactionStatusValue.setTextColor(getResources().getColor(R.color.status_onhold_laundry));
        }else {
          // Any overall status code not handled above, such as 0 or 3, falls back to unpaid in the
          // failure colour.
          tvTransactionStatusValue.setText(getStrings(R.string.unpaid));
          tvTransactionStatusValue.setTextColor(getResources().getColor(R.color.status_failed));
        }
      }
    }

    // The pickup id row hides when the id is 0 or the business type is 2; otherwise the number is
    // turned into text by appending an empty string.
    if (order.getTookanPickupJobId()== 0 || order.getBusinessType() == 2){
      llTookanPickupIdParent.setVisibility(View.GONE);
    }else {
      llTookanPickupIdParent.setVisibility(View.VISIBLE);
      tvTookanPickupIdLabel.setText(TextUtil.getTerminology().getTOOKAN() +getStrings(R.string.empty_space)+TextUtil.getTerminology().getPICKUP()+ getStrings(R.string.empty_space)+getStrings(R.string.label_id));
      tvTookanPickupIdValue.setText(order.getTookanPickupJobId()+"");
    }

    // Works like the pickup id row: an id of 0 or business type 2 hides it.
    if (order.getTookanDeliveryJobId() == 0  || order.getBusinessType() == 2){
      llTookanDeliveryIdParent.setVisibility(View.GONE);
    }else {
      llTookanDeliveryIdParent.setVisibility(View.VISIBLE);
      tvTookanDeliveryIdLabel.setText(TextUtil.getTerminology().getTOOKAN() + getStrings(R.string.empty_space)+TextUtil.getTerminology().getDELIVERY()+getStrings(R.string.empty_space)+getStrings(R.string.label_id));
      tvTookanDeliveryIdValue.setText(order.getTookanDeliveryJobId()+"");
    }



    // These values are set unconditionally, so their rows show whatever the order holds, even when
    // it is empty.
    tvCustomerValue.setText(order.getCustomerUsername());
    tvOrderTimeValue.setText(DateUtil.displayLocalDateTime(order.getCreationDatetime()));
    // A non-zero task type shows the delivery time through the local conversion in DateUtil; task
    // type 0 uses displayDateTime with the fixed pattern MM/dd/yyyy hh:mm aa instead.
    if (order.getTaskType() != 0) {
      tvScheduledTimeValue.setText(DateUtil.displayLocalDateTime(order.getJobDeliveryDatetime()));
    } else {
      tvScheduledTimeValue.setText(DateUtil.displayDateTime(order.getJobDeliveryDatetime(), "MM/dd/yyyy hh:mm aa"));
    }
    // Uses the same value 4 test as the address row to pick the self pickup or home delivery
    // terminology word.
    tvDeliveryModeValue.setText((order.getDeliveryMethod()==4)?TextUtil.getTerminology().getSELFPICKUP():TextUtil.getTerminology().getHOMEDELIVERY());
    tvRatingValue.setText(order.getCustomerRating());
    tvCustomerReviewValue.setText(order.getCustomerComment());
    tvDescriptionValue.setText(order.getJobDescription());

    // This row follows the global setting in ItemOrderUtil, not the edit rule used for the icon,
    // so the time can be shown even while the edit icon is hidden.
    if (ItemOrderUtil.getIsPreperationTime()){
      llPreparationTime.setVisibility(View.VISIBLE);
      tvOrderPreparationTimeValue.setText(order.getOrderPreparationTime()+"");
    }else {
      llPreparationTime.setVisibility(View.GONE);
    }

    // The currency symbol is put in front of the total as formatted by TextUtil.getDoubleValue.
    tvTotalAmountValue.setText(TextUtil.getCurrencySymbol() + TextUtil.getDoubleValue(String.valueOf(order.getTotalAmount())));
    setBillAdapter();
    // The two cards are made visible only here, after they are filled; when the order is null they
    // keep the visibility set in the layout.
    cardCustomerDetails.setVisibility(View.VISIBLE);
    cardAmount.setVisibility(View.VISIBLE);
  }

  /**
   * Builds the bill rows in this order: subtotal, taxes, delivery charge, additional charges, tip,
   * promo discount, loyalty points, refunded amount, checkout template charge and outstanding
   * balance. The third constructor argument is true only for the promo discount and refunded rows;
   * fixed rows pass 0 and 1 as the last two arguments, and taxes pass their own percentage and
   * type.
   */
  private void setBillAdapter() {
    ArrayList<BillBreakdownData> billBreakdownList = new ArrayList<>();
    // The subtotal row is always added, even when the order amount is zero.
    billBreakdownList.add(new BillBreakdownData(getStrings(R.string.label_subtotal_amount), order.getOrderAmount(), false,0,1));

    if (order.getUserTaxes() != null) {
      // Each tax entry becomes its own row, in list order; a null tax list adds none.
      for (int i = 0; i < order.getUserTaxes().size(); i++) {
        billBreakdownList.add(new BillBreakdownData(order.getUserTaxes().get(i).getTaxName(), order.getUserTaxes().get(i).getTaxAmount(), false,order.getUserTaxes().get(i).getTaxPercentage(),order.getUserTaxes().get(i).getTaxType()));
      }
    }
    // Delivery charge, additional charges and tip each appear only when greater than zero.
    if (order.getDeliveryCharge() > 0)
      billBreakdownList.add(new BillBreakdownData(TextUtil.getTerminology().getDELIVERYCHARGE()+":", order.getDeliveryCharge(), false,0,1));
    if (order.getAdditionalCharges() > 0)
      billBreakdownList.add(new BillBreakdownData(getStrings(R.string.additional_amount), order.getAdditionalCharges(), false,0,1));
    if(order.getTip()>0)
      billBreakdownList.add(new BillBreakdownData(TextUtil.getTerminology().getTIP()+":",order.getTip(), false,0,1));

    // Only the first promo is read. Its discount decides whether the row appears and its code goes
    // into the title, but the amount shown is the order's coupon discount.
    if (order.getPromoList() != null && order.getPromoList().size() > 0) {
      PromoList promoList = order.getPromoList().get(0);

      if (promoList.getPromoDiscount() > 0)
        billBreakdownList.add(new BillBreakdownData( getStrings(R.string.discount) + getStrings(R.string.left_bracket)+getStrings(R.string.label_promo_applied)+promoList.getPromoCode()+getStrings(R.string.right_bracket), order.getCouponDiscount(), true,0,1));

    }
    if (order.getLoyaltyPoints() != null && order.getLoyaltyPoints().getPointsRedeemed() > 0) {
      // The title joins the loyalty points terminology word, the used string and the number of
      // points redeemed; the row amount is the discount amount, not the points.
      String title = TextUtil.getTerminology().getLOYALTYPOINTS()+ getStrings(R.string.empty_space) + getStrings(R.string.used) + getStrings(R.string.empty_space) + order.getLoyaltyPoints().getPointsRedeemed();
      billBreakdownList.add(new BillBreakdownData(title, order.getLoyaltyPoints().getDiscountAmount(),
          false,0,1));
    }

    if(order.getRefundedAmount() > 0)
      billBreakdownList.add(new BillBreakdownData(getStrings(R.string.refunded_amount),order.getRefundedAmount(), true,0,1));

    // The title is the coloured spannable from getViewColorChanged, the amount is the sum of the
    // template costs, and the template list is passed on to the adapter with the row.
    if (isCheckoutTemplateAvailabele(order))
      billBreakdownList.add(new BillBreakdownData(getViewColorChanged(),(getAdditionalCharge(order)), false,0,1,order.getCheckoutTemplates()));

    // The outstanding balance row depends only on the flag in the login data, so it appears even
    // when the debt amount is zero.
    if (CommonData.getLoginResponseData().getIsDeptEnabled())
      billBreakdownList.add(new BillBreakdownData(getStrings(R.string.label_outstanding_balance), order.getDebtAmount(),false,0,1));

    billBreakdownAdapter = new BillBreakdownAdapter(billBreakdownList);
    // The adapter gets the job id along with the rows.
    billBreakdownAdapter.setOrderId(order.getJobId());
    recyclerBillSummary.setAdapter(billBreakdownAdapter);
  }

  /**
   * Adds up getCost over every checkout template: costs 2.5 and 3.0 give 5.5. With no templates it
   * returns 0.
   */
  private double getAdditionalCharge(Order order) {
    double totalVariableCost = 0;

    if (isCheckoutTemplateAvailabele(order)) {
      for (int index = 0;index<order.getCheckoutTemplates().size();index++){
        totalVariableCost = totalVariableCost +order.getCheckoutTemplates().get(index).getCost();
      }
    }

    return totalVariableCost;
  }

  private boolean isCheckoutTemplateAvailabele(Order order) {
    // A null list and an empty list both count as not available, which keeps both callers from
    // indexing into an absent list.
    return order.getCheckoutTemplates()!=null && order.getCheckoutTemplates().size()>0;
  }

  @Override
  public void onPreparationtimeEdited(Order order, String orderPreparationTime) {
    // The dialog is dismissed right after the request is queued, without waiting for the server's
    // reply.
    apiHitToEditPreparationTime(order,orderPreparationTime);
    preparationTimeEditDialog.dismiss();
  }

  private boolean getIsEditPreparationTime(){
    // Editing is allowed only for a non-null order in PENDING status that is not scheduled and
    // whose custom order value is neither 1 nor 2.
    return (order != null && order.getJobStatus() == OrderConstants.OrderStatusType.PENDING.orderStatus && !order.getIsScheduled() && order.getIsCustomOrder()!=2 && order.getIsCustomOrder()!=1);
  }

  private Spannable getViewColorChanged(){
    // The prefix ends with the opening bracket, so its length is exactly where the view word
    // starts.
    String additionalChargeText = getStrings(R.string.additonal_charge)+"(";
    String additionalChargeTextView = additionalChargeText+getStrings(R.string.text_view)+"):";
    Spannable wordToSpan = new SpannableString(additionalChargeTextView);
    // Only the view word is coloured with the accent colour. The span starts at the prefix length
    // and ends at the prefix length plus the view word length, so the brackets and the colon keep
    // the default colour: with a 19-character prefix and a 4-character view word, characters 19 to
    // 22 are coloured.
    wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity,R.color.colorAccent)), additionalChargeText.length(),
        (additionalChargeText+getStrings(R.string.text_view)).length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return wordToSpan;
  }

}
