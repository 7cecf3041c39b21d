/*
 * Builds a one-button message dialog through a chained builder: `with` creates the dialog, the
 * setters change text and behaviour and return the same instance, and `show` displays it. The
 * dialog starts with a transparent window, no title, and no cancelling by back press or outside
 * touch. Its OK button dismisses it. `setOptionPositive` and `setCallback` each replace the OK
 * button's listener, so whichever is called last decides what the button does.
 */
package com.example.yelomerchantappp.Utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.yelomerchantappp.R;

public class SingleBtnDialog {

    private Dialog dialog;

    public static SingleBtnDialog with(Activity activity) {
        return new SingleBtnDialog(activity);
    }

    /**
     * Renders the message as HTML and makes links in it clickable; builds before N use the older
     * `fromHtml` overload.
     */
    public SingleBtnDialog setMessage(String message) {
        if (dialog != null) {
            TextView tvMessage = dialog.findViewById(R.id.tv_message);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMessage.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvMessage.setText(Html.fromHtml(message));
            }
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    /**
     * Sets the heading text and makes the heading view visible.
     */
    public SingleBtnDialog setHeading(String heading) {
        if (dialog != null) {
            TextView tvHeading = dialog.findViewById(R.id.tv_heading);
            tvHeading.setText(heading);
            tvHeading.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public SingleBtnDialog setCancelable(boolean isCancelAble) {
        if (dialog != null) {
            dialog.setCancelable(isCancelAble);
        }
        return this;
    }

    public SingleBtnDialog setCanceledOnTouchOutside(boolean isCancelAble) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCancelAble);
        }
        return this;
    }

    /**
     * Sets the button label but resets its listener to a plain dismiss, which drops any callback
     * added earlier with `setCallback`.
     */
    public SingleBtnDialog setOptionPositive(String positiveText) {
        if (dialog != null) {
            Button btnPositive = dialog.findViewById(R.id.btn_ok);
            btnPositive.setText(positiveText);
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        return this;
    }

    /**
     * The constructor is private, so `with` is the only way to create an instance; the layout must
     * contain `btn_ok`, or the listener setup throws.
     */
    private SingleBtnDialog(Activity activity) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_single_btn_layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Makes the OK button dismiss the dialog and then call `positive()`; a null callback leaves
     * the current listener in place.
     */
    public SingleBtnDialog setCallback(final OnActionPerformed onActionPerformed) {
        if (dialog != null) {
            if (onActionPerformed != null) {
                final Button btnOk = dialog.findViewById(R.id.btn_ok);
                btnOk.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        onActionPerformed.positive();
                    }
                });
            }
        }
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Callback invoked after the dialog is dismissed by its single button.
     */
    public interface OnActionPerformed {
        void positive();
    }
}
