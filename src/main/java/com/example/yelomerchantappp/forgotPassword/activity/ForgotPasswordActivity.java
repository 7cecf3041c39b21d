/*
 * Lets the user ask for a password reset by email. The screen binds its views, fills their labels
 * from string resources and may pre-fill the email from the intent. A tap on submit sends the
 * trimmed email and the current language code to the forgot-password call, but only when the
 * validator accepts the field. Only a successful answer closes the screen and hands a result back
 * to the caller.
 */
package com.example.yelomerchantappp.forgotPassword.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.Validation;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.login.activity.LoginActivity;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.plugin.MaterialEditText;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;

/**
 * Sends a password reset for an email. On success it returns RESULT_OK with the server's message
 * under LoginActivity.EXTRA_SUCCESS_MESSAGE; a refusal shows the server's message and stays.
 */
public class ForgotPasswordActivity extends BaseActivity {

    /**
     * Intent extra key that a caller uses to pass an email to pre-fill; it is read in
     * getIntentData.
     */
    public static final String EXTRA_EMAIL_ID = "EXTRA_EMAIL_ID";
    private ImageView ivBack;
    private TextView tvHeader;
    private MaterialEditText etMail;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // init must run before setStrings and getIntentData, because both of them write into the
        // views it finds.
        init();
        setStrings();
        getIntentData();
    }

    private void init() {
        ivBack = findViewById(R.id.ivBack);
        tvHeader = findViewById(R.id.tvHeader);
        etMail = findViewById(R.id.etMail);
        btnSubmit = findViewById(R.id.btnSubmit);
        ivBack.setOnClickListener(this);
        // Both clicks are handled by this activity's onClick, which switches on the view id.
        btnSubmit.setOnClickListener(this);
    }

    private void setStrings() {
        tvHeader.setText(getStrings(R.string.forgot_password));
        etMail.setFloatingLabelText(getStrings(R.string.email_id));
        etMail.setHint(getStrings(R.string.email_id));
        btnSubmit.setText(getStrings(R.string.text_submit));
    }

    /**
     * The login screen passes the email only when its field was not empty.
     */
    private void getIntentData() {
        if (getIntent().hasExtra(EXTRA_EMAIL_ID)) {
            etMail.setText(getIntent().getStringExtra(EXTRA_EMAIL_ID));
            // Puts the cursor after the pre-filled text, for example at index 12 for a
            // 12-character address.
            etMail.setSelection(etMail.length());
        }
    }

    @Override
    public void onClick(View v) {
        // The base class's onClick runs first for every click, before this screen's ids are
        // matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                // No request is sent unless the validator accepts the field's content.
                if (Validation.isValidEmail(etMail)) {
                    apiHitForForgotPassword();
                }
                break;
        }
    }

    private void apiHitForForgotPassword() {
        // The email is trimmed, so spaces the user typed before or after the address are not sent.
        RestClient.getApiInterface(this).forgotPassword(new CommonParams.Builder()
                .add("email", etMail.getText().toString().trim())
                .add("language", CommonData.getLanguageCode())
                .build().getMap()).enqueue(new ResponseResolver<BaseModel>(this, true, true) {
            @Override
            public void success(BaseModel baseModel) {
                Intent intent = new Intent();
                intent.putExtra(LoginActivity.EXTRA_SUCCESS_MESSAGE, baseModel.getMessage());
                // The result is set before finish, so it is delivered to the caller when this
                // screen closes.
                setResult(RESULT_OK, intent);
                finish();
            }

            // Nothing else happens on failure, so the activity stays open and the user can edit
            // the email and try again.
            @Override
            public void failure(APIError error) {
            }
        });
    }
}
