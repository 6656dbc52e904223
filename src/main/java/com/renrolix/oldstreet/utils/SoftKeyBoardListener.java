/*
 * Detects the soft keyboard from layout passes. Each global layout measures the window's visible
 * height and compares it with the last accepted height. A drop of more than THRESHOLD pixels
 * counts as the keyboard showing and a rise of more than THRESHOLD as it hiding; smaller changes
 * leave the stored height as it is.
 */
package com.renrolix.oldstreet.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出与收起的监听：根视图可见高度变化超过 200 像素即算一次。
 */
public class SoftKeyBoardListener {

    /**
     * In pixels, not dp.
     */
    private static final int THRESHOLD = 200;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View rootView;
    /** The visible height last seen. */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // 0 means no height is recorded yet, so the first layout only records the starting
                // height.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // E.g. stored 1920 and now 1100: 820 > 200, so keyBoardShow(820) and 1100 becomes
                // the reference; returning to 1920 then gives keyBoardHide(820).
                if (rootViewVisibleHeight - visibleHeight > THRESHOLD) {
                    if (listener != null) {
                        listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > THRESHOLD) {
                    if (listener != null) {
                        listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Registers a listener on the activity's decor view; no instance is returned to the caller.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }
}
