package com.renrolix.oldstreet.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.PersonEditActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.utils.JumperUtils;

/**
 * Shown once, after an account's first login: leads to the profile editor or on to the app.
 */
public class FirstLoginActivity extends SayActivity {
    @BindView(R.id.tv_edit_info)
    TextView tvEditInfo;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_first_login);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_edit_info, R.id.tv_skip})
    public void onViewClicked(View view) {
        JumperUtils.JumpToMainActivity(this);
        if (view.getId() == R.id.tv_edit_info) {
            JumperUtils.JumpTo(this, PersonEditActivity.class);
        }
        finish();
    }
}
