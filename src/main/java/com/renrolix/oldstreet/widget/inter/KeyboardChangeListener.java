package com.renrolix.oldstreet.widget.inter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's content for the soft keyboard: whenever the visible height of the window
 * changes, the listener hears whether a keyboard is up and how tall it is (the height the content
 * lost, 0 when it is down). The first layout only sets the height the window starts from.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View mContentView;
    private KeyBoardListener mKeyBoardListener;
    private int mLastKeyboardHeight = -1;
    private int mBottomInset;

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        mKeyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = mContentView.getRootView().getHeight();
        if (mLastKeyboardHeight < 0) {
            mBottomInset = Math.max(0, screenHeight - visible.bottom);
        }
        int keyboardHeight = Math.max(0, screenHeight - visible.bottom - mBottomInset);
        if (keyboardHeight == mLastKeyboardHeight) {
            return;
        }
        boolean first = mLastKeyboardHeight < 0;
        mLastKeyboardHeight = keyboardHeight;
        if (!first && mKeyBoardListener != null) {
            mKeyBoardListener.onKeyboardChange(keyboardHeight > 0, keyboardHeight);
        }
    }

    /** Stops watching. */
    public void destroy() {
        mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
