/*
 * Pays for one item with Alipay or WeChat, chosen by paytype. initUI reads the item id, price and
 * caller tag from the intent. The pay button asks the server for a trade id. On the Alipay path,
 * the client fetches order info, runs the SDK on a worker thread, and sends the result through
 * mHandler to the main thread, which asks the server to verify it. On the WeChat path, the client
 * fetches a prepay id and app pay parameters, sends a PayReq, and later receives the outcome
 * through the weixin_pay_state EventBus event. Both success paths end in paySuccess. finish also
 * decides whether the order list opens.
 */
package com.renrolix.oldstreet.activity.goods;

import android.annotation.SuppressLint;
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
import com.renrolix.oldstreet.activity.user.UserOrderActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.AliPayResponse;
import com.renrolix.oldstreet.model.bean.AlipayResultBean;
import com.renrolix.oldstreet.model.bean.NumberResultResponseBean;
import com.renrolix.oldstreet.model.bean.PayResult;
import com.renrolix.oldstreet.model.bean.WeixinPayResponse;
import com.renrolix.oldstreet.model.goods.PayIdBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GoodsPayActivity extends SayActivity {


    /**
     * These values come from the intent extras orderId, orderPrice and from. Without extras they
     * stay 0 or null.
     */
    private int mItemId;
    private String mPrice;
    private String mTradeid;
    /**
     * Defaults to 0, which matches the Alipay icon being checked in initUI.
     */
    private int paytype = 0;  //支付类型 1微信 0支付宝

    //如没有取消支付需刷新订单状态
    private boolean isSuccess = false;


    @BindView(R.id.iv_selected_wx)
    ImageView ivSelectedWx;
    @BindView(R.id.iv_selected_alipay)
    ImageView ivSelectedAlipay;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_alipay_wx)
    ImageView ivAlipayWx;
    @BindView(R.id.tv_alipay_wx)
    TextView tvAlipayWx;
    @BindView(R.id.rl_alipay_wx)
    RelativeLayout rlAlipayWx;
    @BindView(R.id.iv_alipay_alipay)
    ImageView ivAlipayAlipay;
    @BindView(R.id.tv_alipay_alipay)
    TextView tvAlipayAlipay;
    @BindView(R.id.rl_alipay_alipay)
    RelativeLayout rlAlipayAlipay;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    /**
     * Used only to check whether the WeChat client is installed.
     */
    private UMShareAPI mUmShareApi;
    private String from;


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_goods_pay);

        mUmShareApi = UMShareAPI.get(this);

        getSaleinfo();

        // Shows Alipay as the initial choice, consistent with paytype starting at 0.
        ivSelectedWx.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_pic_uncheck));
        ivSelectedAlipay.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_pic_check));
    }

    @Override
    protected void initData() {
        // Posts "in_pay_activity" under the goodspay tag so EventBus subscribers know the pay
        // screen is open.
        EventBus.getDefault().post("in_pay_activity", "goodspay");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity's window, so the layout
        // must already be set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title, R.id.rl_alipay_wx, R.id.rl_alipay_alipay, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                finish();
                break;
            case R.id.rl_alipay_wx:
                // Picking a row sets paytype and swaps the two check icons. The choice is only
                // read when the pay button is pressed.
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
                // The item id is sent as a string. Nothing is charged until the server returns a
                // trade id.
                gettradeid(mItemId + "");
                break;
        }
    }

    // 获取商品信息
    private void getSaleinfo() {

        // With no extras, the price text and button label keep their layout defaults.
        if (getIntent() == null ||
                getIntent().getExtras() == null) {
            return;
        }

        mItemId = getIntent().getExtras().getInt("orderId");
        mPrice = getIntent().getExtras().getString("orderPrice");
        from = getIntent().getExtras().getString("from");


        tvPrice.setText(mPrice);
        btnPay.setText("确认支付： ¥ " + mPrice);
    }


    private void gettradeid(String showid) {
        // The server receives the item id, the price and the chosen channel, and returns a trade
        // id as a string. If the response lacks it, nothing further happens.
        StringHttp.getInstance().getPayId(showid, mPrice, paytype).subscribe(new HttpSubscriber<PayIdBean>() {
            @Override
            public void onNext(PayIdBean idBean) {
                if (idBean != null
                        && idBean.getString_result_response() != null
                        && idBean.getString_result_response().getString_result() != null) {
                    mTradeid = idBean.getString_result_response().getString_result();

                    if (paytype == 0) {
                        getAlipayParams(idBean.getString_result_response().getString_result());
                    } else {
                        // On the WeChat path, the flow stops with a toast when the WeChat client
                        // is missing, before any order is created.
                        if (!mUmShareApi.isInstall(GoodsPayActivity.this, SHARE_MEDIA.WEIXIN)) {
                            ToastUtils.showToast("请安装微信客户端");
                        } else {
                            getWXorderid(idBean.getString_result_response().getString_result());
                        }
                    }
                }
            }
        });
    }

    private void getWXorderid(String tradeid) {
        StringHttp.getInstance().getWXorderId(tradeid).subscribe(new HttpSubscriber<WeixinPayResponse>() {
            @Override
            public void onNext(WeixinPayResponse wxOrderId) {

                if (wxOrderId.weixin_nnifiedorder_response != null &&
                        wxOrderId.weixin_nnifiedorder_response.unifiedorder_result != null) {

                    WeixinPayResponse.UnifiedorderResult result
                            = wxOrderId.weixin_nnifiedorder_response.unifiedorder_result;

                    String re = result.prepay_id;
                    // An empty prepay id ends the flow with a failure toast, so only a non-empty
                    // id reaches getWXpayParm.
                    if (TextUtils.isEmpty(re)) {
                        ToastUtils.showToast("支付失败,请重试");
                        return;
                    }
                    if (!TextUtils.isEmpty(re)) {
                        getWXpayParm(re);
                    } else if (!TextUtils.isEmpty(result.err_code) && !TextUtils.isEmpty(result.err_code_des)) {
                        ToastUtils.showToast(result.err_code_des);
                    }
                } else {
                    ToastUtils.showToast("支付失败,请重试");
                }
            }
        });
    }

    private void getWXpayParm(String prepay) {
        subscribe(StringHttp.getInstance().getWXPayParm(prepay), new HttpSubscriber<WeixinPayResponse>(this, true) {
            @Override
            public void onNext(WeixinPayResponse wxpayParm) {
                if (wxpayParm != null &&
                        wxpayParm.generate_app_pay_parm_response != null &&
                        wxpayParm.generate_app_pay_parm_response.app_pay_result != null) {
                    WeixinPayResponse.PayParmsResult oldStreetApp_pay_result = wxpayParm.generate_app_pay_parm_response.app_pay_result;
                    // Every PayReq field is copied from the server's response. sendReq hands the
                    // request to the WeChat client, and the outcome arrives later through
                    // wxPayCallback rather than here.
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(GoodsPayActivity.this, oldStreetApp_pay_result.app_id);
                    PayReq request = new PayReq();
                    request.appId = oldStreetApp_pay_result.app_id;
                    request.partnerId = oldStreetApp_pay_result.partner_id;
                    request.prepayId = oldStreetApp_pay_result.prepay_id;
                    request.packageValue = oldStreetApp_pay_result.weixin_package;
                    request.nonceStr = oldStreetApp_pay_result.nonce_str;
                    request.timeStamp = oldStreetApp_pay_result.time_stamp;
                    request.sign = oldStreetApp_pay_result.sign;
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
     * Takes the order_info string from the server's response and passes it on to alipay.
     */
    public void getAlipayParams(final String tradeid) {
        subscribe(StringHttp.getInstance().getAlipayParams(tradeid), new HttpSubscriber<AliPayResponse>(GoodsPayActivity.this) {
            @Override
            public void onNext(AliPayResponse alipayParams) {
                if (alipayParams.get_alipay_app_pay_parameter_response.alipay_app_pay_parameter != null) {
                    String mAlipayParams = alipayParams.get_alipay_app_pay_parameter_response.alipay_app_pay_parameter.order_info;
                    alipay(mAlipayParams);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 支付宝支付业务
     *
     * @param orderinfo
     */
    public void alipay(final String orderinfo) {
        // payV2 blocks until the user finishes in the Alipay flow, so it runs on a new thread. Its
        // result map is posted to mHandler tagged SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(GoodsPayActivity.this);
                // 调用支付接口，获取支付结果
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

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created when the activity is constructed, so it handles messages on the main thread, where
     * the toasts and network calls below can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" goes on to server verification, and "8000" only shows a
                    // pending toast. Any other status counts as failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The synchronous result string is JSON. Its alipay_trade_app_pay_response
                        // fields, sign_type and sign are sent to the server with the literal "T".
                        AlipayResultBean alipayResultBean = new Gson().fromJson(resultInfo, AlipayResultBean.class);

                        subscribe(StringHttp.getInstance()
                                .turnToSignVerify(
                                        alipayResultBean.alipay_trade_app_pay_response.auth_app_id,
                                        alipayResultBean.alipay_trade_app_pay_response.out_trade_no,
                                        alipayResultBean.alipay_trade_app_pay_response.trade_no,
                                        alipayResultBean.alipay_trade_app_pay_response.app_id,
                                        alipayResultBean.alipay_trade_app_pay_response.total_amount,
                                        alipayResultBean.alipay_trade_app_pay_response.seller_id,
                                        alipayResultBean.alipay_trade_app_pay_response.msg,
                                        alipayResultBean.alipay_trade_app_pay_response.charset,
                                        alipayResultBean.alipay_trade_app_pay_response.timestamp,
                                        "T",
                                        alipayResultBean.alipay_trade_app_pay_response.code,
                                        alipayResultBean.sign_type,
                                        alipayResultBean.sign

                                ), new HttpSubscriber<NumberResultResponseBean>(GoodsPayActivity.this) {
                            @Override
                            public void onNext(NumberResultResponseBean shangDeduResult) {
                                if (shangDeduResult.number_result_response != null) {
                                    String string = shangDeduResult.number_result_response.number_result;
                                    // Only a server result of "1" completes the payment. Any other
                                    // value leaves the screen open with no message.
                                    switch (string) {
                                        case "1":
                                            paySuccess();
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showToast("支付结果确认中");
                    } else {
                        payFial();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //支付成功后
    private void paySuccess() {
        // Sets isSuccess before calling finish, so the override does not open the order list a
        // second time.
        isSuccess = true;
        ToastUtils.showToast("支付成功");
        EventBus.getDefault().post("success", "goodspay");
        // Example: when from is "order", the activity just closes. Otherwise, for instance when
        // from is "OrderActivity", UserOrderActivity opens first.
        if (!TextUtils.equals(from, "order")){
            JumperUtils.JumpTo(this, UserOrderActivity.class);
        }
        finish();
        bindUserService();
    }

    //支付失败
    private void payFial() {
        ToastUtils.showToast("支付失败");
    }

    @Subscriber(tag = "weixin_pay_state")
    public void wxPayCallback(int state) {
        switch (state) {
            case BaseResp.ErrCode.ERR_OK:
                paySuccess();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtils.showToast("支付失败");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showToast("取消支付");
                break;
        }
    }


    public static String getLocalIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // Turns Wi-Fi on if it is off before reading the connection info.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();//得到IPV4地址

        // The int holds the IPv4 address low byte first. Example: 0x0101A8C0 gives 192.168.1.1.
        // Masking with 0xFF after the 24-bit shift drops the sign-extended bits.
        String ip = (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                (ipAddress >> 24 & 0xFF);
        return ip;
    }

    private void bindUserService() {
    }


    @Override
    public void finish() {
        // Leaving without a successful payment opens the order list only when the caller passed
        // from "OrderActivity". After a success, paySuccess has already handled navigation.
        if ("OrderActivity".equals(from) && !isSuccess) {
            JumperUtils.JumpTo(this, UserOrderActivity.class);
        }
        super.finish();
    }

}
