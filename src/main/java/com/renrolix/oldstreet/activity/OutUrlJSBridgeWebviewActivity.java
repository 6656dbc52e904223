/*
 * Shows an external web page in a bridge-enabled WebView and lets the user share the page or add
 * it to and remove it from their collection. initData reads the URL from the intent, loads it,
 * creates the share dialog and asks the server whether the URL is already collected. The chrome
 * client then fills in the title used for sharing. Clicks, an event-bus share request and a login
 * event all work on the same state: the URL, the collected flag and the share texts. isShow, kept
 * up to date by the lifecycle callbacks, limits share handling to a resumed activity.
 */
package com.renrolix.oldstreet.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.bridge.BridgeWebView;
import com.renrolix.oldstreet.bridge.DefaultHandler;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.model.bean.CollectionOutUrlBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OutUrlJSBridgeWebviewActivity extends SayActivity {

    private final String TAG = "SearchBaiduActivity";
    @BindView(R.id.webview)
    BridgeWebView webview;
    @BindView(R.id.imgCollect)
    ImageView imgCollect;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * URL of the page shown. It is read once in initData and used as the key for the collection
     * check, for the collect and cancel calls and for every share link.
     */
    private String out_url;
    /**
     * Mirrors the server's answer for out_url and decides whether a tap collects or cancels. Only
     * checkIsCollect or a successful collect or cancel changes it.
     */
    private boolean mIsCollect;

    private ShareDialog mShareDialog;
    /**
     * Set from the page title in onReceivedTitle. It stays null until a non-null title arrives, so
     * shares sent earlier carry no title.
     */
    private String mShareTitle;
    private String mShareDesc;
    /**
     * Separate text for the microblog share, built from the title and the URL together.
     */
    private String mWeiboTitle;

    private String mShareImg;

    @OnClick({R.id.imgClose, R.id.imgBack, R.id.imgShare, R.id.imgCollect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                finish();
                break;
            case R.id.imgBack:
                // Back first steps through the WebView's own history and closes the activity only
                // when none is left. The close button always finishes.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.imgCollect:
                // Collect and cancel both need a logged-in user. When checkLoginState returns
                // false nothing is sent, and the LOGIN_SUCCESS subscriber rechecks the state once
                // login completes.
                if (BaseApplication.getInstance().checkLoginState()) {

                    // The current flag sets the direction: a page known to be collected is
                    // cancelled on tap, and an uncollected page is collected.
                    if (mIsCollect) {
                        cancelCollect(out_url);
                    } else {
                        collect(out_url);
                    }
                }

                break;
            case R.id.imgShare:
                initMore();

                break;
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_out_url);
        webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webview.scrollTo(0, 0);
        webview.setDefaultHandler(new DefaultHandler());

    }

    @Override
    protected void initData() {
        out_url = getIntent().getStringExtra("out_url");
        mShareImg = getIntent().getStringExtra("shareImg");

        // Without a URL the method stops before the share dialog is created or the collection
        // state is checked. The share button then does nothing, because initMore checks the dialog
        // for null.
        if (TextUtils.isEmpty(out_url)) {
            return;
        }

        webview.loadUrl(out_url);
        // Default description for shares; the title is filled in later by the chrome client.
        mShareDesc = "分享自「老街村」";
        if (mShareDialog != null) {
            mShareDialog = null;
        }
        mShareDialog = new ShareDialog(OutUrlJSBridgeWebviewActivity.this, "4");
        // The collected state is fetched right after loading starts, so the icon matches the
        // server once the response arrives.
        checkIsCollect();

        webview.setBridgeWebChromeClient(new MyWebChromeClient());

    }

    /**
     * 初始化分享弹窗
     */
    private void initMore() {
        // From API 23, storage and location permissions are requested at runtime and the dialog
        // opens only when they are granted. On older releases these permissions are granted at
        // install, so the dialog is shown directly.
        if (Build.VERSION.SDK_INT >= 23) {
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            if (mShareDialog != null) {
                                mShareDialog.show();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // A denial only shows a toast; the dialog stays closed.
                            ToastUtils.showToast("拒绝权限将不能进行更多操作了");
                        }
                    });
        } else {
            if (mShareDialog != null) {
                mShareDialog.show();
            }
        }
    }

    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(String message) {
        // The event is ignored while isShow is false, that is, after onPause or onStop and before
        // the next onResume. This way only a foreground instance acts on a broadcast share choice.
        if (TextUtils.isEmpty(message) || !isShow) {
            return;
        }
        // The dialog is closed before handing off to the chosen target.
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        // Each label selects one share route. Most routes pass URL, title, description and image,
        // but one passes an empty description and another passes the title in the description
        // slot. Any other label does nothing.
        switch (message) {
            case "微博":
                ShareUtils.share2Weibo(OutUrlJSBridgeWebviewActivity.this, mWeiboTitle, mShareImg, shareListener);
                break;

            case "微信好友":
                ShareUtils.share2WeChat(OutUrlJSBridgeWebviewActivity.this, out_url, mShareTitle, mShareDesc, mShareImg, shareListener);
                break;

            case "朋友圈":
                ShareUtils.share2WexinCircle(OutUrlJSBridgeWebviewActivity.this, out_url, mShareTitle, "", mShareImg, shareListener);
                break;
            case "QQ":
                ShareUtils.share2QQ(OutUrlJSBridgeWebviewActivity.this, out_url, mShareTitle, mShareDesc, mShareImg, shareListener);
                break;
            case "QQ空间":
                ShareUtils.share2QQZone(OutUrlJSBridgeWebviewActivity.this, out_url, mShareTitle, mShareDesc, mShareImg, shareListener);
                break;
            case "嗖嗖好友":
                ShareUtils.shareToLiudaFriend(OutUrlJSBridgeWebviewActivity.this, out_url, mShareTitle, mShareDesc, mShareImg, "soosoa");
                break;
            case "溜达圈":
                ShareUtils.shareToLiudaFriend(OutUrlJSBridgeWebviewActivity.this, out_url, mShareTitle, mShareTitle, mShareImg, "liudaquan");

                break;

            // Private-message sharing also requires login; without it nothing happens.
            case "私信":
                if (BaseApplication.getInstance().checkLoginState()) {
                    ShareUtils.shareToAttentionPeople(OutUrlJSBridgeWebviewActivity.this, "share_link", out_url, mShareTitle, mShareDesc, mShareImg);

                }
                break;
        }
    }

    class MyWebChromeClient extends WebChromeClient {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each time a title is received, a script runs in the page. It reads the inner HTML of
            // the first span inside the first element with class quan-2he1 and passes it to
            // window.myObj.getData.
            view.loadUrl("javascript:window.myObj.getData(document.getElementsByClassName('quan-2he1')[0].getElementsByTagName('span')[0].innerHTML);");
            LogUtils.e("onReceivedTitle", title);
            // A null title, or a title view that has already been cleared, leaves the share texts
            // unchanged.
            if (tvTitle == null || title == null) {
                return;
            }
            mShareTitle = title;
            mWeiboTitle = "我在老街村分享了「#" + mShareTitle + "」，推荐给你，戳>>" + out_url + "  @老街村守护神";// 新浪微博分享title

            tvTitle.setText(title);
        }
    }

    private void checkIsCollect() {

        subscribe(StringHttp.getInstance().checkOutUrlIsCollect(out_url), new HttpSubscriber<CollectionOutUrlBean>() {
            @Override
            public void onNext(CollectionOutUrlBean collectionOutUrlBean) {
                // A missing level anywhere in the response, or an empty list, counts as not
                // collected and shows the gray icon.
                if (collectionOutUrlBean == null || collectionOutUrlBean.getGet_common_collect_list_response() == null
                        || collectionOutUrlBean.getGet_common_collect_list_response().getCommon_collects() == null
                        || collectionOutUrlBean.getGet_common_collect_list_response().getCommon_collects().getCommon_collect() == null || collectionOutUrlBean.getGet_common_collect_list_response().getCommon_collects().getCommon_collect().size() <= 0) {
                    mIsCollect = false;
                    imgCollect.setImageResource(R.drawable.ic_collect_gray);
                } else {
                    List<CollectionOutUrlBean.GetCommonCollectListResponseBean.CommonCollectsBean.CommonCollectBean> common_collect = collectionOutUrlBean.getGet_common_collect_list_response().getCommon_collects().getCommon_collect();
                    // The flag is reset before the scan, so only an entry whose URL equals out_url
                    // exactly marks the page as collected. For example, a list with two other
                    // pages and out_url gives true, while a URL that differs only by a trailing
                    // slash does not match.
                    mIsCollect = false;
                    for (CollectionOutUrlBean.GetCommonCollectListResponseBean.CommonCollectsBean.CommonCollectBean collectBean : common_collect) {
                        if (!TextUtils.isEmpty(collectBean.getUrl()) && TextUtils.equals(collectBean.getUrl(), out_url)) {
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
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG, "checkIsCollect--onError");
                // A failed check is treated as not collected.
                mIsCollect = false;
                imgCollect.setImageResource(R.drawable.ic_collect_gray);
            }
        });
    }

    private void collect(String outUrl) {
        if (TextUtils.isEmpty(outUrl)) {
            return;
        }

        // The request sends the URL with the trimmed text currently shown in the title view. That
        // text is empty if no title has arrived yet.
        subscribe(StringHttp.getInstance().collectOutUrl(outUrl, tvTitle.getText().toString().trim()), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse collectResponse) {
                // Only a positive common_collect_result counts as success. Zero, a negative value
                // or a missing response block leaves the flag and icon unchanged.
                if (collectResponse == null || collectResponse.add_common_collect_response == null || collectResponse.add_common_collect_response.common_collect_result <= 0) {
                    ToastUtils.showToast("收藏失败");
                } else {
                    ToastUtils.showToast("收藏成功");
                    mIsCollect = true;
                    imgCollect.setImageResource(R.drawable.ic_collected);
                    // On success, true is posted under out_url_refresh so subscribers of that tag
                    // can refresh; a cancel posts false under the same tag.
                    EventBus.getDefault().post(true, "out_url_refresh");

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG, "collect--onError");
                ToastUtils.showToast("收藏失败");
            }
        });
    }

    private void cancelCollect(String outUrl) {
        if (TextUtils.isEmpty(outUrl)) {
            return;
        }

        subscribe(StringHttp.getInstance().cancelCollectOutUrl(outUrl), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse collectResponse) {
                // Uses the same success rule as collect, read from the delete response block.
                if (collectResponse == null || collectResponse.delete_common_collect_response == null || collectResponse.delete_common_collect_response.common_collect_result <= 0) {
                    ToastUtils.showToast("取消收藏失败");
                } else {
                    ToastUtils.showToast("取消收藏");

                    imgCollect.setImageResource(R.drawable.ic_collect_gray);
                    mIsCollect = false;
                    EventBus.getDefault().post(false, "out_url_refresh");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG, "collect--onError");
                ToastUtils.showToast("取消收藏失败");
            }
        });
    }

    @Subscriber(tag = "LOGIN_SUCCESS")
    public void logined(UserBean userBean) {
        // A null user is ignored. Otherwise the collected state is fetched again, since it depends
        // on who is logged in.
        if (userBean == null) return;
        checkIsCollect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded to the share SDK after the superclass has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Start and success are silent; only errors and cancellations show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享取消");
        }
    };

    /**
     * True only between onResume and the next onPause, onStop or onDestroy.
     */
    private boolean isShow;

    @Override
    protected void onStop() {
        super.onStop();
        isShow = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers the field having been cleared by onDestroy or by the view
        // binding's unbind.
        if (webview != null) {
            webview.onPause();
        }
        isShow= false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webview != null) {
            webview.onResume();
        }
        isShow= true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            // The WebView is destroyed and the field cleared, so later lifecycle calls skip it.
            webview.destroy();
            webview = null;
        }
        isShow = false;
        // A dialog that is still showing is dismissed so it is not left attached to a destroyed
        // activity.
        if (mShareDialog != null && mShareDialog.isShowing()){
            mShareDialog.dismiss();
        }
    }
}
