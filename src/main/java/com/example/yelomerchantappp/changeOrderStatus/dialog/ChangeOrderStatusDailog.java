/*
 * Builds a pop-up with one tappable row per status and routes each tap to one of two listener
 * methods, depending on which factory made the dialog. Both getInstance overloads share the
 * private constructor for the list and listener. One then sets order alone; the other sets
 * itemOrder together with orderDetail. setStatusList chooses the callback by checking order for
 * null. The rows are inflated in onCreate, after the content view is set and the window is
 * widened, so statusList must be in place before the dialog is shown.
 */
package com.example.yelomerchantappp.changeOrderStatus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.changeOrderStatus.callback.ChangeOrderStatusListener;
import com.example.yelomerchantappp.changeOrderStatus.model.OrderStatus;
import com.example.yelomerchantappp.home.model.myOrdersData.Order;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.OrderDetail;

import java.util.ArrayList;

/**
 * Lists the statuses an order (or one item of an order) can move to, by name. A tap reports the
 * picked status to the listener; the caller dismisses the dialog.
 */
public class ChangeOrderStatusDailog extends Dialog {

    private TextView tvChangeStatusTitle;
    private LinearLayout llStatusList;
    /**
     * Shown exactly as given, with no sorting or filtering here, so the caller decides which
     * statuses are offered and in what order.
     */
    private ArrayList<OrderStatus> statusList;
    private ChangeOrderStatusListener listener;
    /**
     * Set for a whole order of the list.
     */
    private Order order;
    /**
     * Set for one item of an order's details.
     */
    private com.example.yelomerchantappp.orderDetails.model.orderDetails.Order itemOrder;
    private OrderDetail orderDetail;

    /**
     * Private so that every dialog comes from a getInstance overload, which decides which of the
     * two targets is set.
     */
    private ChangeOrderStatusDailog(Context context, ArrayList<OrderStatus> statusList, ChangeOrderStatusListener listener) {
        super(context);
        this.statusList = statusList;
        this.listener = listener;
    }

    /**
     * For a whole order of the list; a tap calls onStatusChanged.
     */
    public static Dialog getInstance(Context context, Order order, ArrayList<OrderStatus> statusList, ChangeOrderStatusListener listener) {
        ChangeOrderStatusDailog dialog = new ChangeOrderStatusDailog(context, statusList, listener);
        dialog.order = order;
        return dialog;
    }

    /**
     * For one item of an order's details; a tap calls onItemStatusChanged.
     */
    public static Dialog getInstance(Context context, com.example.yelomerchantappp.orderDetails.model.orderDetails.Order order,
                                     OrderDetail orderDetail, ArrayList<OrderStatus> statusList, ChangeOrderStatusListener listener) {
        ChangeOrderStatusDailog dialog = new ChangeOrderStatusDailog(context, statusList, listener);
        dialog.itemOrder = order;
        dialog.orderDetail = orderDetail;
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects a window feature request once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_order_status);
        setDialogWindow();
        init();
    }

    private void init() {
        tvChangeStatusTitle = findViewById(R.id.tvChangeStatusTitle);
        llStatusList = findViewById(R.id.llStatusList);
        tvChangeStatusTitle.setText(TextUtil.getString(getContext(), R.string.text_change_Status));
        setStatusList();
    }

    /**
     * One row per status, in the order given.
     */
    private void setStatusList() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final OrderStatus orderStatus : statusList) {
            // Inflated against llStatusList without attaching, so the row gets LinearLayout
            // params; addView below attaches it.
            TextView tvStatus = (TextView) inflater.inflate(R.layout.item_view_order_status, llStatusList, false);
            tvStatus.setText(orderStatus.getOrderStatusName());
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // order is non-null only for the list-level factory. Otherwise itemOrder and
                    // orderDetail are passed on as they were set.
                    if (order != null) {
                        listener.onStatusChanged(order, orderStatus);
                    } else {
                        listener.onItemStatusChanged(itemOrder, orderStatus, orderDetail);
                    }
                }
            });
            llStatusList.addView(tvStatus);
        }
    }

    /**
     * Copies the window's current attributes and then overrides size and gravity, so the dialog
     * spans the screen width and is only as tall as its rows.
     */
    private void setDialogWindow() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }
}
