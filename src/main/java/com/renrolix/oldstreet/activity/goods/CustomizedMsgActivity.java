/*
 * Shows a customizer's detail page in the bridge WebView, titled with the "name" extra, and gives
 * it session data once loaded. initData loads the page. After each page finish, it calls the
 * page's loadData with a JSON of the token, user id and item id. Three $App methods let the page
 * open reviews, start an order with an image count derived from the goods type, or open a
 * customer-service chat after a login and connection check. Without an "id" extra, the page is
 * never loaded and no bridge is added.
 */
package com.renrolix.oldstreet.activity.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.model.goods.GoodsToOrderBean;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 优质定制商详情
 */

public class CustomizedMsgActivity extends BaseJSbridgeWabviewActivity {
    private String id;
    /**
     * Title shown in both title bars.
     */
    private String name;
    /**
     * Created only once id is known; used by contactCustomerService.
     */
    private Gson gson;

    @Override
    protected void initUI() {
        super.initUI();
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        tvTitle.setText("");
        tvTitle2.setText("");
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null && getIntent().getExtras() != null) {
            id = getIntent().getStringExtra("id");
            name = getIntent().getStringExtra("name");
        }
        // Returns before creating gson, loading the page or adding the bridge when id is missing
        // or empty.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        gson = new Gson();
        tvTitle.setText(name);
        tvTitle2.setText(name);
        brdgeWebview.loadUrl("https://www.shop-portal.example/web/#/jigsawGoodsDetails");

        final H5Response response = new H5Response();
        // Missing cache entries become empty strings rather than null, so Gson writes these keys
        // into the JSON.
        response.session = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_token")) ? "" : BaseApplication.getACache().getAsString("user_token");
        response.userId = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")) ? "" : BaseApplication.getACache().getAsString("user_id");
        response.id = id;
        // The JSON is built once here, so a login after this point does not change what the page
        // receives.
        final String json = new Gson().toJson(response);
        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (brdgeWebview != null) {
                    // Posts the call to the WebView's thread. The JSON is placed inside single
                    // quotes as the argument to the page's loadData.
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            brdgeWebview.evaluateJavascript("javascript:loadData('" + json + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        }
                    });
                }
            }
        });
        brdgeWebview.addJavascriptInterface(new JSInterface1(this) {
            @JavascriptInterface
            @SuppressWarnings("unused")
            public void toCommentDetails(String json) {
                if (ToastUtils.isFastClick()) {
                    return;
                }
                // getRawType yields GoodsToOrderBean.class, hence the cast; only the bean's id is
                // passed on to CustomizedPJActivity.
                GoodsToOrderBean bean = (GoodsToOrderBean) new Gson().fromJson(json, new TypeToken<GoodsToOrderBean>() {
                }.getRawType());
                LogUtils.e("devtag", "id" + bean.id);
                Bundle mBundle = new Bundle();
                mBundle.putString("id", bean.id + "");
                JumperUtils.JumpTo(CustomizedMsgActivity.this, CustomizedPJActivity.class, mBundle);
            }

            @JavascriptInterface
            @SuppressWarnings("unused")
            public void toGoodsOrder(String json) {
                if (ToastUtils.isFastClick()) {
                    return;
                }
                GoodsToOrderBean bean = (GoodsToOrderBean) new Gson().fromJson(json, new TypeToken<GoodsToOrderBean>() {
                }.getRawType());
                LogUtils.e("devtag", bean.type + bean.goodsName + bean.goodsNum);
                // Sets the image limit for the next screen. Types 4 and 6 use goodsNum, type 5
                // uses 12, and other types keep 10. Type 3 keeps only the digits of goodsType, so
                // "16张" gives 16, while "A4 16" would give 416.
                int num = 10;
                if (bean.type == 6 || bean.type == 4) {
                    num = bean.goodsNum;
                } else if (bean.type == 5) {
                    num = 12;
                } else if (bean.type == 3) {
                    Pattern pattern = Pattern.compile("[^0-9]");
                    Matcher matcher = pattern.matcher(bean.goodsType);
                    num = Integer.parseInt(matcher.replaceAll("").trim());
                }
                Bundle mBundle = new Bundle();
                // The page's raw JSON is forwarded untouched as mGoodsBean.
                mBundle.putString("mGoodsBean", json);
                mBundle.putInt("num", num);
                JumperUtils.JumpTo(CustomizedMsgActivity.this, CustomizedImageActivity.class, mBundle);
            }

            @JavascriptInterface
            @SuppressWarnings("unused")
            public void contactCustomerService(String data) {
                if (ToastUtils.isFastClick()) {
                    return;
                }
                final ServiceBean serviceBean = gson.fromJson(data, new TypeToken<ServiceBean>() {
                }.getType());
                // An id of 0 or less does nothing. Otherwise login is checked with source 1, and
                // the chat opens directly if already connected, or after connect succeeds.
                if (serviceBean.id > 0) {
                    BaseApplication.getInstance().setLoginSource(1);
                    if (BaseApplication.getInstance().checkLoginState()) {
                        if (RongIMManager.getInstance().isConnect()) {
                            RongIMManager.getInstance().startPrivateChat(CustomizedMsgActivity.this,
                                    "" + serviceBean.id, serviceBean.realname, serviceBean.avart);
                        } else {
                            RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                                @Override
                                public void onSuccess(String string) {
                                    RongIMManager.getInstance().startPrivateChat(CustomizedMsgActivity.this,
                                            "" + serviceBean.id, serviceBean.realname, serviceBean.avart);
                                }

                                @Override
                                public void onError() {
                                    ToastUtils.showToast("连接聊天服务失败");
                                }
                            });
                        }
                    } else {
                        ToastUtils.showToastOnlyOnce("请先登录您的账号");
                    }
                }
            }

        }, "$App");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (brdgeWebview != null) {
            brdgeWebview.destroy();
            brdgeWebview = null;
        }
    }

    /**
     * Customer-service details parsed from the page's JSON in contactCustomerService.
     */
    class ServiceBean {
        public int id;//客服id
        public String realname;//客服昵称
        public String avart;//客服头像
    }

}
