/*
 * Hosts a web page in a CustomeWebview, exposes a JSInterface1 object to the page under the name
 * $App, and binds the toolbar views with ButterKnife. initUI sets the layout and then configures
 * the web view: JavaScript on, no cache, mixed-content compatibility on Lollipop and up, fixed
 * text zoom, no file access, and an app tag appended to the user agent. MyWebViewClient records a
 * main-page failure in loadError. onPageFinished reads and clears that flag to show either an
 * error view with a reload action or the page. The lifecycle methods pause, resume and destroy the
 * web view and release JZVideoPlayer videos on pause.
 */
package com.renrolix.oldstreet.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.view.CustomeWebview;
import com.renrolix.oldstreet.view.LoadingFrameView;

public class BaseJSbridgeWabviewActivity extends SayActivity {
    public final String TAG = "BaseJSbridgeWabviewActivity";
    @BindView(R.id.webview)
    public CustomeWebview brdgeWebview;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.iv_communication)
    public ImageView mIvCommunication;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_title2)
    public TextView tvTitle2;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.line_shadow)
    public View lineShadow;
    @BindView(R.id.loading_fv)
    public LoadingFrameView loadingFv;
    @BindView(R.id.line1)
    public View line1;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.iv_collect_gray)
    public ImageView ivCollectGray;
    @BindView(R.id.iv_focus)
    public ImageView ivFocus;
    @BindView(R.id.iv_focus_gray)
    public ImageView ivFocusGray;
    @BindView(R.id.iv_focus_road)
    public ImageView ivFocusRoad;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.iv_more_gray)
    public ImageView ivMoreGray;
    @BindView(R.id.iv_more_road)
    public ImageView ivMoreRoad;
    @BindView(R.id.rl_action_bar)
    public RelativeLayout rlActionBar;
    @BindView(R.id.rl_action_bar_gray)
    public RelativeLayout rlActionBarGray;
    @BindView(R.id.tv_title_gray)
    public TextView tvTitleGray;
    @BindView(R.id.rl_action_bar_road)
    public RelativeLayout rlActionBarRoad;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.sv_avatar)
    public SimpleDraweeView svAvatar;
    @BindView(R.id.iv_tag)
    public ImageView ivTag;
    @BindView(R.id.rl_publisher)
    public RelativeLayout rlPublisher;
    /**
     * loadError is set by either error callback and consumed in onPageFinished. isBackToApp is
     * true after a failed load and false after a good one.
     */
    public boolean loadError = false;
    public boolean isBackToApp = true;

    @Override
    protected void initData() {
    }

    /**
     * Each of the three back buttons closes the screen.
     */
    @OnClick({R.id.iv_back, R.id.iv_back2, R.id.iv_back_gray})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_back2:
            case R.id.iv_back_gray:
                finish();
                break;
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_jumper);
        initWebView();
    }

    private void initWebView() {

        webViewSetting(brdgeWebview);
        brdgeWebview.setWebChromeClient(new WebChromeClient());
        brdgeWebview.setWebViewClient(new MyWebViewClient());
        // Pages reach the interface through the global name $App. MyWebViewClient keeps it to the
        // site the screen loads.
        brdgeWebview.addJavascriptInterface(new JSInterface1(this), "$App");
    }

    /**
     * Text zoom is pinned at 100, so page text keeps its CSS size whatever font scale the system
     * uses.
     */
    public void webViewSetting(WebView webview) {
        webview.getSettings().setJavaScriptEnabled(true);
        //设置缓存加载方式
        //不使用缓存，只从网络获取数据.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        //允许https页面加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        brdgeWebview.getSettings().setTextZoom(100);
        // 不允许访问文件：页面都从网络加载
        brdgeWebview.getSettings().setAllowFileAccess(false);
        //在user agent后追加应用标识
        brdgeWebview.getSettings().setUserAgentString(brdgeWebview.getSettings().getUserAgentString() + "/android/oldstreet.com");

    }

    /**
     * $App is for the app's own pages alone: a link to another site than the page's opens in the
     * browser, not in the bridged web view. A frame inside the page keeps its own loads.
     */
    public static class SiteWebViewClient extends WebViewClient {
        /**
         * Used only to start the outside activity for links to other hosts.
         */
        private final Activity activity;

        public SiteWebViewClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Called on API 24+.
            return request.isForMainFrame() && shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        @Deprecated
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String host = view.getUrl() == null ? null : Uri.parse(view.getUrl()).getHost();
            if (host == null || host.equalsIgnoreCase(Uri.parse(url).getHost())) {
                return false;
            }
            // If no app handles the URL, the failure is only logged, and true is still returned,
            // so the web view does not load it either.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                LogUtils.e(activity.getClass().getSimpleName(), "shouldOverrideUrlLoading--" + url);
            }
            return true;
        }
    }

    /**
     * An inner class, so it can reach loadError, loadingFv and brdgeWebview of the activity.
     */
    public class MyWebViewClient extends SiteWebViewClient {

        public MyWebViewClient() {
            super(BaseJSbridgeWabviewActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.e(TAG, "onPageFinished--" + url);
            if (loadError) {
                // The flag is cleared here so the reload started from the error view begins
                // without a stale failure.
                loadError = false;
                isBackToApp = true;
                if (loadingFv != null) {
                    loadingFv.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            brdgeWebview.reload();
                        }
                    });
                }
            } else {
                isBackToApp = false;
                if (loadingFv != null) {
                    loadingFv.setContainerShown(true, 0);
                }
            }

        }


        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError error) {
            // cancel() refuses the connection, so a page whose certificate check fails does not
            // load.
            sslErrorHandler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload is called on API 23+ and also for failed subresources, so only a
            // main-frame failure marks the whole page as an error.
            super.onReceivedError(view, request, error);
            LogUtils.e(TAG, "onReceivedError");
            if (request.isForMainFrame()) {
                loadError = true;
            }
        }


        @Override
        @Deprecated
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On API 23 and up, the newer overload's super call forwards main-frame errors to this
            // method, so both set the flag for the same failure.
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.e(TAG, "onReceivedError------");
            loadError = true;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Videos are released when the screen is paused, so playback stops while it is hidden.
        JZVideoPlayer.releaseAllVideos();
        if (brdgeWebview != null)
            brdgeWebview.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (brdgeWebview != null)
            brdgeWebview.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled after destroy so the null checks in onPause and onResume skip the
        // dead view.
        if (brdgeWebview != null) {
            brdgeWebview.destroy();
            brdgeWebview = null;
        }
    }
}
