/*
 * Holds the loading row of a RecyclerView list and keeps a reference to its tvLoading text view
 * for the adapter to fill.
 */
package com.example.yelomerchantappp.base.adapterViewHolder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.yelomerchantappp.R;

public class LoaderViewHolder extends RecyclerView.ViewHolder {

    public TextView tvLoading;

    public LoaderViewHolder(@NonNull View itemView) {
        super(itemView);
        tvLoading = itemView.findViewById(R.id.tvLoading);
    }
}
