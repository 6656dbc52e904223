/*
 * Hosts the exchange store web page in the bridged WebView, passes it the cached session data, and
 * relays completed exchanges to the rest of the app through EventBus. The payload is built once in
 * initData as a final local, so each page finish sends the same JSON and the same random id. The
 * class has no onResume refresh, no stored tab and no task field. A successful exchange reported
 * by the page is posted under the exchange_success tag for subscribers elsewhere.
 */
package com.renrolix.oldstreet.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.UUID;

import org.simple.eventbus.EventBus;

public class ExchangeActivity extends BaseJSbridgeWabviewActivity {
    private final String TAG = "ExchangeActivity";

    /**
     * Drops quick repeat taps; both back icons close the screen because either action bar may be
     * visible.
     */
    @OnClick({})
    @Override
    public void onclick(View view) {
        if (ToastUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back2:
                finish();
                break;
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);
        // Unlike the gold-earning page, the divider line stays visible here and no shadow is
        // shown.
        line1.setVisibility(View.VISIBLE);
        tvTitle.setText("老街券商城");
        tvTitle2.setText("老街券商城");
    }

    @Override
    protected void initData() {
        super.initData();
        brdgeWebview.loadUrl("https://app.example/web/#/laojiequanstore");
        H5Response h5Response = new H5Response();
        // Missing cache entries become empty strings, so Gson still writes the keys.
        h5Response.session = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_token")) ? "" : BaseApplication.getACache().getAsString("user_token");
        h5Response.userId = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")) ? "" : BaseApplication.getACache().getAsString("user_id");
        h5Response.user_identification = UUID.randomUUID().toString();
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        // Final so the anonymous client can capture it; later page reloads reuse this exact
        // string.
        final String json = new Gson().toJson(h5Response);
        LogUtils.e(TAG, "onPageFinished--json ready");
        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (brdgeWebview != null) {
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
        // The bridge method runs on a WebView thread, not the UI thread, so subscribers to
        // exchange_success receive the event from that thread unless they ask for another.
        brdgeWebview.addJavascriptInterface(new JSInterface1(this) {
            @JavascriptInterface
            public void exchangeSuccess(int exchangeCount) {
                // The int is boxed to an Integer, so subscribers must accept an Integer under the
                // exchange_success tag.
                EventBus.getDefault().post(exchangeCount, "exchange_success");
            }
        }, "$App");
    }
}
