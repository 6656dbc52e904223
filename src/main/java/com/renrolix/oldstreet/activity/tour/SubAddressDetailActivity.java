/*
 * Hosts an H5 detail page for a sub-place in a WebView and bridges it to native share, collect and
 * customer-chat actions. initData loads the page, and loadData builds a JSON session payload that
 * is pushed into the page once it finishes loading from PAGE_URL's origin. loadData also registers
 * a "$App" JS interface through which the page hands back the place data. DataLoaded stores that
 * data in model, and initTitle derives the action-bar icons, share texts and share dialog from it.
 * Clicks, EventBus events and share callbacks then read those shared fields.
 */
package com.renrolix.oldstreet.activity.tour;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.CommonWebViewActivity;
import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.OldStreetBean;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.model.bean.PlaceDetailBean;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.CustomeWebview;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Extends the JS-bridge WebView base, which supplies brdgeWebview, the action-bar views,
 * isBackToApp, loadingFv and subscribe used throughout; none of these are declared here.
 */
public class SubAddressDetailActivity extends BaseJSbridgeWabviewActivity {

    private static final String TAG = "SubAddressDetailActivity";
    /**
     * Both the URL loaded in initData and the origin that isPageOrigin compares finished pages
     * against; only its scheme, host and port matter there, so the fragment route is not compared.
     */
    private static final String PAGE_URL = "https://web.app.example/web/#/suboldvillage";
    /**
     * Session values read from the app cache; loadData and logined refresh them, and empty values
     * reach the page as empty strings.
     */
    private String token;
    private String userId;

    /**
     * Place data parsed from the page's DataLoaded callback, null until then. Its is_collection
     * flag is flipped locally after a collect or cancel succeeds, so icons and the dialog follow
     * without a reload.
     */
    private PlaceDetailBean model;

    /**
     * Share payload fields: mShareUrl comes from DataLoaded, the rest from initTitle, and they are
     * read by the chat bean and by the share branches.
     */
    private String mImgUrl;
    private String mDesc;
    private String mTitle;
    private String mShareUrl;
    /**
     * True when the place's custom_cat is "laojie"; it selects the collect and chat icons, share
     * texts, dialog type and whether shares are reported by addShare.
     */
    private boolean isLaojie;
    /**
     * True only between onResume and onPause, so a share event posted while another screen is in
     * front is ignored here.
     */
    private boolean isShow;
    /**
     * Ids from the launching intent; both must be non-empty for the page to load, and addressId is
     * the key for collect, share and chat.
     */
    private String addressId;
    private String subId;

    private String mWeiboTitle;
    /**
     * Built per place type in initTitle and rebuilt after a non-laojie collect or cancel; it stays
     * null until the page delivers data, and then the share button shows nothing.
     */
    private ShareDialog mShareDialog;

    @Override
    @OnClick({R.id.iv_more, R.id.iv_focus, R.id.iv_collect})
    public void onclick(View v) {
        // Drops taps that come too quickly after the previous one, so a double tap cannot send two
        // collect requests or open chat twice.
        if (ToastUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_back2:
                // isBackToApp is true when the H5 page has not registered its own back handling
                if (isBackToApp) {
                    finish();
                } else {
                    // The script call is posted to the WebView's queue instead of running inline,
                    // and its result is ignored.
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            brdgeWebview.evaluateJavascript("javascript:BackToPreviousPageOfH5()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                    });
                }
                break;
            // Opens customer chat only for logged-in users. The chat screen gets the place context
            // through the static BaseApplication.oldStreetBean, so the bean must be stored before
            // startCustomerChat; when not yet connected, the same steps run in the connect success
            // callback.
            case R.id.iv_focus:
                if (BaseApplication.getInstance().checkLoginState()) {
                    if (RongIMManager.getInstance().isConnect()) {
                        OldStreetBean bean = new OldStreetBean();
                        bean.setmDesc(mDesc);
                        bean.setmImgUrl(mImgUrl);
                        bean.setmShareUrl(mShareUrl);
                        bean.setmTitle(mTitle);
                        bean.setmWeiboTitle(mWeiboTitle);
                        bean.setPlaceDetailBean(model);
                        bean.setAddressId(addressId);
                        BaseApplication.oldStreetBean = bean;
                        RongIMManager.getInstance().startCustomerChat(SubAddressDetailActivity.this);
                    } else {
                        // If the connection fails, onError shows a toast.
                        RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                            @Override
                            public void onSuccess(String userid) {
                                OldStreetBean bean = new OldStreetBean();
                                bean.setmDesc(mDesc);
                                bean.setmImgUrl(mImgUrl);
                                bean.setmShareUrl(mShareUrl);
                                bean.setmTitle(mTitle);
                                bean.setmWeiboTitle(mWeiboTitle);
                                bean.setPlaceDetailBean(model);
                                bean.setAddressId(addressId);
                                BaseApplication.oldStreetBean = bean;
                                RongIMManager.getInstance().startCustomerChat(SubAddressDetailActivity.this);
                            }

                            @Override
                            public void onError() {
                                ToastUtils.showToast("连接聊天服务失败");
                            }
                        });
                    }

                }
                break;
            case R.id.iv_collect:
                if (BaseApplication.getInstance().checkLoginState()) {
                    if (null != model) {
                        // Toggles by the local is_collection flag: a collected place gets a cancel
                        // request, any other gets a collect request with the place name.
                        if (model.is_collection) {
                            cancelCollect(addressId);
                        } else {
                            collect(addressId, model.name);
                        }
                    } else {
                        LogUtils.e(TAG, "H5返回的数据为空");
                    }
                }
                break;
            case R.id.iv_more:
                // Share button; initMore handles the permission step before the dialog opens.
                initMore();
                break;
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Shows the plain action bar and hides the route bar; collect and focus stay hidden until
        // initTitle learns the place type.
        rlActionBar.setVisibility(View.VISIBLE);
        rlActionBarRoad.setVisibility(View.GONE);

        ivCollect.setVisibility(View.GONE);
        ivFocus.setVisibility(View.GONE);
        ivMore.setImageResource(R.drawable.ic_share);
        tvTitle.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        addressId = getIntent().getStringExtra("addressId");
        subId = getIntent().getStringExtra("subId");
        // Without both ids, nothing is loaded and no client or bridge is installed, so the page
        // stays empty.
        if (!TextUtils.isEmpty(addressId) && !TextUtils.isEmpty(subId)) {
            brdgeWebview.loadUrl(PAGE_URL);
            loadData();
        }
    }

    private void loadData() {
        // Reads the cached session on each call, so a call after login sends the new token.
        userId = BaseApplication.getACache().getAsString("user_id");
        token = BaseApplication.getACache().getAsString("user_token");
        H5Response item = new H5Response();
        item.session = TextUtils.isEmpty(token) ? "" : token;
        item.userId = TextUtils.isEmpty(userId) ? "" : userId;
        // A fresh random identifier is generated every time the payload is built.
        item.user_identification = UUID.randomUUID().toString();
        // Fixed flags in the payload: this code sends 0 for isIphoneX and isiOS.
        item.isIphoneX = 0;

        item.isiOS = 0;
        item.id = addressId;
        item.subId = subId;
        //设置来自哪个APP
        item.beform = "app";

        // The JSON is captured as final, so the client below sends this exact payload after each
        // finished load, reloads included.
        final String json = new Gson().toJson(item);
        LogUtils.e(TAG, "onPageFinished--json prepared");

        // Each call installs a new client that replaces the previous one; logined and refresh call
        // loadData again before reloading, so the reload pushes the updated payload.
        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e(TAG, url);

                // Only pages whose origin matches PAGE_URL receive the payload, which carries the
                // session token; other loads in this WebView get nothing.
                if (brdgeWebview != null && isPageOrigin(url)) {
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            // The JSON is embedded in a single-quoted JS string and passed to the
                            // page's own loadData function.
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

        // Exposed to page script as $App; methods marked @JavascriptInterface are called on a
        // WebView background thread, not the UI thread.
        brdgeWebview.addJavascriptInterface(new JSInterface1(this) {
            @Override
            @JavascriptInterface
            public void PushToAddressDetailWeb(String json) {
                LogUtils.e(TAG, "PushToAddressDetailWeb--" + json);
                // Closes this screen, then posts true under the "old_village_detail" tag for its
                // subscribers.
                finish();
                EventBus.getDefault().post(true, "old_village_detail");
            }

            @JavascriptInterface
            public void PusthToScenicIntroduceWeb(String commonId, String title) {
                // Ignores calls without a commonId; otherwise opens CommonWebViewActivity with
                // type 1 and the given title.
                if (TextUtils.isEmpty(commonId)) return;
                Bundle bundle = new Bundle();
                bundle.putString("commonId", commonId);
                bundle.putInt("type", 1);
                bundle.putString("title", title);
                JumperUtils.JumpTo(SubAddressDetailActivity.this, CommonWebViewActivity.class, bundle);
            }

            @JavascriptInterface
            public void DataLoaded(String url, String json) {
                LogUtils.e(TAG + "--DataLoaded--分享链接", url);
                // An empty json leaves model, mShareUrl and the icons unchanged, though the share
                // URL is still logged.
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                mShareUrl = url;
                model = new Gson().fromJson(json, PlaceDetailBean.class);
                // called on the JS bridge thread, so the title is set up on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initTitle();
                    }
                });
            }

        }, "$App");
        // Restyles the action bar on every scroll. Both branches repeat the laojie icon choice, so
        // the collected state survives the style switch: the white bar gets gray collect and
        // down-arrow focus icons, and the translucent background gets the normal ones.
        brdgeWebview.setOnScrollChangedCallback(new CustomeWebview.OnScrollChangedCallback() {
            @Override
            public void onScroll(int scrollX, int scrollY) {
                // past the header image the action bar switches to the opaque style
                if (scrollY > 517) {
                    rlActionBar.setBackgroundColor(getResources().getColor(R.color.cffffff));
                    ivBack.setImageResource(R.drawable.ic_back);
                    ivMore.setImageResource(R.drawable.ic_share_gray);

                    if (isLaojie) {
                        ivCollect.setVisibility(View.VISIBLE);
                        if (!model.is_collection) {
                            ivCollect.setImageResource(R.drawable.ic_collect_gray);
                        } else {
                            ivCollect.setImageResource(R.drawable.ic_collected);
                        }

                        ivFocus.setVisibility(View.VISIBLE);
                        ivFocus.setImageResource(R.drawable.icon_down_con);
                    } else {
                        ivCollect.setVisibility(View.GONE);
                        ivFocus.setVisibility(View.GONE);
                    }
                } else {
                    rlActionBar.setBackgroundResource(R.drawable.bg_webview_actionbar);
                    ivBack.setImageResource(R.drawable.back);
                    ivMore.setImageResource(R.drawable.ic_share);

                    if (isLaojie) {
                        ivCollect.setVisibility(View.VISIBLE);
                        if (!model.is_collection) {
                            ivCollect.setImageResource(R.drawable.ic_collect);
                        } else {
                            ivCollect.setImageResource(R.drawable.ic_collected);
                        }
                        ivFocus.setVisibility(View.VISIBLE);
                        ivFocus.setImageResource(R.drawable.icon_up_con1);
                    } else {
                        ivCollect.setVisibility(View.GONE);
                        ivFocus.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    private static boolean isPageOrigin(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri page = Uri.parse(PAGE_URL);
        Uri target = Uri.parse(url);
        return TextUtils.equals(page.getScheme(), target.getScheme() == null ? null : target.getScheme().toLowerCase())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(target.getHost())
                && page.getPort() == target.getPort();
    }

    /**
     * Runs on the UI thread after DataLoaded and branches on place_detail.custom_cat. "laojie"
     * gets the collect and chat icons, a type "4" dialog and name and summary share text. Any
     * other value hides those icons, gets a type "3" dialog that is told the collection state, and
     * builds its description from counts. Both branches end with the share image choice.
     */
    private void initTitle() {
        if (model == null) return;
        if (null != model.place_detail && !TextUtils.isEmpty(model.place_detail.custom_cat) &&
                TextUtils.equals(model.place_detail.custom_cat, "laojie")) {
            isLaojie = true;
            ivCollect.setVisibility(View.VISIBLE);
            ivCollect.setImageResource(R.drawable.ic_collect);
            ivFocus.setVisibility(View.VISIBLE);
            ivFocus.setImageResource(R.drawable.icon_up_con1);

            // Drops the old dialog reference before a new one is built for the current data.
            if (null != mShareDialog) {
                mShareDialog = null;
            }
            mShareDialog = new ShareDialog(SubAddressDetailActivity.this, "4");
            if (null != model.place_detail) {
                mTitle = model.place_detail.name;
                mDesc = model.place_detail.summary;
            }

            // Weibo shares send only this text and the image, so the share link is placed inside
            // the text; mShareUrl was set by DataLoaded just before.
            mWeiboTitle = "我在老街村发现了一个超棒的目的地「#" + mTitle + "」，你知道它吗？戳>>" + mShareUrl + " @示例官方账号";

            if (model.is_collection) {
                ivCollect.setImageResource(R.drawable.ic_collected);
            } else {
                ivCollect.setImageResource(R.drawable.ic_collect);
            }
        } else {
            isLaojie = false;
            ivCollect.setVisibility(View.GONE);
            ivFocus.setVisibility(View.GONE);
            if (null != mShareDialog) {
                mShareDialog = null;
            }
            mShareDialog = new ShareDialog(SubAddressDetailActivity.this, "3", model.is_collection);
            if (null != model.place_detail) {
                mTitle = model.place_detail.name;
            }

            mWeiboTitle = "我在老街村发现了一个有趣的地点，戳>>" + mShareUrl + " @示例官方账号";

            // Counts stay 0 when the list is missing or has no entry of that type; each loop stops
            // at the first entry whose file_type is 0 or 3.
            int mCountTypeImg = 0, mCountTypeVideo = 0;
            if (null != model.place_file_count_list && null != model.place_file_count_list.place_file_count && model.place_file_count_list.place_file_count.size() > 0) {
                for (PlaceDetailBean.PlaceFileCountListBean.PlaceFileCountBean item : model.place_file_count_list.place_file_count) {
                    if (item.file_type == 0) {
                        mCountTypeImg = item.count;
                        break;
                    }
                }
                for (PlaceDetailBean.PlaceFileCountListBean.PlaceFileCountBean item : model.place_file_count_list.place_file_count) {
                    if (item.file_type == 3) {
                        mCountTypeVideo = item.count;
                        break;
                    }
                }

            }

            // Joins only the non-zero parts. With travels_count 2, 5 images and no videos, the
            // text is "2篇游记提到，收录5张图片，" and the trailing comma is cut next. When all counts are
            // zero, mDesc is empty.
            mDesc = ((model.travels_count > 0 ? (model.travels_count + "篇游记提到，") : "") + (mCountTypeImg > 0 ? ("收录" + mCountTypeImg + "张图片，") : "") + (mCountTypeVideo > 0 ? ("收录" + mCountTypeVideo + "个视频") : ""));
            if (mDesc.endsWith("，")) {
                mDesc = mDesc.substring(0, mDesc.length() - 1);
            }
        }

        // Falls back to a fixed default image URL when the place has no share_image.
        if (!TextUtils.isEmpty(model.share_image)) {
            mImgUrl = model.share_image;
        } else {
            mImgUrl = "https://images.app.example/s/63083/g/23471-1192261-512x512.png";
        }
    }

    private void initMore() {
        // From API 23, the listed storage and location permissions are requested at run time
        // before the dialog opens; earlier versions grant them at install, so the dialog opens
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            Acp.getInstance(SubAddressDetailActivity.this).
                    request(new AcpOptions.Builder().
                                    setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE).
                                    build(),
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
     * Callback for the library-driven shares. mSharePlatform, declared below, is read only when a
     * result arrives, after shareToOtherApp has set it, so the declaration order does not matter.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e(TAG, "onResult--" + platform);
            // A successful share is reported with the platform label chosen before the share
            // started.
            addShare(mSharePlatform);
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
    /**
     * Platform label that addShare reports; several dialog choices map to one label, as both
     * WeChat targets do.
     */
    private String mSharePlatform = "";

    /**
     * Handles the share dialog's choice, posted on EventBus under "share_to_other_app". The dialog
     * is dismissed first, then the label picks the target.
     */
    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(String mSelectPlate) {
        if (TextUtils.isEmpty(mSelectPlate) || isShow == false) {
            return;
        }
        if (null != mShareDialog && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        switch (mSelectPlate) {
            case "微信好友":
                mSharePlatform = "微信";
                ShareUtils.share2WeChat(SubAddressDetailActivity.this, mShareUrl, mTitle, mDesc, mImgUrl, shareListener);
                break;
            case "朋友圈":
                mSharePlatform = "微信";
                // The moments share sends an empty description.
                ShareUtils.share2WexinCircle(SubAddressDetailActivity.this, mShareUrl, mTitle, "", mImgUrl, shareListener);
                break;
            case "微博":
                mSharePlatform = "微博";
                ShareUtils.share2Weibo(SubAddressDetailActivity.this, mWeiboTitle, mImgUrl, shareListener);
                break;
            case "QQ":
                mSharePlatform = "QQ";
                ShareUtils.share2QQ(SubAddressDetailActivity.this, mShareUrl, mTitle, mDesc, mImgUrl, shareListener);
                break;
            case "QQ空间":
                mSharePlatform = "QQ";
                ShareUtils.share2QQZone(SubAddressDetailActivity.this, mShareUrl, mTitle, mDesc, mImgUrl, shareListener);
                break;
            case "嗖嗖好友":
                mSharePlatform = "嗖嗖溜达";
                // These in-app targets take no listener, so the share is reported at once instead
                // of on a result.
                ShareUtils.shareToLiudaFriend(SubAddressDetailActivity.this, mShareUrl, mTitle, mDesc, mImgUrl, "soosoa");
                addShare(mSharePlatform);
                break;
            case "溜达圈":
                mSharePlatform = "嗖嗖溜达";
                ShareUtils.shareToLiudaFriend(SubAddressDetailActivity.this, mShareUrl, mTitle, mTitle, mImgUrl, "liudaquan");
                addShare(mSharePlatform);
                break;
            case "私信":
                // The private-message share needs login and sends a key that depends on the place
                // type; it records no platform and does not call addShare.
                if (BaseApplication.getInstance().checkLoginState()) {
                    if (isLaojie) {
                        ShareUtils.shareToAttentionPeople(SubAddressDetailActivity.this, "share_old_village", addressId, mTitle, mDesc, mImgUrl);
                    } else {
                        ShareUtils.shareToAttentionPeople(SubAddressDetailActivity.this, "share_place", addressId, mTitle, mDesc, mImgUrl);
                    }
                }
                break;
            case "收藏":
                // Same login gate and requests as the collect icon, chosen here from the dialog.
                if (BaseApplication.getInstance().checkLoginState()) {
                    collect(addressId, model.name);
                }
                break;
            case "取消收藏":
                if (BaseApplication.getInstance().checkLoginState()) {
                    cancelCollect(addressId);
                }
                break;
        }

    }

    /**
     * After login, shows the loading view, rebuilds the payload with the new session and reloads,
     * so the finished page receives it.
     */
    @Subscriber(tag = "LOGIN_SUCCESS")
    public void logined(UserBean user) {
        if (null == user) return;
        loadingFv.setProgressShown(true);
        userId = BaseApplication.getACache().getAsString("user_id");
        token = BaseApplication.getACache().getAsString("user_token");
        loadData();
        if (null != brdgeWebview) {
            brdgeWebview.reload();
        }
    }

    /**
     * Only laojie pages reload on this event, and the event's boolean is not read.
     */
    @Subscriber(tag = "question_and_answer_refresh")
    public void refresh(boolean isRefresh) {
        if (!isLaojie) return;
        loadingFv.setProgressShown(true);
        loadData();
        if (null != brdgeWebview) {
            brdgeWebview.reload();
        }
    }

    /**
     * Collects the place as "Out_Address" type 0. Success needs common_collect_result above 0:
     * model is then marked collected, laojie pages switch the icon, and other pages rebuild the
     * type "3" dialog with collected set to true. A null response or a result of 0 shows the
     * failure toast.
     */
    private void collect(String attractions_id, String attractions_name) {
        if (TextUtils.isEmpty(attractions_id)) return;
        subscribe(StringHttp.getInstance().collectTourOrRoad("Out_Address", 0, attractions_id, attractions_name), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse response) {
                if (response != null && response.add_common_collect_response != null && response.add_common_collect_response.common_collect_result > 0) {
                    ToastUtils.showToast("收藏成功");
                    model.is_collection = true;
                    if (isLaojie) {
                        ivCollect.setImageResource(R.drawable.ic_collected);
                    } else {
                        if (null != mShareDialog) {
                            mShareDialog = null;
                        }
                        mShareDialog = new ShareDialog(SubAddressDetailActivity.this, "3", true);
                    }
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

    private void cancelCollect(String attractions_id) {
        if (TextUtils.isEmpty(attractions_id)) return;
        // Mirror of collect: success needs delete_common_collect_response with a result above 0,
        // and it then clears is_collection and updates the icon or the dialog.
        subscribe(StringHttp.getInstance().cancelCollectTourOrRoad("Out_Address", 0, attractions_id), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse response) {
                if (response != null && response.delete_common_collect_response != null && response.delete_common_collect_response.common_collect_result > 0) {
                    ToastUtils.showToast("取消收藏");
                    model.is_collection = false;
                    if (isLaojie) {
                        // Picks the icon that onScroll would show at the current scroll position,
                        // using the same 517 threshold.
                        if(brdgeWebview.getScrollY()>517){
                            ivCollect.setImageResource(R.drawable.ic_collect_gray);
                        }else{
                            ivCollect.setImageResource(R.drawable.ic_collect);
                        }

                    } else {
                        if (null != mShareDialog) {
                            mShareDialog = null;
                        }
                        mShareDialog = new ShareDialog(SubAddressDetailActivity.this, "3", false);
                    }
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
     * Reports a share for laojie places only, with type 1, the place id, the cached user id or an
     * empty string, and the platform label. The response is only logged when its number is
     * positive, so the user never sees the outcome.
     */
    private void addShare(String platform) {
        if (!isLaojie) return;

        subscribe(StringHttp.getInstance().addShare(1,
                addressId,
                TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")) ? "" : BaseApplication.getACache().getAsString("user_id"),
                platform), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if(packResponse!=null && packResponse.number_result_response!=null && !TextUtils.isEmpty(packResponse.number_result_response.number_result)){
                    if(Integer.parseInt(packResponse.number_result_response.number_result)>0){
                        LogUtils.e(TAG, "addShare--"+packResponse.number_result_response.number_result);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG, "addShare--onError");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share library, which needs them to deliver results to
        // shareListener for platforms that return through an activity result.
        UMShareAPI.get(SubAddressDetailActivity.this).onActivityResult(requestCode, resultCode, data);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share library's hold on this activity and closes an open dialog so it is
        // not left attached to a destroyed activity.
        UMShareAPI.get(SubAddressDetailActivity.this).release();
        if (null != mShareDialog && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        isShow = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On key down, Back either finishes or asks the H5 page to go back, like the back icons;
        // returning true keeps the default handling from also finishing the activity. Other keys
        // go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // isBackToApp is true when the H5 page has not registered its own back handling
            if (isBackToApp) {
                finish();
            } else {
                brdgeWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        brdgeWebview.evaluateJavascript("javascript:BackToPreviousPageOfH5()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }
                });
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
