/*
 * Shows the signed-in user's account security screen and drives changes to it: password, mobile
 * number, identity verification, and links to QQ, WeChat and Sina Weibo accounts. Each resume, and
 * each event on the "security" or "submitSuccess" tags, fetches the user record by the cached user
 * id. The response fills user and, through setUserInfo, the shared bindMap of linked login
 * methods. Click handlers read that state to pick a screen to open, or to decide whether to bind
 * or unbind a social account. Binding authorizes through the UMShareAPI SDK, resolves a platform
 * account id, posts it to the server, and refetches the user on success.
 */
package com.renrolix.oldstreet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.user.ChangeMobileNewActivity;
import com.renrolix.oldstreet.user.ChangeMobileOldActivity;
import com.renrolix.oldstreet.user.OtherCertificationActivity;
import com.renrolix.oldstreet.user.SetPasswordActivity;
import com.renrolix.oldstreet.user.SetPasswordCoverActivity;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.customview.UserSecurityItem;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserCountSecurity extends SayActivity implements View.OnClickListener {


    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.user_iv_icon)
    ImageView userIvIcon;
    @BindView(R.id.user_tv_name)
    TextView userTvName;
    @BindView(R.id.user_tv_item)
    TextView userTvItem;
    @BindView(R.id.user_view_divider)
    View userViewDivider;
    @BindView(R.id.user_ll)
    LinearLayout userLl;
    @BindView(R.id.user_tv_bind)
    TextView userTvBind;
    @BindView(R.id.user_pwd)
    UserSecurityItem userPwd;
    @BindView(R.id.user_phone)
    UserSecurityItem userPhone;
    @BindView(R.id.rl_authencation)
    RelativeLayout rlAuthentication;
    @BindView(R.id.user_wechat)
    UserSecurityItem userWechat;
    @BindView(R.id.user_qq)
    UserSecurityItem userQq;
    @BindView(R.id.user_weibo)
    UserSecurityItem userWeibo;
    /**
     * SDK handle used for client install checks, platform authorization, clearing authorization
     * and receiving forwarded activity results.
     */
    private UMShareAPI mUmShareApi;
    /**
     * Null until the first successful getUserInfo response, so the password, phone and
     * authentication handlers return early before then.
     */
    private UserBean user;
    /**
     * Read from the application cache under "user_id"; when empty, every server request in this
     * class returns without sending, and otherwise it is parsed with Integer.parseInt.
     */
    private String userId;
    /**
     * Only built when the authentication row opens the new-mobile screen.
     */
    private Bundle mBundle;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_user_count_security);

        // This activity is the single listener for every row, and onClick dispatches on the view
        // id.
        userPwd.setOnClickListener(this);
        userPhone.setOnClickListener(this);
        userWechat.setOnClickListener(this);
        userQq.setOnClickListener(this);
        userWeibo.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        rlAuthentication.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mUmShareApi = UMShareAPI.get(this);
        userId = BaseApplication.getACache().getAsString("user_id");
        // The map stays empty until setUserInfo runs, so taps on the social rows are ignored until
        // the first user fetch succeeds.
        bindMap = new HashMap<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume makes changes made in the password, phone or certification
        // screens show when the user returns here.
        getUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.rl_authencation:
                // The fast-click check drops repeated taps, and a null user means the account data
                // has not loaded yet.
                if (ToastUtils.isFastClick() || user == null) {
                    return;
                }

                // States -1 and 1 open the certification screen, 0 opens the new-mobile screen
                // with an "authencation" marker and the current mobile, and 2 or any other value
                // does nothing.
                switch (user.authenticated_state) {
                    case -1:
                        JumperUtils.JumpTo(this, OtherCertificationActivity.class);
                        break;
                    case 0:
                        mBundle = new Bundle();
                        mBundle.putString("authencation", "authencation");
                        mBundle.putString("mobile", user.mobile);
                        JumperUtils.JumpTo(this, ChangeMobileNewActivity.class, mBundle);
                        break;
                    case 1:
                        JumperUtils.JumpTo(this, OtherCertificationActivity.class);
                        break;
                }
                break;
            case R.id.user_pwd:
                setPwd();
                break;
            case R.id.user_phone:
                setMobile();
                break;
            case R.id.user_qq:
                // Each social row follows the same steps: require the platform client, read the
                // linked flag, then unbind if linked or start binding if not.
                if (!mUmShareApi.isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastUtils.showToast("请安装QQ客户端");
                    break;
                }

                Boolean qq = bindMap.get("qq");
                // A null flag means setUserInfo has not filled the map yet, so the tap is ignored.
                if (qq == null) break;
                if (qq) {
                    // Unbinding is refused when it would leave no way to sign in. Example: mobile
                    // empty, qq true, weixin false, sinaweibo false gives the toast and no
                    // request. Unboxing the other two flags relies on setUserInfo always writing
                    // all three keys together.
                    if (TextUtils.isEmpty(user.getMobile()) && !bindMap.get("sinaweibo") && !bindMap.get("weixin")) {
                        ToastUtils.showToast("至少存在一种登录方式");
                        break;
                    }
                    unbingOuath("qq");
                } else {
                    bindOuath(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.user_wechat:
                if (!mUmShareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showToast("请安装微信客户端");
                    break;
                }
                Boolean weixin = bindMap.get("weixin");
                if (weixin == null) break;
                if (weixin) {
                    // Same last-login-method rule as the QQ row, checked against the QQ and Weibo
                    // flags.
                    if (TextUtils.isEmpty(user.getMobile()) && !bindMap.get("qq") && !bindMap.get("sinaweibo")) {
                        ToastUtils.showToast("至少存在一种登录方式");
                        break;
                    }
                    unbingOuath("weixin");
                } else {
                    bindOuath(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.user_weibo:
                if (!mUmShareApi.isInstall(this, SHARE_MEDIA.SINA)) {
                    ToastUtils.showToast("请安装新浪微博客户端");
                    break;
                }
                Boolean sinaweibo = bindMap.get("sinaweibo");
                if (sinaweibo == null) break;
                if (sinaweibo) {
                    // Same last-login-method rule, checked against the QQ and WeChat flags.
                    if (TextUtils.isEmpty(user.getMobile()) && !bindMap.get("qq") && !bindMap.get("weixin")) {
                        ToastUtils.showToast("至少存在一种登录方式");
                        break;
                    }
                    unbingOuath("sinaweibo");
                } else {
                    bindOuath(SHARE_MEDIA.SINA);
                }
                break;
        }
    }

    /**
     * The type key is the same string used in bindMap and in each oauth record's auth_type.
     * Success is taken from a present number_result, after which the user is refetched to redraw
     * the rows; an absent result gives no toast and no refresh.
     */
    private void unbingOuath(String type) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        subscribe(StringHttp.getInstance().unBindThird(Integer.parseInt(userId), type), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                    ToastUtils.showToast("解绑成功");
                    getUserInfo();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("解绑失败");
            }
        });
    }

    /**
     * The map carries user_id, common_info, o_auth_id and o_auth2_type. A present bool_result
     * counts as success; an absent one is reported as the platform account already being bound to
     * another user, with the message chosen by media.
     */
    private void finishBind(Map<String, String> map, final SHARE_MEDIA media) {
        subscribe(StringHttp.getInstance().bindThird(map), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse.bool_result_response != null && packResponse.bool_result_response.bool_result != null) {
                    ToastUtils.showToast("绑定成功");
                    getUserInfo();
                } else {
                    if (media == SHARE_MEDIA.SINA) {
                        ToastUtils.showToast("该新浪微博已被其他账号绑定，绑定失败");

                    } else if (media == SHARE_MEDIA.WEIXIN) {
                        ToastUtils.showToast("该微信已被其他账号绑定，绑定失败");
                    } else if (media == SHARE_MEDIA.QQ) {
                        ToastUtils.showToast("该QQ已被其他账号绑定，绑定失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("绑定失败");
            }
        });
    }


    /**
     * getPlatformInfo runs the SDK authorization and returns the platform profile as a string map,
     * from which the bind request is built.
     */
    private void bindOuath(final SHARE_MEDIA media) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        mUmShareApi.getPlatformInfo(this, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, final Map<String, String> map) {
                // A null profile map ends the flow silently, with no toast and no authorization
                // clearing.
                if (map != null) {
                    final Map<String, String> maps = new HashMap<>();
                    // The platform screen name is stored as common_info, which setUserInfo later
                    // shows on the linked row.
                    maps.put("common_info", map.get("screen_name"));
                    maps.put("user_id", userId);

                    if (media == SHARE_MEDIA.SINA) {
                        // Sina is keyed by the profile's uid.
                        maps.put("o_auth_id", map.get("uid"));
                        maps.put("o_auth2_type", "sinaweibo");
                        finishBind(maps, media);
                    } else if (media == SHARE_MEDIA.WEIXIN) {
                        // WeChat is keyed by the profile's unionid.
                        maps.put("o_auth_id", map.get("unionid"));
                        maps.put("o_auth2_type", "weixin");
                        finishBind(maps, media);
                    } else if (media == SHARE_MEDIA.QQ) {
                        // The QQ id is not in the profile map, so maps is completed later on the
                        // main thread once the graph request returns; it is final so the observer
                        // can reach it.
                        maps.put("o_auth2_type", "qq");
                        // QQ does not hand out the unionid directly; fetch it from the graph API
                        Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                HttpURLConnection connection = null;
                                try {
                                    // The access token comes from the profile map, and unionid=1
                                    // asks the endpoint to include the unionid in its reply.
                                    String url = "https://graph.qq.com/oauth2.0/me?access_token=" + map.get("access_token") + "&unionid=1";
                                    URL url2 = new URL(url);
                                    connection = (HttpURLConnection) url2.openConnection();
                                    connection.setRequestMethod("GET");
                                    // Timeouts are in milliseconds: 10 seconds to connect, 5
                                    // seconds to read.
                                    connection.setConnectTimeout(10000);
                                    connection.setReadTimeout(5000);
                                    connection.connect();
                                    // Only a 200 response is read. Any other code, or an
                                    // IOException, reaches onError, and the observer shows the
                                    // failure toast.
                                    if (connection.getResponseCode() == 200) {
                                        InputStream is = connection.getInputStream();
                                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                        byte[] buf = new byte[1024];
                                        int len = 0;
                                        while ((len = is.read(buf)) != -1) {
                                            baos.write(buf, 0, len);
                                        }
                                        is.close();

                                        // the response is wrapped in a callback; keep only the JSON object
                                        String json = baos.toString();
                                        // Worked example: for callback( {"a":1} ); the first "{"
                                        // is at index 10 and the last "}" at 16, so substring(10,
                                        // 17) yields {"a":1}.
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
                                    if (connection != null) {
                                        connection.disconnect();
                                    }
                                }
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToast("绑定失败");
                            }

                            @Override
                            public void onNext(String s) {
                                // getString throws when "unionid" is absent. The exception is
                                // logged and the failure toast is shown; no bind request follows.
                                try {
                                    JSONObject json = new JSONObject(s);
                                    String unionid = json.getString("unionid");
                                    maps.put("o_auth_id", unionid);
                                    finishBind(maps, media);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast("绑定失败");
                                }

                            }
                        });

                    }
                    // Clearing the SDK authorization starts right after the bind path is launched,
                    // not after it finishes, and all four callbacks are empty, so its outcome is
                    // ignored.
                    mUmShareApi.deleteOauth(UserCountSecurity.this, media, new UMAuthListener() {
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
                // Authorization failures in the SDK end the flow here, before any server request.
                ToastUtils.showToast("绑定失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // The user backing out of platform authorization sends no bind request.
                ToastUtils.showToast("取消绑定");
            }
        });
    }


    /**
     * With no mobile on file, the new-mobile screen opens with a "nophone" marker; otherwise the
     * old-mobile screen receives the current number.
     */
    private void setMobile() {
        if (user == null) return;
        if (TextUtils.isEmpty(user.mobile)) {
            Bundle b = new Bundle();
            b.putString("nophone", "nophone");

            JumperUtils.JumpTo(this, ChangeMobileNewActivity.class, b);
        } else {
            Bundle b = new Bundle();
            b.putString("mobile", user.mobile);
            JumperUtils.JumpTo(this, ChangeMobileOldActivity.class, b);
        }

    }

    /**
     * A password can only be set after a mobile exists. An existing password leads to the cover
     * screen with no extras; otherwise SetPasswordActivity receives the mobile.
     */
    private void setPwd() {
        if (user == null) return;
        if (TextUtils.isEmpty(user.mobile)) {
            ToastUtils.showToast("请先设置手机号");
        } else {
            if (user.is_set_password) {
                JumperUtils.JumpTo(this, SetPasswordCoverActivity.class);
            } else {
                Bundle b = new Bundle();
                b.putString("mobile", user.mobile);
                JumperUtils.JumpTo(this, SetPasswordActivity.class, b);
            }
        }
    }

    /**
     * Keys are phone, qq, weixin and sinaweibo, written only by setUserInfo; onClick reads the
     * social keys, while the mobile check goes to user directly.
     */
    private Map<String, Boolean> bindMap = null;

    /**
     * Precondition: user is non-null, since getUserInfo assigns it just before calling this.
     */
    private void setUserInfo() {
        // 密码
        if (user.is_set_password) {
            userPwd.setNoHint(null);
        } else {
            userPwd.setHint();
        }

        // The mobile is displayed after passing through StringUtils.getBankNumber.
        if (!TextUtils.isEmpty(user.mobile)) {
            userPhone.setNoHint(StringUtils.getBankNumber(user.mobile));
            bindMap.put("phone", true);
        } else {
            userPhone.setHint();
            bindMap.put("phone", false);
        }

        // All three rows and flags are reset to unbound before the list is scanned, so a platform
        // unbound since the last fetch loses its label and flag.
        userQq.setHint();
        userWechat.setHint();
        userWeibo.setHint();

        bindMap.put("qq", false);
        bindMap.put("weixin", false);
        bindMap.put("sinaweibo", false);
        // oauth_info_list itself is dereferenced directly; a null or empty inner list leaves all
        // three platforms unbound.
        if (user.oauth_info_list.getOauth_info() != null && user.oauth_info_list.getOauth_info().size() > 0) {
            List<UserBean.OauthInfoListBean.OauthInfoBean> oauth_info = user.oauth_info_list.getOauth_info();
            for (int i = 0; i < oauth_info.size(); i++) {
                UserBean.OauthInfoListBean.OauthInfoBean bean = oauth_info.get(i);
                String auth_type = bean.getAuth_type();
                // Unknown auth types are skipped, and if a type repeats, the last entry's
                // common_info stays on the row.
                switch (auth_type) {
                    case "qq":
                        bindMap.put("qq", true);
                        userQq.setNoHint(bean.getCommon_info());
                        break;
                    case "weixin":
                        bindMap.put("weixin", true);
                        userWechat.setNoHint(bean.getCommon_info());
                        break;
                    case "sinaweibo":
                        bindMap.put("sinaweibo", true);
                        userWeibo.setNoHint(bean.getCommon_info());
                        break;
                }
            }
        }
    }

    @org.simple.eventbus.Subscriber(tag = "security")
    public void onRefresh(boolean flag) {
        if (flag)
            getUserInfo();
    }

    private void getUserInfo() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // The user id must parse as an int here, just as in the unbind request.
        subscribe(StringHttp.getInstance().getUserInfo(Integer.parseInt(userId)), new HttpSubscriber<LoginResponse>() {
            @Override
            public void onNext(LoginResponse loginResponse) {
                if (loginResponse.get_user_response != null && loginResponse.get_user_response.user != null) {
                    user = loginResponse.get_user_response.user;
                    // setUserInfo runs before the verification views update, and an
                    // authenticated_state outside -1 to 2 leaves those views as they were.
                    setUserInfo();
                    switch (user.authenticated_state) {
                        case 0://未认证
                            tvNone.setVisibility(View.VISIBLE);
                            tvAuthencationState.setVisibility(View.GONE);
                            user_ll_au.setVisibility(View.GONE);
                            break;
                        case -1://未通过
                            tvNone.setVisibility(View.GONE);
                            tvAuthencationState.setVisibility(View.VISIBLE);
                            user_ll_au.setVisibility(View.GONE);
                            tvAuthencationState.setText("审核不通过");
                            tvAuthencationState.setTextColor(getResources().getColor(R.color.cff4800));
                            break;
                        case 1://审核
                            tvNone.setVisibility(View.GONE);
                            tvAuthencationState.setVisibility(View.VISIBLE);
                            user_ll_au.setVisibility(View.GONE);
                            tvAuthencationState.setText("等待审核");
                            tvAuthencationState.setTextColor(getResources().getColor(R.color.c1a8be2));
                            break;
                        case 2://通过
                            tvNone.setVisibility(View.GONE);
                            tvAuthencationState.setVisibility(View.GONE);
                            user_ll_au.setVisibility(View.VISIBLE);
                            // Only the passed state shows the verified name, with the ID card
                            // number masked by StringUtils.idCardHide.
                            tv_name1.setText(user.authenticated_name);
                            tv_bind1.setText(StringUtils.idCardHide(user.id_card));
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure, user and the rows keep whatever the last successful fetch set.
                super.onError(e);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result to finish the authorization started by
        // getPlatformInfo and deliver its callback.
        mUmShareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These verification views are read only by getUserInfo when it applies authenticated_state.
     */
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.tv_authencation_state)
    TextView tvAuthencationState;

    @BindView(R.id.user_ll_au)
    LinearLayout user_ll_au;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_bind1)
    TextView tv_bind1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields from the content view of this activity.
        ButterKnife.bind(this);
    }

    @org.simple.eventbus.Subscriber(tag = "submitSuccess")
    public void submit(String mesage) {
        getUserInfo();
    }

}
