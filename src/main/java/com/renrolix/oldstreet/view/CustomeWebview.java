/*
 * A WebView that passes each scroll change to one optional listener, with the new horizontal and
 * vertical offsets in pixels; the old offsets are not passed on. Setting a listener replaces the
 * earlier one, and setting null turns reporting off.
 */
package com.renrolix.oldstreet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 能报告滚动位置的 WebView：页面滚过一段后，详情页据此换上另一条标题栏。
 */
public class CustomeWebview extends WebView {

    /** Told the page's scroll position (left, top) in pixels on every scroll. */
    public interface OnScrollChangedCallback {
        /**
         * t is the vertical offset, the one that grows as the page scrolls down.
         */
        void onScroll(int l, int t);
    }

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public CustomeWebview(Context context) {
        super(context);
    }

    public CustomeWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent's handling runs before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t);
        }
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }
}
