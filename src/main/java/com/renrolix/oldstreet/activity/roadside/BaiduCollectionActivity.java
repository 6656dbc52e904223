/*
 * Shows a search page in a WebView with a title bar, a progress bar and buttons to go back, close,
 * share and toggle a server-side collection mark for the current page. Each finished page load
 * records its URL, reports it to the server, re-checks whether it is collected and asks the server
 * to parse it, which may replace the title, URL and thumbnail used for sharing. The collect icon
 * and mIsCollect are changed together by the check, collect and cancel responses. Share choices
 * arrive as event-bus messages and are acted on only while the activity is resumed, and finish is
 * held back until a page has both finished and reached full progress.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.http.util.UrlUtil;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.model.bean.CollectionOutUrlBean;
import com.renrolix.oldstreet.model.bean.ParseUrlBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class BaiduCollectionActivity extends SayActivity {


    /**
     * Start page loaded by initData; a finished load of exactly this URL is not reported through
     * addData.
     */
    private static final String BAIDU_URL = "https://www.baidu.com";
    private final String TAG = "SearchBaiduActivity";
    @BindView(R.id.mWebview)
    WebView mWebview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    @BindView(R.id.imgCollect)
    ImageView imgCollect;

    /**
     * True only between onResume and onPause or onStop; shareToOtherApp checks it so share events
     * are handled only while this screen is in the foreground.
     */
    private boolean isShow;
    private ShareDialog mShareDialog;
    private String mShareTitle; // 分享标题
    private String mShareDesc; // 分享描述
    private String mWeiboTitle; // 微博title
    private String mShareImg; // 分享图片
    /**
     * URL that sharing and collecting act on; null until the first page finishes, then set from
     * each finished page and possibly replaced by the parsed URL from toParseUrl.
     */
    private String out_url; // 当前加载的url

    /**
     * Whether the current URL is collected; each branch that changes it also sets the matching
     * imgCollect icon, and onClick uses it to choose between collect and cancel.
     */
    private boolean mIsCollect;

    @OnClick({R.id.imgClose, R.id.imgCollect, R.id.imgShare, R.id.imgBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // Steps back through WebView history first and only asks to finish when there is
                // none left.
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.imgCollect:
                // A failed login check sends nothing and leaves the collect state as it is.
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }
                if (mIsCollect) {
                    cancelCollect(out_url);
                } else {
                    collect(out_url);
                }
                break;
            case R.id.imgShare:
                // Opens the share dialog, possibly after a runtime permission prompt.
                initMore();
                break;
            case R.id.imgClose:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initUI() {


        setContentView(R.layout.activity_search_baidu);
        // Requests bypass the WebView cache, so revisiting a page loads it from the network.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mShareTitle = "\u94fe\u63a5";
        mWeiboTitle = "\u8001\u8857\u6751\u7528\u6237\u5411\u4f60\u5206\u4eab\u4e86\u4e00\u6761\u94fe\u63a5";
        mShareDesc = "\u5206\u4eab\u81ea\u300c\u8001\u8857\u6751\u300d";
        mShareImg = "https://images.example/s/63083/g/23471-1192261-512x512.png";

        // No page has loaded yet, so this first check is sent with out_url still null.
        checkIsCollect();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initData() {

        mWebview.loadUrl(BAIDU_URL);
        // Any earlier dialog is dropped before a new one is built, so repeated calls keep only the
        // latest dialog.
        if (mShareDialog != null) {
            mShareDialog = null;
        }
        mShareDialog = new ShareDialog(this, "4");
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setJavaScriptEnabled(true);

        mWebview.setWebViewClient(new WebViewClient() {
            // This overload takes a WebResourceRequest, which the platform passes only from API 24
            // on; redirects are reloaded explicitly in this WebView and consumed, while every
            // other navigation returns false so the WebView loads it itself.
            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.isRedirect()) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
                return false;
            }

            // 页面加载完毕
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The binding nulls tvTitle on unbind, so this guard keeps a late callback from
                // touching the title, the URL or the collect state.
                if (tvTitle != null) {
                    mShareTitle = view.getTitle();
                    tvTitle.setText(mShareTitle);
                    out_url = url.toString();

                    // Example: a finished load of the start page equals BAIDU_URL and is not
                    // reported, while any other non-empty URL, such as a result page, is sent to
                    // addData.
                    if (!TextUtils.isEmpty(out_url) && !out_url.equals(BAIDU_URL)) {
                        addData(out_url);
                    }

                    // Re-checked on every finished page so the icon follows navigation.
                    checkIsCollect();
                }

                // Runs even when tvTitle is null, with the last known out_url; its reply can later
                // overwrite the title, out_url and mShareImg, so a collect check already sent may
                // refer to the URL from before that replacement.
                toParseUrl(out_url);

                // One of the two conditions that finish waits for.
                isFinish1 = true;
            }
        });

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // Progress 100 is the other condition finish waits for; below it the bar stays
                    // visible and shows the current percentage.
                    if (newProgress == 100) {
                        isFinish2 = true;
                        progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);//设置进度值
                    }
                }

            }
        });
    }

    /**
     * Reports a visited URL to the server; the response is ignored and errors get only
     * HttpSubscriber's own handling.
     */
    private void addData(String out_url) {
        StringHttp.getInstance().addDATA("", out_url).subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse model) {

            }
        });
    }

    /**
     * 解析路径
     *
     * @param url
     */
    private void toParseUrl(String url) {
        StringHttp.getInstance()
                .tpParseUrl(url)
                .subscribe(new HttpSubscriber<ParseUrlBean>() {
                    @Override
                    public void onNext(ParseUrlBean bean) {
                        // A missing level anywhere in the nested response ends the handler without
                        // changing the title, URL or image.
                        if (bean == null || bean.getGather_web_page_info_response() == null || bean.getGather_web_page_info_response().getGathered_web_info() == null) {
                            return;
                        }
                        ParseUrlBean.GatherWebPageInfoResponseBean.GatheredWebInfoBean gathered_web_info = bean.getGather_web_page_info_response().getGathered_web_info();
                        // The parsed title replaces the page title for both sharing and the title
                        // bar, and an empty parsed title blanks both.
                        mShareTitle = TextUtils.isEmpty(gathered_web_info.getTitle()) ? "" : gathered_web_info.getTitle();
                        tvTitle.setText(TextUtils.isEmpty(gathered_web_info.getTitle()) ? "" : gathered_web_info.getTitle());
                        // URL and thumbnail are taken only when the parsed URL is non-empty, so an
                        // empty one keeps the WebView's URL and the current share image; otherwise
                        // the thumbnail is taken as returned, even if empty.
                        if (!TextUtils.isEmpty(gathered_web_info.getUrl())) {
                            out_url = gathered_web_info.getUrl();
                            mShareImg = gathered_web_info.getThumb();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A parse failure only shows a toast; the title and URL from
                        // onPageFinished stay in use.
                        ToastUtils.showToast("\u7f51\u7edc\u9519\u8bef");
                    }
                });
    }

    private void initMore() {
        // From API 23 the storage and location permissions are requested at runtime and the dialog
        // opens only once they are granted; on older versions it opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            Acp.getInstance(this).request(new AcpOptions.Builder()
                    .setPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
                @Override
                public void onGranted() {
                    if (mShareDialog != null) {
                        mShareDialog.show();
                    }
                }

                @Override
                public void onDenied(List<String> permissions) {
                    // Denial shows a toast and leaves the dialog closed.
                    ToastUtils.showToast("\u62d2\u7edd\u6743\u9650\u5c06\u4e0d\u80fd\u8fdb\u884c\u66f4\u591a\u64cd\u4f5c\u4e86");
                }
            });
        } else {
            if (mShareDialog != null) {
                mShareDialog.show();
            }
        }
    }


    // 分享
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only failure and cancellation give feedback; the start and success callbacks do
            // nothing.
            ToastUtils.showToast("\u5206\u4eab\u5931\u8d25");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("\u5206\u4eab\u53d6\u6d88");
        }
    };


    /**
     * Receives the chosen share target as a label string posted on the event bus under this tag.
     */
    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Ignored unless this screen is resumed, so an event posted while it is in the background
        // shares nothing.
        if (!isShow) {
            return;
        }

        // The dialog is closed before the chosen share starts.
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }

        // The label picks the target and an unmatched label does nothing; every target but one
        // passes out_url, and all use the title and image as they stand at this moment.
        switch (url) {
            case "\u5fae\u4fe1\u597d\u53cb":
                ShareUtils.share2WeChat(this, out_url, mShareTitle, mShareDesc, mShareImg, shareListener);
                break;
            case "\u670b\u53cb\u5708":
                ShareUtils.share2WexinCircle(this, out_url, mShareTitle, "", mShareImg, shareListener);
                break;
            case "\u5fae\u535a":
                // This target sends the fixed mWeiboTitle text and the image only, without
                // out_url.
                ShareUtils.share2Weibo(this, mWeiboTitle, mShareImg, shareListener);
                break;
            case "QQ":
                ShareUtils.share2QQ(this, out_url, mShareTitle, mShareDesc, mShareImg, shareListener);
                break;
            case "QQ\u7a7a\u95f4":
                ShareUtils.share2QQZone(this, out_url, mShareTitle, mShareDesc, mShareImg, shareListener);
                break;

            case "\u79c1\u4fe1":
                // This target needs a logged-in user; without one the share is dropped.
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }
                ShareUtils.shareToAttentionPeople(this, "share_link", out_url, mShareTitle, mShareDesc, mShareImg);
                break;
            case "\u55d6\u55d6\u597d\u53cb":
                // These two targets get out_url encoded through UrlUtil and differ only in the
                // texts and the final target string.
                ShareUtils.shareToLiudaFriend(this, UrlUtil.encode(out_url), mShareTitle, mShareDesc, mShareImg, "soosoa");
                break;
            case "\u6e9c\u8fbe\u5708":
                ShareUtils.shareToLiudaFriend(this, UrlUtil.encode(out_url), mShareTitle, mShareTitle, mShareImg, "liudaquan");
                break;
            default:
                break;
        }
    }

    // 验证当前url是否已经收藏
    private void checkIsCollect() {

        subscribe(StringHttp.getInstance().checkOutUrlIsCollect(out_url)
                , new HttpSubscriber<CollectionOutUrlBean>() {
                    @Override
                    public void onNext(CollectionOutUrlBean bean) {
                        // A null response or a missing or empty collection list at any level
                        // counts as not collected.
                        if (bean == null || bean.getGet_common_collect_list_response() == null
                                || bean.getGet_common_collect_list_response().getCommon_collects() == null
                                || bean.getGet_common_collect_list_response().getCommon_collects().getCommon_collect() == null
                                || bean.getGet_common_collect_list_response().getCommon_collects().getCommon_collect().size() <= 0) {
                            mIsCollect = false;
                            imgCollect.setImageResource(R.drawable.ic_collect_gray);
                            return;
                        }

                        // Otherwise the flag turns true only if some entry's URL equals out_url
                        // exactly, skipping entries with an empty URL. Example: entries for pages
                        // A and B with out_url B give true; with out_url C it stays false.
                        mIsCollect = false;
                        for (CollectionOutUrlBean.GetCommonCollectListResponseBean.CommonCollectsBean.CommonCollectBean commonCollect : bean.getGet_common_collect_list_response().getCommon_collects().getCommon_collect()) {
                            if (TextUtils.isEmpty(commonCollect.getUrl())) {
                                continue;
                            }

                            if (TextUtils.equals(commonCollect.getUrl(), out_url)) {
                                mIsCollect = true;
                                break;
                            }

                        }

                        if (mIsCollect) {
                            imgCollect.setImageResource(R.drawable.ic_collected);
                        } else {
                            imgCollect.setImageResource(R.drawable.ic_collect_gray);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e(TAG, "checkIsCollect--onError");

                        // A failed check falls back to not collected, so the next tap tries to
                        // collect.
                        mIsCollect = false;
                        imgCollect.setImageResource(R.drawable.ic_collect_gray);
                    }
                });
    }

    private void collect(String url) {
        // No request is sent before any page has set a URL.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The title bar text is sent as the collection title, so it is the page title or the
        // parsed one, whichever was set last.
        subscribe(StringHttp.getInstance().collectOutUrl(url, tvTitle.getText().toString()),
                new HttpSubscriber<CollectResponse>() {
                    @Override
                    public void onNext(CollectResponse response) {
                        // Success needs a positive result; a missing response or a result of zero
                        // or less keeps the old state and only shows a toast.
                        if (response == null || response.add_common_collect_response == null
                                || response.add_common_collect_response.common_collect_result <= 0) {

                            ToastUtils.showToast("\u6536\u85cf\u5931\u8d25");
                        } else {
                            ToastUtils.showToast("\u6536\u85cf\u6210\u529f");
                            mIsCollect = true;
                            imgCollect.setImageResource(R.drawable.ic_collected);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e(TAG, "collect--onError");
                        ToastUtils.showToast("\u6536\u85cf\u5931\u8d25");
                    }
                });
    }

    /**
     * Same checks as collect, but against the delete response; the parameter hides the field of
     * the same name.
     */
    private void cancelCollect(String out_url) {
        if (TextUtils.isEmpty(out_url)) {
            return;
        }

        subscribe(StringHttp.getInstance().cancelCollectOutUrl(out_url),
                new HttpSubscriber<CollectResponse>() {
                    @Override
                    public void onNext(CollectResponse response) {
                        if (response == null || response.delete_common_collect_response == null
                                || response.delete_common_collect_response.common_collect_result <= 0) {

                            ToastUtils.showToast("\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                        } else {
                            ToastUtils.showToast("\u53d6\u6d88\u6536\u85cf");
                            imgCollect.setImageResource(R.drawable.ic_collect_gray);
                            mIsCollect = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e(TAG, "collect--onError");
                        ToastUtils.showToast("\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                    }
                });
    }


    /**
     * A login event triggers a fresh collect check for the current URL; a null user is ignored.
     */
    @Subscriber(tag = "LOGIN_SUCCESS")
    public void logined(UserBean userBean) {
        if (userBean == null) {
            return;
        }

        checkIsCollect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so it can finish share flows that went
        // through another app's screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back acts like imgBack: history first, then finish.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShow = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebview != null) {
            // Pauses the WebView together with the activity; onResume resumes it.
            mWebview.onPause();
        }
        isShow = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebview != null) {
            mWebview.onResume();
        }
        isShow = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebview != null) {
            // The WebView is destroyed and the field cleared, so the null checks in this class
            // skip it from then on.
            mWebview.destroy();
            mWebview = null;
        }
        isShow = false;
        // An open share dialog is dismissed so it does not outlive the activity window.
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    /**
     * Set by onPageFinished and by progress reaching 100; nothing resets them, so once both are
     * true they stay true.
     */
    private boolean isFinish1 = false;
    private boolean isFinish2 = false;

    @Override
    public void finish() {
        // Close, back and running out of history all call this, so each does nothing until a page
        // has finished and progress has reached 100.
        if (isFinish1 && isFinish2) {
            super.finish();
        }
    }
}
