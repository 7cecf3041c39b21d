/*
 * Three getInstance factories fill the private constructor's texts, then set the fields that fix
 * the dialog's mode. Those fields are either the reject listener with a list order, the reject
 * listener with a details order, or the preparation-time listener with a details order and the
 * preparation flag. onCreate removes the title bar, sets the layout, sizes the window, binds the
 * views and applies the texts, in that order. onSubmit branches on isPreparationTime: a time must
 * parse as an int, while an amount must parse as a double and pass
 * Utils.getIsDeductionAmountGreater against the order total. In amount mode, whether listOrder is
 * set picks the list-order callback or the item callback. Any invalid value sets an error on the
 * field and returns, so the dialog stays open and no listener is called.
 */
package com.example.yelomerchantappp.orderDetails.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.Utils.Utils;
import com.example.yelomerchantappp.orderDetails.callBacks.EditPreparationTimeListener;
import com.example.yelomerchantappp.orderDetails.callBacks.RejectButtonDialogListener;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.Order;
import com.example.yelomerchantappp.plugin.MaterialEditText;

/**
 * One field with a title, a label and two buttons. It asks either the amount to deduct when an
 * order (or one item of it) is rejected, or an order's preparation time. The positive button
 * reports a valid value to the listener; the caller dismisses the dialog. The negative button
 * dismisses it.
 */
public class GenericDialog extends Dialog {

    private TextView tvTitle, tvLabel;
    private MaterialEditText etValue;
    private Button btnPositive, btnNegative;
    /**
     * Stored by the constructor and applied in setData, because the views exist only after
     * setContentView in onCreate.
     */
    private String title, label, positive, negative, hint;

    private RejectButtonDialogListener rejectListener;
    private EditPreparationTimeListener preparationTimeListener;
    /**
     * Set when rejecting an order of the list.
     */
    private com.example.yelomerchantappp.home.model.myOrdersData.Order listOrder;
    /**
     * Set when rejecting an item of an order's details, or editing its preparation time.
     */
    private Order order;
    /**
     * Stays false unless the preparation-time factory sets it; it chooses the input type, the
     * prefill and which validation onSubmit runs.
     */
    private boolean isPreparationTime;
    /**
     * The text form of the int passed in, e.g. 30 becomes "30", used to prefill the field.
     */
    private String preparationTime;

    /**
     * Private so every dialog is built by a getInstance that also sets its listener and order.
     */
    private GenericDialog(Context context, String title, String label, String positive, String negative, String hint) {
        super(context);
        this.title = title;
        this.label = label;
        this.positive = positive;
        this.negative = negative;
        this.hint = hint;
    }

    /**
     * Amount to deduct when rejecting an order of the list; calls onOrderRejectioAmountSubmit.
     */
    public static Dialog getInstance(Context context, RejectButtonDialogListener listener,
                                     com.example.yelomerchantappp.home.model.myOrdersData.Order order,
                                     String title, String label, String positive, String negative, String hint) {
        GenericDialog dialog = new GenericDialog(context, title, label, positive, negative, hint);
        dialog.rejectListener = listener;
        dialog.listOrder = order;
        return dialog;
    }

    /**
     * Amount to deduct when rejecting an item of an order's details; calls onRejectItemOrder with
     * isAccepted 0.
     */
    public static Dialog getInstance(Context context, RejectButtonDialogListener listener, Order order,
                                     String title, String label, String positive, String negative, String hint) {
        GenericDialog dialog = new GenericDialog(context, title, label, positive, negative, hint);
        dialog.rejectListener = listener;
        dialog.order = order;
        return dialog;
    }

    /**
     * The order's preparation time in minutes, prefilled with the current one; calls
     * onPreparationtimeEdited with the typed value.
     */
    public static Dialog getInstance(Context context, EditPreparationTimeListener listener, Order order,
                                     boolean isPreparationTime, int preparationTime,
                                     String title, String label, String positive, String negative, String hint) {
        GenericDialog dialog = new GenericDialog(context, title, label, positive, negative, hint);
        dialog.preparationTimeListener = listener;
        dialog.order = order;
        dialog.isPreparationTime = isPreparationTime;
        dialog.preparationTime = String.valueOf(preparationTime);
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_generic);
        // Runs after the content is set and makes the dialog fill the screen width with its height
        // wrapping the content.
        setDialogWindow();
        init();
        // Runs after init because it writes into the views that init looks up.
        setData();
    }

    private void init() {
        tvTitle = findViewById(R.id.tvTitle);
        tvLabel = findViewById(R.id.tvLabel);
        etValue = findViewById(R.id.etValue);
        btnPositive = findViewById(R.id.btnPositive);
        btnNegative = findViewById(R.id.btnNegative);

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed check in onSubmit leaves the dialog open with the error shown on the
                // field.
                onSubmit();
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setData() {
        tvTitle.setText(title);
        tvLabel.setText(label);
        etValue.setHint(hint);
        // The floating label repeats the label text shown in tvLabel.
        etValue.setFloatingLabelText(label);
        btnPositive.setText(positive);
        btnNegative.setText(negative);
        if (isPreparationTime) {
            // Number input without the decimal flag offers digits only, matching the whole-number
            // check in onSubmit.
            etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            etValue.setText(preparationTime);
            // Puts the cursor after the prefilled minutes so typing continues from the end.
            etValue.setSelection(etValue.length());
        } else {
            // The decimal flag lets amounts such as 12.50 be typed.
            etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    private void onSubmit() {
        // Trimmed so that " 20 " is accepted as "20".
        String value = etValue.getText().toString().trim();
        if (isPreparationTime) {
            // For example, "15" passes, while "15.5", "" or a value beyond int range such as
            // "9999999999" fail and show the error.
            if (!isWholeNumber(value)) {
                etValue.setError(TextUtil.getString(getContext(), R.string.orders_error_valid_preparation_time));
                return;
            }
            // The trimmed text is passed, not a parsed number, so the listener parses it itself.
            preparationTimeListener.onPreparationtimeEdited(order, value);
            return;
        }

        double amount;
        try {
            // "12.5" gives 12.5; an empty field or text such as "abc" throws and shows the
            // valid-amount error.
            amount = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            etValue.setError(TextUtil.getString(getContext(), R.string.orders_error_valid_amount));
            return;
        }
        // The check is given the field itself rather than the parsed amount, together with the
        // order total from getTotalOrder; a false result blocks submission.
        if (!Utils.getIsDeductionAmountGreater(getTotalOrder(), etValue)) {
            etValue.setError(TextUtil.getString(getContext(), R.string.orders_error_amount_greater));
            return;
        }
        // Only the first factory sets listOrder, so its presence selects the list callback;
        // otherwise the item callback gets isAccepted 0.
        if (listOrder != null) {
            rejectListener.onOrderRejectioAmountSubmit(listOrder, amount);
        } else {
            rejectListener.onRejectItemOrder(order, amount, 0);
        }
    }

    /**
     * The order whose total bounds the deduction; for a list order, one carrying its total.
     */
    private Order getTotalOrder() {
        // In item mode the details order already carries its total and is used as it is.
        if (listOrder == null) {
            return order;
        }
        // The list order is a different model, so a blank details Order carrying only its total
        // lets the same check serve both modes.
        Order totalOrder = new Order();
        totalOrder.setTotalAmount(listOrder.getTotalAmount());
        return totalOrder;
    }

    private boolean isWholeNumber(String value) {
        try {
            // The parsed value is discarded; only whether parsing throws matters.
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void setDialogWindow() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the current attributes so that only width, height and gravity change.
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }
}
