/*
 * Shows the result of an identity or V certification review. initData reads a status, an error
 * text and a certification type from the launching intent. A status of -1 with no error text
 * triggers a server lookup: user info for "identity", the common auth status for any other type.
 * Each lookup's callback rewrites the same image, title and message views. A status of -1 with
 * error text shows the failure state straight away. The certifytype field read there also decides
 * which screen the re-certify button opens.
 */
package com.renrolix.oldstreet.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.VIdentityProcessActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.bean.VStatusBean;
import com.renrolix.oldstreet.user.OtherCertificationActivity;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;

public class CertifyStatusActivity extends SayActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.action_bar)
    RelativeLayout actionBar;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_again_certify)
    TextView tvAgainCertify;

    /**
     * Failure reason shown in tvMsg; set from the intent first and overwritten by either server
     * callback when it answers.
     */
    private String mErrorinfo;


    /**
     * Certification kind from the intent: "identity" selects the identity path and any other
     * non-empty value the V path; null or empty leaves the back text unchanged and makes
     * re-certify only close the screen.
     */
    private String certifytype;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_certify_status);
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, which lands in the statu != -1 branch and changes
        // nothing, because only 1 has its own display there.
        int statu = getIntent().getIntExtra("statu", 0);
        mErrorinfo= getIntent().getStringExtra("errorinfo");
        certifytype = getIntent().getStringExtra("certifytype");
        if(!TextUtils.isEmpty(certifytype)){
            if(certifytype.equals("identity")){
                tvBack.setText("实名认证");
            }else {
                tvBack.setText("大V认证");
            }
        }

        // Three cases: -1 with empty error text asks the server; any status other than -1 goes to
        // the next branch; -1 with error text reaches the final else. For example, statu -1 with
        // errorinfo "x" shows the failure view with "x" and no request is made.
        if (statu == -1&&TextUtils.isEmpty(mErrorinfo)) {

            // "identity".equals tolerates a null certifytype, so a null type falls through to
            // getVStatus.
            if("identity".equals(certifytype)){
                getUserInfo();
            }else {
                getVStatus();
            }

        } else if (statu != -1) {
            // Only status 1 switches to the waiting state and hides re-certify; any other value
            // keeps the layout's defaults.
            if (statu == 1) {
                ivImg.setBackgroundResource(R.drawable.icon_certify_wait);
                tvTitle.setText("审核提交成功，审核中");
                tvMsg.setText("预计审核时间7个工作日");
                tvAgainCertify.setVisibility(View.GONE);
            }

        } else {
            ivImg.setBackgroundResource(R.drawable.icon_certify_fail);
            tvTitle.setText("审核不通过");
            tvMsg.setText(mErrorinfo);
            tvAgainCertify.setVisibility(View.VISIBLE);
        }


    }

    /**
     *  获取认证状态信息
     */
    private void getVStatus(){
        String user_id = BaseApplication.getACache().getAsString("user_id");

        // Asks for the "VIP" auth kind of the cached user; the answer arrives in onNext, which
        // updates the views.
        StringHttp.getInstance().getVStatus(user_id,"VIP")
                .subscribe(new HttpSubscriber<VStatusBean>() {

                    @Override
                    public void onNext(VStatusBean vStatusBean) {
                        // Every level of the nested response is null-checked; if any level is
                        // missing, the screen stays as it is.
                        if (vStatusBean != null
                                && vStatusBean.getGet_common_auth_response() != null
                                && vStatusBean.getGet_common_auth_response().getCommon_auth() != null ){
                            VStatusBean.GetCommonAuthResponseBean.CommonAuthBean commonAuth = vStatusBean.getGet_common_auth_response().getCommon_auth();
                            if(!TextUtils.isEmpty(commonAuth.getStatus())){
                                String status = commonAuth.getStatus();
                                // Only "REFUSE" changes the screen, showing the objection text as
                                // the failure reason. "APPLY", "SUCCESS" and any other value leave
                                // the screen unchanged.
                                switch (status) {
                                    case "REFUSE":
                                        mErrorinfo = commonAuth.getObjection();
                                        ivImg.setBackgroundResource(R.drawable.icon_certify_fail);
                                        tvTitle.setText("审核不通过");
                                        tvMsg.setText(mErrorinfo);
                                        tvAgainCertify.setVisibility(View.VISIBLE);
                                        break;
                                    case "APPLY":
                                        break;
                                    case "SUCCESS":
                                        break;
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Identity path: loads the cached user's record and shows the failure state when
     * authenticated_state is -1. With no cached user id it returns without making a request.
     */
    public void getUserInfo() {
        String user_id = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(user_id)) {

            return;
        }
        // The cached id is parsed as an int, and the request runs through the activity's subscribe
        // helper.
        subscribe(StringHttp.getInstance().getUserInfo(Integer.parseInt(user_id)),
                new HttpSubscriber<LoginResponse>() {


                    @Override
                    public void onNext(LoginResponse response) {
                        if (response != null && response.get_user_response != null && response.get_user_response.user != null) {
                            // The fail reason is stored even when the state is not -1, but it is
                            // only shown in the -1 case.
                            mErrorinfo = response.get_user_response.user.fail_reason;

                            if (response.get_user_response.user.authenticated_state == -1) {
                                ivImg.setBackgroundResource(R.drawable.icon_certify_fail);
                                tvTitle.setText("审核不通过");
                                tvMsg.setText(mErrorinfo);
                                tvAgainCertify.setVisibility(View.VISIBLE);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Keeps the base subscriber's error handling, then logs the message.
                        super.onError(t);
                        LogUtils.e("getUserInfo", "onError" + t.getMessage());
                    }

                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and attaches the click handlers through
        // CertifyStatusActivity_ViewBinding.
        ButterKnife.bind(this);


    }


    /**
     * One handler for three views: tv_back closes the screen, tv_save opens the FAQ screen, and
     * tv_again_certify opens the certification flow that matches certifytype.
     */
    @OnClick({R.id.tv_back, R.id.tv_save, R.id.tv_again_certify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                JumperUtils.JumpTo(this, FAQActivity.class);
                break;
            case R.id.tv_again_certify:
                // With an empty certifytype no flow opens, but the screen still finishes.
                if(!TextUtils.isEmpty(certifytype)){
                    if(certifytype.equals("identity")){
                        JumperUtils.JumpTo(this,OtherCertificationActivity.class);
                    }else {
                        JumperUtils.JumpTo(this,VIdentityProcessActivity.class);
                    }
                }
                // Finishing takes this status screen off the back stack, so leaving the
                // certification flow does not return to the old result.
                finish();
                break;
        }
    }
}
