/*
 * Base activity that names its page after the concrete class, takes its cache directory from
 * StorageUtil, reports 0 as its fragment root, and finishes when a title_goBack event arrives.
 */
package com.renrolix.oldstreet.base;

import android.view.MotionEvent;
import android.view.View;

import com.renrolix.oldstreet.utils.EditTextUtil;
import com.renrolix.oldstreet.utils.StorageUtil;

import java.io.File;

import org.simple.eventbus.Subscriber;

/**
 * title 自定义了
 */

public abstract class SayActivity extends BaseActivity {


    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }


    /**
     * 点击左上角的返回键
     */

    @Subscriber(tag = "title_goBack")
    public void logBackIn(String back) {
        finish();
    }


    @Override
    public File getCacheDir() {
        return StorageUtil.getCacheDir();
    }

    @Override
    public int fragmentRoot() {
        return 0;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger lift, EditTextUtil decides from the focused view and the touch whether to
        // hide the keyboard. The event is then dispatched normally either way.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(SayActivity.this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
