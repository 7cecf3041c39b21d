/*
 * Shows the items of one order and handles the merchant's actions on each item. The ItemsAdapter
 * is given this fragment as its listener. Its accept, reject, track and change-status buttons call
 * back into the methods below. Those methods either send a request or open a dialog whose own
 * callback sends the request. After any successful request, a snackbar is shown and the host
 * activity, cast to ChangeItemStatusListener, reloads the pager for the order's job id. A reject
 * that needs a deduction amount spans two calls: the clicked item's job id is stored in a field,
 * then read when the dialog submits.
 */
package com.example.yelomerchantappp.orderDetails.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.Utils.ItemOrderUtil;
import com.example.yelomerchantappp.Utils.Utils;
import com.example.yelomerchantappp.base.fragment.BaseFragment;
import com.example.yelomerchantappp.changeOrderStatus.callback.ChangeOrderStatusListener;
import com.example.yelomerchantappp.changeOrderStatus.dialog.ChangeOrderStatusDailog;
import com.example.yelomerchantappp.changeOrderStatus.model.OrderStatus;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.orderDetails.activity.OrderDetailsActivity;
import com.example.yelomerchantappp.orderDetails.adapter.ItemsAdapter;
import com.example.yelomerchantappp.orderDetails.callBacks.ChangeItemStatusListener;
import com.example.yelomerchantappp.orderDetails.callBacks.ItemOrderDetailsListener;
import com.example.yelomerchantappp.orderDetails.callBacks.RejectButtonDialogListener;
import com.example.yelomerchantappp.orderDetails.dialog.GenericDialog;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.Order;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.OrderDetail;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;
import com.example.yelomerchantappp.webview.WebviewActiviy;

import retrofit2.Call;

/**
 * Lists the items of the order passed as the "EXTRA_ORDER_DATA" argument. Each item can be
 * accepted, rejected, moved to another status or tracked; after a change the host activity reloads
 * the order.
 */
public class OrderItemsFragment extends BaseFragment implements ItemOrderDetailsListener, ChangeOrderStatusListener, RejectButtonDialogListener {

    private RecyclerView recyclerItems;
    private ItemsAdapter adapter;
    private Order order;
    /**
     * Both dialogs are kept in fields so that the callbacks they trigger later can dismiss them.
     */
    private Dialog changeOrderStatusDialog, rejectButtonDialog;
    /**
     * Used only in the success callbacks, to ask the host to reload the order's tabs.
     */
    private ChangeItemStatusListener listener;
    /**
     * Job id of the item whose reject waits for the deduction dialog.
     */
    private int rejectItemJobId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_items, container, false);
        // The order must be read before init, because init builds the adapter only when an order
        // exists.
        getOrderData();
        init(view);
        // The cast happens when the view is created, so a host that does not implement the
        // interface fails here with a ClassCastException rather than later on a network answer.
        setChangeItemStatusListener();
        return view;
    }

    private void getOrderData() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(OrderDetailsActivity.EXTRA_ORDER_DATA))
            order = (Order) bundle.getSerializable(OrderDetailsActivity.EXTRA_ORDER_DATA);
    }

    private void setChangeItemStatusListener() {
        // The host activity must implement ChangeItemStatusListener.
        listener = (ChangeItemStatusListener) mActivity;
    }

    private void init(View view) {
        recyclerItems = view.findViewById(R.id.recyclerItems);
        recyclerItems.setLayoutManager(new LinearLayoutManager(mActivity));
        if (order != null) {
            // Passing this fragment as the ItemOrderDetailsListener is what routes the row buttons
            // to the on...Clicked methods.
            adapter = new ItemsAdapter(this, order);
            recyclerItems.setAdapter(adapter);
            adapter.setItemOrderList(order.getOrderDetails());
        }
    }

    /**
     * The job id of the item with this product id; the order's own job id when no item carries one.
     */
    private int getItemJobId(Order order, int productId) {
        // The first item whose product id matches and whose services are non-null wins. Items
        // without services are skipped and the loop goes on. Example: items with product 5
        // (services job 101) and product 7 (no services), on order job 100. Product 5 gives 101;
        // product 7 gives 100.
        for (OrderDetail orderDetail : order.getOrderDetails()) {
            if (orderDetail.getProduct().getProductId() == productId && orderDetail.getProduct().getServices() != null)
                return orderDetail.getProduct().getServices().getJobId();
        }
        return order.getJobId();
    }

    //==============================================================================================================
// item listeners
//==============================================================================================================
    @Override
    public void onAcceptClicked(Order order, int productId) {
        // Accept sends 1 with amount 0; the amount is not sent for an accept.
        apiHitToAcceptReject(order, getItemJobId(order, productId), 1, 0);
    }

    @Override
    public void onRejectClicked(Order order, int productId) {
        // With the cancellation policy on, the reject is sent from onRejectItemOrder with the
        // amount typed in the dialog.
        if (ItemOrderUtil.getIsDialogToShow(order)) {
            // Stored because the dialog's submit callback receives the order and amount but not
            // the product. A later reject click overwrites it before submit.
            rejectItemJobId = getItemJobId(order, productId);
            // This fragment is passed as the RejectButtonDialogListener, so submitting calls
            // onRejectItemOrder below.
            rejectButtonDialog = GenericDialog.getInstance(getContext(), this, order, getStrings(R.string.text_enter_amount_to_deduct),
                    getStrings(R.string.text_cancellation_charge), getStrings(R.string.text_submit), getStrings(R.string.text_cancel),
                    getStrings(R.string.text_enter_amount_to_deduct));
            rejectButtonDialog.show();
        } else {
            // Without the dialog, a reject sends 0 as the refunded amount.
            apiHitToAcceptReject(order, getItemJobId(order, productId), 0, 0);
        }
    }

    @Override
    public void onTrackOrderClicked(OrderDetail orderDetail) {
        Intent intent = new Intent(mActivity, WebviewActiviy.class);
        intent.putExtra(WebviewActiviy.HEADER_WEBVIEW, getStrings(R.string.track));
        // The URL comes from the item's services, which are read without a null check.
        intent.putExtra(WebviewActiviy.URL_WEBVIEW, orderDetail.getProduct().getServices().getTrackingLink());
        startActivity(intent);
    }

    @Override
    public void onChangeStatusClicked(Order order, OrderDetail orderDetail) {
        // The status choices come from the whole order. This fragment is the
        // ChangeOrderStatusListener, so picking a status calls onItemStatusChanged.
        changeOrderStatusDialog = ChangeOrderStatusDailog.getInstance(mActivity, order, orderDetail, ItemOrderUtil.getOrderStatusList(order), this);
        changeOrderStatusDialog.setCancelable(true);
        changeOrderStatusDialog.setCanceledOnTouchOutside(true);
        changeOrderStatusDialog.show();
    }

    //==============================================================================================================
// dialog listeners
//==============================================================================================================
    @Override
    public void onStatusChanged(com.example.yelomerchantappp.home.model.myOrdersData.Order order, OrderStatus orderStatus) {
        // Do nothing: only items change status here.
    }

    @Override
    public void onItemStatusChanged(Order order, OrderStatus orderStatus, OrderDetail orderDetail) {
        // The dialog is closed before the request is sent, so the merchant sees only the request's
        // own progress and result.
        changeOrderStatusDialog.dismiss();
        apiHitToUpdateItemStatus(order, orderStatus, orderDetail);
    }

    @Override
    public void onOrderRejectioAmountSubmit(com.example.yelomerchantappp.home.model.myOrdersData.Order order, double amount) {
        // Do nothing: only items are rejected here.
    }

    @Override
    public void onRejectItemOrder(Order order, double refundedAmount, int isAccepted) {
        // The job id saved in onRejectClicked is used, not one taken from the passed order.
        apiHitToAcceptReject(order, rejectItemJobId, isAccepted, refundedAmount);
        rejectButtonDialog.dismiss();
    }

    //==============================================================================================================
// api hit
//==============================================================================================================
    /**
     * isAccepted 1 accepts the item; any other value rejects it, deducting refundedAmount.
     */
    private void apiHitToAcceptReject(final Order order, int jobId, int isAccepted, double refundedAmount) {
        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        builder.add("job_id", jobId).add("accept_reject", isAccepted);
        // Only a reject carries the amount. For example, isAccepted 0 with 25.5 sends
        // refunded_amount 25.5, while isAccepted 1 leaves the key out.
        if (isAccepted != 1) {
            builder.add("refunded_amount", refundedAmount);
        }
        builder.add("user_id", order.getUserId());
        builder.add("user_type", CommonData.getUserType());
        // The vendor_id parameter is filled from the order's customer id.
        builder.add("vendor_id", order.getCustomerId());

        Call<BaseModel> call = RestClient.getApiInterface(mActivity).acceptRejectOrder(builder.build().getMap());
        call.enqueue(new ResponseResolver<BaseModel>(mActivity, true, true) {
            @Override
            public void success(BaseModel baseModel) {
                Utils.snackBarSuccess(mActivity, getStrings(R.string.updated_successfully));
                // The reload uses the order's job id, not the item's job id that was sent, so the
                // host reloads the whole order.
                listener.reloadPagerFragments(order.getJobId(), true);
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    private void apiHitToUpdateItemStatus(final Order order, OrderStatus orderStatus, OrderDetail orderDetail) {
        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        // The item's own services job id is used directly. Unlike getItemJobId, it does not fall
        // back to the order's job id.
        builder.add("job_id", orderDetail.getProduct().getServices().getJobId()).add("status", orderStatus.getOrderStatusValue());
        builder.add("user_id", order.getUserId());

        Call<BaseModel> call = RestClient.getApiInterface(mActivity).updateOrderStatus(builder.build().getMap());
        call.enqueue(new ResponseResolver<BaseModel>(mActivity, true, true) {
            @Override
            public void success(BaseModel baseModel) {
                Utils.snackBarSuccess(mActivity, getStrings(R.string.updated_successfully));
                // As with accept and reject, success reloads the tabs for the whole order.
                listener.reloadPagerFragments(order.getJobId(), true);
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }
}
