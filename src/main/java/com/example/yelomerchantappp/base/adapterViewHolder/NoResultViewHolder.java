/*
 * Holds the empty-state row of a RecyclerView list and exposes its tvNoResult text view so the
 * adapter can set the message.
 */
package com.example.yelomerchantappp.base.adapterViewHolder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.yelomerchantappp.R;

public class NoResultViewHolder extends RecyclerView.ViewHolder {

    public TextView tvNoResult;

    public NoResultViewHolder(@NonNull View itemView) {
        super(itemView);
        tvNoResult = itemView.findViewById(R.id.tvNoResult);
    }
}
