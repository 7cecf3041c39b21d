/*
 * Shows a confirmation dialog with a message and two buttons, and reports the user's choice
 * through OnActionPerformed. with() inflates the layout and wires buttons that only dismiss.
 * setMessage, setOptionPositive, setOptionNegative and setCallback then change that same dialog,
 * so show() belongs last. The setters only alter views and listeners and never display anything.
 * Back and outside touches cannot close the dialog, so the two buttons are the only way out.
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

/**
 * Fluent wrapper around a two-button dialog, built like SingleBtnDialog. Each with() builds a new
 * dialog, and every setter returns this for chaining.
 */
public class DoubleBtnDialog {

    /**
     * Assigned only in the constructor, so for an instance made by with() the null checks in the
     * setters always pass.
     */
    private Dialog dialog;

    public static DoubleBtnDialog with(Activity activity) {
        return new DoubleBtnDialog(activity);
    }

    /**
     * The message is parsed as HTML and its links are made clickable.
     */
    public DoubleBtnDialog setMessage(String message) {
        if (dialog != null) {
            TextView tvMessage = dialog.findViewById(R.id.tv_message);
            // The single-argument Html.fromHtml is deprecated from API 24, which takes the flags
            // form; legacy mode keeps the old call's block spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMessage.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvMessage.setText(Html.fromHtml(message));
            }
            // Without a movement method, links in the spanned text are drawn but do not respond to
            // taps.
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    public DoubleBtnDialog setOptionPositive(String positiveText) {
        if (dialog != null) {
            ((Button) dialog.findViewById(R.id.btn_ok)).setText(positiveText);
        }
        return this;
    }

    public DoubleBtnDialog setOptionNegative(String negativeText) {
        if (dialog != null) {
            ((Button) dialog.findViewById(R.id.btn_cancel)).setText(negativeText);
        }
        return this;
    }

    /**
     * Starts non-cancelable, with a transparent window background. By default both buttons just
     * dismiss.
     */
    private DoubleBtnDialog(Activity activity) {
        dialog = new Dialog(activity, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the theme's window background, so only the layout's own drawables set the
        // dialog's look.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_double_btn_layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.btn_ok).setOnClickListener(dismissListener);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(dismissListener);
    }

    /**
     * Each button dismisses first and then calls positive() or negative(). A null callback keeps
     * the dismiss-only listeners.
     */
    public DoubleBtnDialog setCallback(final OnActionPerformed onActionPerformed) {
        if (dialog != null && onActionPerformed != null) {
            Button btnOk = dialog.findViewById(R.id.btn_ok);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is gone before positive() runs, so the callback can show another
                    // dialog or finish the activity.
                    dialog.dismiss();
                    onActionPerformed.positive();
                }
            });
            Button btnCancel = dialog.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onActionPerformed.negative();
                }
            });
        }
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public interface OnActionPerformed {
        void positive();

        void negative();
    }
}
