/*
 * Hosts a WebView that either runs a Baidu search for a "keyword" extra or opens an external
 * "out_url" page with collect and share actions. initData picks the mode from the intent, loads
 * the page and installs clients that set the title, build the share texts and raise two
 * load-completion flags. finish() closes the screen only once both flags are set. The collect icon
 * and mIsCollect are kept in step by checkIsCollect, collect and cancelCollect, each driven by a
 * server reply, and a LOGIN_SUCCESS event runs the check again. Share choices arrive as tagged
 * event-bus strings and are handled only while the activity is resumed (isShow).
 */
package com.renrolix.oldstreet.activity.roadside;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import org.simple.eventbus.Subscriber;

/**
 * 类描述：嵌入的百度网页
 */
public class SearchBaiduActivity extends SayActivity {

    /**
     * The search keyword is appended to this prefix as-is, with no URL encoding done in this
     * class.
     */
    private static final String BAIDU_URL = "https://www.baidu.com/s?ie=UTF-8&wd=";
    private final String TAG = "SearchBaiduActivity";


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mWebview)
    WebView mWebview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.imgCollect)
    ImageView imgCollect;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    private String mShareImg;
    /**
     * Filled from the page title in onPageFinished, so it stays null until a page with a title has
     * finished loading.
     */
    private String mShareTitle;
    private String mShareDesc;
    /**
     * Address of the external page; it is loaded, shared, and used as the key for every collect,
     * cancel and check request.
     */
    private String out_url;
    /**
     * Ready-made Weibo text that embeds the page title and out_url, rebuilt on every finished
     * page.
     */
    private String mWeiboTitle;
    private ShareDialog mShareDialog;
    /**
     * Mirrors the server's collect state for out_url and decides whether a tap on imgCollect
     * cancels or adds.
     */
    private boolean mIsCollect;

    /**
     * Back first walks the WebView history and only falls back to finish(), which can itself
     * refuse while a page is still loading. The collect tap sends nothing unless checkLoginState
     * returns true.
     */
    @OnClick({R.id.imgBack, R.id.imgClose, R.id.imgCollect, R.id.imgShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.imgClose:
                finish();
                break;
            case R.id.imgCollect:
                if (BaseApplication.getInstance().checkLoginState()) {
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
        setContentView(R.layout.activity_search_baidu);
        //设置不用缓存
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initData() {
        // A non-empty keyword means search mode: collect and share are hidden, and no share dialog
        // or collect check is set up.
        String keyword = getIntent().getExtras().getString("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            imgCollect.setVisibility(View.GONE);
            imgShare.setVisibility(View.GONE);
            mWebview.loadUrl(BAIDU_URL + keyword);
        } else {
            //其他地方
            imgCollect.setVisibility(View.VISIBLE);
            imgShare.setVisibility(View.VISIBLE);
            mShareDesc = "分享自「老街村」";
            out_url = getIntent().getStringExtra("out_url");
            mShareImg = getIntent().getStringExtra("shareImg");
            // With no out_url there is nothing to load, so both completion flags are raised here;
            // otherwise finish() would wait for callbacks that never come and the screen could not
            // be closed.
            if (TextUtils.isEmpty(out_url)) {
                isFinish1 = isFinish2 = true;
                return;
            }
            mWebview.loadUrl(out_url);
            // Any earlier dialog reference is dropped before a new ShareDialog is built each time
            // this branch runs.
            if (mShareDialog != null) {
                mShareDialog = null;
            }
            mShareDialog = new ShareDialog(this, "4");
            checkIsCollect();
        }

        mWebview.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 重定向时在当前WebView中手动加载
                if (request.isRedirect()) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page without a title leaves the share texts and header unchanged, but
                // isFinish1 is still raised below.
                String currentTitle = view.getTitle();
                if (tvTitle != null && currentTitle != null) {
                    mShareTitle = currentTitle;
                    mWeiboTitle = "我在老街村分享了「#" + mShareTitle + "」，推荐给你，戳>>" + out_url + "  @老街村守护神";
                    tvTitle.setText(currentTitle);
                }
                isFinish1 = true;
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only progress 100 raises isFinish2 and hides the bar; any other value, e.g. 40,
                // shows the bar at 40.
                if (newProgress == 100) {
                    isFinish2 = true;
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

    /**
     * On API 23 and above, storage and location permissions are requested through Acp before the
     * dialog appears; a denial shows a toast and no dialog. Below API 23 the dialog is shown
     * directly, and in search mode mShareDialog is null so nothing shows.
     */
    private void initMore() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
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
                            ToastUtils.showToast("拒绝权限将不能进行更多操作了");
                        }
                    });
        } else {
            if (mShareDialog != null) {
                mShareDialog.show();
            }
        }
    }

    /**
     * 分享到老街村好友，关注的人和各app
     *
     * @param shareTarget 分享对象
     */
    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(String shareTarget) {
        // The isShow guard limits handling to while this activity is resumed; an empty target is
        // ignored.
        if(TextUtils.isEmpty(shareTarget)||!isShow){
            return;
        }
        if (mShareDialog != null&&mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        // Each label maps to one ShareUtils call. The moments target passes an empty description,
        // Weibo gets the prebuilt mWeiboTitle instead of url and title, the "liudaquan" target
        // passes the title as description, direct messages need login, and unknown labels do
        // nothing.
        switch (shareTarget) {
            case "微信好友":
                ShareUtils.share2WeChat(this, out_url, mShareTitle, mShareDesc, mShareImg, shareListener);
                break;
            case "朋友圈":
                ShareUtils.share2WexinCircle(this, out_url, mShareTitle, "", mShareImg, shareListener);
                break;
            case "微博":
                ShareUtils.share2Weibo(this, mWeiboTitle, mShareImg, shareListener);
                break;
            case "QQ":
                ShareUtils.share2QQ(this, out_url, mShareTitle, mShareDesc, mShareImg, shareListener);
                break;
            case "QQ空间":
                ShareUtils.share2QQZone(this, out_url, mShareTitle, mShareDesc, mShareImg, shareListener);
                break;
            case "嗖嗖好友":
                ShareUtils.shareToLiudaFriend(this, out_url, mShareTitle, mShareDesc, mShareImg, "soosoa");
                break;
            case "溜达圈":
                ShareUtils.shareToLiudaFriend(this, out_url, mShareTitle, mShareTitle, mShareImg, "liudaquan");
                break;
            case "私信":
                if (BaseApplication.getInstance().checkLoginState()) {
                    ShareUtils.shareToAttentionPeople(this, "share_link", out_url, mShareTitle, mShareDesc, mShareImg);
                }
                break;
            default:
                break;
        }
    }

    private void checkIsCollect() {
        // Marks the page collected only if some returned record's url equals out_url exactly; a
        // null or incomplete reply, an empty list or an error all leave it uncollected with the
        // gray icon.
        subscribe(StringHttp.getInstance().checkOutUrlIsCollect(out_url), new HttpSubscriber<CollectionOutUrlBean>() {
            @Override
            public void onNext(CollectionOutUrlBean bean) {
                if (bean != null && bean.getGet_common_collect_list_response() != null && bean.getGet_common_collect_list_response().getCommon_collects() != null &&
                        bean.getGet_common_collect_list_response().getCommon_collects().getCommon_collect() != null &&
                        bean.getGet_common_collect_list_response().getCommon_collects().getCommon_collect().size() > 0) {
                    List<CollectionOutUrlBean.GetCommonCollectListResponseBean.CommonCollectsBean.CommonCollectBean> common_collect = bean.getGet_common_collect_list_response().getCommon_collects().getCommon_collect();
                    // Reset before the loop so a stale true does not survive a list that has no
                    // match.
                    mIsCollect = false;
                    for (CollectionOutUrlBean.GetCommonCollectListResponseBean.CommonCollectsBean.CommonCollectBean commonCollect : common_collect) {
                        if (!TextUtils.isEmpty(commonCollect.getUrl())&&TextUtils.equals(commonCollect.getUrl(), out_url)) {
                            mIsCollect = true;
                            break;
                        }
                    }
                    if (mIsCollect) {
                        imgCollect.setImageResource(R.drawable.ic_collected);
                    } else {
                        imgCollect.setImageResource(R.drawable.ic_collect_gray);
                    }
                } else {
                    mIsCollect = false;
                    imgCollect.setImageResource(R.drawable.ic_collect_gray);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG, "checkIsCollect--onError");
                mIsCollect = false;
                imgCollect.setImageResource(R.drawable.ic_collect_gray);
            }
        });
    }

    /**
     * 收藏
     */
    private void collect(String out_url) {
        if (TextUtils.isEmpty(out_url)) {
            return;
        }
        // The title sent is the trimmed text tvTitle shows now, so before onPageFinished has run
        // it is whatever the header held before.
        subscribe(StringHttp.getInstance().collectOutUrl(out_url, tvTitle.getText().toString().trim()), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse bean) {
                // Success needs a result above 0; a missing reply or a result of 0 shows the
                // failure toast and leaves mIsCollect and the icon unchanged.
                if (bean != null && bean.add_common_collect_response != null &&
                        bean.add_common_collect_response.common_collect_result > 0) {
                    ToastUtils.showToast("收藏成功");
                    mIsCollect = true;
                    imgCollect.setImageResource(R.drawable.ic_collected);
                } else {
                    ToastUtils.showToast("收藏失败");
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

    /**
     * 取消收藏
     */
    private void cancelCollect(String out_url) {
        if (TextUtils.isEmpty(out_url)) {
            return;
        }
        subscribe(StringHttp.getInstance().cancelCollectOutUrl(out_url), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse bean) {
                // Same rule as collect: only a delete result above 0 clears the state and grays
                // the icon.
                if (bean != null && bean.delete_common_collect_response != null &&
                        bean.delete_common_collect_response.common_collect_result > 0) {
                    ToastUtils.showToast("取消收藏");
                    imgCollect.setImageResource(R.drawable.ic_collect_gray);
                    mIsCollect = false;
                } else {
                    ToastUtils.showToast("取消收藏失败");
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

    /**
     * After a login the check runs again so the icon reflects the new user's collections; a null
     * user is ignored.
     */
    @Subscriber(tag = "LOGIN_SUCCESS")
    public void logined(UserBean bean) {
        if (bean == null) {
            return;
        }
        checkIsCollect();
    }

    /**
     * Raised by onPageFinished; together with isFinish2 (raised at progress 100) it gates
     * finish().
     */
    private boolean isFinish1 = false;
    private boolean isFinish2 = false;
    /**
     * True only between onResume and onPause/onStop, so share events reach only the visible
     * screen.
     */
    private boolean isShow;

    /**
     * Only failure and cancel give feedback; start and success are silent.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK can finish and report to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击回退按钮回退网页内容
     */
    @Override
    public void onBackPressed() {
        // The hardware back key follows the same history-first rule as imgBack.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Until both load flags are set this is a no-op, so back and close taps during loading do
        // nothing.
        if (isFinish1 && isFinish2) {
            super.finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShow=false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null check needed because onDestroy clears mWebview.
        if (mWebview != null)
            mWebview.onPause();
        isShow=false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebview != null)
            mWebview.onResume();
        isShow=true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed, then the reference is cleared so later lifecycle calls skip it
        // through their null checks.
        if (mWebview != null) {
            mWebview.destroy();
            mWebview = null;
        }
        isShow=false;
        // A dialog still showing is dismissed before the activity goes away.
        if (mShareDialog != null &&mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }
}
