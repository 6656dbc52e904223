/*
 * Shows a book order page inside a WebView and bridges it to native screens. initWebView turns
 * JavaScript on and disables the cache and file access. initData reads the "id" extra and loads
 * the page, and through loadData it installs a client that, after each page finishes, passes the
 * id as JSON to the page's loadData function. A JavaScript object registered as "$App" lets the
 * page hand back share data, open navigation, show dialogs, post a refresh event and open the
 * traveller list. MyWebViewClient passes the loadError flag from its error callbacks to
 * onPageFinished, which switches the loading frame between its error view and the content.
 */
package com.renrolix.oldstreet.activity.goods;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.activity.mate.MateDetailListActivity;
import com.renrolix.oldstreet.activity.mate.dialog.H5Dialog;
import com.renrolix.oldstreet.activity.mate.dialog.H5Dialog1;
import com.renrolix.oldstreet.activity.mate.dialog.NavigationActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.model.Matebean;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.CustomeWebview;
import com.renrolix.oldstreet.view.LoadingFrameView;

import org.simple.eventbus.EventBus;

public class BookMsgActivity extends SayActivity {


    @BindView(R.id.webview)
    CustomeWebview brdgeWebview;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadingFv;

    /**
     * Taken from the "id" extra in initData and sent to the page through loadData.
     */
    private String travelId;
    private String userId;
    private String session;
    /**
     * Stored from the share_url argument of DataLoaded.
     */
    private                     String mShareUrl;
    private boolean isPL = false;
    /**
     * Set by either onReceivedError overload, then read and reset in onPageFinished, so one failed
     * load shows the error view once and the next load starts clean.
     */
    public boolean loadError = false;
    /**
     * Set back to true when a load finishes with an error and to false when a load finishes
     * cleanly.
     */
    public boolean isBackToApp = true;
    public boolean isAuditing = false;
    public boolean isShare = true;


    /**
     * Replaced by DataLoaded with the page's parsed JSON; if that parse throws, the earlier value
     * stays.
     */
    private Matebean matebean = new Matebean();
    private boolean isMe = false;
    /**
     * Built in loadData from travelId, so an id of "42" gives {"id":"42"}. The same string is sent
     * to the page and passed as the "json" extra to MateDetailListActivity.
     */
    private String json;


    /**
     * Gson target for PushThirdNavigation; its field names must match the keys in the page's JSON.
     */
    class AddressBean {
        public double latitude;
        public double longitude;
        public String address;
    }

    @OnClick(R.id.imageBack1)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_book_order_detail);
        initWebView();
    }

    @Override
    protected void initData() {
        // Without extras there is no id to send, so the screen shows a toast and closes.
        if (getIntent() != null && getIntent().getExtras() != null) {
            travelId = getIntent().getExtras().getString("id");
            brdgeWebview.loadUrl("https://www.app.example/web/#/paperback");


            userId = BaseApplication.getACache().getAsString("user_id");
            session = BaseApplication.getACache().getAsString("user_token");
            // loadUrl returns before the page loads, so the client that loadData installs here is
            // the one that receives this page's onPageFinished.
            loadData();
            // Registers under the same "$App" name as initWebView, so this subclass with the page
            // callbacks below takes the place of the plain JSInterface1.
            brdgeWebview.addJavascriptInterface(new JSInterface1(this) {

                // Page JavaScript calls this method on a WebView background thread, not on the UI
                // thread; here it only writes fields.
                @JavascriptInterface
                public void DataLoaded(String json, String share_url) {
                    LogUtils.e("chiq", "DataLoaded==" + json);

                    BookMsgActivity.this.mShareUrl = share_url;
                    try {

                        // A parse failure is only logged, so matebean keeps its earlier value.
                        BookMsgActivity.this.matebean = new Gson().fromJson(json, Matebean.class);

                    } catch (Exception e) {
                        LogUtils.e("chiq", e.toString());

                    }
                }

                /**
                 * 转发跳转第三方导航
                 * @param json
                 */
                @JavascriptInterface
                public void PushThirdNavigation(String json) {
                    LogUtils.e("chiq", json);
                    // Gson fills the fields by key, so missing latitude or longitude stay 0.0 and
                    // a missing address stays null; they are passed on as they are.
                    AddressBean bean = new Gson().fromJson(json, AddressBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("latitude", bean.latitude);
                    bundle.putDouble("longitude", bean.longitude);
                    bundle.putString("address", bean.address);
                    JumperUtils.JumpTo(BookMsgActivity.this, NavigationActivity.class, bundle);
                    // Plays the open animation for the navigation screen, with no exit animation
                    // for this one.
                    overridePendingTransition(R.anim.activity_open, 0);
                }


                @JavascriptInterface
                public void refreshList() {
                    // Posts the value -2 under the "MATE_DEL" tag to subscribers of that tag.
                    EventBus.getDefault().post(-2, "MATE_DEL");

                }

                @JavascriptInterface
                public void showjiebanShadow(int role) {
                    // Role 1 shows H5Dialog and role 2 shows H5Dialog1; any other value shows
                    // nothing.
                    if (role == 1)
                        new H5Dialog().
                                show(getSupportFragmentManager(), "mH5Dialog");
                    if (role == 2) {
                        new H5Dialog1().
                                show(getSupportFragmentManager(), "mH5Dialog1");
                    }

                }

                @JavascriptInterface
                public void GoToTravellerList() {
                    // The login source is recorded before checkLoginState, and the traveller list
                    // opens only when that check returns true.
                    BaseApplication.getInstance().setLoginSource(1);
                    if (BaseApplication.getInstance().checkLoginState()) {
                        Bundle bundle = new Bundle();
                        // The same {"id": ...} JSON that loadData sends to the page.
                        bundle.putString("json", BookMsgActivity.this.json);
                        JumperUtils.JumpTo(BookMsgActivity.this, MateDetailListActivity.class, bundle);
                    }
                }
            }, "$App");
        } else {
            ToastUtils.showToastOnlyOnce("数据出错~");
            finish();
        }
    }

    class LoadData {
        public String id;
    }

    /**
     * Builds the id JSON and installs a MyWebViewClient subclass. After the base page-finished
     * handling, it posts a call to the page's global loadData with the JSON wrapped in single
     * quotes; for travelId "42" the script is javascript:loadData('{"id":"42"}').
     */
    private void loadData() {
        LoadData loadData = new LoadData();
        loadData.id = travelId;
        json = new Gson().toJson(loadData);
        brdgeWebview.setWebViewClient(new MyWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The check is needed because onDestroy nulls the field. post defers the script
                // call until the current callback has returned.
                if (brdgeWebview != null) {
                    brdgeWebview.post(new Runnable() {
                        // evaluateJavascript exists only from API 19 (KITKAT) on.
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        public void run() {
                            // 调用js的loadData方法
                            brdgeWebview.evaluateJavascript("javascript:loadData(" + "'" + json + "'" + ")", new ValueCallback<String>() {
                                // The page's return value is not needed, so the callback does
                                // nothing.
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        brdgeWebview.getSettings().setJavaScriptEnabled(true);//启用支持javascript
        brdgeWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        brdgeWebview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            brdgeWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        brdgeWebview.getSettings().setAllowFileAccess(false);//  不允许访问文件
        brdgeWebview.setWebChromeClient(new WebChromeClient());
        // initData later replaces both this client, through loadData, and the "$App" object.
        brdgeWebview.setWebViewClient(new MyWebViewClient());
        brdgeWebview.addJavascriptInterface(new JSInterface1(this), "$App");
    }

    /**
     * Releases all JZVideoPlayer videos and pauses the WebView when the screen leaves the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
        if (brdgeWebview != null) {
            brdgeWebview.onPause();
        }
        JZVideoPlayer.releaseAllVideos();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != brdgeWebview) {
            brdgeWebview.onResume();
        }
    }

    /**
     * Nulling the field after destroy makes the null checks in onPause, onResume and the
     * page-finished callback skip the destroyed view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (brdgeWebview != null) {
            brdgeWebview.destroy();
            brdgeWebview = null;
        }
    }

    /**
     * Extends BaseJSbridgeWabviewActivity.SiteWebViewClient, passing it this activity, and turns
     * load errors into the loading frame's error state.
     */
    public class MyWebViewClient extends BaseJSbridgeWabviewActivity.SiteWebViewClient {

        public MyWebViewClient() {
            super(BookMsgActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // When a main-frame request fails, onReceivedError sets loadError, and this branch
            // resets it and shows an error view whose click reloads the page. When the reload
            // finishes cleanly, the content is shown instead.
            if (loadError) {
                loadError = false;
                isBackToApp = true;
                if (loadingFv != null)
                    loadingFv.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            brdgeWebview.reload();
                        }
                    });
            } else {
                isBackToApp = false;
                if (loadingFv != null) loadingFv.setContainerShown(true, 0);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();  // 证书无效时不继续加载
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failure of the main page counts as an error; a failed sub-request such as an
            // image still lets the page show.
            if (request.isForMainFrame()) {
                loadError = true;
            }
        }

        /**
         * This older callback has no request object, so every error it reports sets the flag.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadError = true;
        }
    }


}
