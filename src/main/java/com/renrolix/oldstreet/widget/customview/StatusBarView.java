/*
 * A plain View with no drawing, measuring or state of its own, creatable from code or inflated
 * from layout XML.
 */
package com.renrolix.oldstreet.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}
