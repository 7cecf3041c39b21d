/*
 * Binds each Country to a row that shows its name and dial code, and forwards a row tap to
 * OnCountrySelectedListener. Countries appear in the order of the list passed in. The listener may
 * be null, in which case taps do nothing.
 */
package com.example.yelomerchantappp.countryCodePicker.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.countryCodePicker.model.Country;

import java.util.List;

/**
 * Rows of country name and dial code; a tap hands the row's country to the listener.
 */
public class CountryPickerAdapter extends RecyclerView.Adapter<CountryPickerAdapter.CountryViewHolder> {

    /**
     * May be null; getItemCount then reports no rows.
     */
    private List<Country> list;
    private OnCountrySelectedListener listener;

    public CountryPickerAdapter(List<Country> list, OnCountrySelectedListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_picker, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CountryViewHolder holder, int position) {
        // The country is captured at bind time, so a tap hands back the object bound to this row
        // rather than one looked up when tapped.
        final Country country = list.get(holder.getAdapterPosition());
        holder.tvCountryName.setText(country.getCountryName());
        holder.tvCountryCode.setText(country.getCountryCode());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the rows stay inert rather than failing.
                if (listener != null)
                    listener.onCountrySelected(country);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCountryName, tvCountryCode;

        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCountryName = itemView.findViewById(R.id.tvCountryName);
            tvCountryCode = itemView.findViewById(R.id.tvCountryCode);
        }
    }

    /**
     * Called with the tapped row's Country. The adapter does nothing more after the call, so
     * closing the picker is left to the implementation.
     */
    public interface OnCountrySelectedListener {
        void onCountrySelected(Country country);
    }
}
