/*
 * Turns a list of Language objects into tappable rows that show each display name, and reports a
 * tap to an optional listener with the row's position and its language. The constructor keeps the
 * list reference it is given and reads it directly for the item count and for binding, so later
 * changes to that list need the adapter to be notified before the rows reflect them.
 */
package com.example.yelomerchantappp.languagePicker.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.login.model.loginResponseModel.Language;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;

import java.util.ArrayList;

public class LanguagePickerAdapter extends RecyclerView.Adapter {

    private ArrayList<Language> list;
    private LanguageSelectInterfacce listener;
    private LoginData loginData = CommonData.getLoginResponseData();


    public LanguagePickerAdapter(ArrayList<Language> list, LanguageSelectInterfacce listener) {
        this.list = list;
        this.listener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_picker, parent, false);
        return new MyLanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's adapter position instead of the position argument; the language for
        // this row is captured here, at bind time.
        final Language language = list.get(holder.getAdapterPosition());
        MyLanguageViewHolder viewHolder = (MyLanguageViewHolder) holder;
        viewHolder.tvLanguage.setText(language.getLanguageDisplayName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // The position is read again at click time, so if items have moved it can
                    // differ from the position used to bind the language passed with it.
                    listener.onSelectedLanguage(holder.getAdapterPosition(),language);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null, or counting the items fails.
        return list.size();
    }

    public class MyLanguageViewHolder extends RecyclerView.ViewHolder {

        private TextView tvLanguage;

        public MyLanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLanguage = itemView.findViewById(R.id.tvLanguage);

        }
    }
    public interface LanguageSelectInterfacce{
        void onSelectedLanguage(int position,Language language);
    }

}
