/*
 * RecyclerView adapter over an order's taxes, one label and value row each. The label gets a
 * percentage suffix only for a percentage tax. The value is the tax amount formatted by TextUtil
 * behind the currency symbol.
 */
package com.example.yelomerchantappp.orderDetails.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.UserTax;

import java.util.ArrayList;

/**
 * One label/value row per tax of an order: the tax name (with " @<percentage>%" for a percentage
 * tax, tax type 0) and its amount.
 */
public class TaxesAdapter extends RecyclerView.Adapter<TaxesAdapter.MyViewHolder> {

    /**
     * The empty initializer is replaced by the constructor argument, so a null argument stays null
     * and getItemCount would throw.
     */
    private ArrayList<UserTax> taxesList = new ArrayList<>();

    public TaxesAdapter(ArrayList<UserTax> taxesList) {
        this.taxesList = taxesList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_taxes_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        UserTax userTax = taxesList.get(holder.getAdapterPosition());
        // A tax named VAT with a percentage above 0 and type 0 gets the label "VAT @", then the
        // percentage, then "%". With a percentage of 0 or any other type, the label is just "VAT".
        holder.tvLabel.setText(userTax.getTaxName() + (
                userTax.getTaxPercentage() > 0 && userTax.getTaxType() == 0 ?
                        (" @" + userTax.getTaxPercentage() + "%") :
                        ""
        ));
        // The amount is turned into a String and passed to TextUtil.getDoubleValue for formatting,
        // then prefixed with TextUtil.getCurrencySymbol().
        holder.tvValue.setText(TextUtil.getCurrencySymbol() + TextUtil.getDoubleValue(String.valueOf(userTax.getTaxAmount())));
    }

    @Override
    public int getItemCount() {
        return taxesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvLabel, tvValue;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tvLabel);
            tvValue = itemView.findViewById(R.id.tvValue);
        }
    }
}
