/*
 * Settings screen that shows the cache size and app version, clears the cache, opens the
 * agreement, checks the server for a newer version, and logs the user in or out. Login state is
 * read from the "loginFlag" string in the application cache: empty means logged out. Both onResume
 * and the logout path style the single login/exit button from that state. Clearing the cache uses
 * lazily created dialogs, and logging out uses a network call whose result arrives in an
 * HttpSubscriber callback. A LOGIN_SUCCESS event or a successful logout closes the screen.
 */
package com.renrolix.oldstreet.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.dialog.PictureDialog;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.login.LoginActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.utils.DataCleanUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.PreferenceUtil;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.renrolix.oldstreet.widget.dialog.VersionUpdateDialog;

import org.simple.eventbus.Subscriber;

/**
 * 设置界面
 */

public class SetingActivity extends SayActivity implements View.OnClickListener {

    @BindView(R.id.tv_login_or_exit)
    TextView mTVLoginOrExit;
    @BindView(R.id.tv_cache)
    TextView mTvCacheSize;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.iv_back)
    ImageView mIvback;
    @BindView(R.id.rl_cache)
    RelativeLayout mRlCache;
    @BindView(R.id.rl_version)
    RelativeLayout mRlVersion;
    @BindView(R.id.rl_deal)
    RelativeLayout mRlDeal;

    private long folderSize = 0;

    @Override
    protected void initUI() {
        // The layout is set before the listeners, because the fields used below are filled by id
        // lookups in this layout's view tree.
        setContentView(R.layout.activity_seting);
        mTVLoginOrExit.setOnClickListener(this);
        mRlCache.setOnClickListener(this);
        mRlVersion.setOnClickListener(this);
        mRlDeal.setOnClickListener(this);
        mIvback.setOnClickListener(this);
        // The cache size label is filled once here and afterwards only refreshed after a cache
        // clear.
        getCache();
        // 获取当前版本
        String verName = "1.3";
        // The shown version is the same fixed "1.3" that checkVersion compares against the
        // server's version.
        mTvVersion.setText(verName);
    }

    /**
     * 获取缓存大小
     */
    private void getCache() {
        try {
            // DataCleanUtils returns an already formatted size string; any exception only prints a
            // stack trace and leaves the label's previous text.
            String totalCacheSize = DataCleanUtils.getTotalCacheSize(BaseApplication.getInstance());
            mTvCacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after LoginActivity closes, so the
        // button matches the current state: filled style with the login text when logged out,
        // bordered style with the logout text when logged in.
        if (isNoLogin()) {
            //没登录
            mTVLoginOrExit.setBackground(getResources().getDrawable(R.drawable.bg_cff4800));
            mTVLoginOrExit.setText(getResources().getText(R.string.login));
            mTVLoginOrExit.setTextColor(getResources().getColor(R.color.cffffff));
        } else {
            //登录
            mTVLoginOrExit.setBackground(getResources().getDrawable(R.drawable.bg_border_cff4800));
            mTVLoginOrExit.setText(getResources().getText(R.string.exit_login));
            mTVLoginOrExit.setTextColor(getResources().getColor(R.color.cff4800));
        }

    }

    private boolean isNoLogin() {
        // An absent or empty "loginFlag" counts as logged out; any non-empty value counts as
        // logged in.
        String loginFlag = BaseApplication.getACache().getAsString("loginFlag");
        return TextUtils.isEmpty(loginFlag);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();

                break;
            case R.id.rl_cache://清除缓存
                // The confirm dialog is created once and reused; the isShowing check keeps a
                // second tap from showing it again while it is open.
                if (dialog == null)
                    dialog = new UserDialog(this, 0);
                if (!dialog.isShowing()) {

                    dialog.showSimpleDialog("确定要清除缓存吗", "取消", "确定",
                            R.color.c333333, R.color.cff4800,
                            new View.OnClickListener() {  //取消
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }, new View.OnClickListener() {  //确定
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // Confirming dismisses the dialog, shows a progress dialog
                                    // created once, and clears the cache synchronously on the main
                                    // thread.
                                    if (processDialog == null)
                                        processDialog = new PictureDialog(SetingActivity.this);
                                    processDialog.show();
                                    DataCleanUtils.clearAllCache(BaseApplication.getInstance());

                                    // The progress dialog stays up for 1000 ms after the clear
                                    // returns; then the success toast is shown and the size label
                                    // is re-read.
                                    mRlCache.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast("清除成功");
                                            processDialog.dismiss();
                                            getCache();
                                        }
                                    }, 1000);
                                }
                            });
                }

                break;
            case R.id.rl_deal:
                JumperUtils.JumpTo(this, AgreementActivity.class);
                break;
            case R.id.rl_version:
                checkVersion();
                break;
            case R.id.tv_login_or_exit:
                // The click decides again through isNoLogin instead of relying on the button's
                // current label.
                if (isNoLogin()) {
                    //去登录
                    JumperUtils.JumpTo(this, LoginActivity.class);
                } else {
                    //退出登录
                    toExit();
                }
                break;
        }
    }

    private PictureDialog processDialog;
    private UserDialog dialog;

    private void toExit() {
        // The logout result is handled in onNext; errors go to HttpSubscriber's default handling
        // and leave the screen as it is.
        StringHttp.getInstance().toExit().subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse o) {
                // A missing level anywhere in the response skips everything, and a number_result
                // of zero or less does nothing. Only a value greater than zero counts as success.
                // Integer.parseInt throws NumberFormatException on a non-numeric result.
                if (o != null
                        && o.number_result_response != null
                        && o.number_result_response.number_result != null) {
                    if (Integer.parseInt(o.number_result_response.number_result) > 0) {
                        BaseApplication.getInstance().user_exit(1, "");
                        ToastUtils.showToast("退出成功");

                        // The user id is read from the cache after user_exit and stored as the id
                        // of the user who quit.
                        String user_id_exit = BaseApplication.getACache().getAsString("user_id");
                        PreferenceUtil.getInstance().setQuitUserId(user_id_exit);
                        // The button is restyled from the cache state just before finish closes
                        // the screen.
                        if (isNoLogin()) {
                            //没登录
                            mTVLoginOrExit.setBackground(getResources().getDrawable(R.drawable.bg_cff4800));
                            mTVLoginOrExit.setText(getResources().getText(R.string.login));
                            mTVLoginOrExit.setTextColor(getResources().getColor(R.color.cffffff));
                        } else {
                            //登录
                            mTVLoginOrExit.setBackground(getResources().getDrawable(R.drawable.bg_border_cff4800));
                            mTVLoginOrExit.setText(getResources().getText(R.string.exit_login));
                            mTVLoginOrExit.setTextColor(getResources().getColor(R.color.cff4800));
                        }
                        finish();
                    }
                }
            }
        });
    }

    private void checkVersion() {
        StringHttp.getInstance().updateVersionNew().subscribe(new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse response) {
                // A response without the version object is ignored silently, with no toast.
                if (response == null || response.getGet_the_latest_version_request() == null || response.getGet_the_latest_version_request().getVersion() == null) {
                    return;
                }
                UserResponse.GetTheLatestVersionRequestBean.VersionBean version = response.getGet_the_latest_version_request().getVersion();
                String versionName = "1.3";

                // Both versions lose their dots and are compared as integers after the shorter is
                // padded with trailing zeros. For example, local "1.3" gives 13 and server "1.3.1"
                // gives 131; the local string is one digit shorter, so 13 becomes 130, and 131 >
                // 130 shows the update dialog. Server "1.3" gives 13 = 13, so the up-to-date toast
                // appears.
                String oldString = versionName.replace(".", "");
                String newString = version.getVersion().replace(".", "");

                // Integer.parseInt throws NumberFormatException if anything other than digits
                // remains after the dots are removed.
                Integer oldInt = Integer.parseInt(oldString);
                Integer newInt = Integer.parseInt(newString);

                // 补齐位数后再比较
                if (oldString.length() > newString.length()) {
                    int sub = oldString.length() - newString.length();
                    newInt = newInt * (int) java.lang.Math.pow(10, sub);
                } else if (oldString.length() < newString.length()) {
                    int sub = newString.length() - oldString.length();
                    oldInt = oldInt * (int) java.lang.Math.pow(10, sub);
                }
                Log.e("TAG-->", "onNext: ---->newInt-->" + newInt + "...oldInt-->" + oldInt);
                if (newInt > oldInt) {
                    new VersionUpdateDialog(SetingActivity.this, version).show();
                } else {
                    ToastUtils.showToast("当前已是最新版本");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Runs when an event tagged LOGIN_SUCCESS carrying a UserBean is posted, and closes this
     * screen.
     */
    @Subscriber(tag = "LOGIN_SUCCESS")
    public void loginUserInfo(UserBean bean) {
        finish();
    }
}
