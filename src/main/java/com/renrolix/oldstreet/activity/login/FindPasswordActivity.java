package com.renrolix.oldstreet.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.utils.CheckTextUtil;
import com.renrolix.oldstreet.utils.CountDownTimerUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;

/**
 * 找回密码: a code sent to the phone lets a new password be set.
 */
public class FindPasswordActivity extends SayActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    protected EditText etPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_phone_error)
    TextView tvPhoneError;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    private CountDownTimerUtil countDownTimerUtil;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_find_password);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_ok:
                resetPassword();
                break;
        }
    }

    /** What the code is sent for. */
    protected String purpose() {
        return "找回密码";
    }

    /** Runs once the new password is kept, before the screen closes. */
    protected void onPasswordSet() {
    }

    /** The word for what happens to the password. */
    protected String action() {
        return "重置";
    }

    private boolean checkPhone() {
        if (!CheckTextUtil.CheckPhoneNumber(etPhone.getText().toString())) {
            tvPhoneError.setVisibility(View.VISIBLE);
            return false;
        }
        tvPhoneError.setVisibility(View.INVISIBLE);
        return true;
    }

    private void getCode() {
        if (!checkPhone()) {
            return;
        }
        countDownTimerUtil = new CountDownTimerUtil(this, tvGetCode, 60000, 1000);
        countDownTimerUtil.start();
        subscribe(StringHttp.getInstance().getVerifyCodeOfMobileLogin(etPhone.getText().toString(), purpose()), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse != null && packResponse.string_result_response != null) {
                    ToastUtils.showToast("短信发送成功");
                } else {
                    ToastUtils.showToast("短信发送失败，请稍后重试");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("短信发送失败，请稍后重试");
            }
        });
    }

    private void resetPassword() {
        if (!checkPhone()) {
            return;
        }
        if (TextUtils.isEmpty(etVerificationCode.getText().toString())) {
            ToastUtils.showToast("验证码为空");
            return;
        }
        if (etPwd.getText().toString().length() < 6) {
            ToastUtils.showToast("请输入至少6位的密码");
            return;
        }
        subscribe(StringHttp.getInstance().resetPwd(etPhone.getText().toString(), etVerificationCode.getText().toString(),
                etPwd.getText().toString()), new HttpSubscriber<PackResponse>(this) {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse != null && packResponse.bool_result_response != null
                        && TextUtils.equals(packResponse.bool_result_response.bool_result, "true")) {
                    ToastUtils.showToast("密码" + action() + "成功");
                    onPasswordSet();
                    finish();
                } else if (packResponse != null && packResponse.error_response != null && !TextUtils.isEmpty(packResponse.error_response.sub_msg)) {
                    ToastUtils.showToast(packResponse.error_response.sub_msg);
                } else {
                    ToastUtils.showToast("密码" + action() + "失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("密码" + action() + "失败");
            }
        });
    }
}
