/*
 * Shows one status's orders in a paged list, fetched five at a time, with the status read from the
 * fragment arguments. The first page is requested when the view is created. Later pages load when
 * the list is scrolled to its end, and a swipe-to-refresh reloads from the start. Row actions
 * arrive from the adapter through `OrderSelectionListener`; accepting, rejecting and changing
 * status each send a request. On success the parent pager (`OrdersPagerListener`) is told which
 * status tab to reload, and `skip`, `totalCount` and `refundedAmount` carry state between the
 * callbacks.
 */
package com.example.yelomerchantappp.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.Utils.OrderUtil;
import com.example.yelomerchantappp.Utils.Utils;
import com.example.yelomerchantappp.base.fragment.BaseFragment;
import com.example.yelomerchantappp.changeOrderStatus.callback.ChangeOrderStatusListener;
import com.example.yelomerchantappp.changeOrderStatus.dialog.ChangeOrderStatusDailog;
import com.example.yelomerchantappp.changeOrderStatus.model.OrderStatus;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.database.OrderConstants;
import com.example.yelomerchantappp.home.adapter.OrdersRecyclerAdapter;
import com.example.yelomerchantappp.home.callback.OrderSelectionListener;
import com.example.yelomerchantappp.home.callback.OrdersPagerListener;
import com.example.yelomerchantappp.home.model.myOrdersData.Order;
import com.example.yelomerchantappp.home.model.myOrdersData.Orders;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.orderDetails.activity.OrderDetailsActivity;
import com.example.yelomerchantappp.orderDetails.callBacks.RejectButtonDialogListener;
import com.example.yelomerchantappp.orderDetails.dialog.GenericDialog;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.OrderDetail;
import com.example.yelomerchantappp.plugin.Log;
import com.example.yelomerchantappp.projectDetails.activity.ProjectDetailsActivity;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;
import com.example.yelomerchantappp.webview.WebviewActiviy;

import java.util.ArrayList;

import retrofit2.Call;

public class OrderListingFragment extends BaseFragment implements OrderSelectionListener, ChangeOrderStatusListener,RejectButtonDialogListener {

    public static final String EXTRA_ORDER_STATUS="EXTRA_ORDER_STATUS";
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerList;
    private SwipeRefreshLayout layoutRefresh;
    private OrdersRecyclerAdapter adapter;
    /**
     * `skip` is the offset of the next page and grows by `limit` after each successful load;
     * `totalCount` is the server's total for this status; `orderType` stays 0 if the arguments
     * lack `EXTRA_ORDER_STATUS`.
     */
    private int orderType, skip = 0, limit = 5, totalCount;
    private Dialog changeOrderStatusDialog, rejectButtonDialog;
    private OrdersPagerListener ordersPagerListener;
    private static final int REQUEST_CODE = 100;
    /**
     * Set just before each reject request because `apiHitToAcceptRejct` reads this field rather
     * than taking the amount as a parameter.
     */
    private double refundedAmount;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // `getParameters` must run before `init`, because `setAdapter` passes `orderType` to the
        // adapter. The footer is added before the first request, the same way the scroll path does
        // it. A recreated view gets a new adapter, so the list loads again from its start.
        final View view = inflater.inflate(R.layout.fragment_listing, container, false);
        getParameters();
        init(view);
        setPagerListener();
        addLoaderFooter();
        skip = 0;
        apiHitToGetOrders(skip);
        return view;
    }

    /**
     * The listener is only set when the parent is an `OrdersPagerListener`, and the success
     * callbacks of the status requests call it without a check.
     */
    private void setPagerListener() {
        OrdersFragment ordersFragment = (OrdersFragment)getParentFragment();
        if (ordersFragment instanceof OrdersPagerListener){
            this.ordersPagerListener=ordersFragment;
        }

    }

    /**
     * Expects arguments to be present, as `OrdersFragment.setPagerAdapter` always supplies them.
     */
    private void getParameters() {
        Bundle bundle = getArguments();
        if (bundle.containsKey(EXTRA_ORDER_STATUS)) {
            orderType = bundle.getInt(EXTRA_ORDER_STATUS);
        }
    }

    private void init(View view) {
        this.layoutRefresh = view.findViewById(R.id.layoutRefresh);
        this.recyclerList = view.findViewById(R.id.recyclerList);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerList.setLayoutManager(layoutManager);
        setAdapter();
        addListeners();
    }

    private void addListeners() {

        recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: 5 rows loaded, first visible 2, 3 visible gives 2 + 3 >= 5, so the next
                // page is requested; the `>= 0` check skips the -1 that
                // `findFirstVisibleItemPosition` returns when nothing is laid out.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if (!isLoading() && !isLastPage()) {
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0) {
                        addLoaderFooter();
                        apiHitToGetOrders(skip);
                    }
                }
            }
        });


        // Passing false keeps the current rows on screen until the response arrives and replaces
        // them.
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetAdapter(false);
            }
        });

    }

    private void setAdapter() {
        adapter = new OrdersRecyclerAdapter(this, orderType);
        recyclerList.setAdapter(adapter);
    }

    /**
     * Both modes restart at offset 0, so the response builds a fresh adapter; `clearList` only
     * decides whether the old rows vanish at once, with a loader shown, or stay until then.
     */
    public void resetAdapter(boolean clearList) {
        skip = 0;
        if (clearList) {
            adapter.setOrderList(new ArrayList<Order>());
            adapter.addLoaderFooter();
        }
        apiHitToGetOrders(skip);
    }

    private void addLoaderFooter() {
        adapter.addLoaderFooter();
    }

    /**
     * True once `skip >= totalCount`: with `totalCount` 12, pages at offsets 0, 5 and 10 bring
     * `skip` to 15 and stop paging. Before the first response both are 0, so scrolling cannot
     * start a second request early.
     */
    private boolean isLastPage() {
        return skip == totalCount || skip > totalCount;
    }

    /**
     * Paging relies on the adapter's loading state, so a page is not requested twice while one is
     * in flight.
     */
    private boolean isLoading() {
        return adapter.isLoading();
    }


    /*******************************************************************************************************
     ***************************************** Service Callings *******************************************
     ******************************************************************************************************/

    public synchronized void apiHitToGetOrders(final int start) {
        final CommonParams.Builder builder = ApiUtil.getBuilder(true);
        builder.add("order_status", orderType);
        if (start == 0) {
            builder.add("start", start);
        } else {
            builder.add("start", skip);
        }
        builder.add("length", limit);
        // Admins and managers get the request without the `user_id` parameter that the shared
        // builder may have added.
        if (CommonData.isAdmin() || CommonData.isManager())
            builder.remove("user_id");

        Call<BaseModel> call = RestClient.getApiInterface(mActivity).getOrders(builder.build().getMap());
        call.enqueue(new ResponseResolver<BaseModel>(mActivity, false, true) {
            @Override
            public void success(BaseModel baseModel) {
                // `start` is the captured argument while `skip` is read when the response arrives;
                // a first page resets the adapter and replaces the list, and later pages append to
                // it.
                Orders orders = baseModel.toResponseModel(Orders.class);
                totalCount=orders.getCount();
                if (start==0){
                    // A new adapter drops the old rows and the loader footer added before the
                    // request, so a reset list never keeps stale pages.
                    setAdapter();
                }
                if (skip == 0) {
                    adapter.setOrderList(orders.getOrders());
                } else {
                    adapter.addOrderList(orders.getOrders());
                }
                // Example: 12 orders in total give offsets 0, 5, 10, and the third page returns 2
                // rows, after which `isLastPage` holds.
                skip = skip + limit;
                layoutRefresh.setRefreshing(false);
            }

            @Override
            public void failure(APIError error) {
                // `skip` is left unchanged on failure, so the next scroll to the end requests the
                // same offset again.
                adapter.removeLoaderFooter();
                layoutRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * `user_id` is set to the order's seller, not taken from the builder default.
     */
    private void apiHitToUpdateOrderStatus(final Order order, final OrderStatus orderStatus) {
        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        builder.add("job_id", order.getJobId()).add("status", orderStatus.getOrderStatusValue());
        builder.add("user_id", order.getSellerId());

        Call<BaseModel> call = RestClient.getApiInterface(mActivity).updateOrderStatus(builder.build().getMap());
        call.enqueue(new ResponseResolver<BaseModel>(mActivity, true, true) {
            @Override
            public void success(BaseModel baseModel) {
                // The tab of the new status is reloaded through the parent, then this list is
                // cleared and reloaded so the moved order disappears from it.
                ordersPagerListener.reloadPagerFragments(orderStatus.getOrderStatusValue());
                Utils.snackBarSuccess(mActivity, getStrings(R.string.updated_successfully));
                resetAdapter(true);
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }


    /**
     * `isAccepted` 1 accepts the order. Any other value rejects it and sends `refundedAmount`,
     * the amount submitted in the dialog for this order, or 0 when it asked for none.
     */
    private void apiHitToAcceptRejct(
            final Order order,
            final int isAccepted) {
        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        builder.add("job_id", order.getJobId()).add("accept_reject", isAccepted);
        if (isAccepted!=1){
            builder.add("refunded_amount",refundedAmount);
        }
        builder.add("user_id", order.getSellerId());
        builder.add("user_type", CommonData.getUserType());
        // `vendor_id` carries the order's customer id.
        builder.add("vendor_id",order.getCustomerId());

        Call<BaseModel> call = RestClient.getApiInterface(mActivity).acceptRejectOrder(builder.build().getMap());
        call.enqueue(new ResponseResolver<BaseModel>(mActivity,true,true) {
            @Override
            public void success(BaseModel baseModel) {
                // Acceptance reloads the Pending tab and rejection the Cancelled tab; only a
                // rejection also clears and reloads this list.
                ordersPagerListener.reloadPagerFragments(isAccepted==1?OrderConstants.OrderStatusType.PENDING.orderStatus:OrderConstants.OrderStatusType.CANCELLED.orderStatus);
                Utils.snackBarSuccess(mActivity,"Updated successfully.");
                if (isAccepted!=1){
                    resetAdapter(true);
                }
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    /**
     * The details screen class comes from `OrderUtil`, and the job id is its only extra.
     */
    @Override
    public void onOrderSelected(Order order) {
        Intent intent = new Intent(mActivity, OrderUtil.getOrderDetailsActivity());
        intent.putExtra(OrderDetailsActivity.EXTRA_ORDER_ID, order.getJobId());
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void OnProjectIdSelected(int projectId) {
        Intent intent = new Intent(mActivity, ProjectDetailsActivity.class);
        intent.putExtra(ProjectDetailsActivity.EXTRA_PROJECT_ID, projectId);
        startActivity(intent);
    }

    @Override
    public void onChangeStatusSelected(Order order) {
        Log.e("===========", "===============");
        // The status options come from `OrderUtil.getOrderStatusList(order)`; the choice returns
        // to `onStatusChanged`.
        changeOrderStatusDialog = ChangeOrderStatusDailog.getInstance(mActivity, order, OrderUtil.getOrderStatusList(order), this);
        changeOrderStatusDialog.setCancelable(true);
        changeOrderStatusDialog.setCanceledOnTouchOutside(true);
        changeOrderStatusDialog.show();
    }

    @Override
    public void onAcceptStatusSelected(Order order) {
        apiHitToAcceptRejct(order, 1);
    }

    @Override
    public void onTrackLinkClicked(Order order) {
        Intent intent=new Intent(mActivity, WebviewActiviy.class);
        intent.putExtra(WebviewActiviy.HEADER_WEBVIEW, getStrings(R.string.track));
        intent.putExtra(WebviewActiviy.URL_WEBVIEW, order.getTrackingLink());
        startActivity(intent);
    }

    @Override
    public void onRejectStatusSelected(Order order) {
        // When `OrderUtil` asks for a dialog, the reject request is sent later, from
        // `onOrderRejectioAmountSubmit`. Otherwise it is sent right away with no deduction.
        if (OrderUtil.getIsDialogToPop(order)){
            // This fragment is passed as the dialog's listener, so Submit calls back into
            // `onOrderRejectioAmountSubmit`.
            rejectButtonDialog=GenericDialog.getInstance(getContext(),this,order,getString(R.string.text_enter_amount_to_deduct)
            ,getStrings(R.string.text_cancellation_charge),getStrings(R.string.text_submit),getStrings(R.string.text_cancel)
                    ,getString(R.string.text_enter_amount_to_deduct));
            rejectButtonDialog.show();
        }else {
            refundedAmount = 0;
            apiHitToAcceptRejct(order, 0);
        }
    }

    @Override
    public void onItemStatusChanged(com.example.yelomerchantappp.orderDetails.model.orderDetails.Order order, OrderStatus orderStatus, OrderDetail orderDetail) {
//        do nothing
    }

    @Override
    public void onRejectItemOrder(com.example.yelomerchantappp.orderDetails.model.orderDetails.Order order, double refundedAmount, int isAccepted) {
        // Do nothing
    }

    /**
     * Assumes `onChangeStatusSelected` created the dialog first, since it dismisses that dialog
     * before sending the update.
     */
    @Override
    public void onStatusChanged(Order order, OrderStatus orderStatus) {
        changeOrderStatusDialog.dismiss();
        apiHitToUpdateOrderStatus(order, orderStatus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * The amount is stored before the request because the request builder reads `refundedAmount`
     * when it is called.
     */
    @Override
    public void onOrderRejectioAmountSubmit(Order order, double amount) {
        this.refundedAmount=amount;
        apiHitToAcceptRejct(order,0);
        rejectButtonDialog.dismiss();

    }
}
