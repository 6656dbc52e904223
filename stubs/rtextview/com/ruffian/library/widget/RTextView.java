/*
 * Stand-in for RWidgetHelper's RTextView (com.ruffian.library.widget), which no registry serves: a
 * TextView whose background (a fill colour with rounded corners) is set through getHelper().
 */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class RTextView extends TextView {
    private final RTextViewHelper helper;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RTextViewHelper(this);
    }

    public RTextViewHelper getHelper() {
        return helper;
    }
}
