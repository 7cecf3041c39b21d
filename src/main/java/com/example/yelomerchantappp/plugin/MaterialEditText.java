/*
 * An AppCompatEditText that paints an extra small label over its own text once the field is not
 * empty, using a copy of the text paint so the field's own paint is left unchanged.
 */
package com.example.yelomerchantappp.plugin;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An edit text with a floating label: the label text is shown above the field once it has text.
 */
public class MaterialEditText extends AppCompatEditText {

    private CharSequence floatingLabelText;

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFloatingLabelText(CharSequence floatingLabelText) {
        this.floatingLabelText = floatingLabelText;
        // Asks for a redraw so a new label shows without waiting for the next edit.
        invalidate();
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        if (floatingLabelText != null && length() > 0) {
            android.graphics.Paint paint = new android.graphics.Paint(getPaint());
            // The label is 60% of the text size, for example 24 px for 40 px text.
            paint.setTextSize(getTextSize() * 0.6f);
            paint.setColor(getCurrentHintTextColor());
            // Adding getScrollX keeps the label at the left padding when the text scrolls
            // sideways; using the label size as y puts its baseline one label-height below the
            // top.
            canvas.drawText(floatingLabelText.toString(), getCompoundPaddingLeft() + getScrollX(), paint.getTextSize(), paint);
        }
    }
}
