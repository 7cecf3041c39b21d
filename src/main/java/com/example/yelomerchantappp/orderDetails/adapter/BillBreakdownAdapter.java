/*
 * Shows bill lines (taxes, charges, discounts) as label and amount rows in a RecyclerView. Each
 * row's label is its preformatted Spannable when it has one; otherwise it is the name, plus "@p%"
 * when the tax percentage is positive and the tax type is 0. Amounts get the currency symbol, plus
 * a leading "- " for discount rows. Tapping a row whose getList() is non-null opens
 * CheckoutTemplateActivity with that list and the order id. The order id is whatever setOrderId
 * last stored, or 0 if it was never called.
 */
package com.example.yelomerchantappp.orderDetails.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.checkoutTemplate.activity.CheckoutTemplateActivity;
import com.example.yelomerchantappp.orderDetails.model.BillBreakdownData;

import java.util.ArrayList;

public class BillBreakdownAdapter extends RecyclerView.Adapter<BillBreakdownAdapter.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list as is, so the adapter and
     * the caller share one list object.
     */
    private ArrayList<BillBreakdownData> billBreakdownList = new ArrayList<>();
    /**
     * Sent as the order id extra when a row opens the checkout template; it stays at the int
     * default 0 until setOrderId is called.
     */
    private int orderId;

    public BillBreakdownAdapter(ArrayList<BillBreakdownData> billBreakdownList) {
        this.billBreakdownList = billBreakdownList;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_taxes_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Reads the row at the holder's current adapter position rather than the bind position
        // argument.
        BillBreakdownData billBreakdownData = billBreakdownList.get(holder.getAdapterPosition());
        Spannable spannableLabel = billBreakdownData.getSpannable();
        // A Spannable label takes precedence. Without one, a row named GST with percentage p > 0
        // and tax type 0 reads "GST @p%", and the same row with another tax type or a zero
        // percentage reads just "GST".
        if (spannableLabel != null) {
            holder.tvLabel.setText(spannableLabel);
        } else {
            holder.tvLabel.setText(billBreakdownData.getName() + (
                    billBreakdownData.getTaxPercentage() > 0 && billBreakdownData.getTaxType() == 0 ?
                            (" @" + billBreakdownData.getTaxPercentage() + "%") :
                            ""
            ));
        }
        // The amount is turned into a string and then formatted by TextUtil.getDoubleValue;
        // discount rows add "- " before the currency symbol.
        holder.tvValue.setText((billBreakdownData.isDiscount() ? "- " : "") + TextUtil.getCurrencySymbol() + TextUtil.getDoubleValue(String.valueOf(billBreakdownData.getAmount())));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the row up again when tapped, using the holder's position at that moment;
                // rows whose list is null do nothing when tapped.
                if (billBreakdownList.get(holder.getAdapterPosition()).getList() != null) {
                    Intent checkoutPageIntent = new Intent(holder.itemView.getContext(), CheckoutTemplateActivity.class);
                    checkoutPageIntent.putExtra(CheckoutTemplateActivity.EXTRA_CHECKOUT_TEMPLATE, billBreakdownList.get(holder.getAdapterPosition()).getList());
                    checkoutPageIntent.putExtra(CheckoutTemplateActivity.EXTRA_CHECKOUT_ORDER_ID, orderId);
                    holder.itemView.getContext().startActivity(checkoutPageIntent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return billBreakdownList.size();
    }

    /**
     * Keeps the label and value views looked up once per inflated row so that binding only sets
     * text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvLabel, tvValue;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tvLabel);
            tvValue = itemView.findViewById(R.id.tvValue);
        }
    }
}
