// A stand-in for the Hippo chat SDK's zoomable image view (com.hippo.utils.zoomview), which cannot be had here.
package com.hippo.utils.zoomview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A plain image view (no zoom), inflatable from XML.
 */
public class ZoomageView extends AppCompatImageView {

    public ZoomageView(Context context) {
        super(context);
    }

    public ZoomageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
