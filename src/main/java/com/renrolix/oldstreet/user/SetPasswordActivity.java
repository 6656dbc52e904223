package com.renrolix.oldstreet.user;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.login.FindPasswordActivity;

import org.simple.eventbus.EventBus;

/**
 * 设置密码: an account without a password (made by SMS or third-party login) gets one, with a
 * code sent to its mobile ("mobile" in the extras).
 */
public class SetPasswordActivity extends FindPasswordActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_set_password);
    }

    @Override
    protected void initData() {
        // The code goes to the account's own mobile, which is shown and not edited.
        etPhone.setText(getIntent().getStringExtra("mobile"));
        etPhone.setEnabled(false);
    }

    @Override
    protected String purpose() {
        return "设置密码";
    }

    @Override
    protected String action() {
        return "设置";
    }

    @Override
    protected void onPasswordSet() {
        EventBus.getDefault().post(true, "security");
    }
}
