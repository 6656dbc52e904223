/*
 * A HorizontalScrollView that can cap its own measured width using a dimension read from XML. A
 * value of zero leaves measuring untouched.
 */
package com.renrolix.oldstreet.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.renrolix.oldstreet.R;

public class MyHorizontalScrollView extends HorizontalScrollView {

    private int MAX_WIDTH;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyHorizontalScrollView);
        // This is index 0 of the MyHorizontalScrollView styleable. A missing attribute yields 0,
        // which turns the cap off.
        MAX_WIDTH = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cap replaces the parent's width spec, but never exceeds the width a constraining
        // parent offers.
        if (MAX_WIDTH != 0) {
            // For example, with a cap of 600: an EXACTLY 1000 parent spec becomes AT_MOST 600, and
            // an AT_MOST 400 spec stays at 400. Note that an exact width becomes an upper bound.
            int cap = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? MAX_WIDTH : Math.min(MAX_WIDTH, MeasureSpec.getSize(widthMeasureSpec));
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(cap, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
