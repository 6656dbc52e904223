/*
 * Wraps dialog content and reports to a listener any press that lands outside every child,
 * consuming that press; all other touches get the normal FrameLayout handling.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏对话框的外框：按下落在内容之外时告知监听者（用来点外部关闭）。
 */
public class DialogFrameLayout extends FrameLayout {

    public interface OnTouchOutsideListener {
        void onTouchOutside();
    }

    private final OnTouchOutsideListener listener;

    public DialogFrameLayout(Context context, OnTouchOutsideListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press is tested, so the later moves and the release of a gesture do not
        // trigger the listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutside(event)) {
            if (listener != null) {
                listener.onTouchOutside();
            }
            // The press is consumed whether or not a listener is set.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** True when no child lies under the touch. */
    private boolean isOutside(MotionEvent event) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // getHitRect gives the child's bounds in this layout's coordinates, the same space as
            // event.getX and getY.
            child.getHitRect(rect);
            if (rect.contains((int) event.getX(), (int) event.getY())) {
                return false;
            }
        }
        return true;
    }
}
