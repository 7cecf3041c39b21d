/*
 * Shows each OrderDetail of one Order as a card: name, quantity, price, total, category, unit
 * charge line, job status, start and end times, and nested lists of customizations and product
 * taxes. A single Order, given to the constructor, is shared by all rows. ItemOrderUtil checks
 * each item against that Order to decide whether the status, accept/reject, change-status and
 * track controls are shown. Taps on these controls go to the ItemOrderDetailsListener along with
 * the order and the item or its product id. Rows appear only after setItemOrderList supplies the
 * list.
 */
package com.example.yelomerchantappp.orderDetails.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.DateUtil;
import com.example.yelomerchantappp.Utils.ItemOrderUtil;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.orderDetails.callBacks.ItemOrderDetailsListener;
import com.example.yelomerchantappp.orderDetails.model.BillBreakdownData;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.Order;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.OrderDetail;

import java.util.ArrayList;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.MyViewHolder> {

    /**
     * Starts empty so the adapter shows no rows before setItemOrderList is called.
     */
    private ArrayList<OrderDetail> itemsList = new ArrayList<>();
    private ItemOrderDetailsListener listener;
    /**
     * Its business type and pdOrAppointment values, together with ItemOrderUtil, decide which
     * controls each row shows.
     */
    private Order order;

    public ItemsAdapter(ItemOrderDetailsListener listener, Order order) {
        this.listener = listener;
        this.order = order;
    }

    /**
     * Swaps in the new list by reference and redraws every row; a null list is allowed because
     * getItemCount then returns 0.
     */
    public void setItemOrderList(ArrayList<OrderDetail> itemOrderList) {
        this.itemsList = itemOrderList;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_order_items_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final OrderDetail item = itemsList.get(holder.getAdapterPosition());

        // The label is the configured terminology word for a product, then a space, then the
        // "name" string resource.
        holder.tvItemNameLabel.setText(TextUtil.getTerminology().getPRODUCT() + TextUtil.getString(holder.tvItemNameLabel.getContext(), R.string.empty_space) + TextUtil.getString(holder.tvItemNameLabel.getContext(), R.string.label_name));
        holder.tvItemNameValue.setText(item.getProduct().getProductName());

        holder.tvQuantityLabel.setText(TextUtil.getString(holder.tvQuantityLabel.getContext(), R.string.quantity));
        holder.tvQuantityValue.setText(item.getProduct().getQuantity() + "");

        holder.tvPriceLabel.setText(TextUtil.getString(holder.tvQuantityLabel.getContext(), R.string.price));
        // The Price column is unit price times unit count, without quantity. For example, unit
        // price 10 and unit count 3 show 30, while the total below also multiplies by quantity.
        int units = item.getProduct().getUnitCount();
        holder.tvPriceValue.setText(TextUtil.getCurrencySymbol() + TextUtil.getDoubleValue(String.valueOf(item.getProduct().getUnitPrice() * units)));

        holder.tvTotalPriceLabel.setText(TextUtil.getString(holder.tvQuantityLabel.getContext(), R.string.total_price));
        holder.tvTotalPriceValue.setText(TextUtil.getCurrencySymbol() + TextUtil.getDoubleValue(String.valueOf(getItemTotalPrice(item))));

        holder.tvRejectbutton.setText(TextUtil.getString(holder.tvRejectbutton.getContext(), R.string.text_reject));
        holder.tvAcceptButton.setText(TextUtil.getString(holder.tvAcceptButton.getContext(), R.string.text_accept));
        holder.btnChangeStatus.setText(TextUtil.getString(holder.btnChangeStatus.getContext(), R.string.text_change_Status));
        holder.btnTrack.setText(TextUtil.getString(holder.btnTrack.getContext(), R.string.track));

        // The category text is shown only for a non-null, non-empty name.
        if (item.getProduct().getCategoryName() != null && !item.getProduct().getCategoryName().isEmpty()) {
            holder.tvCategory.setVisibility(View.VISIBLE);
            holder.tvCategory.setText(item.getProduct().getCategoryName());
        } else {
            holder.tvCategory.setVisibility(View.GONE);
        }

        // The container is shown when the category is non-null, even if it is empty and tvCategory
        // stays hidden. It is also shown when the same business type, pdOrAppointment and job
        // status test used for the status label below passes.
        if (item.getProduct().getCategoryName() != null ||
                (order.getBusinessType() == 2
                        && order.getPdOrAppointment() == 2 && !ItemOrderUtil.getStatusList().contains(item.getProduct().getServices().getJobStatus())))
            holder.rlCategoryAndStatus.setVisibility(View.VISIBLE);
        else
            holder.rlCategoryAndStatus.setVisibility(View.GONE);

        // The charge line is built as the charge string, a tab, "@" and the unit, a space, the
        // unit type name with "(s)", a tab, "x", a space, and the unit count.
        if (ItemOrderUtil.getIsUnitType(item.getProduct().getUnitType(), order)) {
            holder.tvCharge.setVisibility(View.VISIBLE);
            holder.tvCharge.setText(TextUtil.getString(holder.tvCharge.getContext(), R.string.text_charge) + "\t@" + item.getProduct().getUnit()
                    + TextUtil.getString(holder.tvCharge.getContext(), R.string.empty_space) + ItemOrderUtil.getUnitType(item.getProduct().getUnitType(), holder.tvCharge.getContext()) +
                    "(s)" + "\tx" + TextUtil.getString(holder.tvCharge.getContext(), R.string.empty_space) + item.getProduct().getUnitCount());
        } else
            holder.tvCharge.setVisibility(View.GONE);

        // Job status is shown only when the order's business type and pdOrAppointment are both 2
        // and the service's job status is not in ItemOrderUtil.getStatusList().
        if (order.getBusinessType() == 2 && order.getPdOrAppointment() == 2
                && !ItemOrderUtil.getStatusList().contains(item.getProduct().getServices().getJobStatus())) {
            holder.tvOrderStatusLabel.setVisibility(View.VISIBLE);
            holder.tvOrderStatusLabel.setText(ItemOrderUtil.getItemOrderStatus(item.getProduct().getServices().getJobStatus()));
        } else
            holder.tvOrderStatusLabel.setVisibility(View.GONE);

        // Each visibility check sets both VISIBLE and GONE because holders are recycled; setting
        // only one would leave the state from the previous item bound to this holder.
        if (ItemOrderUtil.canAcceptReject(item, order))
            holder.llAcceptRejectLayout.setVisibility(View.VISIBLE);
        else
            holder.llAcceptRejectLayout.setVisibility(View.GONE);

        if (ItemOrderUtil.canChangeStatus(item, order))
            holder.btnChangeStatus.setVisibility(View.VISIBLE);
        else
            holder.btnChangeStatus.setVisibility(View.GONE);

        if (ItemOrderUtil.canTrackOrder(item))
            holder.btnTrack.setVisibility(View.VISIBLE);
        else
            holder.btnTrack.setVisibility(View.GONE);

        // Listeners are set again on every bind and capture the final item, so a recycled holder
        // reports the item it now shows rather than an earlier one.
        holder.tvAcceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAcceptClicked(order, item.getProduct().getProductId());
            }
        });

        holder.tvRejectbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRejectClicked(order, item.getProduct().getProductId());
            }
        });

        holder.btnTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTrackOrderClicked(item);
            }
        });

        holder.btnChangeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChangeStatusClicked(order, item);
            }
        });

        // Start and end times appear only for business type 2, and only when both local times are
        // present; the two rows are always shown or hidden together.
        if (order.getBusinessType() == 2) {
            if (item.getProduct().getTaskStartTimeLocal() != null && item.getProduct().getTaskEndTimeLocal() != null) {
                holder.llEnddate.setVisibility(View.VISIBLE);
                holder.llStartDate.setVisibility(View.VISIBLE);
                holder.tvStartimeLabel.setText(TextUtil.getTerminology().getSTARTTIME());
                holder.tvEndtimeLabel.setText(TextUtil.getTerminology().getENDTIME());
                // Both times go through DateUtil.displayDateTime with STANDARD_DATE_FORMAT_TZ.
                holder.tvStartimeValue.setText(DateUtil.displayDateTime(item.getProduct().getTaskStartTimeLocal(), DateUtil.STANDARD_DATE_FORMAT_TZ));
                holder.tvEndTimeValue.setText(DateUtil.displayDateTime(item.getProduct().getTaskEndTimeLocal(), DateUtil.STANDARD_DATE_FORMAT_TZ));
            } else {
                holder.llEnddate.setVisibility(View.GONE);
                holder.llStartDate.setVisibility(View.GONE);
            }
        } else {
            holder.llEnddate.setVisibility(View.GONE);
            holder.llStartDate.setVisibility(View.GONE);
        }

        // The customization section is hidden for an empty list. A new ItemsCustomizationAdapter
        // is attached on every bind, so a recycled holder never shows the previous item's
        // customizations.
        holder.llCustomizationParentLayout.setVisibility(item.getCustomizations().size() == 0 ? View.GONE : View.VISIBLE);
        holder.tvCustomizationLabel.setText(TextUtil.getString(holder.tvQuantityLabel.getContext(), R.string.customizations));
        ItemsCustomizationAdapter customizationAdapter = new ItemsCustomizationAdapter(item.getCustomizations());
        holder.recyclerCustomizations.setAdapter(customizationAdapter);

        // Each product tax becomes a non-discount BillBreakdownData row that carries its
        // percentage and type, so the nested adapter applies its "@p%" label rule. A null tax list
        // leaves the nested list empty.
        ArrayList<BillBreakdownData> productTaxes = new ArrayList<>();
        if (item.getProduct().getTaxes() != null) {
            for (int i = 0; i < item.getProduct().getTaxes().size(); i++) {
                productTaxes.add(new BillBreakdownData(item.getProduct().getTaxes().get(i).getTaxName(), item.getProduct().getTaxes().get(i).getTaxAmount(), false, item.getProduct().getTaxes().get(i).getTaxPercentage(), item.getProduct().getTaxes().get(i).getTaxType()));
            }
        }
        // No order id is set on this nested adapter, so it keeps its default of 0.
        BillBreakdownAdapter billBreakdownAdapter = new BillBreakdownAdapter(productTaxes);
        holder.recyclerProductTaxes.setAdapter(billBreakdownAdapter);
    }

    /**
     * Total = quantity × unit count × unit price, plus each customization's total price, plus each
     * tax amount; a null item gives 0. For example, quantity 2, unit count 1 and unit price 50
     * give 100, and one customization totalling 10 plus a tax of 6 makes 116.
     */
    private double getItemTotalPrice(OrderDetail item) {
        double itemPrice = 0;
        if (item != null) {
            itemPrice = item.getProduct().getQuantity() * item.getProduct().getUnitCount() * item.getProduct().getUnitPrice();
            if (item.getCustomizations() != null && item.getCustomizations().size() > 0) {
                for (int i = 0; i < item.getCustomizations().size(); i++) {
                    itemPrice += item.getCustomizations().get(i).getTotalPrice();
                }
            }
            if (item.getProduct().getTaxes() != null && item.getProduct().getTaxes().size() > 0) {
                for (int i = 0; i < item.getProduct().getTaxes().size(); i++) {
                    itemPrice += item.getProduct().getTaxes().get(i).getTaxAmount();
                }
            }
        }
        return itemPrice;
    }

    @Override
    public int getItemCount() {
        // A null list, as allowed by setItemOrderList, gives zero rows instead of throwing.
        if (itemsList != null)
            return itemsList.size();
        else {
            return 0;
        }
    }

    /**
     * Looks up all card views once per inflated row, so onBindViewHolder only sets text,
     * visibility, listeners and nested adapters.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvItemNameLabel, tvItemNameValue;
        private TextView tvQuantityLabel, tvQuantityValue;
        private TextView tvPriceLabel, tvPriceValue;
        private TextView tvTotalPriceLabel, tvTotalPriceValue;
        private TextView tvOrderStatusLabel;
        private RelativeLayout rlCategoryAndStatus;
        private TextView tvCategory;
        private TextView tvStartimeLabel, tvStartimeValue, tvEndtimeLabel, tvEndTimeValue;
        private LinearLayout llStartDate, llEnddate, llAcceptRejectLayout;
        private TextView tvRejectbutton, tvAcceptButton;
        private Button btnTrack, btnChangeStatus;
        private TextView tvCharge;
        private LinearLayout llCustomizationParentLayout;
        private TextView tvCustomizationLabel;
        private RecyclerView recyclerCustomizations;
        private RecyclerView recyclerProductTaxes;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvItemNameLabel = itemView.findViewById(R.id.tvItemNameLabel);
            tvItemNameValue = itemView.findViewById(R.id.tvItemNameValue);

            tvQuantityLabel = itemView.findViewById(R.id.tvQuantityLabel);
            tvQuantityValue = itemView.findViewById(R.id.tvQuantityValue);

            tvPriceLabel = itemView.findViewById(R.id.tvPriceLabel);
            tvPriceValue = itemView.findViewById(R.id.tvPriceValue);

            tvTotalPriceLabel = itemView.findViewById(R.id.tvTotalPriceLabel);
            tvTotalPriceValue = itemView.findViewById(R.id.tvTotalPriceValue);

            tvOrderStatusLabel = itemView.findViewById(R.id.tvOrderStatusLabel);

            tvCategory = itemView.findViewById(R.id.tvCatagory);
            rlCategoryAndStatus = itemView.findViewById(R.id.rlCategoryAndStatus);

            tvStartimeLabel = itemView.findViewById(R.id.tvStartimeLabel);
            tvStartimeValue = itemView.findViewById(R.id.tvStartimeValue);
            tvEndtimeLabel = itemView.findViewById(R.id.tvEndTimeLabel);
            tvEndTimeValue = itemView.findViewById(R.id.tvEndTimeValue);
            llStartDate = itemView.findViewById(R.id.llStartDate);
            llEnddate = itemView.findViewById(R.id.llEndDate);

            tvAcceptButton = itemView.findViewById(R.id.tvAcceptButton);
            tvRejectbutton = itemView.findViewById(R.id.tvRejectButton);

            btnChangeStatus = itemView.findViewById(R.id.btnChangeStatus);
            btnTrack = itemView.findViewById(R.id.btnTrackLink);

            llAcceptRejectLayout = itemView.findViewById(R.id.llAcceptRejectButtonsParent);

            tvCharge = itemView.findViewById(R.id.tvCharge);

            llCustomizationParentLayout = itemView.findViewById(R.id.llCustomizationParentLayout);
            tvCustomizationLabel = itemView.findViewById(R.id.tvCustomizationLabel);
            recyclerCustomizations = itemView.findViewById(R.id.recyclerCustomizations);
            // Both nested lists get their vertical layout managers once here; each bind then only
            // swaps adapters.
            recyclerCustomizations.setLayoutManager(new LinearLayoutManager(tvCustomizationLabel.getContext()));
            recyclerProductTaxes = itemView.findViewById(R.id.recyclerProductTaxes);
            recyclerProductTaxes.setLayoutManager(new LinearLayoutManager(tvCustomizationLabel.getContext()));
        }
    }
}
