/*
 * Forwards each change of scroll position to one optional listener, which can be set, replaced or
 * cleared with null at any time.
 */
package com.renrolix.oldstreet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 能报告滚动位置的 ScrollView。
 */
public class MyScrollView extends ScrollView {

    /** Told the new and old scroll positions in pixels. */
    public interface ScrollViewListener {
        void onScrollChanged(View scrollView, int x, int y, int oldX, int oldY);
    }

    private ScrollViewListener scrollViewListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The scroll view handles the change first; the listener then gets this view with the new
        // and old offsets, and with no listener set nothing is told.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
