/*
 * Shows a place's detail page as an H5 page in a JS-bridged WebView. initData loads a fixed page
 * URL, and the WebViewClient set in loadData passes a JSON blob into the page's loadData function
 * each time a page finishes loading. The page calls back through the "$App" interface: DataLoaded
 * stores the share URL and a parsed PlaceDetailBean, then initTitle decides whether the place is
 * of the "laojie" category and sets the icons, the share dialog and the share title, description
 * and image. Toolbar clicks, EventBus events and the collect, cancel and share-count HTTP calls
 * all read and update these shared fields.
 */
package com.renrolix.oldstreet.activity.tour;

import android.Manifest;
import android.content.Intent;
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
import com.renrolix.oldstreet.utils.DisplayUtils;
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
 * Uses the views inherited from BaseJSbridgeWabviewActivity directly (brdgeWebview, the normal and
 * gray action bars, loadingFv, line), as well as its isBackToApp flag.
 */
public class AddressDetailActivity extends BaseJSbridgeWabviewActivity {
    private final String TAG = "AddressDetailActivity";

    /**
     * Place id taken from the "addressId" intent extra. It is sent to the page as travelId, used
     * as the id for collect, cancel, share counting and chat, and parsed as an int for the
     * photo/video list.
     */
    private String addressId;
    /**
     * Becomes true only in initTitle, when place_detail.custom_cat equals "laojie". It controls
     * whether the collect and chat icons show, which share dialog type is built, the
     * private-message share kind, whether addShare records anything and whether the Q&A refresh
     * reloads.
     */
    private boolean isLaojie;

    /**
     * Rebuilt by initTitle and after each successful collect or cancel. Type "3" dialogs are given
     * the current collection state; type "4" dialogs are not. initMore shows it, and
     * shareToOtherApp and onDestroy dismiss it.
     */
    private ShareDialog mShareDialog;
    /**
     * Set from DataLoaded's url argument. It is used in every share and both Weibo titles, and
     * copied into the chat's OldStreetBean.
     */
    private String mShareUrl;
    private String mTitle;
    private String mDesc;
    private String mImgUrl;
    private String mWeiboTitle;
    /**
     * True only between onResume and onPause or onStop, so shareToOtherApp ignores channel events
     * that arrive while this screen is not in the foreground.
     */
    private boolean isShow;
    /**
     * Reread from ACache in loadData and logined; loadData puts them into the JSON it sends to the
     * page.
     */
    private String userId;
    private String token;
    /**
     * Set by shareToOtherApp before each share, so that the asynchronous shareListener.onResult
     * can pass the platform label to addShare. It starts empty.
     */
    private String mSharePlatform = "";

    /**
     * Null until the page calls DataLoaded; each later call replaces it. initTitle returns early
     * while it is null.
     */
    private PlaceDetailBean model;

    /**
     * Umeng callback passed to the Weibo, QQ, QQ zone and WeChat shares. A successful result
     * records the share through addShare with the label stored beforehand; errors and cancels only
     * show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.e(TAG, "onResult--" + share_media);
            addShare(mSharePlatform);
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
     * The normal and gray action bars carry the same actions, so each pair of ids shares a branch.
     * isFastClick drops rapid repeated taps before any branch runs.
     */
    @OnClick({R.id.iv_back, R.id.iv_collect, R.id.iv_focus, R.id.iv_more, R.id.iv_back2, R.id.iv_collect_gray, R.id.iv_focus_gray, R.id.iv_more_gray})
    @Override
    public void onclick(View view) {
        if (ToastUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back2:
            case R.id.iv_back_gray:
                // When isBackToApp is false, back is handed to the page's BackToPreviousPageOfH5
                // function so the H5 side handles its own navigation. The script call is posted to
                // the WebView's queue, and its result is ignored.
                if (isBackToApp) {
                    finish();
                } else {
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            brdgeWebview.evaluateJavascript("javascript:BackToPreviousPageOfH5()", new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object o) {
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.iv_collect:
            case R.id.iv_collect_gray:
                // When checkLoginState returns false, the tap does nothing further here.
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }
                // Collect acts as a toggle on model.is_collection: true calls cancelCollect, false
                // calls collect with the place name. Before DataLoaded fills model, only a log
                // line is written.
                if (model != null) {
                    if (model.is_collection) {
                        cancelCollect(addressId);
                    } else {
                        collect(addressId, model.place_detail.name);
                    }
                } else {
                    LogUtils.e(TAG, "H5返回的数据为空");
                }

                break;
            case R.id.iv_focus:
            case R.id.iv_focus_gray:
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }
                // The chat reads the place from the static BaseApplication.oldStreetBean, so it is
                // filled in before startCustomerChat in both branches. If the connection fails,
                // a toast says so.
                if (RongIMManager.getInstance().isConnect()) {
                    OldStreetBean oldStreetBean = new OldStreetBean();
                    oldStreetBean.setmDesc(mDesc);
                    oldStreetBean.setmImgUrl(mImgUrl);
                    oldStreetBean.setmShareUrl(mShareUrl);
                    oldStreetBean.setmTitle(mTitle);
                    oldStreetBean.setmWeiboTitle(mWeiboTitle);
                    oldStreetBean.setPlaceDetailBean(model);
                    oldStreetBean.setAddressId(addressId);
                    BaseApplication.oldStreetBean = oldStreetBean;
                    RongIMManager.getInstance().startCustomerChat(this);
                } else {
                    RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                        @Override
                        public void onSuccess(String data) {
                            OldStreetBean oldStreetBean = new OldStreetBean();
                            oldStreetBean.setmDesc(mDesc);
                            oldStreetBean.setmImgUrl(mImgUrl);
                            oldStreetBean.setmShareUrl(mShareUrl);
                            oldStreetBean.setmTitle(mTitle);
                            oldStreetBean.setmWeiboTitle(mWeiboTitle);
                            oldStreetBean.setPlaceDetailBean(model);
                            oldStreetBean.setAddressId(addressId);
                            BaseApplication.oldStreetBean = oldStreetBean;
                            RongIMManager.getInstance().startCustomerChat(AddressDetailActivity.this);
                        }

                        @Override
                        public void onError() {
                            ToastUtils.showToast("连接聊天服务失败");
                        }
                    });

                }
                break;
            case R.id.iv_more_gray:
            case R.id.iv_more:
                // Opens the share dialog, after the runtime permission request on newer devices.
                initMore();
                break;
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        rlActionBar.setVisibility(View.VISIBLE);
        rlActionBarGray.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.GONE);
        ivCollect.setVisibility(View.GONE);
        ivFocus.setVisibility(View.GONE);
        ivMore.setImageResource(R.drawable.ic_share);
        tvTitle.setVisibility(View.GONE);
        ivCollectGray.setVisibility(View.GONE);
        ivFocusGray.setVisibility(View.GONE);
        ivMoreGray.setImageResource(R.drawable.ic_share_gray);
        tvTitle.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        addressId = getIntent().getStringExtra("addressId");
        if (TextUtils.isEmpty(addressId)) return;
        String url = "https://www.app-site.example/web/#/site";
        brdgeWebview.loadUrl(url);

        loadData();

        // The threshold is 50dp in pixels; for example, at density 3 it is 150 px. Past it, the
        // gray bar and divider show; otherwise they hide. For laojie places, the icons in the
        // visible bar are reset on every scroll to match model.is_collection. isLaojie only
        // becomes true in initTitle after model is set, so model is present when these branches
        // read it.
        brdgeWebview.setOnScrollChangedCallback(new CustomeWebview.OnScrollChangedCallback() {
            public void onScroll(int l, int t) {
                if (t > DisplayUtils.dip2px(AddressDetailActivity.this, 50)) {
                    rlActionBarGray.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    if (isLaojie) {
                        ivCollectGray.setVisibility(View.VISIBLE);
                        if (!model.is_collection) {
                            ivCollectGray.setImageResource(R.drawable.ic_collect_gray);
                        } else {
                            ivCollectGray.setImageResource(R.drawable.ic_collected);
                        }
                        ivFocusGray.setVisibility(View.VISIBLE);
                        ivFocusGray.setImageResource(R.drawable.icon_down_con);
                    } else {
                        ivCollectGray.setVisibility(View.GONE);
                        ivFocusGray.setVisibility(View.GONE);
                    }
                } else {
                    rlActionBarGray.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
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
        // The page reaches these methods as window.$App. WebView calls @JavascriptInterface
        // methods off the UI thread, which is why DataLoaded hands initTitle to runOnUiThread
        // before touching views.
        brdgeWebview.addJavascriptInterface(new JSInterface1(this) {

            @JavascriptInterface
            public void DataLoaded(final String url, String json) {
                LogUtils.e(TAG + "--DataLoaded--分享链接", url);
                if (TextUtils.isEmpty(json)) return;
                mShareUrl = url;
                model = new Gson().fromJson(json, PlaceDetailBean.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initTitle();
                    }
                });
            }

            @JavascriptInterface
            public void turnToPhotoOrVideoList(String value) {
                LogUtils.e(TAG, "照片/视频跳转--" + value);
                if (TextUtils.isEmpty(value)) return;
                H5Response h5Response = new Gson().fromJson(value, H5Response.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", h5Response.type);
                bundle.putInt("place_id", Integer.parseInt(addressId));
                JumperUtils.JumpTo(AddressDetailActivity.this, PhotoVideoActivity.class, bundle);
            }

            @JavascriptInterface
            public void PushToAddressReleatedTNList(String value) {
                LogUtils.e(TAG, "PushToAddressReleatedTNList--" + value);
                if (TextUtils.isEmpty(value)) return;
                CorrelationTourActivity.actionStart(AddressDetailActivity.this, "1", value);
            }

            @JavascriptInterface
            public void PusthToScenicIntroduceWeb(String url, String title) {
                if (TextUtils.isEmpty(url)) return;
                Bundle bundle = new Bundle();
                bundle.putString("commonId", url);
                bundle.putInt("type", 1);
                bundle.putString("title", title);
                JumperUtils.JumpTo(AddressDetailActivity.this, CommonWebViewActivity.class, bundle);
            }

            @JavascriptInterface
            public void PushToSubScenicListWeb(String url, String title) {
                if (TextUtils.isEmpty(url)) return;
                Bundle bundle = new Bundle();
                bundle.putString("commonId", url);
                bundle.putInt("type", 2);
                bundle.putString("title", title);
                JumperUtils.JumpTo(AddressDetailActivity.this, CommonWebViewActivity.class, bundle);
            }

            @JavascriptInterface
            public void PushToSubScenicDetailWeb(String placeId, String subPlaceId) {
                LogUtils.e(TAG, "PushToAddressDetailWeb--" + placeId + "," + subPlaceId);
                if (TextUtils.isEmpty(placeId) || TextUtils.isEmpty(subPlaceId))
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("addressId", placeId);
                bundle.putString("subId", subPlaceId);
                JumperUtils.JumpTo(AddressDetailActivity.this, SubAddressDetailActivity.class, bundle);
            }

        }, "$App");
    }

    /**
     * Builds the page parameters: the cached session and user id (empty strings when missing), a
     * fresh random UUID as user_identification on every call, zero for both device flags, and the
     * place id as travelId. Each call installs a new WebViewClient holding that JSON, so the next
     * page finish sends the newest parameters.
     */
    private void loadData() {
        userId = BaseApplication.getACache().getAsString("user_id");
        token = BaseApplication.getACache().getAsString("user_token");
        H5Response h5Response = new H5Response();
        h5Response.session = TextUtils.isEmpty(token) ? "" : token;
        h5Response.userId = TextUtils.isEmpty(userId) ? "" : userId;
        h5Response.user_identification = UUID.randomUUID().toString();
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        h5Response.travelId = addressId;

        final String json = new Gson().toJson(h5Response);
        // the json carries the session token, so only the place id is logged
        LogUtils.e(TAG, "onPageFinished--travelId:" + h5Response.travelId);
        brdgeWebview.setWebViewClient(new BaseJSbridgeWabviewActivity.MyWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // The super call runs the base client's own handling before the data is sent to
                // the page.
                super.onPageFinished(webView, url);
                LogUtils.e(TAG, url);
                if (brdgeWebview != null) {
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            // The JSON string is the single argument to the page's loadData
                            // function. This runs after every page finish, including reloads, and
                            // the result is ignored.
                            brdgeWebview.evaluateJavascript("javascript:loadData('" + json + "')", new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {

                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Splits on category. Non-laojie places hide the collect and chat icons, use share dialog type
     * "3" with the collection state, and build the description from counts. Laojie places show
     * both icons, use type "4", and take the description from place_detail.summary. Both branches
     * then choose the share image.
     */
    private void initTitle() {
        if (model == null) return;
        // A missing place_detail or an empty or different custom_cat all lead to the non-laojie
        // branch.
        if (model.place_detail == null || TextUtils.isEmpty(model.place_detail.custom_cat) || !TextUtils.equals(model.place_detail.custom_cat, "laojie")) {
            isLaojie = false;

            ivCollect.setVisibility(View.GONE);
            ivFocus.setVisibility(View.GONE);

            if (mShareDialog != null) {
                mShareDialog = null;
            }
            mShareDialog = new ShareDialog(this, "3", model.is_collection);
            if (model.place_detail != null) {
                mTitle = model.place_detail.name;
            }
            mWeiboTitle = "我在老街村发现了一个有趣的地点，戳>>" + mShareUrl + " @示例官方账号";
            int photoCount = 0;
            int videoCount = 0;
            // Takes the count of the first entry with file_type 0 as photos and the first with
            // file_type 3 as videos. Types that are missing leave the count at 0.
            if (model.place_file_count_list != null
                    && model.place_file_count_list.place_file_count != null
                    && model.place_file_count_list.place_file_count.size() > 0) {
                for (PlaceDetailBean.PlaceFileCountListBean.PlaceFileCountBean placeFileCountBean : model.place_file_count_list.place_file_count) {
                    if (placeFileCountBean.file_type == 0) {
                        photoCount = placeFileCountBean.count;
                        break;
                    }
                }
                for (PlaceDetailBean.PlaceFileCountListBean.PlaceFileCountBean placeFileCountBean : model.place_file_count_list.place_file_count) {
                    if (placeFileCountBean.file_type == 3) {
                        videoCount = placeFileCountBean.count;
                        break;
                    }
                }
            }
            // Joins travel, photo and video parts, skipping any that are zero; every part but the
            // video one ends with a full-width comma. For example, travels 2, photos 5, videos 0
            // gives two parts ending in a comma, which the check below trims. All zeros give an
            // empty description.
            mDesc = (model.travels_count > 0 ? model.travels_count + "篇游记提到，" : "") + (photoCount > 0 ? "收录" + photoCount + "张图片，" : "") + (videoCount > 0 ? "收录" + videoCount + "个视频" : "");
            if (mDesc.endsWith("，")) {
                mDesc = mDesc.substring(0, mDesc.length() - 1);
            }
        } else {
            // Laojie places show the collect icon matching is_collection and the chat icon. The
            // null checks guard against the views being absent when this runs.
            isLaojie = true;
            if (ivCollect != null) {
                ivCollect.setVisibility(View.VISIBLE);
                if (model.is_collection) {
                    ivCollect.setImageResource(R.drawable.ic_collected);
                } else {
                    ivCollect.setImageResource(R.drawable.ic_collect);
                }
            }
            if (ivFocus != null) {
                ivFocus.setVisibility(View.VISIBLE);
                ivFocus.setImageResource(R.drawable.icon_up_con1);
            }
            if (mShareDialog != null) {
                mShareDialog = null;
            }
            mShareDialog = new ShareDialog(this, "4");
            if (model.place_detail != null) {
                mTitle = model.place_detail.name;
                mDesc = model.place_detail.summary;
            }
            // mTitle is wrapped in the hashtag markers, and the share URL is appended, giving the
            // Weibo text.
            mWeiboTitle = "我在老街村发现了一个超棒的目的地「#" + mTitle + "」，你知道它吗？戳>>" + mShareUrl + " @示例官方账号";
        }
        // An empty share_image falls back to the fixed default image URL.
        if (!TextUtils.isEmpty(model.share_image)) {
            mImgUrl = model.share_image;
        } else {
            mImgUrl = "https://cdn.app-site.example/s/63083/g/23471-1192261-512x512.png";
        }
    }

    private void initMore() {
        // On API 23 and above, storage and fine-location permissions are requested at runtime
        // through Acp before the dialog shows. A denial shows a toast and no dialog. Below 23, the
        // dialog shows directly. Either way nothing shows until initTitle has built the dialog.
        if (Build.VERSION.SDK_INT >= 23) {
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .build()
                    , new AcpListener() {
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
     * Receives the channel label posted under "share_to_other_app", dismisses the dialog and
     * dispatches to that channel. Umeng channels report back through shareListener. The two in-app
     * friend channels have no listener, so addShare is called right after sharing. QQ and QQ zone
     * record the same label, as do both WeChat targets.
     */
    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(String channel) {
        if (isShow) {
            if (TextUtils.isEmpty(channel)) return;
            if (mShareDialog != null && mShareDialog.isShowing()) {
                mShareDialog.dismiss();
            }
            switch (channel) {
                case "微博":
                    mSharePlatform = "微博";
                    ShareUtils.share2Weibo(this, mWeiboTitle, mImgUrl, shareListener);
                    break;
                case "QQ":
                    mSharePlatform = "QQ";
                    ShareUtils.share2QQ(this, mShareUrl, mTitle, mDesc, mImgUrl, shareListener);
                    break;
                case "QQ空间":
                    mSharePlatform = "QQ";
                    ShareUtils.share2QQZone(this, mShareUrl, mTitle, mDesc, mImgUrl, shareListener);
                    break;
                case "微信好友":
                    mSharePlatform = "微信";
                    ShareUtils.share2WeChat(this, mShareUrl, mTitle, mDesc, mImgUrl, shareListener);
                    break;
                case "朋友圈":
                    mSharePlatform = "微信";
                    // The moments share passes an empty description, while the WeChat friend share
                    // passes mDesc.
                    ShareUtils.share2WexinCircle(this, mShareUrl, mTitle, "", mImgUrl, shareListener);
                    break;
                case "嗖嗖好友":
                    mSharePlatform = "嗖嗖溜达";
                    ShareUtils.shareToLiudaFriend(this, mShareUrl, mTitle, mDesc, mImgUrl, "soosoa");
                    addShare(mSharePlatform);
                    break;
                case "溜达圈":
                    mSharePlatform = "嗖嗖溜达";
                    // This channel passes mTitle as both title and description, unlike the in-app
                    // friend channel above.
                    ShareUtils.shareToLiudaFriend(this, mShareUrl, mTitle, mTitle, mImgUrl, "liudaquan");
                    addShare(mSharePlatform);
                    break;
                case "私信":
                    if (!BaseApplication.getInstance().checkLoginState()) {
                        return;
                    }
                    // The private-message share kind depends on the category: "share_old_village"
                    // for laojie places, "share_place" otherwise.
                    if (isLaojie) {
                        ShareUtils.shareToAttentionPeople(this, "share_old_village", this.addressId, mTitle, mDesc, mImgUrl);
                    } else {
                        ShareUtils.shareToAttentionPeople(this, "share_place", this.addressId, mTitle, mDesc, mImgUrl);
                    }
                    break;
                case "收藏":
                    if (!BaseApplication.getInstance().checkLoginState()) {
                        return;
                    }
                    // Collect from the dialog falls back to an empty name when place_detail is
                    // missing. Unlike the toolbar, it does not check is_collection, since the
                    // dialog posts collect and cancel as separate labels.
                    collect(addressId, model.place_detail != null ? model.place_detail.name : "");
                    break;
                case "取消收藏":
                    if (!BaseApplication.getInstance().checkLoginState()) {
                        return;
                    }
                    cancelCollect(addressId);
                    break;
                default:
                    break;
            }
        }

    }

    @Subscriber(tag = "LOGIN_SUCCESS")
    public void logined(UserBean userBean) {
        if (userBean == null) return;
        loadingFv.setProgressShown(true);
        userId = BaseApplication.getACache().getAsString("user_id");
        token = BaseApplication.getACache().getAsString("user_token");
        loadData();
        if (brdgeWebview != null) {
            brdgeWebview.reload();
        }
    }

    @Subscriber(tag = "question_and_answer_refresh")
    public void refresh(boolean isDelete) {
        if (isLaojie) {
            loadingFv.setProgressShown(true);
            if (brdgeWebview != null) {
                brdgeWebview.reload();
            }
        }
    }

    /**
     * Posts an "Out_Address" collect with kind 0. It counts as successful only when
     * common_collect_result is above 0; otherwise, or on error, it shows a failure toast. On
     * success, model.is_collection flips and true is broadcast on "address_refresh". Laojie places
     * then update both bars' icons; other places rebuild the type "3" dialog with the new state.
     */
    private void collect(String commonId, String title) {
        if (TextUtils.isEmpty(commonId)) return;
        subscribe(StringHttp.getInstance().collectTourOrRoad("Out_Address", 0, commonId, title), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse result) {
                if (result == null
                        || result.add_common_collect_response == null
                        || result.add_common_collect_response.common_collect_result <= 0) {
                    ToastUtils.showToast("收藏失败");
                    return;
                }
                ToastUtils.showToast("收藏成功");
                model.is_collection = true;
                EventBus.getDefault().post(true, "address_refresh");
                if (isLaojie) {
                    ivCollect.setImageResource(R.drawable.ic_collected);
                    ivCollectGray.setImageResource(R.drawable.ic_collected);
                } else {
                    if (mShareDialog != null) {
                        mShareDialog = null;
                    }
                    mShareDialog = new ShareDialog(AddressDetailActivity.this, "3", true);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.e(TAG, "collect--onError");
                ToastUtils.showToast("收藏失败");
            }
        });
    }

    /**
     * Mirrors collect using the delete response: on success it clears is_collection, broadcasts
     * false on "address_refresh", and resets the icons or rebuilds the dialog with false.
     */
    private void cancelCollect(String commonId) {
        if (TextUtils.isEmpty(commonId)) return;
        subscribe(StringHttp.getInstance().cancelCollectTourOrRoad("Out_Address", 0, commonId), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse result) {
                if (result == null
                        || result.delete_common_collect_response == null
                        || result.delete_common_collect_response.common_collect_result <= 0) {
                    ToastUtils.showToast("取消收藏失败");
                    return;
                }

                ToastUtils.showToast("取消收藏");
                model.is_collection = false;
                EventBus.getDefault().post(false, "address_refresh");
                if (isLaojie) {
                    ivCollectGray.setImageResource(R.drawable.ic_collect_gray);
                    ivCollect.setImageResource(R.drawable.ic_collect);
                } else {
                    if (mShareDialog != null) {
                        mShareDialog = null;
                    }
                    mShareDialog = new ShareDialog(AddressDetailActivity.this, "3", false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.e(TAG, "collect--onError");
                ToastUtils.showToast("取消收藏失败");
            }
        });
    }

    /**
     * Records a share only for laojie places, sending kind 1, the place id, the cached user id (or
     * empty) and the platform label. A positive number_result is only logged, and errors are only
     * logged, so sharing never waits on this.
     */
    private void addShare(String platform) {

        if (!isLaojie) return;
        subscribe(StringHttp.getInstance().addShare(1, addressId, TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")) ? "" : BaseApplication.getACache().getAsString("user_id"), platform), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse result) {
                if (result == null || result.number_result_response == null) {
                    return;
                }
                if (!TextUtils.isEmpty(result.number_result_response.number_result)
                        && Integer.parseInt(result.number_result_response.number_result) > 0) {
                    LogUtils.e(TAG, "addShare--" + result.number_result_response.number_result);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.e(TAG, "addShare--onError");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enables shareToOtherApp for this screen while it is in the foreground.
        isShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disabled again as soon as the screen leaves the foreground.
        isShow = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShow = false;
    }

    @Override
    protected void onDestroy() {
        // Releases the Umeng share API and dismisses a dialog that is still showing, so the window
        // is not left attached to a destroyed activity.
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        isShow = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isBackToApp) {
                finish();
            } else {
                brdgeWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        brdgeWebview.evaluateJavascript("javascript:BackToPreviousPageOfH5()", new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object o) {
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
