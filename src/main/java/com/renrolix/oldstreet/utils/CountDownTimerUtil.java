/*
 * Drives a verification-code button's countdown: each tick disables the text view and shows the
 * whole seconds left, and the finish restores it as a clickable "重新获取".
 */
package com.renrolix.oldstreet.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：倒数时按钮不可点并显示剩余秒数，结束后恢复为“重新获取”。
 */
public class CountDownTimerUtil extends CountDownTimer {

    private final Activity mActivity;
    private final TextView mTextView;

    public CountDownTimerUtil(Activity activity, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mActivity = activity;
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Integer division truncates, e.g. 59,800 ms left shows "59s后重新获取".
        mTextView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        // The reset is skipped when the activity is closing, so a view that is being torn down is
        // not updated.
        if (mActivity.isFinishing()) {
            return;
        }
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
