/*
 * Lets the user pay for an unlock item with Alipay or WeChat Pay and then refreshes the cached
 * user permissions. When the UI is set up, getSaleinfo loads the item list and keeps the first
 * item's price and id. The pay button asks the server for a trade id for that item, and paytype
 * decides which path follows. On the Alipay path, order info goes to PayTask on a worker thread,
 * and mHandler sends a "9000" result to the server for verification. On the WeChat path, the code
 * fetches a prepay id and signed app parameters and sends a PayReq; the outcome comes back through
 * wxPayCallback. Both paths end in paySuccess.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.AliPayResponse;
import com.renrolix.oldstreet.model.bean.AlipayResultBean;
import com.renrolix.oldstreet.model.bean.NumberResultResponseBean;
import com.renrolix.oldstreet.model.bean.PayResult;
import com.renrolix.oldstreet.model.bean.SaleinfoBean;
import com.renrolix.oldstreet.model.bean.StringResultResponseBean;
import com.renrolix.oldstreet.model.bean.UserPermission;
import com.renrolix.oldstreet.model.bean.WeixinPayResponse;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TopayUnlockActivity extends SayActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_alipay_wx)
    ImageView ivAlipayWx;
    @BindView(R.id.tv_alipay_wx)
    TextView tvAlipayWx;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_selected_wx)
    ImageView ivSelectedWx;
    @BindView(R.id.rl_alipay_wx)
    RelativeLayout rlAlipayWx;
    @BindView(R.id.iv_alipay_alipay)
    ImageView ivAlipayAlipay;
    @BindView(R.id.tv_alipay_alipay)
    TextView tvAlipayAlipay;
    @BindView(R.id.iv_selected_alipay)
    ImageView ivSelectedAlipay;
    @BindView(R.id.rl_alipay_alipay)
    RelativeLayout rlAlipayAlipay;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Used only to check whether the WeChat client is installed before a WeChat order is
     * requested.
     */
    private UMShareAPI mUmShareApi;

    @Override
    protected void initData() {

    }

    //支付类型 0 支付宝  1 微信
    private int paytype = 0;
    /**
     * Id of the first sale item. It stays 0 until getSaleinfo succeeds, so pressing pay before
     * then requests a trade id for "0".
     */
    private int mItemId;
    /**
     * Price text of the first sale item, shown both in tvPrice and in the pay button caption.
     */
    private String mPrice;
    /**
     * Trade id from the latest getTradeid response, which is also passed directly to the Alipay or
     * WeChat request.
     */
    private String mTradeid;

    /**
     * Sets the layout, starts the sale-info request, and marks Alipay as selected to match the
     * initial paytype of 0.
     */
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_topay_unclock);
        mUmShareApi = UMShareAPI.get(this);
        getSaleinfo();
        ivSelectedWx.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_pic_uncheck));
        ivSelectedAlipay.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_pic_check));

    }

    /**
     * Binds the annotated view fields and the click handler to the window content. The layout must
     * already be set by then, because each required view that is missing makes the binding throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The title closes the screen. The two option rows set paytype and swap the check icons so
     * that exactly one row shows as checked. The pay button starts the order flow for mItemId.
     */
    @OnClick({R.id.title, R.id.rl_alipay_wx, R.id.rl_alipay_alipay, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                finish();
                break;
            case R.id.rl_alipay_wx:
                paytype = 1;
                ivSelectedAlipay.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_pic_uncheck));
                ivSelectedWx.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_pic_check));
                break;
            case R.id.rl_alipay_alipay:
                paytype = 0;
                ivSelectedWx.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_pic_uncheck));
                ivSelectedAlipay.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_pic_check));
                break;
            case R.id.btn_pay:
                // paytype is read later, inside the trade-id callback, so switching the payment
                // option while that request is pending changes which path runs.
                gettradeid(mItemId+"");
                break;
        }
    }

    /**
     * Requests sale info with the fixed argument "1". Each level of the nested response is checked
     * for null, and only the first item in the list is used. On an empty or incomplete response
     * the price and item id keep their previous values.
     */
    private void getSaleinfo() {
        StringHttp.getInstance().getSaleInfo("1")
                .subscribe(new HttpSubscriber<SaleinfoBean>() {

                    @Override
                    public void onNext(SaleinfoBean saleinfoBean) {
                        if (saleinfoBean != null
                                && saleinfoBean.getGet_items_response() != null
                                && saleinfoBean.getGet_items_response().getItems() != null
                                && saleinfoBean.getGet_items_response().getItems().getItem() != null) {
                            List<SaleinfoBean.GetItemsResponseBean.ItemsBean.ItemBean> list =
                                    saleinfoBean.getGet_items_response().getItems().getItem();
                            if (list != null && list.size() > 0) {
                                SaleinfoBean.GetItemsResponseBean.ItemsBean.ItemBean data = list.get(0);
                               mPrice = DateUtil.getObjToString(data.getPrice(), "0.00");
                                tvPrice.setText(mPrice);
                                btnPay.setText("确认支付¥" + mPrice);
                                mItemId = data.getId();
                            }


                        }
                    }
                });
    }

    /**
     * 获取订单tradeid
     *
     * @param item_id
     */
    private void gettradeid(String item_id) {
        // Turns the item id into a trade id. A missing or null number_result ends the flow
        // silently, with no message.
        StringHttp.getInstance().getTradeid(item_id)
                .subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        if (packResponse != null && packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                            mTradeid = packResponse.number_result_response.number_result;
                            if (paytype == 0) {
                                getAlipayParams(packResponse.number_result_response.number_result);
                            } else {
                                // If WeChat is not installed, no WeChat order is requested and the
                                // user only sees a toast.
                                if (!mUmShareApi.isInstall(TopayUnlockActivity.this, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.showToast("请安装微信客户端");
                                } else {
                                    getWXorderid(packResponse.number_result_response.number_result);
                                }
                            }

                        }
                    }
                });
    }



    /**
     * @param tradeid 订单号
     * @param paytype 支付类型
     */
    private void getPayId(String tradeid, String paytype) {
        // Sends the trade id, the pay type and the device's Wi-Fi IP to generatePay, then forwards
        // the returned string to getWXorderid. One specific order-not-found error disables the pay
        // button. Any other outcome shows the network error toast.
        subscribe(StringHttp.getInstance().generatePay(tradeid, paytype, getLocalIpAddress(this)), new HttpSubscriber<StringResultResponseBean>(this) {
            @Override
            public void onNext(StringResultResponseBean responseBean) {
                if (responseBean.string_result_response != null) {
                    getWXorderid(responseBean.string_result_response.string_result);
                } else if (responseBean.error_response != null) {
                    // The button is disabled only when both the sub code and the sub message
                    // match. Other error responses fall through with no message.
                    if (TextUtils.equals(responseBean.error_response.sub_code, "isv.Id-error:Id") && TextUtils.equals(responseBean.error_response.sub_msg, "订单不存在")) {
                        ToastUtils.showToast("订单不存在");
                        btnPay.setClickable(false);
                        btnPay.setSelected(false);
                    }
                } else {
                    ToastUtils.showToast(R.string.network_load_error);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast(R.string.network_load_error);
            }
        });
    }

    /**
     * Requests a WeChat unified order for the given number. A non-empty prepay_id moves on to
     * getWXpayParm. A missing result or an empty prepay_id shows the retry toast.
     */
    private void getWXorderid(String pay_number) {
        StringHttp.getInstance().getWXorderId(pay_number)
                .subscribe(new HttpSubscriber<WeixinPayResponse>() {
                    @Override
                    public void onNext(WeixinPayResponse weixinPayResponse) {
                        if (weixinPayResponse.weixin_nnifiedorder_response != null && weixinPayResponse.weixin_nnifiedorder_response.unifiedorder_result != null) {
                            WeixinPayResponse.UnifiedorderResult unifiedorderResult = weixinPayResponse.weixin_nnifiedorder_response.unifiedorder_result;
                            String prepay_id = unifiedorderResult.prepay_id;
                            if (TextUtils.isEmpty(prepay_id)) {
                                ToastUtils.showToast("支付失败,请重试");
                            } else {
                                if (!TextUtils.isEmpty(prepay_id)) {
                                    getWXpayParm(prepay_id);
                                } else {
                                    if (!TextUtils.isEmpty(unifiedorderResult.err_code) && !TextUtils.isEmpty(unifiedorderResult.err_code_des)) {
                                        ToastUtils.showToast(unifiedorderResult.err_code_des);
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showToast("支付失败,请重试");
                        }
                    }
                });
    }

    /**
     * 获取微信支付参数
     *
     * @param prepay_id
     */
    private void getWXpayParm(String prepay_id) {
        // Copies the server-signed fields one to one into a PayReq and hands it to the WeChat
        // client with sendReq. The payment outcome does not come back here; it arrives later in
        // wxPayCallback.
        subscribe(StringHttp.getInstance().getWXPayParm(prepay_id), new HttpSubscriber<WeixinPayResponse>(this, true) {
            @Override
            public void onNext(WeixinPayResponse weixinPayResponse) {
                if (weixinPayResponse != null
                        && weixinPayResponse.generate_app_pay_parm_response != null
                        && weixinPayResponse.generate_app_pay_parm_response.app_pay_result != null) {
                    WeixinPayResponse.PayParmsResult app_pay_result = weixinPayResponse.generate_app_pay_parm_response.app_pay_result;
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(TopayUnlockActivity.this, app_pay_result.app_id);
                    PayReq request = new PayReq();
                    request.appId = app_pay_result.app_id;
                    request.partnerId = app_pay_result.partner_id;
                    request.prepayId = app_pay_result.prepay_id;
                    request.packageValue = app_pay_result.weixin_package;
                    request.nonceStr = app_pay_result.nonce_str;
                    request.timeStamp = app_pay_result.time_stamp;
                    request.sign = app_pay_result.sign;
                    msgApi.sendReq(request);
                } else {
                    ToastUtils.showToast("支付失败,请重试");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("支付失败,请重试");
            }
        });
    }

    /**
     * Fetches the Alipay order string for the trade id and passes it to alipay. If
     * alipay_app_pay_parameter is null, nothing happens and no message is shown.
     */
    public void getAlipayParams(String mTradeid) {
        subscribe(StringHttp.getInstance().getAlipayParams(mTradeid), new HttpSubscriber<AliPayResponse>(this) {
            @Override
            public void onNext(AliPayResponse aliPayResponse) {
                if (aliPayResponse.get_alipay_app_pay_parameter_response.alipay_app_pay_parameter != null) {
                    String order_info = aliPayResponse.get_alipay_app_pay_parameter_response.alipay_app_pay_parameter.order_info;
                    alipay(order_info);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * posted to mHandler, so the result is handled on the thread that created the activity.
     */
    public void alipay(final String orderinfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TopayUnlockActivity.this);
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The what code that marks an Alipay result message for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * This Handler is created while the activity is being constructed, so its messages are
     * processed on that thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For a "9000" status, the JSON in resultInfo is parsed into AlipayResultBean and its
            // fields are sent for server-side signature verification. A "8000" status only shows a
            // pending toast. Any other status counts as a failure.
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     *
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        AlipayResultBean bean = new Gson().fromJson(resultInfo, AlipayResultBean.class);
                        // The fixed "T" is sent in the same argument position on every call. The
                        // response fields are passed in the order turnToSignVerify expects, so
                        // reordering them changes what the server receives.
                        subscribe(StringHttp.getInstance().turnToSignVerify(
                                bean.alipay_trade_app_pay_response.auth_app_id,
                                bean.alipay_trade_app_pay_response.out_trade_no,
                                bean.alipay_trade_app_pay_response.trade_no,
                                bean.alipay_trade_app_pay_response.app_id,
                                bean.alipay_trade_app_pay_response.total_amount,
                                bean.alipay_trade_app_pay_response.seller_id,
                                bean.alipay_trade_app_pay_response.msg,
                                bean.alipay_trade_app_pay_response.charset,
                                bean.alipay_trade_app_pay_response.timestamp,
                                "T",
                                bean.alipay_trade_app_pay_response.code,
                                bean.sign_type,
                                bean.sign), new HttpSubscriber<NumberResultResponseBean>(TopayUnlockActivity.this) {
                            @Override
                            public void onNext(NumberResultResponseBean responseBean) {
                                if (responseBean.number_result_response!=null){
                                    String number_result = responseBean.number_result_response.number_result;
                                    // Only a number_result of "1" counts as verified and leads to
                                    // paySuccess. Any other value leaves the screen open with no
                                    // message.
                                    switch (number_result) {
                                        case "1":
                                            paySuccess();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showToast("支付结果确认中");
                        } else {
                            payFial();

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Shared end point of both payment paths. It posts "success" under the tag "topayunclock",
     * starts a permission refresh for the cached user_id, and closes the screen. The refresh
     * callback only writes to the cache and touches no views, so it can still complete after
     * finish.
     */
    private void paySuccess() {
        ToastUtils.showToast("支付成功");
        EventBus.getDefault().post("success", "topayunclock");
        String userId = BaseApplication.getACache().getAsString("user_id");
        getUserPermission(userId);
        finish();
        bindUserService();

    }

    /**
     * 查询用户权限并保存用户信息
     *
     * @param userId
     */
    private void getUserPermission(String userId) {
        // Stores the service_summary list as JSON under "user_permission". A null or empty list
        // leaves the previous cached value unchanged.
        StringHttp.getInstance()
                .getUserPermission(userId)
                .subscribe(new HttpSubscriber<UserPermission>() {
                    @Override
                    public void onNext(UserPermission userPermission) {
                        if (userPermission != null) {
                            if (userPermission.getGet_servicepermission_response() != null && userPermission.getGet_servicepermission_response().getService_list() != null
                                    && userPermission.getGet_servicepermission_response().getService_list().getService_summary() != null
                                    && userPermission.getGet_servicepermission_response().getService_list().getService_summary().size() > 0) {
                                List<UserPermission.GetServicepermissionResponseBean.ServiceListBean.ServiceSummaryBean> service_summary = userPermission.getGet_servicepermission_response().getService_list().getService_summary();
                                BaseApplication.getACache().put("user_permission", new Gson().toJson(service_summary));
                            }

                        }
                    }
                });

    }

    private void payFial() {
        ToastUtils.showToast("支付失败");
    }


    /**
     * Receives the WeChat result posted under the tag "weixin_pay_state". 0 means success, -1
     * means failure and -2 means the user cancelled. Any other code is ignored.
     */
    @Subscriber(tag = "weixin_pay_state")
    public void wxPayCallback(int code) {
        switch (code) {
            case 0:
                paySuccess();
                break;
            case -1:
                ToastUtils.showToast("支付失败");
                break;
            case -2:
                ToastUtils.showToast("取消支付");
                break;

        }
    }

    public static String getLocalIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()){
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        // The final shift is masked with 0xFF so that a negative int does not produce a negative
        // last octet.
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
    }


    private void bindUserService() {
    }

}
