/*
 * Binds a phone number to a third-party account: the user enters a number, requests an SMS code,
 * then submits, and the screen either logs in by phone and attaches the third-party account or
 * logs in through the third-party account with the phone attached. Requesting a code first queries
 * the number's binding info, which sets isOldMobileUser and so picks the path submit takes.
 * sendCode keeps the code the server returns in mVerifyCode, and submit goes on only when the
 * typed number and code equal mPhoneNum and mVerifyCode. Both paths end in loginSuccessJump, which
 * either finishes the screen or fetches the user profile, retrying up to three times, then caches
 * credentials, posts LOGIN_SUCCESS events and closes the login screens.
 */
package com.renrolix.oldstreet.activity.login;

import android.os.Handler;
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
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.OtherLoginBean;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.model.bean.OauthLoginBean;
import com.renrolix.oldstreet.utils.CheckTextUtil;
import com.renrolix.oldstreet.utils.CountDownTimerUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class FirstBindPhoneActivity extends SayActivity {
    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear_edit)
    ImageView ivClearEdit;
    @BindView(R.id.rl_username)
    RelativeLayout rlUsername;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_phone_error)
    TextView tvPhoneError;
    /**
     * Number captured when a code was requested; submit compares the field's current text with it,
     * so editing the number after requesting a code makes submit show the mismatch dialog.
     */
    private String mPhoneNum;
    /**
     * Code returned by the server in sendCode; reset to null on each new request, and since
     * equals(null) is false, submit cannot pass until the new code has arrived.
     */
    private String mVerifyCode;
    private UserDialog userDialog;

    private CountDownTimerUtil countDownTimer;
    /**
     * Third-party login data read from the "login_info" extra; otherLogin and phoneLogin pass its
     * login_info map on, and bindOuath also uses its platform to word failure messages.
     */
    private OtherLoginBean otherLoginBean;
    /**
     * Set by getUserBindInfo or checkUser; at submit, true leads to phoneLogin followed by
     * binding, false to otherLogin.
     */
    private boolean isOldMobileUser = false;


    @OnClick({R.id.iv_back, R.id.iv_clear_edit, R.id.tv_get_code, R.id.tv_login})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Goes back to LoginActivity explicitly rather than relying on the back stack,
                // then closes this screen.
                JumperUtils.JumpTo(this, LoginActivity.class);
                finish();
                break;
            case R.id.iv_clear_edit:
                etPhone.setText("");
                break;
            case R.id.tv_get_code:
                mPhoneNum = etPhone.getText().toString();
                // Clears any earlier code so a code fetched for a previous number can no longer
                // satisfy submit.
                mVerifyCode = null;
                if (CheckTextUtil.CheckPhoneNumber(mPhoneNum)) {
                    // A valid number does not send a code directly; getUserBindInfo decides
                    // whether to refuse it or call sendCode.
                    getUserBindInfo(mPhoneNum);
                } else {
                    userDialog.showDialogOfOneButton("请输入正确的手机号", "好的");
                }
                break;
            case R.id.tv_login:
                String phoneNum = etPhone.getText().toString();
                String verifyCode = etVerificationCode.getText().toString();
                if (!CheckTextUtil.CheckPhoneNumber(phoneNum)) {
                    userDialog.showDialogOfOneButton("请输入正确的手机号", "好的");
                } else {
                    // Both values must match what was recorded at request time, e.g. requesting
                    // for one number and then typing another fails here even with the right code.
                    if (phoneNum.equals(mPhoneNum) && verifyCode.equals(mVerifyCode)) {
                        if (isOldMobileUser) {
                            phoneLogin();
                        } else {
                            otherLogin();
                        }
                    } else {
                        userDialog.showDialogOfOneButton("手机号与验证码不符，请验证", "好的");
                    }
                }
                break;
        }
    }


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_first_bind_phone);
    }

    @Override
    protected void initData() {
        // Registers this screen so BaseApplication.closeLoginActivity can close it together with
        // the other login screens after success.
        BaseApplication.addLoginActivity(this);
        // Handler used by getUserInfo to schedule retries; onDestroy removes its pending
        // callbacks.
        mHandler = new Handler();
        userDialog = new UserDialog(this, 0);
        // 60000 ms in 1000 ms ticks, so the code button counts down sixty one-second steps;
        // started in sendCode and cancelled in onDestroy.
        countDownTimer = new CountDownTimerUtil(this, tvGetCode, 60000L, 1000L);
        if (getIntent() != null) {
            otherLoginBean = (OtherLoginBean) getIntent().getSerializableExtra("login_info");
        }
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty field shows the clear button and switches the row between normal and
                // error backgrounds depending on whether the number passes the check.
                if (!TextUtils.isEmpty(s.toString())) {
                    ivClearEdit.setVisibility(View.VISIBLE);
                    if (CheckTextUtil.CheckPhoneNumber(s.toString())) {
                        rlUsername.setBackgroundResource(R.drawable.icon_editext_back);
                        tvPhoneError.setVisibility(View.INVISIBLE);
                    } else {
                        rlUsername.setBackgroundResource(R.drawable.bg_edit_error);
                        tvPhoneError.setVisibility(View.VISIBLE);
                    }
                    // Submit is enabled only when the number is valid and the code holds at least
                    // six characters (length > 5); the code watcher below applies the same rule,
                    // so editing either field re-evaluates it.
                    if (CheckTextUtil.CheckPhoneNumber(s.toString()) && !TextUtils.isEmpty(etVerificationCode.getText().toString()) && etVerificationCode.getText().toString().length() > 5) {
                        tvLogin.setBackgroundResource(R.drawable.icon_next_background);
                        tvLogin.setClickable(true);
                    } else {
                        tvLogin.setBackgroundResource(R.drawable.icon_login_back);
                        tvLogin.setClickable(false);
                    }
                } else {
                    // An emptied field hides the clear button, restores the normal background and
                    // disables submit.
                    ivClearEdit.setVisibility(View.GONE);
                    rlUsername.setBackgroundResource(R.drawable.icon_editext_back);
                    tvLogin.setBackgroundResource(R.drawable.icon_login_back);
                    tvLogin.setClickable(false);
                }
            }
        });

        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the phone watcher: a code of six or more characters enables submit
                // only if the phone field also holds a valid number.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() > 5) {
                    if (!TextUtils.isEmpty(etPhone.getText().toString()) && CheckTextUtil.CheckPhoneNumber(etPhone.getText().toString())) {
                        tvLogin.setBackgroundResource(R.drawable.icon_next_background);
                        tvLogin.setClickable(true);
                    } else {
                        tvLogin.setBackgroundResource(R.drawable.icon_login_back);
                        tvLogin.setClickable(false);
                    }
                } else {
                    tvLogin.setBackgroundResource(R.drawable.icon_login_back);
                    tvLogin.setClickable(false);
                }
            }
        });
    }


    // 判断手机号是否被注册
    private void checkUser() {

        // Asks whether the number is already registered; a "true" result marks an old user and
        // shows a dialog instead of sending a code, while any other result, or a request error,
        // goes on to sendCode.
        subscribe(StringHttp.getInstance().checkUserExist(1, mPhoneNum), new HttpSubscriber<UserResponse>(this) {
            @Override
            public void onNext(UserResponse userResponse) {
                if (userResponse != null && userResponse.bool_result_response != null && !TextUtils.isEmpty(userResponse.bool_result_response.bool_result)
                        && TextUtils.equals(userResponse.bool_result_response.bool_result, "true")) {
                    isOldMobileUser = true;
                    UserDialog userDialog = new UserDialog(FirstBindPhoneActivity.this);
                    userDialog.showDialogOfOneButton("该账号已被注册", "好的");
                } else {
                    sendCode();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG, "checkUser--onError");
                sendCode();
            }
        });
    }

    private void sendCode() {
        // The countdown starts before the request, so the button counts down even when sending
        // fails.
        countDownTimer.start();

        subscribe(StringHttp.getInstance().getVerifyCodeOfMobileLogin(mPhoneNum, "绑定手机"), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse != null && packResponse.string_result_response != null && !TextUtils.isEmpty(packResponse.string_result_response.string_result)) {
                    // This stored value is what submit compares the typed code against.
                    mVerifyCode = packResponse.string_result_response.string_result;
                    Log.e(TAG, "onNext: ---->");
                    ToastUtils.showToast("短信发送成功");
                } else {
                    ToastUtils.showToast("短信发送失败，请稍后重试");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG, "sendCode--onError");
                ToastUtils.showToast("短信发送失败，请稍后重试");
            }
        });
    }

    /**
     * 验证码手机号登录
     */
    private void phoneLogin() {
        // Logs in with the recorded number and the typed code; a reply carrying a token leads to
        // bindOuath, while a missing reply or empty token shows a failure toast.
        subscribe(StringHttp.getInstance().mobilePhoneLogin(mPhoneNum, etVerificationCode.getText().toString()), new HttpSubscriber<UserResponse>(this) {
            @Override
            public void onNext(UserResponse userResponse) {
                if (userResponse != null && userResponse.login_response != null) {
                    // Kept in the field because getUserInfo later caches token and user_id from
                    // it.
                    login_response = userResponse.login_response;
                    if (!TextUtils.isEmpty(login_response.token)) {
                        // A login source of 1 makes loginSuccessJump finish without fetching the
                        // profile; resetting it to 0 here makes the later jump go through
                        // getUserInfo.
                        if (userResponse.login_response.first_login) {
                            BaseApplication.is_first_login = true;
                        } else {
                            if (BaseApplication.getInstance().getLoginSource() == 1) {
                                BaseApplication.getInstance().setLoginSource(0);
                            }
                        }
                        // Attaches the third-party login info to the account just logged into,
                        // using its token.
                        bindOuath(login_response.token, otherLoginBean.login_info, otherLoginBean.platform);
                    } else {
                        ToastUtils.showToast("登录失败");
                    }
                } else {
                    ToastUtils.showToast("登录失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG, "phoneLogin--onError");
            }
        });
    }

    // 绑定三方信息
    private void bindOuath(final String token, Map<String, String> map, final SHARE_MEDIA platform) {
        subscribe(StringHttp.getInstance().bindOauth(token, map), new HttpSubscriber<UserResponse>(this) {
            @Override
            public void onNext(UserResponse userResponse) {
                // Success needs no error_response and a bool_result of exactly "true"; anything
                // else falls to the per-platform message.
                if (userResponse.error_response == null && userResponse.bool_result_response != null && !TextUtils.isEmpty(userResponse.bool_result_response.bool_result)
                        && TextUtils.equals(userResponse.bool_result_response.bool_result, "true")) {
                    //绑定成功
                    ToastUtils.showToast("绑定成功");
                    loginSuccessJump(token);
                } else {
                    // Only these three platforms have a message; a failed bind for any other
                    // platform shows nothing.
                    if (platform == SHARE_MEDIA.SINA) {
                        ToastUtils.showToast("该新浪微博已被其他账号绑定，绑定失败");
                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        ToastUtils.showToast("该微信已被其他账号绑定，绑定失败");
                    } else if (platform == SHARE_MEDIA.QQ) {
                        ToastUtils.showToast("该QQ已被其他账号绑定，绑定失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG, "bindOuath--onError");
                ToastUtils.showToast("绑定失败");
            }
        });
    }

    private void otherLogin() {
        // Without third-party data nothing is requested and submit has no visible effect.
        if (otherLoginBean != null && otherLoginBean.login_info != null) {
            subscribe(StringHttp.getInstance().otherLogin(otherLoginBean.login_info, false, mPhoneNum), new HttpSubscriber<OauthLoginBean>(this, true) {
                @Override
                public void onNext(OauthLoginBean loginBean) {
                    if (loginBean != null && loginBean.getOauth2_login_response() != null) {
                        // The third-party reply is copied into a fresh login_response so
                        // getUserInfo can cache token and user_id the same way as after a phone
                        // login.
                        login_response = new UserResponse.LoginResponseBean();
                        login_response.first_login = loginBean.getOauth2_login_response().first_login;
                        // user_id arrives as a number and is turned into a string by
                        // concatenation.
                        login_response.user_id = loginBean.getOauth2_login_response().user_id + "";
                        login_response.token = loginBean.getOauth2_login_response().token;
                        // An empty token ends the flow silently, with no toast.
                        if (!TextUtils.isEmpty(login_response.token)) {
                            loginSuccessJump(login_response.token);
                        }
                    } else {
                        ToastUtils.showToast("三方登录失败");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtils.e(TAG, "otherLogin--onError" + e.toString());
                    ToastUtils.showToast("三方登录失败");
                }
            });
        }
    }

    /**
     * 获取用户手机号是否被绑定
     */
    public void getUserBindInfo(final String phone) {

        // Decides whether a code may be sent: a user with a non-empty third-party list is refused,
        // any other case goes to sendCode. No onError override is given here, so a failed request
        // does not reach sendCode.
        subscribe(StringHttp.getInstance().getUserBindInfo(phone), new HttpSubscriber<LoginResponse>(this) {
            @Override
            public void onNext(LoginResponse loginResponse) {
                if (loginResponse.get_user_response != null && loginResponse.get_user_response.user != null
                        && loginResponse.get_user_response.user.oauth_info_list != null
                        && loginResponse.get_user_response.user.oauth_info_list.getOauth_info() != null) {
                    // Set before the list is inspected, so a user whose list exists but is empty
                    // is still treated as an old user and takes the phoneLogin path at submit.
                    isOldMobileUser = true;
                    // 该三方用户已注册
                    List<UserBean.OauthInfoListBean.OauthInfoBean> oauth_info = loginResponse.get_user_response.user.oauth_info_list.getOauth_info();
                    if (oauth_info != null && oauth_info.size() > 0) {
                        // 手机号被绑定
                        new UserDialog(FirstBindPhoneActivity.this).showDialogOfOneButton("该账号已被绑定", "好的");
                    } else {
                        sendCode();
                    }
                } else {
                    isOldMobileUser = false;
                    // 该三方用户未注册，获取验证码
                    sendCode();
                }
            }
        });

    }

    private final String TAG = "FirstBindPhoneActivity";

    private Handler mHandler = null;
    private UserResponse.LoginResponseBean login_response = null;
    /**
     * Retry counter for getUserInfo; reset to 0 after the last retry fails or on a request error.
     */
    int requestNum = 0;

    public void getUserInfo(final String token) {

        // Fetches the profile for the token; a reply with a user completes login, an empty one is
        // retried after a delay.
        subscribe(StringHttp.getInstance().getUserInfo(token), new HttpSubscriber<LoginResponse>(this) {
            @Override
            public void onNext(LoginResponse loginResponse) {
                if (loginResponse.get_user_response != null && loginResponse.get_user_response.user != null) {
                    ToastUtils.showToast("登录成功");
                    // Token and user_id come from login_response, filled by phoneLogin or
                    // otherLogin, not from this reply.
                    BaseApplication.getACache().put("loginFlag", "true");
                    BaseApplication.getACache().put("user_token", login_response.token);
                    BaseApplication.getACache().put("user_id", login_response.user_id);
                    // 登录成功向其他界面post数据
                    EventBus.getDefault().post(loginResponse.get_user_response.user, "LOGIN_SUCCESS");
                    // The user and the whole response are posted under the same tag, so
                    // subscribers tell them apart by parameter type.
                    EventBus.getDefault().post(loginResponse.get_user_response, "LOGIN_SUCCESS");
                    // When the login was started to guard another action, the carrier passed in
                    // the intent is invoked to continue it.
                    LoginCarrier parcelableExtra = getIntent().getParcelableExtra("INTERCEPTOR_INVOKER");
                    if (parcelableExtra != null) parcelableExtra.invoke(FirstBindPhoneActivity.this);
                    BaseApplication.closeLoginActivity();
                } else {
                    LogUtils.e(TAG, "requestNum:" + requestNum);
                    // Allows three retries 700 ms apart: requestNum goes 0→1→2→3 over three empty
                    // replies, and the fourth empty reply (requestNum 3) shows the failure toast,
                    // so four requests in all.
                    if (requestNum < 3) {
                        requestNum++;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getUserInfo(token);
                            }
                        }, 700);
                    } else {
                        requestNum = 0;
                        ToastUtils.showToast("登录失败，无法获取用户信息");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG, "getUserInfo--onError");
                ToastUtils.showToast("登录失败，无法获取用户信息");
                requestNum = 0;
            }
        });
    }

    /**
     * A login source of 1 is reset and the screen finished without loading the profile; any other
     * source fetches the profile through getUserInfo.
     */
    private void loginSuccessJump(String token) {
        if (BaseApplication.getInstance().getLoginSource() == 1) {
            BaseApplication.getInstance().setLoginSource(0);
            finish();
        } else {
            getUserInfo(token);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-visible dialog so it does not outlive the activity window.
        if (userDialog != null && userDialog.isShowing()) {
            userDialog.dismiss();
        }
        if (mHandler != null) {
            // Drops any scheduled getUserInfo retry so none runs after the screen is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        if (countDownTimer != null) {
            // Stops the countdown so it no longer updates the code button.
            countDownTimer.cancel();
        }
    }
}
