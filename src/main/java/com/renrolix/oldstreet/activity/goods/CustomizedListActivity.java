/*
 * Shows the web list of customizers in the bridge WebView, with the road-style title bar labelled
 * "定制". It also exposes a $App object to the page. Its toGoodsDetails call ignores rapid repeat
 * clicks and records login source 1. It opens CustomizedMsgActivity only when checkLoginState
 * passes, passing the page's two arguments as "id" and "name".
 */
package com.renrolix.oldstreet.activity.goods;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

/**
 * 优质定制商查看列表
 */

public class CustomizedListActivity extends BaseJSbridgeWabviewActivity {

    @Override
    protected void initUI() {
        super.initUI();
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        tvTitle.setText("定制");
        tvTitle2.setText("定制");
    }

    @Override
    protected void initData() {
        super.initData();
        brdgeWebview.loadUrl("https://www.shop-portal.example/web/#/customizationList");

        // 暴露给页面的接口对象，在页面中以 $App 调用
        brdgeWebview.addJavascriptInterface(new JSInterface1(this) {
            @JavascriptInterface
            @SuppressWarnings("unused")
            public void toGoodsDetails(String idw, String goodsNumber) {
                if (ToastUtils.isFastClick()) {
                    return;
                }
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("id", idw);
                    // The second argument becomes "name", which CustomizedMsgActivity shows as its
                    // title.
                    mBundle.putString("name", goodsNumber);
                    JumperUtils.JumpTo(CustomizedListActivity.this, CustomizedMsgActivity.class, mBundle);
                }
            }
        }, "$App");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView and clears the field so later null checks skip it.
        if (brdgeWebview != null) {
            brdgeWebview.destroy();
            brdgeWebview = null;
        }
    }
}
