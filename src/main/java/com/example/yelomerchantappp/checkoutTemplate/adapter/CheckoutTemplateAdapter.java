/*
 * Turns each CheckoutTemplate into a row with a label, a formatted value and a cost with the
 * currency symbol in front. onBindViewHolder picks the label and formats the cost through
 * TextUtil. It leaves the value to getDisplayValue, which chooses a format from the field's data
 * type using the Utils checks and the DateUtil converters. The list is only read here, never
 * changed.
 */
package com.example.yelomerchantappp.checkoutTemplate.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.DateUtil;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.Utils.Utils;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.CheckoutTemplate;

import java.util.ArrayList;

/**
 * One row per checkout template field: its name, its value shown by data type, and its cost.
 */
public class CheckoutTemplateAdapter extends RecyclerView.Adapter<CheckoutTemplateAdapter.MyViewHolder> {

    /**
     * Used as passed; getItemCount calls size() on it directly, which is why the activity swaps a
     * missing list for an empty one before building this adapter.
     */
    private ArrayList<CheckoutTemplate> checkoutTemplateList;

    public CheckoutTemplateAdapter(ArrayList<CheckoutTemplate> checkoutTemplateList) {
        this.checkoutTemplateList = checkoutTemplateList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_checkout_template, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Looks the item up by the holder's adapter position, which matches position during a
        // normal bind.
        CheckoutTemplate checkoutTemplate = checkoutTemplateList.get(holder.getAdapterPosition());
        // The display name is the customer-facing text; the label is the field's key.
        holder.tvTemplateLabel.setText(TextUtil.isEmpty(checkoutTemplate.getDisplayName()) ? checkoutTemplate.getLabel() : checkoutTemplate.getDisplayName());
        holder.tvTemplateValue.setText(getDisplayValue(checkoutTemplate, holder.tvTemplateValue.getContext()));
        // The cost is turned into text with String.valueOf before TextUtil.getDoubleValue formats
        // it; for example, 5.0 is passed in as "5.0". The currency symbol is put in front of the
        // result.
        holder.tvTemplateCost.setText(TextUtil.getCurrencySymbol() + TextUtil.getDoubleValue(String.valueOf(checkoutTemplate.getCost())));
    }

    /**
     * Dates and date-times (UTC, yyyy-MM-dd'T'HH:mm:ss.SSS'Z') in local time, a checkbox as yes or
     * no, anything else as sent.
     */
    private String getDisplayValue(CheckoutTemplate checkoutTemplate, Context context) {
        String value = checkoutTemplate.getValue();
        String dataType = checkoutTemplate.getDataType();
        // Empty or null values, and fields with no data type, are returned as they are, so the
        // date converters never receive an empty string.
        if (TextUtil.isEmpty(value) || dataType == null)
            return value;
        // The date-time check runs before the date check, so a type that both checks accept gets
        // the date-time format.
        if (Utils.getIsDateTime(dataType))
            return DateUtil.displayLocalDateTime(value);
        if (Utils.getIsDate(dataType))
            return DateUtil.displayLocalDate(value);
        // Matches "Checkbox" with its exact case; only "true" or "1" give yes, so "TRUE" or "0"
        // shows no.
        if (dataType.equals("Checkbox"))
            return TextUtil.getString(context, value.equals("true") || value.equals("1") ? R.string.text_yes : R.string.text_no);
        return value;
    }

    @Override
    public int getItemCount() {
        return checkoutTemplateList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTemplateLabel, tvTemplateValue, tvTemplateCost;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTemplateLabel = itemView.findViewById(R.id.tvTemplateLabel);
            tvTemplateValue = itemView.findViewById(R.id.tvTemplateValue);
            tvTemplateCost = itemView.findViewById(R.id.tvTemplateCost);
        }
    }
}
