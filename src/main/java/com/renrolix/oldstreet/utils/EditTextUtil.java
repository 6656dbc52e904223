package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class EditTextUtil {

    /**
     * True when the focused view is an EditText and the touch lies outside it.
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        return false;
    }

    public static void hideKeyboard(Context context, IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showKeyBoard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager im = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Hides the keyboard of the window that shows the view (the window's focus when view is null). */
    public static void hideKeyboard2(Context context, Window window, View view) {
        if (view == null && window != null) {
            view = window.getCurrentFocus();
        }
        if (view == null && window != null) {
            view = window.getDecorView();
        }
        if (view != null) {
            hideKeyboard(context, view.getWindowToken());
        }
    }

    /** Focuses the field and shows the keyboard for it. */
    public static void openKeyboard2(Context context, EditText editText) {
        showKeyBoard(editText);
    }
}
