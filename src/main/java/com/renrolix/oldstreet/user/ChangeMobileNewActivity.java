/*
 * Lets the user either confirm an existing phone number or bind a new one, with the mode chosen by
 * intent extras read in initUI. With an authencation extra, the code the server returns is kept in
 * string_result, and next compares the typed code against it locally before opening
 * MyCertificationActivity. Without it, the user types a number and requests a code, and next calls
 * bind; bind sends number and code to the server and, on success, posts an event tagged security
 * and closes. Both paths share one countdown on the get-code button, which is restarted on each
 * request and cancelled on destroy.
 */
package com.renrolix.oldstreet.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import org.simple.eventbus.EventBus;

public class ChangeMobileNewActivity extends SayActivity implements View.OnClickListener {

    @BindView(R.id.user_tv_title)
    TextView userTvTitle;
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
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private CountDownTimerUtil countDownTimerUtil;
    /**
     * Code text returned by the server in verification mode. It stays null until such a request
     * succeeds and is read only by next in that mode.
     */
    String string_result = null;
    /**
     * A non-empty value selects verification mode. It is re-checked in next and
     * getVerificationCode rather than cached as a flag.
     */
    private String mAuthencation;
    private String bindphone;
    private String nophone;
    private String mobile;

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_change_mobile_new);

        tvGetCode.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        ivClearEdit.setOnClickListener(this);
        userTvTitle.setOnClickListener(this);

        // Missing extras read as null, which TextUtils.isEmpty treats like an empty string, so an
        // absent extra simply leaves that mode off.
        mAuthencation = getIntent().getStringExtra("authencation");
        bindphone = getIntent().getStringExtra("bindphone");
        mobile = getIntent().getStringExtra("mobile");
        nophone = getIntent().getStringExtra("nophone");

        if (!TextUtils.isEmpty(mAuthencation)) {
            tvTitle.setVisibility(View.GONE);
            userTvTitle.setText("验证手机号");
            tvNext.setText("验证");

            if (!TextUtils.isEmpty(mobile)) {
                // The field shows the result of StringUtils.getBankNumber(mobile) rather than
                // mobile itself, and it cannot take focus. getVerificationCode sends mobile
                // directly when it is set.
                etPhone.setText(StringUtils.getBankNumber(mobile));
                etPhone.setFocusable(false);
                etPhone.setFocusableInTouchMode(false);
            }
        }

        if (!TextUtils.isEmpty(bindphone)) {
            userTvTitle.setText("绑定手机号");
        }

        // Checked after bindphone, so when both extras are set this branch also updates tvTitle.
        // These setText calls override the verification title set above.
        if (!TextUtils.isEmpty(nophone)) {
            userTvTitle.setText("绑定手机号");
            tvTitle.setText("绑定手机号");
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
                // Each edit recolours the next button from the phone number alone, and the code
                // watcher below does the same from the code length. Whichever field changed last
                // decides the button's look.
                if (!TextUtils.isEmpty(s.toString())) {
                    ivClearEdit.setVisibility(View.VISIBLE);
                    if (CheckTextUtil.CheckPhoneNumber(s.toString())) {
                        tvPhoneError.setVisibility(View.INVISIBLE);
                        rlUsername.setBackgroundResource(R.drawable.icon_editext_back);
                        tvNext.setBackgroundResource(R.drawable.icon_next_background);
                    } else {
                        tvPhoneError.setVisibility(View.VISIBLE);
                        rlUsername.setBackgroundResource(R.drawable.bg_edit_error);
                        tvNext.setBackgroundResource(R.drawable.icon_login_back);
                    }
                } else {
                    // An empty field is not shown as an error, but the next button still gets the
                    // inactive background.
                    ivClearEdit.setVisibility(View.GONE);
                    tvPhoneError.setVisibility(View.INVISIBLE);
                    rlUsername.setBackgroundResource(R.drawable.icon_editext_back);
                    tvNext.setBackgroundResource(R.drawable.icon_login_back);
                }

            }
        });

        etVerificationCode.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Exactly six characters counts as complete; five or seven both give the inactive
                // background.
                if (s.toString().length() == 6) {
                    tvNext.setBackgroundResource(R.drawable.icon_next_background);
                } else {
                    tvNext.setBackgroundResource(R.drawable.icon_login_back);
                }
            }
        });

    }

    private void next() {
        // The phone number is only checked here when binding; in verification mode it is not
        // checked in next.
        if (TextUtils.isEmpty(mAuthencation)) {
            if (!CheckTextUtil.CheckPhoneNumber(etPhone.getText().toString())) {

                tvPhoneError.setVisibility(View.VISIBLE);
                return;
            } else {

                tvPhoneError.setVisibility(View.INVISIBLE);
            }
        }


        if (TextUtils.isEmpty(etVerificationCode.getText().toString())) {
            ToastUtils.showToast("验证码为空");

            return;
        }
        // Binding sends the code to the server, which checks it; the verification's next step sends none.
        if (!TextUtils.isEmpty(mAuthencation) && (TextUtils.isEmpty(string_result) || !string_result.equals(etVerificationCode.getText().toString()))) {

            // Also reached when no code was ever received, because string_result is then empty and
            // cannot match.
            ToastUtils.showToast("验证码错误");
            return;

        }
        // Verification succeeds without any server call: the activity opens
        // MyCertificationActivity and closes itself.
        if (!TextUtils.isEmpty(mAuthencation)) {
            JumperUtils.JumpTo(this, MyCertificationActivity.class);
            finish();
        } else {
            bind();
        }

    }

    private void bind() {
        // Invalid input ends the method with no message here; next has already flagged a bad
        // number.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            return;
        } else {
            if (!CheckTextUtil.CheckPhoneNumber(etPhone.getText().toString())) {
                return;
            }
        }

        StringHttp.getInstance().bindPhone(etPhone.getText().toString(), etVerificationCode.getText().toString()).subscribe(new HttpSubscriber<PackResponse>(this) {
            @Override
            public void onNext(PackResponse bindPhone) {
                if (bindPhone != null) {
                    // A server error message takes priority: it is shown and the result fields are
                    // not read.
                    if (bindPhone.error_response != null) {
                        if (!TextUtils.isEmpty(bindPhone.error_response.sub_msg)) {
                            ToastUtils.showToast(bindPhone.error_response.sub_msg);
                            return;
                        }
                    }

                    if (bindPhone.bool_result_response != null) {
                        if (bindPhone.bool_result_response.bool_result != null) {
                            // The result is compared against the string true. Any other value, or
                            // a response with neither part set, leaves the screen open with no
                            // message.
                            if (bindPhone.bool_result_response.bool_result.equals("true")) {
                                ToastUtils.showToast("绑定成功");
                                // Posts true under the tag security to the default EventBus before
                                // closing.
                                EventBus.getDefault().post(true, "security");
                                finish();
                            }
                        }
                    }

                } else {
                    ToastUtils.showToast("绑定失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("绑定失败");
            }
        });
    }

    private void getVerificationCode() {
        if (!TextUtils.isEmpty(mAuthencation)) {
            // The request is allowed if either the mobile extra or the typed text is a valid
            // number. It then sends mobile when present, otherwise the typed text.
            if (!CheckTextUtil.CheckPhoneNumber(mobile) && !CheckTextUtil.CheckPhoneNumber(etPhone.getText().toString())) {
                ToastUtils.showToast("请输入正确的手机号");
                return;
            }
            // Any running countdown is cancelled first, so two timers never drive tvGetCode at
            // once. The countdown starts before the request returns and is not stopped if the
            // request fails.
            cancelCountDown();
            countDownTimerUtil = new CountDownTimerUtil(this, tvGetCode, 60000, 1000);
            countDownTimerUtil.start();

            StringHttp.getInstance().getVerifyCodeOfMobileLogin(TextUtils.isEmpty(mobile) ? etPhone.getText().toString() : mobile, "绑定手机").subscribe(new HttpSubscriber<PackResponse>(this) {
                @Override
                public void onNext(PackResponse packResponse) {
                    if (packResponse != null && packResponse.string_result_response != null) {
                        // Stores the server's code for the local comparison in next; a later
                        // request overwrites it.
                        string_result = packResponse.string_result_response.string_result;
                        ToastUtils.showToast("短信发送成功");
                    } else {
                        ToastUtils.showToast("短信发送失败");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtils.showToast("短信发送失败");
                }
            });
        } else {
            // With an empty field, tapping get-code does nothing and shows no message.
            if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                if (!CheckTextUtil.CheckPhoneNumber(etPhone.getText().toString())) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                } else {
                    cancelCountDown();
                    countDownTimerUtil = new CountDownTimerUtil(this, tvGetCode, 60000, 1000);
                    countDownTimerUtil.start();

                    StringHttp.getInstance().getVerifyCodeOfMobileLogin(etPhone.getText().toString(), "绑定手机").subscribe(new HttpSubscriber<PackResponse>(this) {
                        @Override
                        public void onNext(PackResponse packResponse) {
                            // Only delivery is reported in this mode; the returned code is not
                            // kept, and bind sends the typed code instead.
                            if (packResponse != null && packResponse.string_result_response != null) {
                                ToastUtils.showToast("短信发送成功");
                            } else {
                                ToastUtils.showToast("短信发送失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.showToast("短信发送失败");
                        }
                    });
                }
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title text view serves as the back control.
            case R.id.user_tv_title:
                finish();
                break;
            case R.id.iv_clear_edit:
                // Clearing triggers the phone watcher, which hides this clear icon again.
                etPhone.setText("");
                break;
            case R.id.tv_get_code:
                getVerificationCode();
                break;
            case R.id.tv_next:
                next();
                break;
            default:
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against the window's content, so the layout set in initUI
        // must be in place before this point.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the countdown stops updating tvGetCode once the
        // activity is gone.
        cancelCountDown();
        super.onDestroy();
    }

    private void cancelCountDown() {
        // Does nothing when no countdown exists, so it can be called before any request and more
        // than once.
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancel();
            countDownTimerUtil = null;
        }
    }

}
