/*
 * Drives the first step of registration. The phone and code fields are checked as the user types,
 * and tvNext becomes clickable only while the phone passes CheckTextUtil and the code has at least
 * six characters. Tapping tvGetCode first asks the server whether the number is already
 * registered, and only if it is not does it request an SMS code and start a 60-second countdown on
 * that button. tvNext hands phone and code to RegistUserActivity in a Bundle, and a
 * "register_success" event from the event bus closes this screen.
 */
package com.renrolix.oldstreet.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.utils.CheckTextUtil;
import com.renrolix.oldstreet.utils.CountDownTimerUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import org.simple.eventbus.Subscriber;

public class RegistActivity extends SayActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear_edit)
    ImageView ivClearEdit;
    @BindView(R.id.tv_phone_error)
    TextView tvPhoneError;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_username)
    RelativeLayout rlUsername;
    private UserDialog userDialog;
    /**
     * Null until the first code request; each request replaces it with a new timer, and onDestroy
     * cancels whichever one is current.
     */
    private CountDownTimerUtil countDownTimerUtil = null;
    private final String TAG = "RegistActivity";

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_regist_user);
    }

    @Override
    protected void initData() {
        BaseApplication.addLoginActivity(this);
        userDialog = new UserDialog(RegistActivity.this, 0);
        // Starts disabled; after this only the two text watchers below switch tvNext between
        // enabled and disabled.
        tvNext.setClickable(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input is not flagged as an error: the clear icon hides, the error text and
                // normal background return, and tvNext stays disabled.
                if (!TextUtils.isEmpty(editable.toString())) {
                    ivClearEdit.setVisibility(View.VISIBLE);
                    if (CheckTextUtil.CheckPhoneNumber(editable.toString())) {
                        tvPhoneError.setVisibility(View.INVISIBLE);
                        rlUsername.setBackgroundResource(R.drawable.icon_editext_back);
                        if (!TextUtils.isEmpty(etVerificationCode.getText().toString())) {
                            // More than five characters means at least six: "12345" keeps tvNext
                            // disabled, and "123456" enables it once the phone is valid.
                            if (etVerificationCode.getText().toString().length() > 5) {
                                tvNext.setBackgroundResource(R.drawable.icon_next_background);
                                tvNext.setClickable(true);
                            } else {
                                tvNext.setBackgroundResource(R.drawable.icon_login_back);
                                tvNext.setClickable(false);
                            }
                        } else {
                            tvNext.setBackgroundResource(R.drawable.icon_login_back);
                            tvNext.setClickable(false);
                        }
                    } else {
                        // A non-empty invalid number shows the error text and error background and
                        // disables tvNext whatever the code field holds.
                        tvPhoneError.setVisibility(View.VISIBLE);
                        rlUsername.setBackgroundResource(R.drawable.bg_edit_error);
                        tvNext.setBackgroundResource(R.drawable.icon_login_back);
                        tvNext.setClickable(false);
                    }
                } else {
                    ivClearEdit.setVisibility(View.GONE);
                    tvPhoneError.setVisibility(View.INVISIBLE);
                    rlUsername.setBackgroundResource(R.drawable.icon_editext_back);
                    tvNext.setBackgroundResource(R.drawable.icon_login_back);
                    tvNext.setClickable(false);
                }
            }
        });

        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the phone watcher from the other side, so the button state is right
                // whichever field the user edits last; both fields must pass for tvNext to be
                // enabled.
                if (!TextUtils.isEmpty(editable.toString()) && editable.toString().length() > 5) {
                    if (!TextUtils.isEmpty(etPhone.getText().toString()) && CheckTextUtil.CheckPhoneNumber(etPhone.getText().toString())) {
                        tvNext.setBackgroundResource(R.drawable.icon_next_background);
                        tvNext.setClickable(true);
                    } else {
                        tvNext.setBackgroundResource(R.drawable.icon_login_back);
                        tvNext.setClickable(false);
                    }
                } else {
                    tvNext.setBackgroundResource(R.drawable.icon_login_back);
                    tvNext.setClickable(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_clear_edit, R.id.tv_get_code, R.id.tv_next, R.id.tv_phone_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_edit:
                etPhone.setText("");
                break;
            // Tapping the error text is bound here but has no effect.
            case R.id.tv_phone_error:
                break;
            case R.id.tv_get_code:
                turntoGetIsRegister(etPhone.getText().toString());
                break;
            case R.id.tv_next:
                // Only emptiness is checked here; the six-character rule and the phone check are
                // kept solely by tvNext staying unclickable until both watchers pass.
                if (TextUtils.isEmpty(etVerificationCode.getText().toString())) {
                    ToastUtils.showToast("验证码为空");
                    return;
                }
                // The server checks the code when RegistUserActivity makes the account with it.
                Bundle mBundle = new Bundle();
                mBundle.putString("phone", etPhone.getText().toString());
                mBundle.putString("code", etVerificationCode.getText().toString());
                JumperUtils.JumpTo(RegistActivity.this, RegistUserActivity.class, mBundle);
                break;
        }
    }

    /**
     * Validates the number again, since tvGetCode is not gated by the text watchers; an empty or
     * invalid number only shows the error text and sends no request.
     */
    private void turntoGetIsRegister(final String phonenum) {
        if (!TextUtils.isEmpty(phonenum) && CheckTextUtil.CheckPhoneNumber(phonenum)) {
            tvPhoneError.setVisibility(View.INVISIBLE);
            subscribe(StringHttp.getInstance().turntoIsRegister(phonenum), new HttpSubscriber<PackResponse>() {
                @Override
                public void onNext(PackResponse packResponse) {
                    // Only a bool_result of exactly "true" means the number is taken and shows the
                    // dialog; a null response, a missing field or any other value falls through to
                    // requesting the code.
                    if (packResponse != null && packResponse.bool_result_response != null
                            && !TextUtils.isEmpty(packResponse.bool_result_response.bool_result) && TextUtils.equals(packResponse.bool_result_response.bool_result, "true")) {
                        userDialog.showDialogOfOneButton("该账号已被注册", "好的");
                    } else {
                        getVerifyCode(phonenum);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtils.e(TAG, "turntoGetIsRegister--onError");
                }
            });
        } else {
            tvPhoneError.setVisibility(View.VISIBLE);
        }

    }

    private void getVerifyCode(String s) {
        if (!TextUtils.isEmpty(s) && CheckTextUtil.CheckPhoneNumber(s)) {
            tvPhoneError.setVisibility(View.INVISIBLE);
            // The countdown runs on tvGetCode for 60000 ms with a 1000 ms tick, so 60 ticks, and
            // starts before the request returns, so it keeps running even if sending fails.
            countDownTimerUtil = new CountDownTimerUtil(this, tvGetCode, 60000L, 1000L);
            countDownTimerUtil.start();
            subscribe(StringHttp.getInstance().getVerifyCodeOfMobileLogin(s, "用户注册"), new HttpSubscriber<PackResponse>(this, true) {
                @Override
                public void onNext(PackResponse packResponse) {
                    if (packResponse != null) {
                        if (packResponse.string_result_response != null) {
                            if (!TextUtils.isEmpty(packResponse.string_result_response.string_result)) {
                                // The two known server error strings map to their own toasts. Any
                                // other non-empty result counts as a successful send, and a null
                                // response or empty result shows no message at all.
                                if (packResponse.string_result_response.string_result.equals("error:发送短信失败") ||
                                        packResponse.string_result_response.string_result.equals("error:发送数量超限")) {
                                    switch (packResponse.string_result_response.string_result) {
                                        case "error:发送短信失败":
                                            ToastUtils.showToast("短信发送失败，请稍后重试");
                                            break;

                                        case "error:发送数量超限":
                                            ToastUtils.showToast("短信发送数量超限");
                                            break;
                                    }
                                } else {
                                    Log.e("RegistActivity", "onNext: ----> code received");
                                    ToastUtils.showToast("短信发送成功");
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request shows the same send-failure toast as the server's own send
                    // error; the countdown already started keeps running.
                    super.onError(e);
                    LogUtils.e(TAG, "getVerifyCode--onError");
                    ToastUtils.showToast("短信发送失败，请稍后重试");
                }
            });
        } else {
            tvPhoneError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the event bus for the "register_success" tag. The boolean is ignored and this
     * screen just finishes, so it no longer sits behind RegistUserActivity, which it launched.
     */
    @Subscriber(tag = "register_success")
    public void registerSuccess(boolean b) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-showing dialog keeps its window from outliving the destroyed
        // activity, and cancelling the timer stops it from ticking into tvGetCode after the screen
        // is gone.
        super.onDestroy();
        if (userDialog != null && userDialog.isShowing()) {
            userDialog.dismiss();
        }
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancel();
        }
    }
}
