/*
 * Runs the login screen with three ways in: phone plus password, phone plus SMS code, and
 * third-party authorization through the Umeng social SDK. Text watchers keep the login button
 * background and the phone-error hint in step with what is typed, and onViewClicked sends each tap
 * to turntoLogin, phoneLogin, getVerificationCode or toshare. Password and SMS logins store the
 * returned bean in login_response, set mFirstLogin and call getUserInfo. Third-party logins go
 * through finishLogin, which either builds login_response and calls getUserInfo or sends the user
 * on to phone binding. getUserInfo caches the session, posts LOGIN_SUCCESS, picks the next screen,
 * and retries itself a few times while the user data comes back incomplete.
 */
package com.renrolix.oldstreet.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.AgreementActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.OtherLoginBean;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.utils.CheckTextUtil;
import com.renrolix.oldstreet.utils.CountDownTimerUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.LoginDialog;
import com.renrolix.oldstreet.utils.PreferenceUtil;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends SayActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear_edit)
    ImageView ivClearEdit;
    @BindView(R.id.tv_phone_error)
    TextView tvPhoneError;
    @BindView(R.id.rl_username)
    RelativeLayout rlUsername;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.cb_see_pwd)
    CheckBox cbSeePwd;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.rl_verification_code)
    RelativeLayout rlVerificationCode;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.rl_register)
    RelativeLayout rlRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_phone_login)
    TextView tvPhoneLogin;
    @BindView(R.id.tv_hint_register)
    TextView tvHintRegister;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    /**
     * Holds the platform of the current third-party attempt. Both onViewClicked and toshare set
     * it, and finishLogin copies it into the bean it passes on for phone binding.
     */
    private SHARE_MEDIA platform;
    /**
     * Replaced by a new timer on each successful code request, and cancelled in onDestroy so it
     * stops updating tvGetCode once the screen is gone.
     */
    private CountDownTimerUtil countDownTimerUtil = null;
    private LoginDialog mLoginDialog;
    private UserDialog userDialog;
    private UMShareAPI mUmShareApi;
    /**
     * Set from first_login in the password and SMS responses and read by getUserInfo to choose
     * FirstLoginActivity. finishLogin does not assign it, so the third-party path sees whatever
     * value an earlier attempt left.
     */
    private boolean mFirstLogin;
    private final String TAG = "LoginActivity";
    /**
     * Created in initData and used by getUserInfo to schedule its delayed retries on the main
     * thread.
     */
    private Handler mHandler = null;
    private boolean isUserLogin = true;               // true:使用用户名登录，false:使用手机验证码登录
    /**
     * Set to true when third-party authorization starts and back to false when that attempt ends
     * in any way.
     */
    private boolean isLogin = false;
    /**
     * Becomes "elseLogin" when BaseApplication reports login source 1. getUserInfo then resets the
     * source to 0 and simply finishes instead of moving to another screen.
     */
    private String type = "";

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_login);
        // Restyles the protocol text using the text it already holds, trimmed, together with a
        // colour resource.
        StringUtils.setTextContentStyle(this, tvUserProtocol, tvUserProtocol.getText().toString().trim(), R.color.c9f9e9e, 0, 12);
        // Created up front so turntoLogin can show it; turntoLogin also recreates it if the field
        // is null.
        mLoginDialog = new LoginDialog();
    }

    @Override
    protected void initData() {
        // Registers this screen with BaseApplication; one branch of getUserInfo later calls
        // BaseApplication.closeLoginActivity.
        BaseApplication.addLoginActivity(this);
        mUmShareApi = UMShareAPI.get(this);
        // Used for every one-button prompt on this screen and dismissed in onDestroy if still
        // showing.
        userDialog = new UserDialog(this, 0);
        mHandler = new Handler();

        // Login source 1 marks a login started from elsewhere in the app, as handled by type and
        // getUserInfo.
        if (BaseApplication.getInstance().getLoginSource() == 1) {
            type = "elseLogin";
        }

        /*密码显示隐藏*/
        cbSeePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // HideReturnsTransformationMethod shows the password as plain text, and
                // PasswordTransformationMethod masks it again.
                if (isChecked) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPwd.postInvalidate();
                // Swapping the transformation method resets the cursor. Moving the selection to
                // text.length() puts it back at the end, so the user can keep typing where they
                // left off.
                CharSequence text = etPwd.getText();
                if (text instanceof Spannable) {
                    Selection.setSelection((Spannable) text, text.length());
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the clear button and the error hint, restores the normal
                // background and sets the button inactive. Any other text is checked against
                // CheckPhoneNumber on every change.
                if (!TextUtils.isEmpty(s.toString())) {
                    ivClearEdit.setVisibility(View.VISIBLE);
                    if (CheckTextUtil.CheckPhoneNumber(s.toString())) {
                        tvPhoneError.setVisibility(View.INVISIBLE);
                        rlUsername.setBackgroundResource(R.drawable.icon_editext_back);
                    } else {
                        tvPhoneError.setVisibility(View.VISIBLE);
                        rlUsername.setBackgroundResource(R.drawable.bg_edit_error);
                    }
                    // Checks both the password and the code field whatever isUserLogin says, so
                    // six or more characters left in the hidden field also make the button active.
                    // For example, a valid phone with password "123456" turns it active, while
                    // "12345" does not.
                    if (CheckTextUtil.CheckPhoneNumber(s.toString()) && !TextUtils.isEmpty(etPwd.getText().toString()) && etPwd.getText().toString().length() > 5) {
                        tvLogin.setBackgroundResource(R.drawable.icon_next_background);
                    } else if (CheckTextUtil.CheckPhoneNumber(s.toString()) && !TextUtils.isEmpty(etVerificationCode.getText().toString()) && etVerificationCode.getText().toString().length() > 5) {
                        tvLogin.setBackgroundResource(R.drawable.icon_next_background);
                    } else {
                        tvLogin.setBackgroundResource(R.drawable.icon_login_back);
                    }
                } else {
                    ivClearEdit.setVisibility(View.GONE);
                    tvPhoneError.setVisibility(View.INVISIBLE);
                    rlUsername.setBackgroundResource(R.drawable.icon_editext_back);
                    tvLogin.setBackgroundResource(R.drawable.icon_login_back);
                }

            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // More than five characters means at least six. The button turns active only when
                // the phone field also holds a number that passes CheckPhoneNumber.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() > 5) {
                    if (!TextUtils.isEmpty(etPhone.getText().toString()) && CheckTextUtil.CheckPhoneNumber(etPhone.getText().toString())) {
                        tvLogin.setBackgroundResource(R.drawable.icon_next_background);
                    } else {
                        tvLogin.setBackgroundResource(R.drawable.icon_login_back);

                    }
                } else {
                    tvLogin.setBackgroundResource(R.drawable.icon_login_back);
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

                // Same rule as the password watcher: the code needs at least six characters and
                // the phone field a valid number before the button shows as active.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() > 5) {
                    if (!TextUtils.isEmpty(etPhone.getText().toString()) && CheckTextUtil.CheckPhoneNumber(etPhone.getText().toString())) {
                        tvLogin.setBackgroundResource(R.drawable.icon_next_background);
                    } else {
                        tvLogin.setBackgroundResource(R.drawable.icon_login_back);

                    }
                } else {
                    tvLogin.setBackgroundResource(R.drawable.icon_login_back);
                }
            }
        });
    }

    @OnClick({R.id.iv_qq_login, R.id.iv_wechat_login, R.id.iv_sina_login, R.id.iv_clear_edit, R.id.tv_login, R.id.iv_back,
            R.id.cb_see_pwd, R.id.tv_forget_pwd, R.id.tv_phone_login, R.id.tv_get_code, R.id.tv_user_protocol, R.id.tv_register})
    public void onViewClicked(View view) {
        // isFastClick drops quick repeated taps on every view listed above before the switch runs.
        if (ToastUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_register:
                JumperUtils.JumpTo(this, RegistActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_edit:
                etPhone.setText("");
                break;
            case R.id.tv_forget_pwd:
                JumperUtils.JumpTo(this, FindPasswordActivity.class);
                break;
            case R.id.tv_user_protocol:
                JumperUtils.JumpTo(this, AgreementActivity.class);
                break;
            case R.id.tv_login:
                // isUserLogin, which the tv_phone_login toggle flips, picks the password flow or
                // the SMS-code flow.
                if (isUserLogin) {
                    turntoLogin();
                } else {
                    phoneLogin();
                }
                break;

            case R.id.tv_phone_login:
                // Clears the getUserInfo retry counter so a new attempt starts from zero retries.
                requestNum = 0;
                isUserLogin = !isUserLogin;
                // The watchers only run when text changes, so switching modes resets the button to
                // inactive by hand.
                tvLogin.setBackgroundResource(R.drawable.icon_login_back);
                // Password mode shows the password and register rows and hides the code row and
                // its hint. SMS mode does the reverse. The toggle label names the other mode.
                if (isUserLogin) {
                    rlPwd.setVisibility(View.VISIBLE);
                    rlRegister.setVisibility(View.VISIBLE);
                    rlVerificationCode.setVisibility(View.GONE);
                    tvHintRegister.setVisibility(View.GONE);
                    tvPhoneLogin.setText(R.string.mobile_login);
                } else {
                    rlPwd.setVisibility(View.GONE);
                    rlRegister.setVisibility(View.GONE);
                    rlVerificationCode.setVisibility(View.VISIBLE);
                    tvHintRegister.setVisibility(View.VISIBLE);
                    tvPhoneLogin.setText(R.string.account_login);
                }
                break;
            case R.id.tv_get_code:
                getVerificationCode();
                break;

            case R.id.iv_qq_login:
                // Each third-party button resets the retry counter and records the platform before
                // toshare checks that the client app is installed.
                requestNum = 0;
                platform = SHARE_MEDIA.QQ;
                toshare(SHARE_MEDIA.QQ);
                break;

            case R.id.iv_wechat_login:
                requestNum = 0;
                platform = SHARE_MEDIA.WEIXIN;
                toshare(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.iv_sina_login:
                requestNum = 0;
                platform = SHARE_MEDIA.SINA;
                toshare(SHARE_MEDIA.SINA);
                break;
        }

    }

    /**
     * Checks run in order: empty phone, then empty password, then phone format. A bad format only
     * shows the inline hint, and the password length is not checked here. On success the
     * LoginDialog stays up while getUserInfo runs.
     */
    private void turntoLogin() {

        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            userDialog.showDialogOfOneButton("请输入手机号", "好的");
            return;
        } else if (TextUtils.isEmpty(etPwd.getText().toString())) {
            userDialog.showDialogOfOneButton("请输入登录密码", "好的");
            return;
        } else if (!CheckTextUtil.CheckPhoneNumber(etPhone.getText().toString())) {
            tvPhoneError.setVisibility(View.VISIBLE);
            return;
        }
        tvPhoneError.setVisibility(View.INVISIBLE);
        if (mLoginDialog == null)
            mLoginDialog = new LoginDialog();
        mLoginDialog.show(getSupportFragmentManager(), "LoginDialog");
        subscribe(StringHttp.getInstance().userLogin(etPhone.getText().toString(), etPwd.getText().toString()), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {
                if (userResponse != null) {
                    // A response carrying error_response.sub_code is treated as a failure even if
                    // other parts are present. "isv.user-not-exist" gets its own register prompt;
                    // other codes show sub_msg, or a generic wrong-account-or-password text when
                    // sub_msg is empty.
                    if (userResponse.error_response != null && userResponse.error_response.sub_code != null) {
                        if (userResponse.error_response.sub_code.equals("isv.user-not-exist")) {
                            userDialog.showDialogOfOneButton("该账号不存在，请先注册", "好的");
                        } else {
                            userDialog.showDialogOfOneButton(TextUtils.isEmpty(userResponse.error_response.sub_msg) ? "账号或密码错误" : userResponse.error_response.sub_msg, "好的");
                        }
                        if (mLoginDialog != null) {
                            mLoginDialog.dismiss();
                        }
                        return;
                    }

                    // A response that has neither an error nor login_response does nothing, so the
                    // dialog stays open.
                    if (userResponse.login_response != null) {
                        login_response = userResponse.login_response;
                        mFirstLogin = userResponse.login_response.first_login;
                        Log.e(TAG, "onNext: --->" + mFirstLogin);
                        getUserInfo(userResponse.login_response.token);
                    }
                } else {
                    ToastUtils.showToast("登录失败，请重新登录");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("turntoLogin", "onError");
                ToastUtils.showToast("登录失败，请重新登录");
                if (mLoginDialog != null)
                    mLoginDialog.dismiss();
            }
        });
    }

    /**
     * Sends an SMS code only when the phone field is non-empty and passes CheckPhoneNumber. A
     * non-empty but invalid number does nothing at all.
     */
    private void getVerificationCode() {

        if (!TextUtils.isEmpty(etPhone.getText().toString())) {
            if (CheckTextUtil.CheckPhoneNumber(etPhone.getText().toString())) {
                // The 60000 ms countdown with 1000 ms ticks starts before the request, so
                // tvGetCode is driven by the timer even when sending the code fails.
                countDownTimerUtil = new CountDownTimerUtil(this, tvGetCode, 60000, 1000);  // 设置倒计时
                countDownTimerUtil.start();
                subscribe(StringHttp.getInstance().getVerifyCodeOfMobileLogin1(etPhone.getText().toString(), "3"), new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        if (packResponse != null && packResponse.string_result_response != null) {
                            ToastUtils.showToast("短信发送成功");
                            Log.e(TAG, "onNext: --->" + packResponse.string_result_response.string_result);
                        } else {
                            ToastUtils.showToast("短信发送失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e(TAG, "onError");
                        ToastUtils.showToast("短信发送失败，请稍后重试");
                    }
                });
            }
        } else {
            userDialog.showDialogOfOneButton("请输入用户手机号", "好的");
        }

    }

    /**
     * Uses the same validation order as turntoLogin, then adds a minimum code length of six.
     * Unlike turntoLogin, it does not show the LoginDialog itself.
     */
    private void phoneLogin() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            userDialog.showDialogOfOneButton("请输入手机号", "好的");
            return;
        } else if (TextUtils.isEmpty(etVerificationCode.getText().toString())) {
            userDialog.showDialogOfOneButton("请输入短信验证码", "好的");
            return;
        } else if (!CheckTextUtil.CheckPhoneNumber(etPhone.getText().toString())) {
            tvPhoneError.setVisibility(View.VISIBLE);
            return;
        }
        tvPhoneError.setVisibility(View.INVISIBLE);

        // 验证码的长度为6
        if (etVerificationCode.getText().toString().length() < 6) {
            userDialog.showDialogOfOneButton("短信验证码输入错误，请重新输入", "好的");
            return;
        }
        subscribe(StringHttp.getInstance().mobilePhoneLogin(etPhone.getText().toString(), etVerificationCode.getText().toString()), new HttpSubscriber<UserResponse>(LoginActivity.this) {
            @Override
            public void onNext(UserResponse userResponse) {
                // A null response or a missing login_response dismisses the dialog and shows a
                // failure toast. Otherwise the token goes on to getUserInfo.
                if (userResponse != null && userResponse.login_response != null) {
                    login_response = userResponse.login_response;
                    mFirstLogin = userResponse.login_response.first_login;
                    getUserInfo(login_response.token);
                } else {
                    if (mLoginDialog != null)
                        mLoginDialog.dismiss();
                    ToastUtils.showToast("登录失败，请重新登录");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG, "phoneLogin--onError");
                ToastUtils.showToast("登录失败，请重新登录");
            }
        });
    }


    @Subscriber(tag = "share_platfore")
    public void toshare(final SHARE_MEDIA platform) {

        // A missing client app ends the attempt with a toast naming the app for
        // SHARE_MEDIA.WEIXIN, SINA or QQ, before any SDK call is made.
        if (!mUmShareApi.isInstall(this, platform)) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                ToastUtils.showToast("请安装微信客户端");
            } else if (platform == SHARE_MEDIA.SINA) {
                ToastUtils.showToast("请安装新浪微博客户端");
            } else if (platform == SHARE_MEDIA.QQ) {
                ToastUtils.showToast("请安装QQ客户端");
            }
            return;
        }
        isLogin = true;
        this.platform = platform;
        mUmShareApi.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e(TAG, "onstart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, final Map<String, String> map) {
                Log.e(TAG, "oncomplete");
                // A null map ends the attempt silently, and isLogin stays true.
                if (map != null) {

                    final Map<String, String> oauthMap = new HashMap<>();
                    // Full-width spaces in screen_name become ASCII spaces before trimming, so a
                    // name padded with full-width spaces is trimmed too. The cleaned name fills
                    // both realname and common_info.
                    oauthMap.put("realname", map.get("screen_name").replaceAll("　", " ").trim());
                    oauthMap.put("avatar", map.get("profile_image_url"));
                    oauthMap.put("common_info", map.get("screen_name").replaceAll("　", " ").trim());
                    // is_male is "0" only when gender equals "女"; any other value gives "1".
                    oauthMap.put("is_male", map.get("gender").equals("女") ? "0" : "1");
                    // SHARE_MEDIA.SINA uses uid and WEIXIN uses unionid from the SDK map, so both
                    // call finishLogin at once. QQ has no unionid in the map, so it fetches one
                    // first.
                    if (platform == SHARE_MEDIA.SINA) {
                        oauthMap.put("oauthid", map.get("uid"));
                        oauthMap.put("oauth2type", "sinaweibo");
                        finishLogin(oauthMap);

                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        oauthMap.put("oauthid", map.get("unionid"));
                        oauthMap.put("oauth2type", "weixin");
                        finishLogin(oauthMap);

                    } else if (platform == SHARE_MEDIA.QQ) {
                        oauthMap.put("oauth2type", "qq");
                        //获取用户unionid
                        Observable.create(new Observable.OnSubscribe<String>() {

                            @Override
                            public void call(rx.Subscriber<? super String> subscriber) {

                                HttpURLConnection conn = null;

                                try {
                                    //发送http请求
                                    // The system property "oldstreet.qq_openid_url" replaces QQ's address (for a stand-in).
                                    String path = System.getProperty("oldstreet.qq_openid_url", "https://graph.qq.com/oauth2.0/me") + "?access_token=" + map.get("access_token") + "&unionid=1";
                                    URL url = new URL(path);
                                    conn = (HttpURLConnection) url.openConnection();
                                    conn.setRequestMethod("GET");
                                    // The connect timeout is 10 s and the read timeout 5 s. Only
                                    // status 200 counts as success; any other code is turned into
                                    // an error.
                                    conn.setConnectTimeout(10000);
                                    conn.setReadTimeout(5000);
                                    conn.connect(); //得到服务器响应结果
                                    if (conn.getResponseCode() == 200) {
                                        InputStream is = conn.getInputStream();
                                        //将字节输出流转换成字符串
                                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                        byte[] buffer = new byte[1024];
                                        int len = 0;
                                        while ((len = is.read(buffer)) != -1) {
                                            baos.write(buffer, 0, len);
                                        }
                                        is.close();
                                        String json = baos.toString();
                                        // Keeps the text from the first "{" through the last "}",
                                        // which drops any wrapping around the JSON object. For
                                        // example, x({"a":1}); becomes {"a":1}.
                                        json = json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1);

                                        baos.close();
                                        subscriber.onNext(json);
                                    } else {
                                        subscriber.onError(new Throwable("请求失败"));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    subscriber.onError(e);
                                } finally {
                                    // Disconnects in finally, so the connection is released on
                                    // success, on a non-200 status and on an IOException.
                                    if (conn != null) {
                                        conn.disconnect();
                                    }
                                }
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed network request ends the QQ attempt with a toast and
                                // clears isLogin.
                                ToastUtils.showToast("登录失败");
                                isLogin = false;
                            }

                            @Override
                            public void onNext(String s) {

                                try {
                                    // A body without a "unionid" key makes getString throw, and
                                    // the catch below turns that into the same failure toast.
                                    JSONObject jsonObject = new JSONObject(s);
                                    String unionid = jsonObject.getString("unionid");
                                    oauthMap.put("oauthid", unionid);
                                    finishLogin(oauthMap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast("登录失败");
                                    isLogin = false;
                                }

                            }
                        });

                    }

                    // Removes the SDK authorization right after the platform branch has been
                    // dispatched, with empty callbacks. The QQ request has already read
                    // access_token from the map.
                    mUmShareApi.deleteOauth(LoginActivity.this, platform, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });

                }

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Authorization errors and cancellations both end the attempt, with different
                // toasts, and clear isLogin.
                ToastUtils.showToast("登录失败");
                isLogin = false;
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils.showToast("取消登录");
                isLogin = false;
            }
        });
    }

    /**
     * Sends the collected profile map to the server. If no existing account is matched, the same
     * map and platform go to FirstBindPhoneActivity so the user can bind a phone number.
     */
    private void finishLogin(final Map<String, String> map) {
        subscribe(StringHttp.getInstance().otherLogin(map), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {
                isLogin = false;
                if (userResponse != null && userResponse.oauth2_login_response != null) {
                    Log.e(TAG, "onNext: --->" + userResponse.oauth2_login_response.first_login);
                    // Counts as an existing account only if first_login is false and user_id
                    // parses to a number greater than zero. For example, user_id "0" or
                    // first_login true leads to phone binding.
                    if (!userResponse.oauth2_login_response.first_login && !TextUtils.isEmpty(userResponse.oauth2_login_response.user_id) && Integer.parseInt(userResponse.oauth2_login_response.user_id) > 0) {
                        // Builds a fresh login_response from the oauth2 fields, because
                        // getUserInfo reads the token and user id from it.
                        login_response = new UserResponse.LoginResponseBean();
                        login_response.token = userResponse.oauth2_login_response.token;
                        login_response.user_id = userResponse.oauth2_login_response.user_id;
                        Log.e(TAG, "onNext: ----->" + userResponse.oauth2_login_response.user_id);
                        login_response.first_login = userResponse.oauth2_login_response.first_login;
                        loginSuccess1(login_response.token);
                    } else {
                        // Marks first login in BaseApplication before handing over to phone
                        // binding.
                        BaseApplication.is_first_login = true;
                        Bundle bundle = new Bundle();
                        OtherLoginBean bean = new OtherLoginBean();
                        bean.login_info = map;
                        // Uses the platform field, which toshare sets from its parameter.
                        bean.platform = platform;
                        bundle.putSerializable("login_info", bean);
                        JumperUtils.JumpTo(LoginActivity.this, FirstBindPhoneActivity.class, bundle);
                    }
                } else {
                    ToastUtils.showToast("授权登录失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logs the error and clears isLogin; no toast is added here.
                super.onError(e);
                isLogin = false;
                LogUtils.e(TAG, "finishLogin--onError");

            }
        });
    }


    /**
     * Shared by all three login paths. getUserInfo reads token and user_id from it, so every
     * caller in this file sets it before calling getUserInfo.
     */
    private UserResponse.LoginResponseBean login_response = null;


    /**
     * Fetches the profile for the token. A response counts as complete only when
     * get_user_response.user.user_id is non-null.
     */
    public void getUserInfo(final String token) {
        subscribe(StringHttp.getInstance().getUserInfo(token), new HttpSubscriber<LoginResponse>() {

            @Override
            public void onNext(LoginResponse loginResponse) {
                if (loginResponse.get_user_response != null && loginResponse.get_user_response.user != null && loginResponse.get_user_response.user.user_id != null) {
                    ToastUtils.showToast("登录成功");
                    //登录成功后，设置缓存开
                    BaseApplication.getACache().put("loginFlag", "true");
                    BaseApplication.getACache().put("user_token", login_response.token);
                    BaseApplication.getACache().put("user_id", login_response.user_id);
                    BaseApplication.getACache().put("authenticated_state", loginResponse.get_user_response.user.authenticated_state);
                    BaseApplication.getACache().put("user_avatar_url", loginResponse.get_user_response.user.avatar);
                    BaseApplication.getACache().put("user_name", loginResponse.get_user_response.user.real_name);
                    PreferenceUtil.getInstance().setLoginUserId(login_response.user_id);
                    EventBus.getDefault().post(loginResponse.get_user_response.user, "LOGIN_SUCCESS");

                    // A first login finishes and opens FirstLoginActivity, then returns before the
                    // interceptor carrier below is invoked.
                    if (mFirstLogin) {
                        finish();
                        JumperUtils.JumpTo(LoginActivity.this, FirstLoginActivity.class);

                        return;
                    }
                    if ("elseLogin".equals(type)) {
                        BaseApplication.getInstance().setLoginSource(0);
                        finish();
                    } else {
                        // An empty or "false" life_state goes to the main activity. Any other
                        // value asks BaseApplication to close the login screens it registered.
                        if (TextUtils.isEmpty(BaseApplication.getACache().getAsString("life_state")) || BaseApplication.getACache().getAsString("life_state").equals("false")) {
                            JumperUtils.JumpToMainActivity(LoginActivity.this);
                        } else {
                            BaseApplication.closeLoginActivity();
                        }
                    }
                    // An optional parcelable "INTERCEPTOR_INVOKER" extra is run after a successful
                    // login, except when the first-login branch has already returned.
                    LoginCarrier carrier = getIntent().getParcelableExtra("INTERCEPTOR_INVOKER");
                    if (carrier != null) {
                        carrier.invoke(LoginActivity.this);
                    }
                } else {
                    if (mLoginDialog != null)
                        mLoginDialog.dismiss();
                    LogUtils.e(TAG, "requestNum:" + requestNum);
                    // A response with incomplete user data is retried after 700 ms. The counter
                    // moves from 0 through 3, so there are at most four requests: the first call
                    // plus three retries. After that the counter is reset and a failure toast
                    // shown.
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
                // Transport errors reset the counter and dismiss the dialog without retrying.
                super.onError(e);
                LogUtils.e("getUserInfo", "onError");
                requestNum = 0;
                if (mLoginDialog != null)
                    mLoginDialog.dismiss();
            }
        });
    }

    /**
     * The retry count for getUserInfo. It is reset by the mode toggle, the third-party buttons,
     * and the success and error ends of the retry loop.
     */
    int requestNum = 0;//请求的次数

    /**
     * Only used on the third-party path; it logs and forwards the token to getUserInfo.
     */
    private void loginSuccess1(final String token) {
        Log.e(TAG, "loginSuccess1");
        getUserInfo(token);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the SDK can finish authorization and call the
        // UMAuthListener given in toshare.
        mUmShareApi.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a prompt left open so it does not outlive the activity window.
        if (userDialog != null && userDialog.isShowing()) {
            userDialog.dismiss();
        }
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancel();
        }
    }

    @Override
    public void finish() {
        // Posts -1 under "LOGIN_FINISH" before closing. Every finish call in this file goes
        // through here, including the back button and the paths after a successful login.
        EventBus.getDefault().post(-1, "LOGIN_FINISH");
        super.finish();
    }
}
