/*
 * Shows the coupon list page in the bridge WebView under a road-style action bar, with an exchange
 * button. initData loads the page and builds a JSON payload from the cached session token and user
 * id plus a random UUID. Once each page load finishes, it passes that payload into the page's
 * loadData function. A JSInterface1 subclass is registered under "$App" so the page can call back.
 * The exchange button opens ExchangeActivity.
 */
package com.renrolix.oldstreet.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.UUID;

public class CouponsActivity extends BaseJSbridgeWabviewActivity {


    private final String TAG ="CouponsActivity";
    @BindView(R.id.tv_exchange)
    TextView tv_exchange;


    @Override
    @OnClick({R.id.tv_exchange})
    public void onclick(View v) {
        // Rapid repeat taps return early, before any id is checked.
        if (ToastUtils.isFastClick()) return;
        switch (v.getId()){
            case R.id.tv_exchange:
                JumperUtils.JumpTo(CouponsActivity.this,ExchangeActivity.class);
                break;
            // The back ids also close the screen.
            case R.id.iv_back:
            case R.id.iv_back2:
                finish();
                break;
        }

    }

    @Override
    protected void initUI() {
        super.initUI();
        // Swaps the standard action bar for the road variant; both title views get the same text,
        // so whichever one shows reads the same.
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.GONE);
        lineShadow.setVisibility(View.VISIBLE);
        tvTitle.setText("可使用的优惠券");
        tvTitle2.setText("可使用的优惠券");
        tv_exchange.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        super.initData();
        String url = "https://www.app-host.example/web/#/couponlist";
        brdgeWebview.loadUrl(url);

        H5Response h5Response = new H5Response();
        // Null or empty cache values become "", so these fields appear in the Gson output as
        // strings rather than being left out as nulls.
        h5Response.session = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_token")) ? "" : BaseApplication.getACache().getAsString("user_token");
        h5Response.userId = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")) ? "" : BaseApplication.getACache().getAsString("user_id");
        // A fresh UUID is generated on every initData call.
        h5Response.user_identification = UUID.randomUUID().toString();
        // Both iOS-related flags are fixed at 0.
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        String json = new Gson().toJson(h5Response);
        // the payload carries the session token, so only its size is logged
        LogUtils.e(TAG, "onPageFinished--json length:" + json.length());

        // Replaces the WebView client so the payload is sent after every page load, including
        // reloads.
        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Posting runs the script on the view's message queue after the load callback
                // returns.
                if (brdgeWebview != null) {
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            // The JSON is placed inside single quotes as a JavaScript string
                            // argument; the script's return value is ignored.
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

        // turnToExchange is overridden with an empty body, so a page call to it does nothing here;
        // the other JSInterface1 methods keep their base behaviour.
        brdgeWebview.addJavascriptInterface(new JSInterface1(this){
            @JavascriptInterface
            @Override
            public void turnToExchange() {
            }
        }, "$App");

    }




}
