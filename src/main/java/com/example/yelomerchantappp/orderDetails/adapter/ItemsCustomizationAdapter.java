/*
 * Lists one product's customizations as name and price rows; ItemsAdapter creates a new instance
 * for each item it binds and places it in that item's nested RecyclerView. The price shown is each
 * customization's unit price with the currency symbol. The item total in ItemsAdapter instead adds
 * each customization's total price.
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
import com.example.yelomerchantappp.orderDetails.model.orderDetails.Customization;

import java.util.ArrayList;

public class ItemsCustomizationAdapter extends RecyclerView.Adapter<ItemsCustomizationAdapter.MyViewHolder> {
    /**
     * The constructor replaces this empty list with the list passed in, shared by reference.
     */
    private ArrayList<Customization> customizationsList = new ArrayList<>();

    public ItemsCustomizationAdapter(ArrayList<Customization> customizationslist) {
        this.customizationsList = customizationslist;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_customization_items_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Reads the row at the holder's current adapter position rather than the bind position
        // argument.
        Customization customization = customizationsList.get(holder.getAdapterPosition());

        holder.tvCustomizationName.setText(customization.getCustName());
        // Shows the unit price, not the total price that ItemsAdapter adds into the item total, so
        // the two can differ.
        holder.tvCustomizationPrice.setText(TextUtil.getCurrencySymbol() + TextUtil.getDoubleValue(String.valueOf(customization.getUnitPrice())));
    }


    @Override
    public int getItemCount() {
        return customizationsList.size();
    }

    /**
     * Keeps the name and price views looked up once per inflated row so that binding only sets
     * text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCustomizationName, tvCustomizationPrice;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCustomizationName = itemView.findViewById(R.id.tvCustomizationName);
            tvCustomizationPrice = itemView.findViewById(R.id.tvCustomizationPrice);
        }
    }
}
