/*
 * Narrows a ViewPager's measured width to two-thirds of the width its parent offers, leaving
 * height to ViewPager.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class BookPageViewpager extends ViewPager {

    public BookPageViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookPageViewpager(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Keeps the parent's measure mode and truncates the size: an offered 1000px becomes
        // (int)666.67 = 666.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int)(MeasureSpec.getSize(widthMeasureSpec)/1.5), MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
    }
}
