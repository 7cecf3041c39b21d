/*
 * RecyclerView adapter over a fixed list of an order's history entries given at construction. Each
 * bind shows the entry's description and its creation time formatted by
 * DateUtil.displayLocalDateTime.
 */
package com.example.yelomerchantappp.orderDetails.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.DateUtil;
import com.example.yelomerchantappp.orderDetails.model.TaskHistory;

import java.util.ArrayList;

/**
 * One row per status change of an order: what changed and its local time.
 */
public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.MyViewHolder> {

    /**
     * There is no setter and no null check: the list passed in must be non-null, or getItemCount
     * throws.
     */
    private ArrayList<TaskHistory> historyList;

    public OrderHistoryAdapter(ArrayList<TaskHistory> historyList) {
        this.historyList = historyList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_order_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The entry is read at holder.getAdapterPosition() rather than the position argument;
        // during a normal bind the two are the same.
        TaskHistory taskHistory = historyList.get(holder.getAdapterPosition());
        holder.tvHistoryDescription.setText(taskHistory.getDescription());
        holder.tvHistoryTime.setText(DateUtil.displayLocalDateTime(taskHistory.getCreationDatetime()));
    }

    @Override
    public int getItemCount() {
        // The count follows the list object given at construction, so the owner must notify the
        // adapter after changing that list.
        return historyList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvHistoryDescription, tvHistoryTime;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHistoryDescription = itemView.findViewById(R.id.tvHistoryDescription);
            tvHistoryTime = itemView.findViewById(R.id.tvHistoryTime);
        }
    }
}
