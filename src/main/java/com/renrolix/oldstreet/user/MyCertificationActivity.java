/*
 * Offers two identity-verification routes. On the Alipay route, getBizno fetches a business number
 * into mMBizno, getZhimaUrl exchanges it for a verification URL carrying the app's return scheme,
 * and doVerify opens that URL in the Alipay app or offers a download page. When the user returns,
 * onResume sees mMBizno and calls getQuery. A result of "1" there leads to getUserInfo, which
 * finishes the screen once authenticated_state is 2. The other route opens
 * OtherCertificationActivity and closes this one; an event-bus "submitSuccess" event also closes
 * it.
 */
package com.renrolix.oldstreet.user;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import java.net.URLEncoder;
import java.util.List;

import org.simple.eventbus.Subscriber;

/***
 * 两种认证方式：支付宝认证和其他方式认证
 */

public class MyCertificationActivity extends SayActivity {

    @BindView(R.id.user_tv_title)
    TextView user_tv_title;
    @BindView(R.id.tv_alipay_certification)
    TextView tvAlipayCertification;
    @BindView(R.id.tv_other_certification)
    TextView tvOtherCertification;

    /**
     * Null until getBizno succeeds. Once set it is never cleared, so every later onResume queries
     * again, including after a failed check.
     */
    private String mMBizno;
    /**
     * Kept in a field so the dialog's click listener can check that it is showing and dismiss it.
     */
    private UserDialog mUserDialog;

    @Override
    protected void initUI() {
        // Only the layout is set here; the view fields are bound in onCreate.
        setContentView(R.layout.activity_my_certification);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume nothing has been requested, so no query runs.
        if (!TextUtils.isEmpty(mMBizno)) {
            getQuery(mMBizno);
        }
    }

    private void getQuery(String bizno) {
        // Goes through the inherited subscribe helper, unlike the other requests in this class,
        // which subscribe directly.
        subscribe(StringHttp.getInstance().realNameApply(bizno), new HttpSubscriber<PackResponse>(this, true) {

            @Override
            public void onNext(PackResponse response) {
                //芝麻信用认证
                if (response != null && response.number_result_response != null) {
                    //1,查询成功
                    if (response.number_result_response.number_result != null) {
                        // Only the exact string "1" counts. Any other non-null value shows the
                        // failure toast, and a null result shows nothing.
                        if ("1".equals(response.number_result_response.number_result)) {
                            getUserInfo();//获取user信息
                        } else {
                            ToastUtils.showToast("认证信息提交失败");
                        }
                    }
                }
                // Checked separately from the block above, so a server error message can appear
                // alongside the other toasts.
                if (response != null && response.error_response != null && response.error_response.sub_msg != null) {
                    ToastUtils.showToast(response.error_response.sub_msg + "");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ToastUtils.showToast("认证信息提交失败");
            }
        });
    }

    public void getUserInfo() {
        // The cached user_id is parsed as an int before the request. A missing or non-numeric
        // value throws NumberFormatException here, and no request is made.
        subscribe(StringHttp.getInstance().getUserInfo(Integer.parseInt(BaseApplication.getACache().getAsString("user_id"))),
                new HttpSubscriber<LoginResponse>() {
                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        if (loginResponse.get_user_response != null && loginResponse.get_user_response.user != null) {
                            // Only state 2 is treated as verified; any other state shows the
                            // failure toast and keeps the screen open.
                            if (loginResponse.get_user_response.user.authenticated_state == 2) {
                                ToastUtils.showToast("认证成功");
                                finish();
                            } else {
                                ToastUtils.showToast("认证失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.showToastOnlyOnce("数据出错~请重试");
                    }
                });
    }

    private void toUserCertification() {

        StringHttp.getInstance().toUserCertification(BaseApplication.getACache().getAsString("user_id"))
                .subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse response) {
                        if (response != null && response.string_result_response != null && response.string_result_response.string != null) {
                            // Substring match, so success is any response string containing
                            // "同步成功". A null or missing string also counts as failure.
                            if (response.string_result_response.string.contains("同步成功")) {
                                ToastUtils.showToast("认证成功");
                                finish();
                            } else {
                                ToastUtils.showToast("认证失败");
                            }
                        } else {
                            ToastUtils.showToast("认证失败");
                        }

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // MyCertificationActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Event-bus handler for tag "submitSuccess". The string argument is ignored.
     */
    @Subscriber(tag = "submitSuccess")
    public void submitSuccess(String str) {
        finish();
    }

    //检测支付宝的App是否已经安装
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.user_tv_title, R.id.tv_alipay_certification, R.id.tv_other_certification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_tv_title:
                finish();
                break;
            case R.id.tv_alipay_certification:
                //这是支付宝的认证方式
               getBizno();
                break;
            case R.id.tv_other_certification:
                // Closes this screen, so going back from the other-certification screen skips it.
                JumperUtils.JumpTo(MyCertificationActivity.this, OtherCertificationActivity.class);
                finish();
                break;
        }
    }

    /**
     * 芝麻信用认证:生成业务流水号
     */
    private void getBizno() {
        StringHttp.getInstance().getZhimaBizno().subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse != null && packResponse.string_result_response != null && packResponse.string_result_response.string_result != null) {
                    // Stored before the URL request, so onResume will query even if getting the
                    // URL or opening Alipay fails.
                    mMBizno = packResponse.string_result_response.string_result;
                    getZhimaUrl(mMBizno);
                }
            }
        });
    }

    /**
     * 生成url
     */
    private void getZhimaUrl(String bizno) {
        String return_url = "oldstreet://com.renrolix.oldstreet";//app里自己的url scheme
        StringHttp.getInstance().getZhimaURL(bizno, return_url).subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse response) {
                if (response.string_result_response != null && response.string_result_response.string_result != null) {
                    String url = response.string_result_response.string_result;
                    doVerify(url);
                }
            }
        });
    }
    /**
     * 跳转支付宝进行验证
     */

    private void doVerify(String url) {
        if (hasApplication()) {
            Intent alipayIntent = new Intent(Intent.ACTION_VIEW);
            // The URL is encoded so its own ?, & and = characters stay inside the url parameter
            // instead of splitting the outer query.
            alipayIntent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
            startActivity(alipayIntent);

        } else {//未安装支付宝app
            // A new dialog replaces the field on each call without Alipay, so the listener always
            // refers to the latest one.
            mUserDialog = new UserDialog(this, 0);
            mUserDialog.showDialog("是否下载并安装支付宝完成认证?", "确认", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only while the dialog is still showing, which ignores clicks that
                    // arrive after it was dismissed.
                    if (mUserDialog != null && mUserDialog.isShowing()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://m.alipay.com"));
                        startActivity(intent);
                        mUserDialog.dismiss();
                    }
                }
            });
        }
    }
}
