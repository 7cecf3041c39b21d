/*
 * RecyclerView adapter that draws one row per notification from a list it holds by reference. The
 * activity replaces the whole list through setNotificationList. Each bind reads the message and
 * passes the creation time to DateUtil for display.
 */
package com.example.yelomerchantappp.notification.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.DateUtil;
import com.example.yelomerchantappp.notification.model.NotificationData;

import java.util.ArrayList;

/**
 * Rows of the notification screen: the text and, below it, the time.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached with
     * a null list.
     */
    private ArrayList<NotificationData> notificationList;

    public NotificationAdapter(ArrayList<NotificationData> notificationList) {
        this.notificationList = notificationList;
    }

    /**
     * Keeps the given list by reference and redraws every row.
     */
    public void setNotificationList(ArrayList<NotificationData> notificationList) {
        this.notificationList = notificationList;
        // The whole list is swapped, so no finer change notification is possible.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        // The position indexes the current list; the list changes only through the setter, which
        // notifies the view.
        NotificationData notification = notificationList.get(position);
        holder.tvNotificationText.setText(notification.getMessage());
        // The raw creation_datetime string goes through DateUtil.displayLocalDateTime, the same
        // helper OrderHistoryAdapter uses for its times.
        holder.tvNotificationTime.setText(DateUtil.displayLocalDateTime(notification.getCreationDatetime()));
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rather than a NullPointerException.
        return notificationList == null ? 0 : notificationList.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding only sets text.
     */
    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView tvNotificationText, tvNotificationTime;

        NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNotificationText = itemView.findViewById(R.id.tvNotificationText);
            tvNotificationTime = itemView.findViewById(R.id.tvNotificationTime);
        }
    }
}
