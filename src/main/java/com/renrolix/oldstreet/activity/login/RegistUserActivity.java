/*
 * Second registration step: reads the phone and code passed in, lets the user choose a password
 * and sends all three to the server in one request. If the response carries login_response and no
 * error, it posts true under the tag "register_success" and closes. Otherwise it shows the
 * server's sub_msg or a generic failure toast and stays open.
 */
package com.renrolix.oldstreet.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * 注册第二步: the phone and code typed on RegistActivity ("phone", "code") get a password and
 * the account is made, if the server finds the code right; the user then logs in on the login screen.
 */
public class RegistUserActivity extends SayActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    private String phone;
    private String code;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_regist_password);
    }

    @Override
    protected void initData() {
        BaseApplication.addLoginActivity(this);
        // getStringExtra gives null for a missing extra, and both values are sent to the server
        // unchanged.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        tvPhone.setText(phone);
    }

    @OnClick({R.id.iv_back, R.id.tv_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_regist:
                register();
                break;
        }
    }

    private void register() {
        // Only length is checked: "12345" is rejected with a toast and no request, while any six
        // characters, even spaces, go through.
        if (etPwd.getText().toString().length() < 6) {
            ToastUtils.showToast("请输入至少6位的密码");
            return;
        }
        subscribe(StringHttp.getInstance().getRegisterUser(phone, code, etPwd.getText().toString()), new HttpSubscriber<UserResponse>(this) {
            @Override
            public void onNext(UserResponse userResponse) {
                // Success needs three things: a non-null response, no error_response, and a
                // non-null login_response. A response with neither block falls to the generic
                // failure toast.
                if (userResponse != null && userResponse.error_response == null && userResponse.login_response != null) {
                    ToastUtils.showToast("注册成功");
                    // Posted before finish, so any subscriber to the "register_success" tag
                    // receives true.
                    EventBus.getDefault().post(true, "register_success");
                    finish();
                } else if (userResponse != null && userResponse.error_response != null && !TextUtils.isEmpty(userResponse.error_response.sub_msg)) {
                    ToastUtils.showToast(userResponse.error_response.sub_msg);
                } else {
                    ToastUtils.showToast("注册失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the same generic failure toast as for
                // an unusable reply.
                super.onError(e);
                ToastUtils.showToast("注册失败");
            }
        });
    }
}
