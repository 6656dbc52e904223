/*
 * Shows two certification rows, personal identity and V, and routes taps on them by the state the
 * server reports. Each onResume fetches the user record and the V auth record for the cached
 * user_id. The callbacks update the row labels and store the state in status and vStatus, along
 * with the rejection text or the auth bean. onViewClicked reads those fields, so what a tap opens
 * depends on the latest response that has arrived. A rejected or pending state opens
 * CertifyStatusActivity with a bundle, and an open state opens the application screen.
 */
package com.renrolix.oldstreet.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.VIdentityActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.bean.VStatusBean;
import com.renrolix.oldstreet.user.MyCertificationActivity;
import com.renrolix.oldstreet.user.OtherCertificationActivity;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;

/**
 * 老街认证
 */

public class OldStreetCertificationActivity extends SayActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_user_status)
    TextView tvUserStatus;
    @BindView(R.id.tv_ident_detail)
    TextView tvIdentDetail;
    @BindView(R.id.tv_ident_status)
    TextView tvIdentStatus;
    @BindView(R.id.action_bar)
    RelativeLayout actionBar;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.ll_to_personal_certify)
    LinearLayout llToPersonalCertify;
    @BindView(R.id.ll_v_certify)
    LinearLayout llVCertify;
    @BindView(R.id.rl_alipay_certify)
    RelativeLayout rlAlipayCertify;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_v_status)
    TextView tvVStatus;
    @BindView(R.id.tv_v_info)
    TextView tvVInfo;
    @BindView(R.id.tv_v_certify)
    TextView tvVCertify;
    @BindView(R.id.view1)
    View view1;

    /**
     * Rebuilt on each tap that opens CertifyStatusActivity, with the keys statu, errorinfo and
     * certifytype.
     */
    private Bundle mBundle;
    /**
     * Rejection text from the user record, passed on as errorinfo for the identity row.
     */
    private String mFail_reason;
    /**
     * Copied from authenticated_state. -2 means no user record has arrived yet, and a tap on the
     * personal row then matches no case and does nothing.
     */
    private int status = -2;
    /**
     * Set from the auth status string: -1 for REFUSE, 1 for APPLY, 2 for SUCCESS, and 0 when no
     * auth record comes back. It starts at 0, so a tap before the first response opens the V
     * application screen.
     */
    private int vStatus = 0;
    /**
     * Last non-null auth record. It is kept even when a later response has none, and its objection
     * text is read when vStatus is -1 or 1.
     */
    private VStatusBean.GetCommonAuthResponseBean.CommonAuthBean mCommon_auth;


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_to_oldstreet_certification);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent every time the screen comes back to the front, so returning from
        // an application or status screen refreshes the rows.
        getUserInfo();
        getVStatus();
    }


    /**
     * Asks for the VIP auth record of the cached user. A null bean, response or auth record sets
     * vStatus to 0 and shows the applicable label. A record whose status is empty, or is anything
     * other than REFUSE, SUCCESS or APPLY, changes nothing.
     */
    private void getVStatus() {
        StringHttp.getInstance().getVStatus(BaseApplication.getACache().getAsString("user_id"), "VIP")
                .subscribe(new HttpSubscriber<VStatusBean>() {
                    @Override
                    public void onNext(VStatusBean bean) {
                        if (bean != null && bean.getGet_common_auth_response() != null && bean.getGet_common_auth_response().getCommon_auth() != null) {
                            mCommon_auth = bean.getGet_common_auth_response().getCommon_auth();
                            if (!TextUtils.isEmpty(mCommon_auth.getStatus())) {
                                // Each matched case clears the applicable label, shows the job
                                // title and sets the status text and its color. REFUSE and APPLY
                                // share cff4800, and SUCCESS uses c999999.
                                switch (mCommon_auth.getStatus()) {
                                    case "REFUSE":
                                        vStatus = -1;
                                        tvVCertify.setText("");
                                        tvVInfo.setText(mCommon_auth.getJob_title());
                                        tvVStatus.setText("审核不通过");
                                        tvVStatus.setTextColor(getResources().getColor(R.color.cff4800));
                                        break;
                                    case "SUCCESS":
                                        vStatus = 2;
                                        tvVCertify.setText("");
                                        tvVInfo.setText(mCommon_auth.getJob_title());
                                        tvVStatus.setText("已通过");
                                        tvVStatus.setTextColor(getResources().getColor(R.color.c999999));
                                        break;
                                    case "APPLY":
                                        vStatus = 1;
                                        tvVCertify.setText("");
                                        tvVInfo.setText(mCommon_auth.getJob_title());
                                        tvVStatus.setText("审核中");
                                        tvVStatus.setTextColor(getResources().getColor(R.color.cff4800));
                                        break;
                                }
                            }
                        } else {
                            vStatus = 0;
                            tvVCertify.setText("(可申请)");
                        }
                    }
                });
    }

    /**
     * Loads the user record for the cached user_id. With no id cached it returns at once and
     * status keeps its previous value. The cached id must parse as an int.
     */
    public void getUserInfo() {
        String userId = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        subscribe(StringHttp.getInstance().getUserInfo(Integer.parseInt(userId)), new HttpSubscriber<LoginResponse>() {
            @Override
            public void onNext(LoginResponse loginRes) {
                if (loginRes != null && loginRes.get_user_response != null && loginRes.get_user_response.user != null) {
                    // Both values are stored before the switch, so onViewClicked acts on them even
                    // for a state the switch does not display. For example, 3 is stored but leaves
                    // every view as it was.
                    status = loginRes.get_user_response.user.authenticated_state;
                    mFail_reason = loginRes.get_user_response.user.fail_reason;
                    switch (loginRes.get_user_response.user.authenticated_state) {
                        case -1:// 状态：-1：审核不通过；0：未认证可申请  1：审核中；2：已认证

                            tvIdentDetail.setVisibility(View.GONE);
                            tvUserStatus.setText("");
                            tvIdentStatus.setText("审核不通过");

                            break;
                        case 0:
                            tvIdentDetail.setVisibility(View.VISIBLE);
                            tvUserStatus.setText("(可申请)");
                            tvIdentStatus.setText("");
                            break;
                        case 1:
                            tvIdentDetail.setVisibility(View.GONE);
                            tvUserStatus.setText("");
                            tvIdentStatus.setText("审核中");
                            tvIdentStatus.setTextColor(getResources().getColor(R.color.cff4800));
                            break;
                        case 2:
                            tvIdentDetail.setVisibility(View.GONE);
                            tvUserStatus.setText("");
                            tvIdentStatus.setText("已通过");
                            tvIdentStatus.setTextColor(getResources().getColor(R.color.c999999));
                            // An approved identity also hides the divider view1 and the row that
                            // opens MyCertificationActivity.
                            view1.setVisibility(View.GONE);
                            rlAlipayCertify.setVisibility(View.GONE);
                            break;

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error goes to the base subscriber and is then only logged, so the rows keep
                // what they showed before.
                super.onError(e);
                LogUtils.e("getUserInfo", "onError" + e.getMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view, so the layout must already be set when this
        // runs. The onResume callbacks use these fields afterwards.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_save, R.id.ll_to_personal_certify, R.id.rl_alipay_certify, R.id.ll_v_certify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                JumperUtils.JumpTo(this, FAQActivity.class);
                break;
            case R.id.ll_to_personal_certify:
                // Rejected (-1) and pending (1) both open the status screen with the identity
                // type, and 0 opens the application form. A status of 2, or the initial -2, does
                // nothing.
                switch (status) {
                    case -1:
                        mBundle = new Bundle();
                        mBundle.putInt("statu", status);
                        mBundle.putString("errorinfo", mFail_reason);
                        mBundle.putString("certifytype", "identity");
                        JumperUtils.JumpTo(this, CertifyStatusActivity.class, mBundle);
                        break;
                    case 0:
                        JumperUtils.JumpTo(this, OtherCertificationActivity.class);
                        break;
                    case 1:
                        mBundle = new Bundle();
                        mBundle.putInt("statu", status);
                        mBundle.putString("errorinfo", mFail_reason);
                        mBundle.putString("certifytype", "identity");
                        JumperUtils.JumpTo(this, CertifyStatusActivity.class, mBundle);
                        break;

                }
                break;
            case R.id.ll_v_certify:
                // Same routing as the personal row, but the error text is the auth record's
                // objection, and vStatus 2 opens nothing. mCommon_auth is non-null whenever
                // vStatus is -1 or 1, because only the switch cases that set it assign those
                // values.
                if (vStatus == 0) {
                    JumperUtils.JumpTo(this, VIdentityActivity.class);

                } else if (vStatus == -1) {
                    mBundle = new Bundle();
                    mBundle.putInt("statu", vStatus);
                    mBundle.putString("errorinfo", mCommon_auth.getObjection());
                    mBundle.putString("certifytype", "V");
                    JumperUtils.JumpTo(this, CertifyStatusActivity.class, mBundle);
                } else if (vStatus == 1) {
                    mBundle = new Bundle();
                    mBundle.putInt("statu", vStatus);
                    mBundle.putString("errorinfo", mCommon_auth.getObjection());
                    mBundle.putString("certifytype", "V");
                    JumperUtils.JumpTo(this, CertifyStatusActivity.class, mBundle);
                }

                break;
            case R.id.rl_alipay_certify:
                JumperUtils.JumpTo(this, MyCertificationActivity.class);
                break;
        }
    }

}
