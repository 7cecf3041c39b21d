/*
 * Shows a full-width, centred dialog that lists languages in a RecyclerView and passes each tap to
 * the listener given at creation. getInstance builds the dialog and keeps it in a static field so
 * that dismissDialog can close it from anywhere, and onStop clears that field again. When the
 * dialog is created, it sets its layout, then resizes its window, then reads the stored login data
 * and picks the language list by user type before attaching the adapter.
 */
package com.example.yelomerchantappp.languagePicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.Utils;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.database.UserTypeConstants;
import com.example.yelomerchantappp.languagePicker.adapter.LanguagePickerAdapter;
import com.example.yelomerchantappp.login.model.loginResponseModel.Language;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;

import java.util.ArrayList;

public class LanguageSelectionDialog extends Dialog {
    private ArrayList<String> languageList;
    /**
     * Static, so every instance shares this list, and each newly created dialog replaces it.
     */
    private static ArrayList<Language> languageArrayList;
    private RecyclerView recyclerLanguage;
    private LoginData loginData;
    private LanguagePickerAdapter adapter;
    /**
     * Holds only the most recently created dialog, which is the one dismissDialog() closes, until
     * it closes.
     */
    private static LanguageSelectionDialog dialog;
    private TextView tvSelectLanguage;
    private LanguagePickerAdapter.LanguageSelectInterfacce listener;

    public LanguageSelectionDialog(Context context, LanguagePickerAdapter.LanguageSelectInterfacce listener) {
        super(context);
        // The listener is not used here; setAdapter hands it to the adapter, which skips the
        // callback when it is null.
        this.listener = listener;
    }

    /**
     * Each call replaces the stored dialog, so an earlier dialog that is still showing can no
     * longer be closed through dismissDialog.
     */
    public static Dialog getInstance(Context context, LanguagePickerAdapter.LanguageSelectInterfacce listener) {
        dialog = new LanguageSelectionDialog(context,listener);
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_language_selection_dialog);
        setDialogWindow();
        init();
    }

    /**
     * Needs a dialog made by getInstance that has not yet stopped, because onStop sets the stored
     * one to null.
     */
    public static void dismissDialog(){
        dialog.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A closed dialog is let go, so that the screen it was shown on can be freed.
        dialog = null;
    }


    private void init() {
        tvSelectLanguage = findViewById(R.id.tvSelectLanguage);
        loginData = CommonData.getLoginResponseData();
        recyclerLanguage = findViewById(R.id.recyclerLanguagePicker);
        // Reset to an empty list first, so a user type that matches none of the cases in
        // setAdapter shows no rows instead of the previous dialog's list.
        languageArrayList = new ArrayList<>();
        setAdapter();
        setString();

    }

    private void setString() {
        tvSelectLanguage.setText(R.string.text_choose_language);
    }

    private void setAdapter() {
        // user types 3 and 8 use the app-wide visible languages, type 2 uses the login's own list
        switch (loginData.getUserType()) {
            case UserTypeConstants.USER_TYPE_MERCHANT:
            case UserTypeConstants.USER_TYPE_MANAGER:
                languageArrayList = Utils.getVisibleLanguageList();
                break;

            case UserTypeConstants.USER_TYPE_ADMIN:
                languageArrayList = loginData.getLanguageArrayList();
                break;
        }

        recyclerLanguage.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LanguagePickerAdapter(languageArrayList, listener);
        recyclerLanguage.setAdapter(adapter);
    }

    private void setDialogWindow() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes first so that only width, height and gravity
        // change; this runs after setContentView in onCreate.
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

}
