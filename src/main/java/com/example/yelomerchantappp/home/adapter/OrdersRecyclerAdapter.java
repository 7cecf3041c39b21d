/*
 * Feeds a RecyclerView of orders with three kinds of row: order rows, a loading footer, and one
 * placeholder row shown when the list is empty. getItemCount and getItemViewType map the backing
 * list to rows: non-null entries become order rows, a null entry becomes the footer, and an empty
 * list becomes a single no-result row. Order rows use one of two layouts, chosen when the holder
 * is created by UserUtil.isFreelanceOnboarding(). Callers replace the list with setOrderList,
 * append pages with addOrderList, and bracket a load with addLoaderFooter and isLoading. Row
 * clicks and button clicks go to the OrderSelectionListener with the bound Order.
 */
package com.example.yelomerchantappp.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.DateUtil;
import com.example.yelomerchantappp.Utils.OrderUtil;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.Utils.UserUtil;
import com.example.yelomerchantappp.database.OrderConstants;
import com.example.yelomerchantappp.database.PaymentConstants;
import com.example.yelomerchantappp.home.callback.OrderSelectionListener;
import com.example.yelomerchantappp.home.model.myOrdersData.Order;

import java.util.ArrayList;

/**
 * Uses the raw RecyclerView.Adapter type so that one adapter can return four unrelated ViewHolder
 * classes; onBindViewHolder tells them apart with instanceof.
 */
public class OrdersRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType returns these codes and onCreateViewHolder reads them back; any code other
     * than RESULT or LOADING builds the no-result row.
     */
    private static final int VIEW_TYPE_RESULT  = 1;
    private static final int VIEW_TYPE_NO_RESULT = 2;
    /**
     * Fixed at construction and compared with the OrderConstants status codes only to word the
     * empty-state message.
     */
    private int orderStatus;

    /**
     * Starts empty, so a new adapter shows the no-result row until orders arrive.
     */
    private ArrayList<Order> orderList = new ArrayList<>();

    /**
     * May be null; every click handler checks it before calling back, so clicks are then ignored.
     */
    private OrderSelectionListener listener;

    private static final int VIEW_TYPE_LOADING = 3;

    /**
     * Cleared by removeLoaderFooter even when no footer row was present, so it tracks the last
     * call rather than the list contents.
     */
    private boolean isLoaderAdded = false;

    /**
     * The listener and status are kept for the adapter's lifetime; neither has a setter.
     */
    public OrdersRecyclerAdapter(OrderSelectionListener listener, int orderStatus) {
        this.listener = listener;
        this.orderStatus = orderStatus;
    }

    /**
     * The footer is taken out of the old list first, so its removal is notified before the full
     * refresh. The given list object is then stored as is, and later addOrder calls append to that
     * same object.
     */
    public void setOrderList(ArrayList<Order> orderList) {
        removeLoaderFooter();
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    /**
     * Drops the footer before appending, so a new page lands directly after the last real order. A
     * null argument fails in the for-each loop.
     */
    public void addOrderList(ArrayList<Order> orderList) {
        removeLoaderFooter();
        for(Order order : orderList) {
            this.addOrder(order);
        }
    }

    /**
     * Also used by addLoaderFooter with a null entry, so the footer row gets the same notification
     * rule as an order.
     */
    private void addOrder(Order order) {
        orderList.add(order);
        // Each order gets its own insert notification at its final index, rather than one change
        // for the whole batch. The first one (or the footer) takes the place of the no-result row,
        // so the count stays 1.
        if (orderList.size() == 1)
            notifyItemChanged(0);
        else
            notifyItemInserted(orderList.size() - 1);
    }

    // A null entry at the end of the list marks the loading footer
    public void addLoaderFooter() {
        // isLoading reports true from here until the next removeLoaderFooter, setOrderList or
        // addOrderList call.
        isLoaderAdded = true;
        addOrder(null);
    }

    public void removeLoaderFooter() {
        isLoaderAdded = false;
        if(orderList.size() > 0) {
            // Only a null in the last slot counts as a footer; otherwise nothing is removed or
            // notified.
            if(orderList.get(orderList.size() - 1) == null) {
                // List.remove(Object) removes the first null in the list, which is this footer
                // when it is the only null entry.
                orderList.remove(null);
                // After the removal, size equals the footer's old index. For example, 5 orders
                // plus a footer is 6 entries; the footer sat at 5, and size is now 5. The last
                // footer gives way to the no-result row, so the count stays 1.
                if (orderList.isEmpty())
                    notifyItemChanged(0);
                else
                    notifyItemRemoved(orderList.size());
            }
        }
    }

    /**
     * Returns the flag, not a check of the list, so it reflects the most recent footer call.
     */
    public boolean isLoading() {
        return isLoaderAdded;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every branch below assigns a holder, so this null is never returned.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if( viewType == VIEW_TYPE_RESULT) {
            // Checked each time a result holder is created, and both holder classes share
            // VIEW_TYPE_RESULT, so the layout follows the flag's value at creation time.
            if (UserUtil.isFreelanceOnboarding()){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_orders_recycler_adapter, parent, false);
                viewHolder = new MyFreelancerViewHolder(view);
            }else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_hyperlocal_orders_recycler_adapter, parent, false);
                viewHolder = new MyViewHolder(view);
            }

        } else if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_loading, parent, false);
            viewHolder = new LoaderViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_no_result_found, parent, false);
            viewHolder = new NoResultViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binds with holder.getAdapterPosition() instead of the position argument. The final cast
        // holds because onCreateViewHolder only builds these four holder classes.
        if (holder instanceof MyFreelancerViewHolder){
            onBindViewHolderFreelancerResult((MyFreelancerViewHolder) holder, holder.getAdapterPosition());

        }else if (holder instanceof MyViewHolder){
            onBindViewHolderResult((MyViewHolder) holder, holder.getAdapterPosition());

        }else if(holder instanceof LoaderViewHolder){
            onBindViewHolderLoader((LoaderViewHolder) holder, holder.getAdapterPosition());

        }else {
            onBindViewHolderNoResult((NoResultViewHolder)holder, holder.getAdapterPosition());

        }
    }

    /**
     * Resets the loading text on every bind; the position is not used.
     */
    private void onBindViewHolderLoader(LoaderViewHolder holder, int position){
        holder.tvLoading.setText(TextUtil.getString(holder.tvLoading.getContext(), R.string.text_loading));
    }

    private void onBindViewHolderNoResult(NoResultViewHolder holder, int position){
        // The message is built as text_no, a space, the status term, a space, the ORDERS term, a
        // space and text_found. For PENDING this gives text_no + " " + PENDING term + " " + ORDERS
        // term + " " + text_found. A status matching none of the four cases adds no term, so two
        // spaces end up together.
        String text = TextUtil.getString(holder.tvNoResult.getContext(), R.string.text_no)+ TextUtil.getString(holder.tvNoResult.getContext(), R.string.empty_space);
                if (orderStatus == OrderConstants.OrderStatusType.PENDING.orderStatus) {
                    text += (TextUtil.getTerminology().getPENDING());
                } else if (orderStatus == OrderConstants.OrderStatusType.DISPATCHED.orderStatus) {
                    text+=(TextUtil.getTerminology().getDISPATCHED());
                }else if (orderStatus == OrderConstants.OrderStatusType.COMPLETED.orderStatus) {
                    text+=(TextUtil.getTerminology().getCOMPLETED());
                }else if (orderStatus == OrderConstants.OrderStatusType.CANCELLED.orderStatus) {
                    text+=(TextUtil.getTerminology().getCANCELLED());
                }
                // Both this line and the start of the message add an empty_space separator, so the
                // status term sits between two spaces.
                text += TextUtil.getString(holder.tvNoResult.getContext(), R.string.empty_space)+ TextUtil.getTerminology().getORDERS() +
                TextUtil.getString(holder.tvNoResult.getContext(), R.string.empty_space)+ TextUtil.getString(holder.tvNoResult.getContext(), R.string.text_found);
        holder.tvNoResult.setText(text);
    }

    private void onBindViewHolderFreelancerResult(MyFreelancerViewHolder holder, int position) {
        // Only non-null entries get VIEW_TYPE_RESULT, so this order is never the footer's null.
        final Order order = orderList.get(position);

        // Labels are rebuilt from the terminology on every bind instead of once in the holder, so
        // they follow whatever TextUtil.getTerminology() returns at bind time.
        holder.tvOrderIdLabel.setText(TextUtil.getTerminology().getORDER()+ TextUtil.getString(holder.tvOrderIdLabel.getContext(),R.string.empty_space)+ TextUtil.getString(holder.tvOrderIdLabel.getContext(),R.string.label_id));
        holder.tvProjectIdLabel.setText(TextUtil.getTerminology().getPROJECT()+ TextUtil.getString(holder.tvProjectIdLabel.getContext(), R.string.empty_space)+ TextUtil.getString(holder.tvProjectIdLabel.getContext(), R.string.label_id));
        holder.tvAmountLabel.setText(TextUtil.getString(holder.tvAmountLabel.getContext(), R.string.label_amount));
        holder.tvCustomerNameLabel.setText(TextUtil.getTerminology().getCUSTOMER() + TextUtil.getString(holder.tvCustomerNameLabel.getContext(), R.string.colon));
        holder.tvOrderTimeLabel.setText(TextUtil.getTerminology().getORDER() + TextUtil.getString(holder.tvOrderTimeLabel.getContext(), R.string.empty_space)+ TextUtil.getString(holder.tvOrderTimeLabel.getContext(), R.string.label_time));

        holder.tvOrderIdValue.setText(String.valueOf(order.getJobId()));
        holder.tvProjectIdValue.setText(String.valueOf(order.getProjectId()));
        // The amount is the currency symbol, a space, and TextUtil.getDoubleValue applied to the
        // total's string form.
        holder.tvAmountValue.setText(TextUtil.getCurrencySymbol()+ TextUtil.getString(holder.tvAmountValue.getContext(),R.string.empty_space)+TextUtil.getDoubleValue(String.valueOf(order.getTotalAmount())));
        holder.tvCustomerNameValue.setText(order.getCustomerUsername());
        holder.tvOrderTimeValue.setText(order.getJobPickupDatetime());
        // Visibility is set both ways because a recycled holder keeps the state left by its
        // previous order.
        if(OrderUtil.canChangeStatus(order)) {
            holder.btnChangeStatus.setVisibility(View.VISIBLE);
        } else {
            holder.btnChangeStatus.setVisibility(View.GONE);
        }
        holder.btnChangeStatus.setText(TextUtil.getString(holder.tvAmountValue.getContext(), R.string.text_change_Status));

        // The click listeners are replaced on every bind, and each captures the final order, so a
        // recycled view reports the order it now shows.
        holder.btnChangeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onChangeStatusSelected(order);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onOrderSelected(order);
                }
            }
        });
        // Only the project id is passed here, not the whole order.
        holder.tvProjectIdValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.OnProjectIdSelected(order.getProjectId());
                }
            }
        });
    }

    private void onBindViewHolderResult(MyViewHolder holder, int position) {

        // As in the freelancer bind, this entry is a real order because only non-null entries
        // reach a result holder.
        final Order order = orderList.get(position);

        holder.tvAcceptButton.setText(TextUtil.getString(holder.tvAcceptButton.getContext(), R.string.text_accept));
        holder.tvRejectButton.setText(TextUtil.getString(holder.tvAcceptButton.getContext(), R.string.text_reject));
        holder.btnChangeStatus.setText(TextUtil.getString(holder.tvAcceptButton.getContext(), R.string.text_change_Status));
        holder.btnTrackLink.setText(TextUtil.getString(holder.tvAcceptButton.getContext(), R.string.track));

        // The order id is shown with the hash string as a prefix.
        holder.tvOrderIdValue.setText(TextUtil.getString(holder.tvAmountValue.getContext(),R.string.hash) + String.valueOf(order.getJobId()));
        // Unlike the freelancer row, no space separates the currency symbol from the amount.
        holder.tvAmountValue.setText(TextUtil.getCurrencySymbol() + TextUtil.getDoubleValue(String.valueOf(order.getTotalAmount())));
        holder.tvCustomerNameValue.setText(order.getCustomerUsername());

        // Delivery method 2 shows the job pickup address; any other value shows the terminology's
        // self-pickup text.
        if (order.getDeliveryMethod() == 2){
            holder.tvDeliveryAddressValue.setText(order.getJobPickupAddress());
        } else {
            holder.tvDeliveryAddressValue.setText(TextUtil.getTerminology().getSELFPICKUP());
        }

        // Business types 1 and 2 show the creation time through DateUtil.displayLocalDateTime; any
        // other business type does not set this text here.
        if (order.getBusinessType() == 2){
            holder.tvOrderScheduleTime.setText(DateUtil.displayLocalDateTime(order.getCreationDateTime()));
        }else if(order.getBusinessType() == 1){
            if (order.getTaskType() != 1){
                holder.tvOrderScheduleTime.setText(DateUtil.displayLocalDateTime(order.getCreationDateTime()));
            }else {
                holder.tvOrderScheduleTime.setText(DateUtil.displayLocalDateTime(order.getCreationDateTime()));
            }
        }

        holder.tvItemNamesValue.setText(order.getProductNames());

        // Each of the three action controls below is shown or hidden by its own OrderUtil check,
        // and each is set both ways so that recycled rows do not keep an earlier row's buttons.
        if(OrderUtil.canChangeStatus(order)) {
            holder.btnChangeStatus.setVisibility(View.VISIBLE);
        } else {
            holder.btnChangeStatus.setVisibility(View.GONE);
        }

        if (OrderUtil.canTrackOrder(order)){
            holder.btnTrackLink.setVisibility(View.VISIBLE);
        } else {
            holder.btnTrackLink.setVisibility(View.GONE);
        }

        if(OrderUtil.canAcceptReject(order)) {
            holder.llAcceptRejectButtonsParent.setVisibility(View.VISIBLE);
        } else {
            holder.llAcceptRejectButtonsParent.setVisibility(View.GONE);
        }

        // Accept and reject go to separate callbacks on the listener, each with the bound order.
        holder.tvRejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onRejectStatusSelected(order);
                }
            }
        });

        holder.tvAcceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onAcceptStatusSelected(order);
                }
            }
        });

        holder.btnChangeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onChangeStatusSelected(order);
                }
            }
        });

        holder.btnTrackLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onTrackLinkClicked(order);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onOrderSelected(order);
                }
            }
        });

        // Only the CASH payment value gets the cash icon; every other payment method shows the
        // card icon.
        if (order.getPaymentMethod() == PaymentConstants.PaymentValue.CASH.intValue){
            holder.ivPamentType.setImageResource(R.drawable.ic_cash);
        } else {
            holder.ivPamentType.setImageResource(R.drawable.ic_credit_card);
        }

    }

    /**
     * Holds the single text view of the empty-state row, filled by onBindViewHolderNoResult.
     */
    public class NoResultViewHolder extends RecyclerView.ViewHolder{

        private TextView tvNoResult;

        public NoResultViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNoResult = itemView.findViewById(R.id.tvNoResult);
        }
    }


    /**
     * Looks up the hyperlocal order row's views once so that binds reuse them; field names follow
     * the layout ids.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvOrderIdValue;
        private TextView tvAmountValue;
        private TextView tvCustomerNameValue;
        private TextView tvOrderScheduleTime;
        private TextView tvItemNamesValue;
        private TextView tvDeliveryAddressValue;
        private ImageView ivPamentType;
        private LinearLayout llAcceptRejectButtonsParent;
        private TextView tvRejectButton;
        private TextView tvAcceptButton;
        private Button btnChangeStatus;
        private Button btnTrackLink;
        private LinearLayout llSelpPickupModeParent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderIdValue = itemView.findViewById(R.id.tvOrderIdValue);
            tvAmountValue = itemView.findViewById(R.id.tvAmountValue);
            tvCustomerNameValue = itemView.findViewById(R.id.tvCustomerNameValue);
            tvOrderScheduleTime = itemView.findViewById(R.id.tvOrderScheduleTime);
            tvItemNamesValue = itemView.findViewById(R.id.tvItemNamesValue);
            tvDeliveryAddressValue = itemView.findViewById(R.id.tvDeliveryAddressValue);
            ivPamentType = itemView.findViewById(R.id.ivPaymentType);
            llAcceptRejectButtonsParent = itemView.findViewById(R.id.llAcceptRejectButtonsParent);
            tvRejectButton = itemView.findViewById(R.id.tvRejectButton);
            tvAcceptButton = itemView.findViewById(R.id.tvAcceptButton);
            btnChangeStatus = itemView.findViewById(R.id.btnChangeStatus);
            btnTrackLink = itemView.findViewById(R.id.btnTrackLink);
        }
    }

    /**
     * Pairs a label view with a value view for each field of the freelancer order row; both halves
     * are filled on every bind.
     */
    public class MyFreelancerViewHolder extends RecyclerView.ViewHolder {

        private TextView tvOrderIdLabel;
        private TextView tvOrderIdValue;
        private TextView tvProjectIdLabel;
        private TextView tvProjectIdValue;
        private TextView tvAmountLabel;
        private TextView tvAmountValue;
        private TextView tvCustomerNameLabel;
        private TextView tvCustomerNameValue;
        private TextView tvOrderTimeLabel;
        private TextView tvOrderTimeValue;
        private Button btnChangeStatus;

        public MyFreelancerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderIdLabel = itemView.findViewById(R.id.tvOrderIdLabel);
            tvOrderIdValue = itemView.findViewById(R.id.tvOrderIdValue);
            tvProjectIdLabel = itemView.findViewById(R.id.tvProjectIdLabel);
            tvProjectIdValue = itemView.findViewById(R.id.tvProjectIdValue);
            tvAmountLabel = itemView.findViewById(R.id.tvAmountLabel);
            tvAmountValue = itemView.findViewById(R.id.tvAmountValue);
            tvCustomerNameLabel = itemView.findViewById(R.id.tvCustomerNameLabel);
            tvCustomerNameValue = itemView.findViewById(R.id.tvCustomerNameValue);
            tvOrderTimeLabel = itemView.findViewById(R.id.tvOrderTimeLabel);
            tvOrderTimeValue = itemView.findViewById(R.id.tvOrderTimeValue);
            btnChangeStatus = itemView.findViewById(R.id.btnChangeStatus);
        }
    }

    /**
     * Holds the footer's text view; the footer row is built only for a null entry in the list.
     */
    public class LoaderViewHolder extends RecyclerView.ViewHolder{

        private TextView tvLoading;

        public LoaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLoading = itemView.findViewById(R.id.tvLoading);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the no-result row. For example, 0 entries give a
        // count of 1, and 5 orders plus a footer give 6.
        return orderList.size() > 0 ? orderList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks for emptiness first because position 0 of an empty list is the placeholder, not
        // an entry.
        if(orderList.size() > 0) {
            if(orderList.get(position) != null) {
                return VIEW_TYPE_RESULT;
            } else {
                return VIEW_TYPE_LOADING;
            }
        } else {
            return VIEW_TYPE_NO_RESULT;
        }
    }
}
