/*
 * Screen for changing a password: as the toast texts show, etPhone holds the old password and
 * etPhone1 the new one. initUI sets the layout, attaches watchers that restyle the confirm view
 * tvOk, and sends clicks to onClick. Tapping tvOk runs resertPwd, which checks both fields locally
 * and then sends them through StringHttp. On a "true" result it posts a "security" event on
 * EventBus and closes the screen.
 */
package com.renrolix.oldstreet.user;

import android.text.Editable;
import android.text.TextUtils;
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
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.inter.TextWatchChangeAdapter;

import org.simple.eventbus.EventBus;

/**
 * 修改密码
 */
public class SetPasswordCoverActivity extends SayActivity implements View.OnClickListener {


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
    @BindView(R.id.et_phone1)
    EditText etPhone1;
    @BindView(R.id.iv_clear_edit1)
    ImageView ivClearEdit1;
    @BindView(R.id.rl_username1)
    RelativeLayout rlUsername1;
    @BindView(R.id.tv_phone_error1)
    TextView tvPhoneError1;
    @BindView(R.id.tv_ok)
    TextView tvOk;



    @Override
    protected void initUI() {
        // etPhone, etPhone1 and tvOk must already hold bound views when the lines below run, or
        // addTextChangedListener and setOnClickListener throw NullPointerException.
        setContentView(R.layout.activity_set_password_cover);

        // Runs after each edit of the old-password field. tvOk gets icon_next_background only when
        // both fields have at least 6 characters (for example 6 and 8); 5 and 8, or an empty
        // field, gives icon_login_back. Only the look changes and tvOk stays clickable, so
        // resertPwd repeats the length checks.
        etPhone.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())){
                    tvOk.setBackgroundResource(R.drawable.icon_login_back);
                } else {
                    if(s.toString().length()>5){
                        if(!TextUtils.isEmpty(etPhone1.getText().toString())){
                            if(etPhone1.getText().toString().length()>5){
                                tvOk.setBackgroundResource(R.drawable.icon_next_background);
                            } else {
                                tvOk.setBackgroundResource(R.drawable.icon_login_back);
                            }
                        } else {
                            tvOk.setBackgroundResource(R.drawable.icon_login_back);
                        }
                    } else {
                        tvOk.setBackgroundResource(R.drawable.icon_login_back);
                    }
                }
            }
        });
        // Mirror of the watcher above with the fields swapped, so the style is the same whichever
        // field was edited.
        etPhone1.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())){
                    tvOk.setBackgroundResource(R.drawable.icon_login_back);
                } else {
                    if(s.toString().length()>5){
                        if(!TextUtils.isEmpty(etPhone.getText().toString())){
                            if(etPhone.getText().toString().length()>5){
                                tvOk.setBackgroundResource(R.drawable.icon_next_background);
                            } else {
                                tvOk.setBackgroundResource(R.drawable.icon_login_back);
                            }
                        } else {
                            tvOk.setBackgroundResource(R.drawable.icon_login_back);
                        }
                    } else {
                        tvOk.setBackgroundResource(R.drawable.icon_login_back);
                    }
                }
            }
        });

        tvOk.setOnClickListener(this);
        userTvTitle.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Any other id is ignored, and the title view acts as a back button.
        switch (v.getId()){
            case R.id.user_tv_title:
                finish();
                break;
            case R.id.tv_ok:
                resertPwd();
                break;
        }
    }

    /**
     * 重置密码
     */
    private void resertPwd() {

        // The checks run in this order and stop at the first failure with its own toast: old
        // empty, old shorter than 6, new empty, new shorter than 6. For example, an old value of
        // "abc12" (5 characters) stops at the second check.
        if(TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showToast("原密码为空");
            return;
        }
        if(etPhone.getText().toString().length() < 6) {
            ToastUtils.showToast("原密码长度小于6");
            return;
        }
        if(TextUtils.isEmpty(etPhone1.getText().toString())) {
            ToastUtils.showToast("新密码为空");
            return;
        }
        if(etPhone1.getText().toString().length() < 6) {
            ToastUtils.showToast("新密码长度小于6");
            return;
        }

        // The old and new passwords are passed to uerSetPwd in that order, and the inherited
        // subscribe delivers the result to the subscriber below.
        subscribe(StringHttp.getInstance().uerSetPwd(etPhone.getText().toString()
                ,etPhone1.getText().toString()), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                // Success needs bool_result to equal exactly "true". A null response, a missing
                // bool_result_response, or other text such as "TRUE" falls to the else branch.
                if (packResponse != null && packResponse.bool_result_response != null
                        && !TextUtils.isEmpty(packResponse.bool_result_response.bool_result)
                        && TextUtils.equals(packResponse.bool_result_response.bool_result, "true")) {
                    ToastUtils.showToast("密码设置成功");
                    // Posts true under the "security" tag so that subscribers to that tag are
                    // notified before the screen closes.
                    EventBus.getDefault().post(true,"security");
                    finish();
                } else {
                    // A failure without error_response.msg shows nothing, and the screen stays
                    // open.
                    if(packResponse != null && packResponse.error_response != null && packResponse.error_response.msg != null){
                        ToastUtils.showToast(packResponse.error_response.msg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // HttpSubscriber's own error handling runs first, and then the retry toast is
                // shown.
                super.onError(e);
                ToastUtils.showToast("密码重置失败，请重试");
            }
        });

    }

}
