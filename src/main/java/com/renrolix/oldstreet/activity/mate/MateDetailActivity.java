/*
 * Shows a travel-companion detail page whose content is an H5 page in a WebView, with a native
 * comment bar, a scroll-triggered top bar and share and manage actions. initData loads the page,
 * builds a JSON payload of session, user id and companion id, and pushes it into the page's
 * loadData function after each page load. The page calls back through the "$App" bridge to hand
 * over the companion data and share URL and to open native screens. Share, report, edit, delete
 * and chat actions arrive as EventBus events and all read the last companion data the page sent;
 * login and comment events rebuild the payload or reload the page.
 */
package com.renrolix.oldstreet.activity.mate;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.activity.PushCompanyActivity;
import com.renrolix.oldstreet.activity.mate.dialog.H5Dialog;
import com.renrolix.oldstreet.activity.mate.dialog.H5Dialog1;
import com.renrolix.oldstreet.activity.mate.dialog.MateShareActivity;
import com.renrolix.oldstreet.activity.mate.dialog.NavigationActivity;
import com.renrolix.oldstreet.activity.tour.ReportActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.Matebean;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.DelMateBean;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.DisplayUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.CustomeWebview;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 结伴详情
 *
 */

public class MateDetailActivity extends SayActivity {
    @BindView(R.id.llTop)
    RelativeLayout llTop;
    @BindView(R.id.mEditText)
    EditText mEditText;//评论的输入框
    @BindView(R.id.webview)
    CustomeWebview brdgeWebview;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadingFv;
    @BindView(R.id.mTextView)
    TextView mTextView;//评论

    /**
     * Companion id read from the "id" extra; it is sent to the page as gangid and used for
     * comments, editing, reporting and deleting.
     */
    private String travelId;
    private String userId;
    private String session;
    /**
     * True only while the comment box holds non-blank text; set by the TextWatcher in initData and
     * checked before a comment is posted.
     */
    private boolean isPL = false;
    /**
     * Set by the error callbacks of MyWebViewClient and read and cleared in its onPageFinished, so
     * one failed load shows the error view once.
     */
    public boolean loadError = false;
    public boolean isBackToApp = true;
    public boolean isAuditing = false;//审核中，若不通过则按钮不能点
    public boolean isShare = true;//检伴原状态为复审已通过的才可以分享，不通过的不能分享

    private String mShareUrl;//H5页面分享需要的URL
    /**
     * Starts empty and is replaced whenever the page calls DataLoaded; if parsing fails the
     * previous value stays.
     */
    private Matebean matebean = new Matebean();
    /**
     * Payload for the page's loadData function, rebuilt on login; also passed to the traveller
     * list screen.
     */
    private String json;
    private boolean isMe = false;//是否本人


    /**
     * Both more buttons and both back buttons come in pairs because the page has two headers, the
     * normal one and llTop, which appears after scrolling.
     */
    @OnClick({R.id.imgMore, R.id.imgMore1, R.id.imageBack, R.id.imageBack1, R.id.mTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgMore:
            case R.id.imgMore1:
                if(matebean != null) {
                    // The companion's owner id is turned into a string so it can be compared with
                    // the cached user id text; a missing cache entry never matches.
                    isMe = (matebean.getUser().getUser_id()+"").equals(BaseApplication.getACache().getAsString("user_id"));
                    // Any status other than 3 gives true here.
                    isAuditing = !(matebean.getStatus() == 3);//审核不通过按钮不能点
                    if(isMe){
                        // For the owner, sharing is allowed only when the status is 2; for other
                        // users isShare keeps its earlier value, true at the start.
                        isShare = !(matebean.getStatus() != 2);//检伴原状态为复审已通过的才可以分享，不通过的不能分享
                    }
                }
                //跳到分享页面
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMe",isMe);
                bundle.putBoolean("isAuditing",isAuditing);
                bundle.putBoolean("isShare",isShare);
                // The share sheet only gets these three flags; the chosen action comes back
                // through the "share_to_other_app" event handled by shareToOtherApp.
                JumperUtils.JumpTo(this, MateShareActivity.class, bundle);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.imageBack:
            case R.id.imageBack1:
                finish();
                break;
            case R.id.mTextView:
                //添加评论
                BaseApplication.getInstance().setLoginSource(1);
                // A comment is sent only when the user is logged in, the companion has status 2
                // and the box holds text; with blank text the tap does nothing.
                if (BaseApplication.getInstance().checkLoginState()) {
                    if (matebean != null) {
                        if (matebean.getStatus() == 2) {
                            if (isPL) {
                                // Repeated taps that ToastUtils.isFastClick reports as too quick
                                // are dropped, so a double tap does not post the comment twice.
                                if (ToastUtils.isFastClick())
                                    return;
                                // travelId must be numeric text here, since Integer.parseInt
                                // throws on anything else.
                                subscribe(StringHttp.getInstance().addPicComment(Integer.parseInt(travelId), 0,
                                        mEditText.getText().toString(), null,
                                        0, "Activity"), new HttpSubscriber<PackResponse>() {
                                    @Override
                                    public void onNext(PackResponse packResponse) {
                                        // A positive common_reply_result counts as success; the
                                        // event posted next is handled by commentRefresh in this
                                        // class, which reloads the page so the new comment shows.
                                        if (packResponse != null && packResponse.add_common_reply_response != null &&
                                                packResponse.add_common_reply_response.common_reply_result > 0) {
                                            EventBus.getDefault().post(true, "tour_road_add_comment");
                                            mEditText.setText("");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        ToastUtils.showToastOnlyOnce("评论失败~请重试");
                                    }
                                });
                            }
                        } else
                            ToastUtils.showToastOnlyOnce("审核通过后才可以评论");
                    } else
                        ToastUtils.showToastOnlyOnce("数据出错");
                }
                break;
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_mate_detail);
        // The top bar stays hidden until the page is scrolled past the threshold set in initData.
        llTop.setVisibility(View.GONE);
        initWebView();
    }

    /**
     * 传给H5页面的数据
     */
    class LoadData {
        public String session;//用户token
        public String userId;//用户ID
        public int isIphoneX;//是否iPhoneX（安卓填0）
        public int isiOS;//是否iOS（安卓填0）
        public String gangid;//jiebanid
    }

    @Override
    protected void initData() {
        // Without extras there is no companion id, so the screen shows a toast and closes.
        if (getIntent() != null && getIntent().getExtras() != null) {
            travelId = getIntent().getExtras().getString("id");
            // loadData runs right after this call and installs the WebViewClient that sends the
            // payload once the page finishes.
            brdgeWebview.loadUrl("https://www.app.example/web/#/companydetails");
            userId = BaseApplication.getACache().getAsString("user_id");
            session = BaseApplication.getACache().getAsString("user_token");
            loadData();
            // Registering under "$App" again replaces the plain JSInterface1 set in initWebView
            // with this one, which adds the companion-specific callbacks.
            brdgeWebview.addJavascriptInterface(new JSInterface1(this) {
                @JavascriptInterface
                public void DataLoaded(String str,String url) {
                    LogUtils.e("chiq", "DataLoaded==" + str);
                    // The page sends the companion JSON together with the URL later used for
                    // sharing.
                    mShareUrl = url;
                    try {
                        Gson gson = new Gson();
                        // Gson returns null for empty input, which is why the click and share
                        // handlers check matebean for null.
                        matebean = gson.fromJson(str, Matebean.class);
                    } catch (Exception e) {
                        LogUtils.e("chiq", e.toString());
                    }
                }

                @JavascriptInterface
                public void PushThirdNavigation(String para) {
                    LogUtils.e("chiq", para);
                    Gson gson = new Gson();
                    // The page sends a JSON object with latitude, longitude and address, which is
                    // handed to NavigationActivity.
                    AddressBean addressBean = gson.fromJson(para, AddressBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("latitude", addressBean.latitude);
                    bundle.putDouble("longitude", addressBean.longitude);
                    bundle.putString("address", addressBean.address);
                    JumperUtils.JumpTo(MateDetailActivity.this, NavigationActivity.class, bundle);
                    overridePendingTransition(R.anim.activity_open, 0);
                }

                @JavascriptInterface
                public void GoToReEdit(String userId) {
                    // The userId argument from the page is not used; editing always uses travelId.
                    BaseApplication.getInstance().setLoginSource(1);
                    if (BaseApplication.getInstance().checkLoginState())
                        edit();
                }

                @JavascriptInterface
                public void GoToCommentList() {
                    BaseApplication.getInstance().setLoginSource(1);
                    if (BaseApplication.getInstance().checkLoginState())
                        comment();
                }

                @JavascriptInterface
                public void refreshList() {
                    // -2 tells MATE_DEL listeners to refresh; del posts -1 after a successful
                    // delete.
                    EventBus.getDefault().post(-2, "MATE_DEL");
                }

                @JavascriptInterface
                public void showjiebanShadow(int type) {
                    // Type 1 shows the small overlay and type 2 the large one; any other value
                    // shows nothing.
                    if(type == 1){//显示小的蒙版
                        H5Dialog dialog = new H5Dialog();
                        dialog.show(getSupportFragmentManager(), "mH5Dialog");
                    }
                    if(type == 2){//显示大的蒙版
                        H5Dialog1 dialog = new H5Dialog1();
                        dialog.show(getSupportFragmentManager(), "mH5Dialog1");
                    }
                }

                @JavascriptInterface
                public void GoToTravellerList() {
                    BaseApplication.getInstance().setLoginSource(1);
                    if (BaseApplication.getInstance().checkLoginState()) {
                        Bundle bundle = new Bundle();
                        // The list screen gets the same session, user and companion payload that
                        // the page receives.
                        bundle.putString("json", json);
                        JumperUtils.JumpTo(MateDetailActivity.this, MateDetailListActivity.class, bundle);
                    }
                }


            }, "$App");
            brdgeWebview.setOnScrollChangedCallback(new CustomeWebview.OnScrollChangedCallback() {
                @Override
                public void onScroll(int dx, int dy) {
                    // The header appears once the scroll offset passes the value
                    // DisplayUtils.dip2px gives for 50; if that is 100, dy 120 shows the bar and
                    // dy 80 hides it.
                    if (dy > DisplayUtils.dip2px(MateDetailActivity.this, 50))
                        llTop.setVisibility(View.VISIBLE);
                    else
                        llTop.setVisibility(View.GONE);
                }
            });
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Whitespace-only input counts as empty, so "   " keeps the send label grey
                    // and isPL false.
                    if (charSequence.toString().trim().length() > 0) {
                        isPL = true;
                        mTextView.setTextColor(Color.parseColor("#FF4800"));
                    } else {
                        isPL = false;
                        mTextView.setTextColor(Color.parseColor("#E2E2E2"));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else {
            ToastUtils.showToastOnlyOnce("数据出错~");
            finish();
        }
    }

    private void loadData() {
        LoadData loadData = new LoadData();
        // Empty or missing cache values become "" so the page always gets strings rather than
        // null.
        loadData.session = TextUtils.isEmpty(session) ? "" : session;
        loadData.userId = TextUtils.isEmpty(userId) ? "" : userId;
        loadData.isIphoneX = 0;
        loadData.isiOS = 0;
        loadData.gangid = travelId;
        // With all fields set, this gives an object with the keys session, userId, isIphoneX,
        // isiOS and gangid, the last holding travelId.
        json = new Gson().toJson(loadData);
        // This subclass keeps MyWebViewClient's error and loading-view handling and adds the push
        // of json after every finished load, including reloads.
        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (brdgeWebview != null) {
                    // Posting to the view runs the script after onPageFinished returns, and it
                    // reads json at run time, so a payload rebuilt by loginRefresh is the one
                    // sent.
                    brdgeWebview.post(new Runnable() {
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        public void run() {
                            // json is wrapped in single quotes, so the page's loadData receives it
                            // as one string argument.
                            brdgeWebview.evaluateJavascript("javascript:loadData('" + json + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {

                                }
                            });
                        }
                    });
                }
            }
        });

    }

    /**
     * 初始化webView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // JavaScript must be on for the page's loadData and applyH5 functions and for the "$App"
        // bridge calls.
        brdgeWebview.getSettings().setJavaScriptEnabled(true);  // 支持js
        brdgeWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        brdgeWebview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            brdgeWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Blocks the WebView from reading local files.
        brdgeWebview.getSettings().setAllowFileAccess(false);
        brdgeWebview.setWebChromeClient(new WebChromeClient());
        brdgeWebview.setWebViewClient(new MyWebViewClient());
        brdgeWebview.addJavascriptInterface(new JSInterface1(this), "$App");
    }

    /**
     * Turns load results into states of the loading view: an error view with retry, or the page
     * content.
     */
    public class MyWebViewClient extends BaseJSbridgeWabviewActivity.SiteWebViewClient {

        public MyWebViewClient() {
            super(MateDetailActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The error callbacks run before onPageFinished for the same load, so the flag tells
            // this call which view to show.
            if (loadError) {
                loadError = false;
                isBackToApp = true;
                if (loadingFv != null) {
                    // Retry reloads the current URL, and the client's onPageFinished sends the
                    // payload again.
                    loadingFv.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            brdgeWebview.reload();
                        }
                    });
                }
            } else {
                // isBackToApp is true after a failed load and false after a good one.
                isBackToApp = false;
                if (loadingFv != null) {
                    loadingFv.setContainerShown(true, 0);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load on any certificate error. loadError is set here, so
            // onPageFinished shows the error view with retry.
            handler.cancel();
            loadError = true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The request-based overload is called on API 23 and up for subresource failures too,
            // so only a main-frame failure marks the whole page as an error.
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame())
                loadError = true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // This older overload reports only main-page errors, so every call marks the load as
            // failed.
            loadError = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing videos when the screen is left.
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
        if (brdgeWebview != null) {
            // The field is set to null so later event handlers and callbacks, which check it, skip
            // the destroyed view.
            brdgeWebview.destroy();
            brdgeWebview = null;
        }
    }

    /**
     * Runs the action the user picked in the share sheet, using the companion data and share URL
     * last sent by the page.
     */
    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(String platform) {
        // An empty platform or missing companion data ends here, before the sheet's close event is
        // posted.
        if (TextUtils.isEmpty(platform))
            return;
        if (matebean == null)
            return;
        String title = "";//标题
        String desc1 = "";//小描述
        String desc2 = "";//大描述
        String desc3 = "";//分享私信描述
        String pic_url = "";//图片
        String webUrl = mShareUrl;//网址
        // Dates are millisecond timestamps and the count includes both ends: same start and end
        // gives 1, an end 86,400,000 ms later gives 2.
        int days = (matebean.getEnd_date() - matebean.getStart_date()) / (86400 * 1000) + 1;
        String s3 = "";
        // The city is added after a "·" only when there is one, so a province-only place shows
        // just the province.
        if (matebean.getLocation_city() != null && matebean.getLocation_city().length() >= 1)
            s3 = "·" + matebean.getLocation_city();

        pic_url = matebean.getGang_title_img();
        // For a 3-day trip starting on 05.01 the title reads like
        // "<title>，目的地：<province>·<city>，共3天，05.01出发。一起来吧，戳>>".
        title = matebean.getGang_title() + "，目的地：" + matebean.getLocation_province() + s3 +
                "，共" + days + "天，" +
                DateUtil.timeStamp2Date(matebean.getStart_date() + "", "MM.dd")
                + "出发。一起来吧，戳>>";

        desc1 = matebean.getLocation_province() + s3 + "|" + days + "天|" +
                DateUtil.timeStamp2Date(matebean.getStart_date() + "", "MM.dd") + "出发";

        desc2 = "目的地：" + matebean.getLocation_province() + s3
                + " | 时间：" +
                DateUtil.timeStamp2Date(matebean.getStart_date() + "", "MM.dd") + "~" +
                DateUtil.timeStamp2Date(matebean.getEnd_date() + "", "MM.dd");

        // Each label must match the sheet's text exactly; an unmatched label shares nothing but
        // still closes the sheet below.
        switch (platform) {
            case "微信好友":
                ShareUtils.share2WeChat(this, webUrl,
                        matebean.getGang_title() + " – 来自示例应用的结伴", desc1, pic_url, shareListener);
                break;
            case "朋友圈":
                ShareUtils.share2WexinCircle(this, webUrl,
                        matebean.getGang_title() + " – 来自示例应用的结伴", "-", pic_url, shareListener);
                break;
            case "微博":
                ShareUtils.share2Weibo(this, title + mShareUrl + " @示例应用官方", pic_url, shareListener);
                break;
            case "QQ":
                ShareUtils.share2QQ(this, webUrl,
                        matebean.getGang_title() + " – 来自示例应用的结伴", desc1, pic_url, shareListener);
                break;
            case "QQ空间":
                ShareUtils.share2QQZone(this, webUrl,
                        matebean.getGang_title() + " – 来自示例应用的结伴", "-", pic_url, shareListener);
                break;
            case "嗖嗖好友":
                // This channel and 溜达圈 use the same call and differ only in the last argument.
                ShareUtils.shareToLiudaFriend(this, webUrl, matebean.getGang_title() + "", desc2,
                        pic_url, "soosoa");
                break;
            case "溜达圈":
                ShareUtils.shareToLiudaFriend(this, webUrl, matebean.getGang_title() + "",
                        desc2, pic_url, "liudaquan");
                break;
            case "私信":
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    // Missing province or city becomes "", and the date range uses a full year for
                    // the start and only month and day for the end.
                    desc3 = "目的地:" + (TextUtils.isEmpty(matebean.getLocation_province()) ? "" : matebean.getLocation_province()) +//目的地
                            (TextUtils.isEmpty(matebean.getLocation_city()) ? "" : matebean.getLocation_city()) + "\r\n" +
                            "时间:" + DateUtil.timeStamp2Date(matebean.getStart_date() + "", "yyyy.MM.dd") + "~" +
                            DateUtil.timeStamp2Date(matebean.getEnd_date() + "", "MM.dd");//时间
                    if (BaseApplication.getInstance().checkLoginState()) {
                        ShareUtils.shareToAttentionPeople(this, "share_jieban", travelId, matebean.getGang_title(), desc3, pic_url);
                    }
                }
                break;
            case "对话":
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    // If not connected, it connects first and opens the chat only on success. A
                    // failed connect shows a toast.
                    if (RongIMManager.getInstance().isConnect())
                        RongIMManager.getInstance().startPrivateChat(this,
                                matebean.getUser().getUser_id() + "",
                                matebean.getUser().getReal_user_name(),
                                matebean.getUser().getAvatar());
                    else
                        RongIMManager.getInstance().connect(
                                new RongIMManager.RongIMManagerListener() {
                                    @Override
                                    public void onSuccess(String s) {
                                        RongIMManager.getInstance().startPrivateChat(MateDetailActivity.this,
                                                matebean.getUser().getUser_id() + "",
                                                matebean.getUser().getReal_user_name(),
                                                matebean.getUser().getAvatar());
                                    }

                                    @Override
                                    public void onError() {
                                        ToastUtils.showToast("连接聊天服务失败");
                                    }
                                });
                }
                break;
            case "举报":
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", travelId);
                    bundle.putInt("type", 2);
                    JumperUtils.JumpTo(this, ReportActivity.class, bundle);
                }
                break;
            case "编辑":
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState())
                    edit();
                break;
            case "删除":
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState())
                    del();
                break;
        }
        // Posted for every platform value, so the share sheet closes whichever action was taken.
        EventBus.getDefault().post("finish", "MateShareActivity");
    }

    /**
     * Only failures and cancels give feedback; start and success are ignored.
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

    //编辑
    private void edit() {
        // Opens the companion editor for this id.
        Bundle bundle = new Bundle();
        bundle.putString("id", travelId);
        JumperUtils.JumpTo(this, PushCompanyActivity.class, bundle);
    }

    //评论
    private void comment() {
        Bundle bundle = new Bundle();
        bundle.putString("topic_id", travelId);
        JumperUtils.JumpTo(this, CommentMateActivity.class, bundle);
    }

    //删除
    private void del() {
        // On success the screen tells MATE_DEL listeners with -1 and closes; any other result, or
        // a request error, only shows a toast and keeps the screen open.
        subscribe(StringHttp.getInstance().delMate(travelId), new HttpSubscriber<DelMateBean>(this) {
            @Override
            public void onNext(DelMateBean delMateBean) {
                // A positive number_result means the server deleted the companion.
                if (delMateBean != null && delMateBean.getNumber_result_response() != null &&
                        delMateBean.getNumber_result_response().getNumber_result() > 0) {
                    ToastUtils.showToastOnlyOnce("删除成功");
                    EventBus.getDefault().post(-1, "MATE_DEL");
                    finish();
                } else
                    ToastUtils.showToastOnlyOnce("删除失败，请稍后重试~");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToastOnlyOnce("删除失败，请稍后重试~");
            }
        });
    }


    /**
     * Shows progress and reloads, and the reload's onPageFinished sends the payload again so the
     * page refreshes its comments.
     */
    @Subscriber(tag = "tour_road_add_comment")
    public void commentRefresh(boolean isrefresh) {
        if (loadingFv != null) {
            loadingFv.setProgressShown(true);
            if (brdgeWebview != null)
                brdgeWebview.reload();
        }
    }

    /**
     * After a login the cached user id and token are read again and json is rebuilt before the
     * reload, so the page gets the new session.
     */
    @Subscriber(tag = "LOGIN_FINISH")
    public void loginRefresh(int LOGINTYPT) {
        if (loadingFv != null) {
            userId = BaseApplication.getACache().getAsString("user_id");
            session = BaseApplication.getACache().getAsString("user_token");
            LoadData loadData = new LoadData();
            loadData.session = TextUtils.isEmpty(session) ? "" : session;
            loadData.userId = TextUtils.isEmpty(userId) ? "" : userId;
            loadData.isIphoneX = 0;
            loadData.isiOS = 0;
            loadData.gangid = travelId;
            json = new Gson().toJson(loadData);
            loadingFv.setProgressShown(true);
            if (brdgeWebview != null)
                brdgeWebview.reload();
        }
    }

    /**
     * Only -1 makes the page run its applyH5 function; other ids are ignored.
     */
    @Subscriber(tag = "H5_DIALOG")
    public void H5Dialog(int id) {
        if (id == -1) {
            brdgeWebview.evaluateJavascript("javascript:applyH5()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });

        }
    }

    /**
     * Target for the JSON the page sends with PushThirdNavigation; the field names must match the
     * page's keys.
     */
    class AddressBean {
        public double latitude;
        public double longitude;
        public String address;
    }
}
