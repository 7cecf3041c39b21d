/*
 * Adapts a Retrofit callback into two abstract outcomes that a subclass implements. The
 * constructor may show a progress dialog, and onResponse and onFailure dismiss it first. They then
 * either pass the body to success, or build an APIError and route it through fail, which shows the
 * message in a snackbar over the activity before calling failure.
 */
package com.example.yelomerchantappp.retrofit2;

import android.app.Activity;
import android.app.ProgressDialog;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.Utils;
import com.example.yelomerchantappp.model.BaseModel;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a loader while the call runs and turns the answer into success or failure. A refusal
 * (an envelope status other than 200, an HTTP error or no answer) shows its message first.
 */
public abstract class ResponseResolver<T> implements Callback<T> {

    private static final int STATUS_OK = 200;

    private Activity activity;
    private ProgressDialog progressDialog;

    public ResponseResolver(Activity activity, boolean showLoading) {
        this(activity, showLoading, true);
    }

    public ResponseResolver(Activity activity, boolean showLoading, boolean cancelable) {
        this.activity = activity;
        // No dialog is made for a null or finishing activity, so progressDialog stays null and
        // hideLoading does nothing.
        if (showLoading && activity != null && !activity.isFinishing()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getString(R.string.text_loading));
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        }
    }

    public abstract void success(T t);

    public abstract void failure(APIError error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        hideLoading();
        T body = response.body();
        if (response.isSuccessful() && body != null) {
            // A 2xx answer can still be a refusal: a BaseModel body whose status is not 200 goes
            // to failure with the server's message, while bodies of other types go straight to
            // success.
            if (body instanceof BaseModel && ((BaseModel) body).getStatus() != STATUS_OK) {
                fail(new APIError(((BaseModel) body).getMessage()));
            } else {
                success(body);
            }
            return;
        }
        String message = response.message();
        try {
            // The error body is parsed as the same envelope, and if it holds a message, that text
            // replaces the HTTP reason phrase; a null error body or JSON that is not an envelope
            // throws and lands in the catch.
            BaseModel error = new Gson().fromJson(response.errorBody().charStream(), BaseModel.class);
            if (error != null && error.getMessage() != null) {
                message = error.getMessage();
            }
        } catch (Exception e) {
            // Not an envelope: the HTTP reason stays the message.
        }
        fail(new APIError(message));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        hideLoading();
        // With no activity there is no context for the string resource, so the throwable's own
        // message is shown instead.
        fail(new APIError(activity == null ? t.getMessage() : activity.getString(R.string.error_no_connection)));
    }

    private void fail(APIError error) {
        Utils.snackBar(activity, error.getMessage());
        failure(error);
    }

    private void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window is already gone with its activity.
            }
        }
    }
}
