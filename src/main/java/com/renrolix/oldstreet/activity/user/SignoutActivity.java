/*
 * Shows a one-button, dialog-style screen saying the session has ended, then sends the user to
 * login once it closes. The hint comes from the "msg" extra, with a fixed default text when that
 * is empty. The button only finishes the activity. Cleanup and the jump to LoginActivity happen in
 * onDestroy, so any path that destroys this activity ends at the login screen.
 */
package com.renrolix.oldstreet.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.login.LoginActivity;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.SignoutUtils;

/**
 * 退出登录
 */

public class SignoutActivity extends Activity {
   /**
    * Handle returned by ButterKnife.bind; onDestroy releases it.
    */
   private Unbinder bind;

    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_ok)
    TextView tv_ok;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_one_btn);
        bind = ButterKnife.bind(this);
        String msg = getIntent().getStringExtra("msg");
        // Touches outside the window do not close it, so the button is the way out.
        setFinishOnTouchOutside(false);
        tv_hint.setText(TextUtils.isEmpty(msg)?"您的账号已在其他设备登录，如不是本人操作，请及时修改密码":msg);
        tv_ok.setText("重新登录");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignoutActivity.this.finish();
            }
        });



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        // exit() runs only when SignoutUtils reports a size above zero.
        if(SignoutUtils.getInstance().size()>0) {
            SignoutUtils.getInstance().exit();
        }
        JumperUtils.JumpTo(this, LoginActivity.class);
    }
}
