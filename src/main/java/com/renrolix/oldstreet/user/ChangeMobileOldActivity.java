/*
 * Checks the user's current phone number before they change it. initData reads the "mobile" extra
 * and shows it through StringUtils.getBankNumber. Tapping the get-code view validates that number,
 * starts a 60-second countdown on the button and requests an SMS code; the code the server returns
 * is kept in string_result. next() compares the typed code with string_result and opens
 * ChangeMobileNewActivity on a match. An event-bus "security" event with true closes the screen,
 * and onDestroy cancels any running countdown.
 */
package com.renrolix.oldstreet.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.inter.TextWatchChangeAdapter;

import org.simple.eventbus.Subscriber;

/**
 * 更换手机  验证当前手机号
 */
public class ChangeMobileOldActivity extends SayActivity implements View.OnClickListener {

    @BindView(R.id.user_tv_title) TextView userTvTitle ;
    @BindView(R.id.et_phone) TextView etPhone ;
    @BindView(R.id.rl_username) RelativeLayout rlUsername ;
    @BindView(R.id.tv_phone_error) TextView tvPhoneError ;
    @BindView(R.id.et_verification_code) EditText et_verification_code ;
    @BindView(R.id.line) View line ;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.rl_verification_code)
    RelativeLayout rlVerificationCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Created again on each get-code tap and kept in a field so onDestroy can cancel it.
     */
    private CountDownTimerUtil countDownTimerUtil = null;
    /**
     * Code from the last successful SMS response. It stays null until a send succeeds, so next()
     * rejects every input until then.
     */
    String string_result = null ;
    /**
     * Set only in initData from the launch extras. If there are no extras it stays null and
     * getVerificationCode does nothing.
     */
    private String mobile;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_change_mobile_old);
        tvGetCode.setOnClickListener(this) ;
        tvNext.setOnClickListener(this) ;
        userTvTitle.setOnClickListener(this) ;
        et_verification_code.addTextChangedListener(new TextWatchChangeAdapter(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String string = s.toString() ;
                // Only the Next background changes here. Exactly six characters gives
                // icon_next_background, and any other length, including a longer pasted value,
                // restores icon_login_back. next() runs at any length.
                if (string.length()==6) {
                    tvNext.setBackgroundResource(R.drawable.icon_next_background);
                }else {
                    tvNext.setBackgroundResource(R.drawable.icon_login_back);
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                getVerificationCode() ;
                break;
            case R.id.tv_next:
                next() ;
                break;
            // The title view works as the back control.
            case R.id.user_tv_title:
                finish() ;
                break;
        }
    }

    private void next() {
        if (TextUtils.isEmpty(et_verification_code.getText().toString())) {
            ToastUtils.showToast("验证码为空");
        }else {
            // Exact, case-sensitive match against the server-returned code. An empty or null
            // string_result always ends in the error toast.
            if (!TextUtils.isEmpty(string_result) && string_result.equals(et_verification_code.getText().toString())) {
               // 跳转到下一页
                JumperUtils.JumpTo(ChangeMobileOldActivity.this, ChangeMobileNewActivity.class);
            }else {
                ToastUtils.showToast("验证码错误");
            }
        }
    }




    /**
     * 获取验证码
     */
    private void getVerificationCode() {

        // If mobile is missing or fails CheckPhoneNumber, the tap is silently ignored: no
        // countdown and no request.
        if (!TextUtils.isEmpty(mobile) && CheckTextUtil.CheckPhoneNumber(mobile)) {

            // 60000 ms total with 1000 ms ticks gives 60 one-second ticks on tvGetCode. The
            // countdown starts before the request, so it runs even if sending fails.
            countDownTimerUtil = new CountDownTimerUtil(this, tvGetCode, 60000L, 1000L);
            countDownTimerUtil.start();

            StringHttp.getInstance().getVerifyCodeOfMobileLogin(mobile,"更换手机").subscribe(new HttpSubscriber<PackResponse>(this) {
                @Override
                public void onNext(PackResponse response) {
                    if (response != null && response.string_result_response != null) {
                        ToastUtils.showToast("短信发送成功");
                        string_result = response.string_result_response.string_result;
                    } else {
                        ToastUtils.showToast("短信发送失败");
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    ToastUtils.showToast("短信发送失败");
                }
            });
        }


    }

    /**
     * Event-bus handler for tag "security". Only true closes the screen; false is ignored.
     */
    @Subscriber(tag = "security")
    public void onRefresh(boolean security) {
        if (security) {
            finish() ;
        }
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mobile = extras.getString("mobile");
            etPhone.setText(StringUtils.getBankNumber(mobile)) ;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep updating tvGetCode after the activity is gone.
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancel();
        }
        super.onDestroy();
    }

}
