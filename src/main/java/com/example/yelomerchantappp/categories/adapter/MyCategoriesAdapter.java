/*
 * Shows one level of categories as rows and turns row taps into listener calls, keeping each
 * switch tied to the stored list rather than to the tap. A switch tap reads the state the user
 * asked for, puts the switch back to the stored value, and reports the asked-for state with the
 * row's category and current position. The screen is expected to call updateCategory with the
 * accepted value, which stores it and redraws only that row. An arrow tap reports the row's
 * category and position so its subcategories can be opened.
 */
package com.example.yelomerchantappp.categories.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.categories.callback.MyCategoriesListener;
import com.example.yelomerchantappp.categories.model.CategoryData;

import java.util.ArrayList;

/**
 * One row per category: its name, a switch for enabled and an arrow that opens its
 * subcategories. The switch shows the stored state until the listener's request succeeds and
 * updateCategory is called.
 */
public class MyCategoriesAdapter extends RecyclerView.Adapter<MyCategoriesAdapter.CategoryViewHolder> {

    /**
     * Starts empty so the adapter can be attached before any data arrives.
     */
    private ArrayList<CategoryData> categoryList = new ArrayList<>();
    private MyCategoriesListener listener;

    public MyCategoriesAdapter(MyCategoriesListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object itself, so updateCategory later writes into the same
     * CategoryData instances the caller holds; the whole list is then redrawn.
     */
    public void setCategoryList(ArrayList<CategoryData> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    /**
     * Stores the accepted state (1 enabled, 0 disabled) and redraws the row.
     */
    public void updateCategory(int pos, int isEnabled) {
        // pos must be a current index into the list; notifyItemChanged rebinds just that row, and
        // the rebind reads getIsEnabled again, so a stored 1 shows the switch on.
        categoryList.get(pos).setIsEnabled(isEnabled);
        notifyItemChanged(pos);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryViewHolder holder, int position) {
        final CategoryData categoryData = categoryList.get(position);
        holder.tvCategoryName.setText(categoryData.getName());
        holder.swCategoryEnabled.setChecked(categoryData.getIsEnabled());
        holder.swCategoryEnabled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than captured at bind time, so a row that has moved
                // since binding still reports its current index.
                int pos = holder.getAdapterPosition();
                // A SwitchCompat toggles itself before its click listener runs, so this is already
                // the new, requested state.
                boolean isChecked = holder.swCategoryEnabled.isChecked();
                // The row goes back to the stored state; a successful request updates it.
                holder.swCategoryEnabled.setChecked(categoryList.get(pos).getIsEnabled());
                listener.onCategorySelected(isChecked, categoryList.get(pos), pos);
            }
        });
        holder.ivOpenSubcategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                listener.onCategoryOpened(categoryList.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list set through setCategoryList counts as zero rows.
        return categoryList == null ? 0 : categoryList.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCategoryName;
        private SwitchCompat swCategoryEnabled;
        private ImageView ivOpenSubcategories;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            swCategoryEnabled = itemView.findViewById(R.id.swCategoryEnabled);
            ivOpenSubcategories = itemView.findViewById(R.id.ivOpenSubcategories);
        }
    }
}
