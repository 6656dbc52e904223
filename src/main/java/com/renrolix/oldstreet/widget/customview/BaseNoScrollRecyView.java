/*
 * A RecyclerView that measures its height against a near-unbounded AT_MOST limit, so it grows to
 * fit all its items instead of scrolling inside a fixed height.
 */
package com.renrolix.oldstreet.widget.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BaseNoScrollRecyView extends RecyclerView {
    boolean onTouchEvent;
    boolean onInterceptTouchEvent;

    public BaseNoScrollRecyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
