package com.example.yelomerchantappp.countryCodePicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.Utils.Utils;
import com.example.yelomerchantappp.countryCodePicker.adapter.CountryPickerAdapter;

/**
 * Pop-up listing every country of the countries_list asset, sorted by name; a row tap goes to the
 * listener passed in at construction.
 */
public class CountrySelectionDailog extends Dialog {

    /**
     * Holds only the most recently created dialog, which is the one dismissDialog() closes, until
     * it closes.
     */
    private static CountrySelectionDailog dialog;
    private CountryPickerAdapter.OnCountrySelectedListener listener;
    private TextView tvSelectCountry;
    private RecyclerView recyclerCountry;

    public CountrySelectionDailog(Context context, CountryPickerAdapter.OnCountrySelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    public static Dialog getInstance(Context context, CountryPickerAdapter.OnCountrySelectedListener listener) {
        dialog = new CountrySelectionDailog(context, listener);
        return dialog;
    }

    public static void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A closed dialog is let go, so that the screen it was shown on can be freed.
        dialog = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_country_selection);
        setDialogWindow();
        tvSelectCountry = findViewById(R.id.tvSelectCountry);
        tvSelectCountry.setText(TextUtil.getString(getContext(), R.string.country_code));
        recyclerCountry = findViewById(R.id.recyclerCountryPicker);
        recyclerCountry.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerCountry.setAdapter(new CountryPickerAdapter(Utils.getCountryList(getContext()), listener));
    }

    private void setDialogWindow() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }
}
