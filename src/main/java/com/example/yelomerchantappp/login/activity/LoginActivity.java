/*
 * Login screen that signs a user in with email and password or, when the default app mode is not
 * live, with an access token typed into a field and sent on the enter key. onCreate finds the
 * views and routes their clicks to onClick, sets the localized texts, shows or hides the server
 * controls, and then attaches the key listener. Both login requests send device and app details
 * with the stored device token and language code. On success, they pass the LoginData to
 * UserUtil.onLogin and open HomeActivity, finishing this screen. Forgot password is started for a
 * result, and its success message comes back to a snackbar.
 */
package com.example.yelomerchantappp.login.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.BuildConfig;
import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.DateUtil;
import com.example.yelomerchantappp.Utils.DeviceUtil;
import com.example.yelomerchantappp.Utils.UserUtil;
import com.example.yelomerchantappp.Utils.Utils;
import com.example.yelomerchantappp.Utils.Validation;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.forgotPassword.activity.ForgotPasswordActivity;
import com.example.yelomerchantappp.home.activity.HomeActivity;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.plugin.MaterialEditText;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;
import com.example.yelomerchantappp.retrofit2.ServerConfig;

public class LoginActivity extends BaseActivity {
    private EditText etAccessTokenLogin;
    private MaterialEditText etEmail, etPassword;
    private TextView tvForgotPassword;
    private Button btnLogin, btnServer;
    private AlertDialog changeServerDialog;
    private ImageView ivShowPassword;
    /**
     * Starts true to match the masked password field; the eye icon click flips it.
     */
    private boolean passwordNotVisible = true;

    /**
     * Sent with the forgot-password screen and checked in onActivityResult to recognize its
     * result.
     */
    public static final int REQUEST_CODE_FORGOT_PASSWORD = 1001;
    public static final String EXTRA_SUCCESS_MESSAGE = "EXTRA_SUCCESS_MESSAGE";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MANAGE IF USER RESETS PASSWORD FROM FORGOT PASSWORD SCREEN
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FORGOT_PASSWORD) {
            // Relies on the forgot-password screen returning an Intent that carries the message
            // whenever it sets RESULT_OK.
            Utils.snackBarSuccess(this, data.getStringExtra(EXTRA_SUCCESS_MESSAGE));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init();
        setStrings();
        serverConfigSetup();
        // The key listener is attached even in live mode, where the token field is hidden.
        accessTokenLogin();
    }

    private void serverConfigSetup() {
        // Visibility follows the default mode, while the button label shows the current mode,
        // which can differ once a mode has been picked in the server dialog.
        if (ServerConfig.getDefaultAppMode() == ServerConfig.AppMode.LIVE) {
            btnServer.setVisibility(View.GONE);
            etAccessTokenLogin.setVisibility(View.GONE);
        } else {
            btnServer.setVisibility(View.VISIBLE);
            btnServer.setText(ServerConfig.getCurrentAppMode().name());
            etAccessTokenLogin.setVisibility(View.VISIBLE);
        }
    }

    private void setStrings() {
        // The same string serves as both the floating label and the hint of each field.
        etEmail.setFloatingLabelText(getStrings(R.string.email_id));
        etEmail.setHint(getStrings(R.string.email_id));
        etPassword.setFloatingLabelText(getStrings(R.string.password));
        etPassword.setHint(getStrings(R.string.password));
        tvForgotPassword.setText(getStrings(R.string.forgot_password));
        btnLogin.setText(getStrings(R.string.log_in));
    }

    private void init() {
        ivShowPassword = findViewById(R.id.ivShowPassword);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        tvForgotPassword = findViewById(R.id.tvForgotPassword);
        btnLogin = findViewById(R.id.btnLogin);
        btnServer = findViewById(R.id.btnServer);
        etAccessTokenLogin = findViewById(R.id.etAccessTokenLogin);
        setOnClickListeners();
    }

    private void setOnClickListeners() {
        // All four views send their clicks to this activity's onClick, which switches on the view
        // id.
        btnLogin.setOnClickListener(this);
        btnServer.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
        ivShowPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // The login request is sent only when both the email and the password pass
                // validation.
                if (validateLoginDetails()) {
                    apiHitForLogin();
                }
                break;

            case R.id.btnServer:
                openChangeServerDialog();
                break;

            case R.id.ivShowPassword:
                if (passwordNotVisible) {
                    // Shows the password as plain text and switches the icon to the open eye; the
                    // else branch masks it again.
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowPassword.setImageResource(R.drawable.ic_eye);
                    passwordNotVisible = false;
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowPassword.setImageResource(R.drawable.ic_hide);
                    passwordNotVisible = true;
                }
                // Puts the cursor back at the end of the text once the transformation has changed.
                etPassword.setSelection(etPassword.length());
                break;

            case R.id.tvForgotPassword:
                navigateToForgotPassword();
                break;
        }

    }

    private boolean validateLoginDetails() {

        return Validation.isValidEmail(etEmail) && Validation.isValidPassword(etPassword);
    }

    private void openChangeServerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Lists the modes in enum order and pre-checks the current one; for example, with modes A,
        // B and C and current mode B, the loop sets defaultValue to 1. With no match, the first
        // mode stays checked.
        final ServerConfig.AppMode[] types = ServerConfig.AppMode.values();
        final String[] appModes = new String[types.length];
        int defaultValue = 0;
        String currentMode = ServerConfig.getCurrentAppMode().name();
        for (int i = 0; i < types.length; i++) {
            String modeName = types[i].name();
            appModes[i] = modeName;
            if (currentMode.equals(modeName)) {
                defaultValue = i;
            }
        }
        builder.setSingleChoiceItems(appModes, defaultValue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Picking a mode saves it at once through CommonData.setAppMode and closes the
                // dialog, with no confirm step. changeServerDialog is already assigned before any
                // item can be clicked.
                String selectedMode = appModes[i];
                btnServer.setText(selectedMode);
                CommonData.setAppMode(ServerConfig.AppMode.valueOf(selectedMode));
                changeServerDialog.dismiss();
            }
        });
        changeServerDialog = builder.create();
        changeServerDialog.show();
    }

    private void apiHitForLogin() {

        // Email and password are trimmed before sending, and both version and app_version carry
        // the build's version code.
        RestClient.getApiInterface(this).userLogin(new CommonParams.Builder()
                .add("email", etEmail.getText().toString().trim())
                .add("password", etPassword.getText().toString().trim())
                .add("timezone", DateUtil.getTimeZone())
                .add("version", BuildConfig.VERSION_CODE)
                .add("device_name", DeviceUtil.getDeviceName())
                .add("device_type", BuildConfig.DEVICE_TYPE)
                .add("device_version", DeviceUtil.getDeviceVersion())
                .add("app_version", BuildConfig.VERSION_CODE)
                .add("device_token", CommonData.readDeviceToken())
                .add("language", CommonData.getLanguageCode())
                .build().getMap()).enqueue(new ResponseResolver<BaseModel>(this, true, true) {
            @Override
            public void success(BaseModel baseModel) {
                LoginData data = baseModel.toResponseModel(LoginData.class);
                UserUtil.onLogin(LoginActivity.this, data);
                // The stored language code is replaced only when the server returns a non-empty
                // one; otherwise the earlier code stays.
                if (data.getLanguage()!=null && !data.getLanguage().isEmpty()){
                    CommonData.setLanguageCode(data.getLanguage());
                }
                transitToHomeActivity();
            }

            @Override
            public void failure(APIError error) {
            }
        });

    }

    private void transitToHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        // Finishing removes the login screen, so going back from HomeActivity does not return
        // here.
        finish();
    }

    private void accessTokenLogin() {
        // pressing enter in the access token field logs in with that token
        etAccessTokenLogin.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN sends one request per enter press, not one for the
                // press and another for the release. Returning true consumes the enter key.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    apiHitAccessTokenLogin();
                    return true;
                }
                return false;
            }
        });
    }

    private void navigateToForgotPassword() {

        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        // Prefills the forgot-password screen with the typed email, untrimmed, only when the field
        // is not empty.
        if (!etEmail.getText().toString().isEmpty()) {
            intent.putExtra(ForgotPasswordActivity.EXTRA_EMAIL_ID, etEmail.getText().toString());
        }
        startActivityForResult(intent, REQUEST_CODE_FORGOT_PASSWORD);
    }

    private void apiHitAccessTokenLogin() {
        RestClient.getApiInterface(this).accessTokenLogin(new CommonParams.Builder()
                .add("access_token", etAccessTokenLogin.getText().toString())
                .add("device_token", CommonData.readDeviceToken())
                .add("version", BuildConfig.VERSION_CODE)
                .add("device_name", DeviceUtil.getDeviceName())
                .add("device_type", BuildConfig.DEVICE_TYPE)
                .add("device_version", DeviceUtil.getDeviceVersion())
                .add("app_version", BuildConfig.VERSION_CODE)
                .add("language", CommonData.getLanguageCode())
                .build().getMap()).enqueue(new ResponseResolver<BaseModel>(this, true, true) {

            @Override
            public void success(BaseModel baseModel) {
                LoginData data = baseModel.toResponseModel(LoginData.class);
                UserUtil.onLogin(LoginActivity.this, data);
                openHomeActivity();
            }

            @Override
            public void failure(APIError error) {
                // A failed token login clears the stored data.
                CommonData.clearData();
            }
        });

    }

    private void openHomeActivity() {
        Intent i = new Intent(LoginActivity.this, HomeActivity.class);
        startActivity(i);
        finish();
    }
}
