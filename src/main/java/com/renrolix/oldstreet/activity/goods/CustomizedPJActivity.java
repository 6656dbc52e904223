/*
 * Shows a fixed web page in the bridge web view. When an id extra is present, it also passes the
 * session token, the user id and that id to the page as JSON. initUI switches which action bar is
 * visible and sets both titles. initData loads the page and, only for a non-empty id, installs a
 * page-finished hook that calls the page's loadData function, plus a JavaScript interface named
 * $App. onDestroy destroys and clears the web view, which the hook checks for null before using
 * it.
 */
package com.renrolix.oldstreet.activity.goods;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.model.bean.H5Response;

public class CustomizedPJActivity extends BaseJSbridgeWabviewActivity {
    /**
     * Taken from the intent's id extra, with an empty string meaning absent; an empty id skips the
     * whole session hand-off.
     */
    String id = "";
    private Gson gson;

    @Override
    protected void initUI() {
        super.initUI();
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        tvTitle.setText("评论");
        tvTitle2.setText("评论");
    }

    @Override
    protected void initData() {
        super.initData();
        // A null or empty extra both become an empty string, so later code never sees null.
        id = TextUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");
        // The page starts loading before the client and the interface below are set, and with an
        // empty id it keeps loading with neither.
        brdgeWebview.loadUrl("https://www.shop.example/web/#/jigsawGoodsCommentList");
        if (TextUtils.isEmpty(id)) {
            return;
        }
        gson = new Gson();
        H5Response bean = new H5Response();
        // Missing cache entries become empty strings, so Gson, which leaves out null fields by
        // default, still writes both keys.
        String sessin = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_token")) ? "" : BaseApplication.getACache().getAsString("user_token");
        String userId = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")) ? "" : BaseApplication.getACache().getAsString("user_id");
        bean.session = sessin;
        bean.userId = userId;
        bean.id = id;
        // The hook below captures this string, so it holds the token and user id read now, not at
        // the time the page finishes.
        String json = new Gson().toJson(bean);
        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The field is null after onDestroy, so a load that finishes after teardown does
                // nothing here.
                if (brdgeWebview != null) {
                    // Hand the session data to the page once it has loaded
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            // The JSON is passed to loadData as a quoted string argument, and the
                            // empty callback discards whatever the script returns.
                            brdgeWebview.evaluateJavascript("javascript:loadData('"+json+"')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {

                                }
                            });
                        }
                    });
                }
            }
        });
        // Exposes JSInterface1's methods to page script under the name $App; the empty anonymous
        // subclass adds nothing of its own.
        brdgeWebview.addJavascriptInterface(new JSInterface1(this) {
        }, "$App");
    }

    @Override
    protected void onDestroy() {
        // super runs first, then the view is destroyed and the field nulled, which is the state
        // the page-finished hook tests for.
        super.onDestroy();
        if (brdgeWebview != null) {
            brdgeWebview.destroy();
            brdgeWebview = null;
        }
    }
}
