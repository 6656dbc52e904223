/*
 * Opens a web page in the bridge web view, chosen by the type extra, and hands that page the user
 * session as JSON through a JavaScript loadData call once loading finishes. initData reads
 * commonId, title and type, loads page type 1 or 2, and then loadData builds the payload and
 * installs both the page-finished hook and the $App interface, which lets the page open
 * SubAddressDetailActivity. An event tagged old_village_detail closes the activity.
 */
package com.renrolix.oldstreet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.renrolix.oldstreet.activity.tour.SubAddressDetailActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;

import java.util.UUID;

import org.simple.eventbus.Subscriber;

public class CommonWebViewActivity extends BaseJSbridgeWabviewActivity {

    private String commonId;
    private int type;
    private String title;
    private String userId;
    private String token;
    @Override
    protected void initUI() {
        super.initUI();
        // The default action bar is swapped for the route-style bar, with its follow and more
        // buttons hidden.
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        rlPublisher.setVisibility(View.GONE);
        ivFocusRoad.setVisibility(View.GONE);
        ivMoreRoad.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        commonId = getIntent().getStringExtra("commonId");
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        // Without commonId the title stays unset, and neither a page nor the bridge setup is
        // loaded.
        if (TextUtils.isEmpty(commonId)) {
            return;
        }
        tvTitle2.setText(title);
        // Types other than 1 and 2 load no page, but loadData still installs the client and the
        // interface.
        switch (type) {
            case 1:
                brdgeWebview.loadUrl("https://www.app-host.example/web/#/scenicintroduce");
                break;
            case 2:
                brdgeWebview.loadUrl("https://www.app-host.example/web/#/scenicspotlist");
                break;

        }

        loadData();
    }

    private void loadData() {
        userId = BaseApplication.getACache().getAsString("user_id");
        token = BaseApplication.getACache().getAsString("user_token");
        H5Response webBean = new H5Response();
        // Missing cache values become empty strings, so the JSON, which Gson would otherwise write
        // without null fields, always carries both keys.
        if (TextUtils.isEmpty(token))
            webBean.session = "";
        else
            webBean.session = token;
        if (TextUtils.isEmpty(userId))
            webBean.userId = "";
        else
            webBean.userId = userId;
        // A fresh random identifier is generated on every loadData call.
        webBean.user_identification = UUID.randomUUID().toString();
        webBean.isIphoneX = 0;
        webBean.isiOS = 0;
        webBean.siteId = commonId;


        Gson gson = new Gson();
        final String json = gson.toJson(webBean); //转化为json
        LogUtils.e("BaseJSbridgeWabviewActivity", "onPageFinished--json prepared");

        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e("BaseJSbridgeWabviewActivity", url);
                if (brdgeWebview != null) {
                    // The JSON is wrapped in single quotes and passed as a string argument to the
                    // page's loadData function each time a page finishes.
                    final String callHandlerAction = "javascript:loadData(" + "" + "'" + json + "')";
                    // post queues the script call on the web view's thread.
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            brdgeWebview.evaluateJavascript(callHandlerAction, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        }

                    });

                }
            }
        });
        //js调用原生
        brdgeWebview.addJavascriptInterface(new JSInterface1(this) {

            // Only methods carrying this annotation can be called from the page, through the
            // object registered as $App.
            @JavascriptInterface
            public void PushToSubScenicDetailWeb(String addressId, String subId) {
                LogUtils.e("BaseJSbridgeWabviewActivity", "PushToAddressDetailWeb--" + addressId + "," + subId);
                // Both ids are required; the page's call is ignored if either one is empty.
                if (TextUtils.isEmpty(addressId) || TextUtils.isEmpty(subId)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("addressId", addressId);
                bundle.putString("subId", subId);
                JumperUtils.JumpTo(CommonWebViewActivity.this, SubAddressDetailActivity.class, bundle);
            }

        }, "$App");
    }

    /**
     * Any event posted with this tag closes the page, whatever boolean it carries.
     */
    @Subscriber(tag = "old_village_detail")
    public void backToDetail(boolean back) {
        finish();
    }

}
