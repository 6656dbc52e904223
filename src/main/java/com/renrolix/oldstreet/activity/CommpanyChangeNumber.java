/*
 * Screen that lets the user enter a new phone number, request an SMS code for it and confirm, then
 * hands the number back to the caller as an activity result. initUI wires the three clickable
 * views to onClick and watches the phone field to toggle the clear icon and the format warning.
 * getVerificationCode starts a 60-second countdown on the get-code button, requests a code and, on
 * success, stores the returned string and the number it was sent to. next finishes with the number
 * only once the typed code matches that stored string and the phone field still holds the same
 * number.
 */
package com.renrolix.oldstreet.activity;

import android.content.Intent;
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

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.utils.CheckTextUtil;
import com.renrolix.oldstreet.utils.CountDownTimerUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.customview.CommonTitle;

public class CommpanyChangeNumber extends SayActivity implements View.OnClickListener {
    @BindView(R.id.common_title)
    CommonTitle commonTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear_edit)
    ImageView ivClearEdit;
    @BindView(R.id.rl_username)
    RelativeLayout rlUsername;
    @BindView(R.id.tv_phone_error)
    TextView tvPhoneError;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.rl_verification_code)
    RelativeLayout rlVerificationCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Replaced on each valid get-code tap; onDestroy cancels whichever timer it holds at that
     * point.
     */
    private CountDownTimerUtil countDownTimerUtil;
    /**
     * Code string from the last successful SMS response; it stays null until then, which next()
     * treats as a wrong code.
     */
    private String string_result;
    /**
     * Number the stored code was requested for, so a code cannot be used after the phone field is
     * changed to another number.
     */
    private String codePhone;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_commpanychange_number);
        tvNext.setOnClickListener(this);
        ivClearEdit.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        // Runs on every edit, including the clear in onClick, so the clear icon and error label
        // follow the field's current text.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    ivClearEdit.setVisibility(View.VISIBLE);
                    //验证手机号格式是否正确
                    if (CheckTextUtil.CheckPhoneNumber(s.toString())) {
                        tvPhoneError.setVisibility(View.INVISIBLE);
                    } else {
                        tvPhoneError.setVisibility(View.VISIBLE);

                    }
                } else {
                    // An empty field hides the warning too, so no error shows before the user
                    // types.
                    ivClearEdit.setVisibility(View.GONE);
                    tvPhoneError.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Null until the first valid get-code tap; cancelling stops the countdown from updating
        // tvGetCode after the screen is gone.
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_edit:
                // Setting empty text fires the watcher, which hides this icon and the error label.
                etPhone.setText("");
                break;
            case R.id.tv_get_code:
                getVerificationCode();
                break;
            case R.id.tv_next:
                next();
                break;
        }
    }

    /**
     * Checks run in order: format, empty code, then match; each failure returns early, so
     * setResult is reached only when all three pass.
     */
    private void next() {
        //验证手机格式
        if (!CheckTextUtil.CheckPhoneNumber(etPhone.getText().toString())) {
            tvPhoneError.setVisibility(View.VISIBLE);
            return;
        } else {
            tvPhoneError.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(etVerificationCode.getText().toString())) {
            ToastUtils.showToast("验证码为空");
            return;
        }

        // Example: a code is requested for number A and the field is then edited to B; the last
        // condition is true and the code is rejected even if it matches.
        if (TextUtils.isEmpty(string_result) || !string_result.equals(etVerificationCode.getText().toString())
                || !etPhone.getText().toString().equals(codePhone)) {
            ToastUtils.showToast("验证码错误");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("phone_number", etPhone.getText().toString());
        // The caller must match result code 555 and read the number from the phone_number extra.
        setResult(555, intent);
        finish();
    }

    /*
    * 获取验证码
    * */
    private void getVerificationCode() {
        // An empty or badly formatted number does nothing here: no timer, no request, no message.
        if (!TextUtils.isEmpty(etPhone.getText().toString()) && CheckTextUtil.CheckPhoneNumber(etPhone.getText().toString())) {
            // Captured now so the number stored on success is the one the code was sent to, even
            // if the field changes before the response arrives.
            final String phone = etPhone.getText().toString();
            // 60000 ms in 1000 ms steps gives 60 ticks; the timer starts before the request, so it
            // runs even if sending fails.
            countDownTimerUtil = new CountDownTimerUtil(this, tvGetCode, 60000, 1000);
            countDownTimerUtil.start();
            StringHttp.getInstance().getVerifyCodeOfMobileLogin(etPhone.getText().toString(), "绑定手机")
                    .subscribe(new HttpSubscriber<PackResponse>(CommpanyChangeNumber.this) {
                        @Override
                        public void onNext(PackResponse packResponse) {
                            // A response without string_result_response counts as a failure and
                            // leaves any earlier code and number unchanged.
                            if (packResponse != null && packResponse.string_result_response != null) {
                                //发送成功
                                ToastUtils.showToast("短信发送成功");
                                string_result = packResponse.string_result_response.string_result;
                                codePhone = phone;
                                Log.e("TAG", "onNext: --->");
                            } else {
                                ToastUtils.showToast("短信发送失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure keeps the previous string_result and codePhone, so a code
                            // from an earlier successful request still passes next() for that
                            // number.
                            super.onError(e);
                            ToastUtils.showToast("短信发送失败");
                        }
                    });
        }

    }

}
