/*
 * Shows the invite-friends web page in the bridge WebView and lets that page drive the sharing of
 * an invite link. The page hands the link over through the `$App` bridge's `DataLoaded` and opens
 * the share dialog through `toShare`. When a page on the invite host finishes loading, the
 * activity pushes a JSON block (session, user id and a fresh identifier) into the page's
 * `loadData` function. Picking a platform in the dialog arrives as a `"share_to_other_app"` event,
 * which is acted on only while the activity is resumed. A finished share, or for some targets the
 * start of one, reports the `"invitefriends"` mission as complete to the server.
 */
package com.renrolix.oldstreet.activity.user;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.UUID;

import org.simple.eventbus.Subscriber;

public class InviteGoodFriendActivity extends BaseJSbridgeWabviewActivity {

    /**
     * `isInvitePage` matches pages against this URL by scheme, host and port only, so the fragment
     * part plays no role in the match.
     */
    private static final String INVITE_URL = "https://www.app.example/web/#/inviteentry";

    private String userId;
    private String session;
    /**
     * JSON built once in `loadData` and reused for every injection into the page, so each page
     * load on the invite host receives the same identifier.
     */
    private String mJson;
    /**
     * Set only by the page through `DataLoaded`; until the page calls it, this stays null and
     * every share call passes null as the link.
     */
    private String mShareUrl;
    private String travelId;
    private String title = "我送你6元无门槛代金券，免费制作照片书，打印照片，快来领吧！";
    private String desc = "留住回忆，打印成书 – 多种方式记录你的回忆，尽在老街村";
    private String logoIcon = "https://cdn.example/s/63083/g/23471-1192261-512x512.png";
    private ShareDialog mShareDialog;
    /**
     * True from `onResume` until `onPause`, `onStop` or `onDestroy`; it gates `shareToOtherApp` so
     * a backgrounded instance ignores share events.
     */
    private boolean isShow;

    @Override
    protected void initUI() {
        super.initUI();
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);
        tvTitle2.setText("邀请好友");
        line1.setVisibility(View.VISIBLE);

        ivShare.setVisibility(View.GONE);
        ivFocusRoad.setVisibility(View.GONE);
        rlPublisher.setVisibility(View.GONE);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShare();
            }
        });
        if (mShareDialog != null) {
            mShareDialog = null;
        }
        // The dialog is created once here and reused; `initShare` only shows it, and `onDestroy`
        // dismisses it if it is still showing.
        mShareDialog = new ShareDialog(this, "4", true);

        // `loadUrl` only starts an asynchronous load, so the WebViewClient installed by `loadData`
        // on the next line is in place before `onPageFinished` can fire.
        brdgeWebview.loadUrl(INVITE_URL);
        loadData();

        // Bridge used by the H5 page to hand over the share link and to trigger sharing
        brdgeWebview.addJavascriptInterface(new JSInterface1(this) {

            @JavascriptInterface
            @Override
            public void toShare() {

                // Methods called from JavaScript run on a WebView background thread, so showing
                // the dialog is moved to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initShare();
                    }
                });
            }

            // The `json` argument is ignored; only the second argument, the link to share, is
            // kept.
            @JavascriptInterface
            public void DataLoaded(String json, String data) {
                LogUtils.e("BaseJSbridgeWabviewActivity", "DataLoaded--分享链接" + data);
                mShareUrl = data;
            }

        }, "$App");

    }

    private void initShare() {
        // From API 23 the storage and location permissions must be granted at run time before the
        // dialog opens; below that they are granted at install, so the dialog is shown directly.
        if (Build.VERSION.SDK_INT >= 23) {
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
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

                        // If any listed permission is refused, the dialog is not shown at all; the
                        // user only gets a toast.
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

    private void loadData() {
        userId = BaseApplication.getACache().getAsString("user_id");
        session = BaseApplication.getACache().getAsString("user_token");
        // Empty strings replace a missing session or user id so the page always receives both
        // keys. The two iOS flags are fixed at 0.
        H5Response h5Response = new H5Response();
        h5Response.session = TextUtils.isEmpty(session) ? "" : session;
        h5Response.userId = TextUtils.isEmpty(userId) ? "" : userId;
        // A new random UUID per call, so each opening of this screen sends the page a different
        // identifier.
        h5Response.user_identification = UUID.randomUUID().toString();
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        mJson = new Gson().toJson(h5Response);
        LogUtils.e("BaseJSbridgeWabviewActivity", "onPageFinished--json prepared");
        brdgeWebview.setWebViewClient(new MyWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e("BaseJSbridgeWabviewActivity", url);

                if (brdgeWebview != null && isInvitePage(url)) {
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs later from the view's queue, so the current URL is checked
                            // again. If the WebView has navigated off the invite host in the
                            // meantime, nothing is injected.
                            if (brdgeWebview == null || !isInvitePage(brdgeWebview.getUrl())) {
                                return;
                            }
                            // `mJson` is placed inside single quotes as the argument of the page's
                            // `loadData`; the returned value is discarded.
                            brdgeWebview.evaluateJavascript("javascript:loadData('" + mJson + "')", new ValueCallback<String>() {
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

    private boolean isInvitePage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri invite = Uri.parse(INVITE_URL);
        // `getPort` is -1 when no port is written, so an explicit ":443" does not match the
        // constant, which has no port.
        return invite.getScheme().equalsIgnoreCase(page.getScheme())
                && invite.getHost().equalsIgnoreCase(page.getHost())
                && invite.getPort() == page.getPort();
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShow = false;
    }

    /**
     * Receives the platform label chosen in the share dialog; labels not listed in the switch do
     * nothing.
     */
    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(String platform) {
        if (TextUtils.isEmpty(platform) || !isShow) {
            return;
        }
        // The dialog is closed first, so the platform's share screen is not opened behind it.
        if (this.mShareDialog != null && this.mShareDialog.isShowing()) {
            this.mShareDialog.dismiss();
        }
        switch (platform) {
            case "微信好友":
                ShareUtils.share2WeChat(InviteGoodFriendActivity.this, mShareUrl, title, desc, logoIcon, shareListener);
                break;

            case "朋友圈":
                ShareUtils.share2WexinCircle(InviteGoodFriendActivity.this, mShareUrl, title, desc, logoIcon, shareListener);
                break;

            case "微博":
                // This target takes a single text, so the title, link and an account mention are
                // joined into one string; the listener still reports the result.
                String mTitle = "" + title + "戳>>" + mShareUrl + " @示例官方账号";
                ShareUtils.share2Weibo(InviteGoodFriendActivity.this, mTitle, shareListener);
                break;

            case "QQ":

                ShareUtils.share2QQ(InviteGoodFriendActivity.this, mShareUrl, title, desc, logoIcon, shareListener);
                break;

            case "QQ空间":
                // For this target the mission is reported before sharing starts, and the
                // listener's `onResult` may report it again.
                shareSuccess();

                ShareUtils.share2QQZone(InviteGoodFriendActivity.this, mShareUrl, title, desc, logoIcon, shareListener);
                break;

            case "嗖嗖好友":

                // These two in-app targets take no listener, so completion is reported up front,
                // whatever the share's outcome.
                shareSuccess();
                ShareUtils.shareToLiudaFriend(InviteGoodFriendActivity.this, mShareUrl, title, desc, logoIcon, "soosoa");
                break;

            case "溜达圈":

                shareSuccess();
                ShareUtils.shareToLiudaFriend(InviteGoodFriendActivity.this, mShareUrl, title, desc, logoIcon, "liudaquan");

                break;

            // Shares to followed users only for a logged-in user; otherwise the label is ignored.
            case "私信":
                if (BaseApplication.getInstance().checkLoginState()) {
                    ShareUtils.shareToAttentionPeople(InviteGoodFriendActivity.this, "share_link", mShareUrl, title, "", "");
                }
                break;

        }
    }

    /**
     * Shared by the SDK-based share calls: a reported result completes the invite mission, while
     * an error or cancel only shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("BaseJSbridgeWabviewActivity", "onResult--" + platform);
            shareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }

    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets its results back through this activity, so every result is forwarded
        // to it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Marks the `"invitefriends"` mission done for the cached user; it does nothing when no user
     * id is cached.
     */
    private void shareSuccess() {
        if (TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id"))) {
            return;
        }
        subscribe(StringHttp.getInstance().completeMission(BaseApplication.getACache().getAsString("user_id"), "invitefriends"),
                new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        if (packResponse != null && packResponse.add_mission_complete_response != null) {

                            // A positive result is only logged; the screen shows nothing in either
                            // case.
                            if (packResponse.add_mission_complete_response.result > 0) {
                                LogUtils.e("BaseJSbridgeWabviewActivity", "shareSuccess--" + packResponse.add_mission_complete_response.result);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("BaseJSbridgeWabviewActivity", "shareSuccess--onError");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        if (this.mShareDialog != null && this.mShareDialog.isShowing()) {
            this.mShareDialog.dismiss();
        }
        isShow = false;
    }
}
