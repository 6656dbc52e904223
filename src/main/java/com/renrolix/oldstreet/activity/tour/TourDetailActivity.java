/*
 * Shows a travel note as a web page and connects it to native controls. After initData checks the
 * travelId extra, the page is loaded, and loadData hands it the cached user id, token and travelId
 * each time a load finishes. The page answers through the "$App" interface: its DataLoaded call
 * fills chatTopicBean and the share link, and initUITitle turns them into title-bar, icon and
 * share state. chatTopicBean is the shared state that the scroll callback, click handler, share
 * handler and the collect and follow requests all read, and the requests also update it. EventBus
 * handlers react to share, delete, edit, login and refresh events, and several of them are gated
 * by isShow.
 */
package com.renrolix.oldstreet.activity.tour;

import android.Manifest.permission;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.renrolix.oldstreet.activity.CommentRoadTourActivity;
import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.activity.map.MarchMapActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.FileExtResponse;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.DisplayUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.CustomeWebview;
import com.renrolix.oldstreet.widget.common.CommonDialog;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 游记详情(h5)
 */
public class TourDetailActivity extends BaseJSbridgeWabviewActivity {

    private final String TAG = "TourDetailActivity";
    /**
     * Deep link sent by the page in DataLoaded. It is null until then and is used by the
     * link-based share calls.
     */
    private String mShareUrl;//游记分享链接
    private ShareDialog mShareDialog;//友盟分享dialog
    /**
     * True from onResume until onPause. The share, delete and edit handlers return unless it is
     * set, while refresh and refreshOfFocus return when it is set.
     */
    private boolean isShow;//判断当前页面是不是最前端的界面

    //讨论组相关数据
    private int targetUserId;
    /**
     * Set at the end of initUITitle. shareToOtherApp replaces a null or empty value with "" before
     * building share titles.
     */
    private String title;//游记标题

    /**
     * Cached login id read in loadData and logined. It is empty or null when logged out, and that
     * makes the scroll callback show the logged-out icons.
     */
    private String userId;//用户ID


    //分享相关字段
    private String coverStr;//封面图片
    /**
     * Share summary built in initUITitle from the city count, distance and image count. It can end
     * up empty.
     */
    private String desc;//游记简介
    /**
     * True when the cached user wrote this note, and passed to the ShareDialog constructor.
     * initUITitle declares a local with the same name, which hides this field after that point.
     */
    private boolean flag;//该游记是否是自己的
    /**
     * Created in initData only after travelId passes the empty check.
     */
    private UserDialog mUserDialog = null;

    /**
     * Shared parser for the page's JSON and for the file_ext strings.
     */
    Gson gson = new Gson();

    /**
     * Author avatar and name are copied from from_user, with null or empty turned into "". They
     * are used for the private chat and the title texts.
     */
    private String targetUserAvart;//头像
    private String targetUserRealName;//用户名
    /**
     * Note data parsed from DataLoaded, and null until the page reports it. Its is_collect and
     * is_follow flags are updated locally after successful requests, so the icons and the next
     * click stay in step.
     */
    private TourBean.ChatTopicBean chatTopicBean;
    private String session;//session

    /**
     * The page starts with only the main action bar visible; the gray bar is revealed later by the
     * scroll callback.
     */
    @Override
    protected void initUI() {
        super.initUI();
        rlActionBar.setVisibility(View.VISIBLE);
        rlActionBarGray.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
    }


    /**
     * Note id from the launching intent. It is sent to the page and used for comment, report, edit
     * and delete.
     */
    private String travelId;

    @Override
    protected void initData() {
        super.initData();

        travelId = getIntent().getStringExtra("travelId");

        // Without an id nothing is loaded, no callbacks are installed, and mUserDialog stays null.
        if (TextUtils.isEmpty(travelId)) {
            return;
        }

        mUserDialog = new UserDialog(this);

        // loadUrl returns before the page has finished, so the client that loadData installs is in
        // place by the time onPageFinished fires.
        brdgeWebview.loadUrl("https://www.app.example/web/#/travel");

        loadData();

        // Methods marked JavascriptInterface are called on a WebView background thread, so the
        // handlers that touch views move onto the UI thread with runOnUiThread. The object is
        // exposed to the page as $App.
        brdgeWebview.addJavascriptInterface(new JSInterface1(this) {


            /**
             * h5页面加载完成发送游记详情数据 app端
             * H5 -> APP
             * @param comment
             * @param deep_link
             */
            @JavascriptInterface
            public void DataLoaded(final String comment, String deep_link) {
                LogUtils.e(TAG, "DataLoaded--分享链接--" + deep_link);
                // Stored before parsing, so the link is kept even when comment carries no data.
                mShareUrl = deep_link;

                // Gson returns null for a null or empty comment, and in that case the title bar is
                // left unchanged.
                chatTopicBean = gson.fromJson(comment, TourBean.ChatTopicBean.class);
                if (chatTopicBean != null) {

                    LogUtils.e(TAG, chatTopicBean.getTitle() + "----" + chatTopicBean.getId());

                    // initUITitle touches views and rebuilds the share dialog, so it runs on the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initUITitle();
                        }
                    });
                }

            }


            /**
             * 添加评论
             * H5 -> APP
             * @param string
             */
            @JavascriptInterface
            public void AddComment(String string) {
                LogUtils.e(TAG, "AddComment--" + string);

                Bundle bundle = new Bundle();
                // The string from the page is only logged; the comment screen receives the note id
                // under the key topic_id.
                bundle.putString("topic_id", travelId);
                JumperUtils.JumpTo(TourDetailActivity.this, CommentRoadTourActivity.class, bundle);
            }

            /**
             * h5通知App隐藏("0")或显示("1")标题栏
             * @param index
             */
            @JavascriptInterface
            public void TNDirectoryShowOrhidden(final String index) {
                LogUtils.e(TAG, "TNDirectoryShowOrhidden--" + index);

                // Any value other than "0" or "1" leaves the bar as it is.
                if (!TextUtils.isEmpty(index)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (index) {
                                case "0":
                                    rlActionBar.setVisibility(View.GONE);
                                    break;
                                case "1":
                                    rlActionBar.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    });
                }

            }

            /**
             * 行程地图
             */
            @JavascriptInterface
            public void TNRouteMapShow() {
                LogUtils.e(TAG, "行程地图");

                // Storage and both location permissions must be granted before the map opens; a
                // denial shows a toast instead.
                Acp.getInstance(TourDetailActivity.this).request(new AcpOptions.Builder()
                                .setPermissions(permission.WRITE_EXTERNAL_STORAGE,permission.ACCESS_COARSE_LOCATION,permission.ACCESS_FINE_LOCATION)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {

                                if (chatTopicBean != null && chatTopicBean.getFiles() != null && chatTopicBean.getFiles().getFile() != null && chatTopicBean.getFiles().getFile().size() > 0) {

                                    List<TourBean.ChatTopicBean.FilesBean.FileBean> route = new ArrayList<>();
                                    for (TourBean.ChatTopicBean.FilesBean.FileBean fileBean : chatTopicBean.getFiles().getFile()) {
                                        // Only files with both coordinates above zero become route
                                        // stops. A file at longitude 0 or with a negative latitude
                                        // is dropped, so three files of which one lacks a position
                                        // give a two-stop route.
                                        if (fileBean.getLongitude() > 0 && fileBean.getLatitude() > 0) {
                                            route.add(fileBean);
                                        }
                                    }

                                    // An empty filtered list gets the same toast as a note with no
                                    // files at all.
                                    if (route != null && route.size() > 0) {
                                        Bundle bundle = new Bundle();
                                        // The filtered ArrayList itself goes into the bundle under
                                        // "route" for the map screen.
                                        bundle.putSerializable("route", (Serializable) route);
                                        JumperUtils.JumpTo(TourDetailActivity.this, MarchMapActivity.class, bundle);
                                    } else {
                                        ToastUtils.showToast("暂无行程");
                                    }

                                } else {
                                    ToastUtils.showToast("暂无行程");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtils.showToast("拒绝权限将无法进入行程地图~");
                            }
                        });

            }
        }, "$App");


        // Past a threshold of 50 dp in pixels, the gray bar and its divider appear and only the
        // gray icons are refreshed. At or below it, the gray bar hides and the main bar's icons
        // are refreshed instead. If the threshold converts to 150 px, t = 151 takes the gray
        // branch and t = 150 the other one.
        brdgeWebview.setOnScrollChangedCallback(new CustomeWebview.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t) {

                if (t > DisplayUtils.dip2px(TourDetailActivity.this, 50)) {
                    rlActionBarGray.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);

                    //游记数据加载成功之后再判断是否需要展示
                    if (!TextUtils.isEmpty(userId) && chatTopicBean != null) {//用户登录状态

                        TourBean.ChatTopicBean.FromUserBean from_user = chatTopicBean.getFrom_user();
                        if (from_user != null) {
                            // The id is compared as a string, so author 42 matches a cached "42",
                            // and the author sees neither icon.
                            if (TextUtils.equals(String.valueOf(from_user.getUser_id()), userId)) {
                                ivCollectGray.setVisibility(View.GONE);
                                ivFocusGray.setVisibility(View.GONE);
                            } else {
                                ivCollectGray.setVisibility(View.VISIBLE);
                                if (chatTopicBean.isIs_collect()) {
                                    ivCollectGray.setImageResource(R.drawable.ic_collected);
                                } else {
                                    ivCollectGray.setImageResource(R.drawable.ic_collect_gray);
                                }

                                // A followed author needs no follow button, so the icon is hidden
                                // rather than shown as followed.
                                if (chatTopicBean.isIs_follow()) {
                                    ivFocusGray.setVisibility(View.GONE);
                                } else {
                                    ivFocusGray.setVisibility(View.VISIBLE);
                                    ivFocusGray.setImageResource(R.drawable.ic_focus_1);
                                }
                            }
                        } else {
                            // Without author data the note is treated as someone else's.
                            ivCollectGray.setVisibility(View.VISIBLE);
                            if (chatTopicBean.isIs_collect()) {
                                ivCollectGray.setImageResource(R.drawable.ic_collected);
                            } else {
                                ivCollectGray.setImageResource(R.drawable.ic_collect_gray);
                            }

                            if (chatTopicBean.isIs_follow()) {
                                ivFocusGray.setVisibility(View.GONE);
                            } else {
                                ivFocusGray.setVisibility(View.VISIBLE);
                                ivFocusGray.setImageResource(R.drawable.ic_focus_1);
                            }
                        }

                    } else {//用户未登录
                        ivCollectGray.setVisibility(View.VISIBLE);
                        ivCollectGray.setImageResource(R.drawable.ic_collect_gray);
                        ivFocusGray.setVisibility(View.VISIBLE);
                        ivFocusGray.setImageResource(R.drawable.ic_focus_1);

                    }

                } else {
                    // Mirror of the branch above for the main bar, using the non-gray drawables.
                    rlActionBarGray.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);

                    //游记数据加载成功之后再判断是否需要展示
                    if (!TextUtils.isEmpty(userId) && chatTopicBean != null) {//用户登录状态

                        TourBean.ChatTopicBean.FromUserBean from_user = chatTopicBean.getFrom_user();
                        if (from_user != null) {
                            if (TextUtils.equals(String.valueOf(from_user.getUser_id()), userId)) {
                                ivCollect.setVisibility(View.GONE);
                                ivFocus.setVisibility(View.GONE);
                            } else {
                                ivCollect.setVisibility(View.VISIBLE);
                                if (chatTopicBean.isIs_collect()) {
                                    ivCollect.setImageResource(R.drawable.ic_collected);
                                } else {
                                    ivCollect.setImageResource(R.drawable.ic_collect);
                                }

                                if (chatTopicBean.isIs_follow()) {
                                    ivFocus.setVisibility(View.GONE);
                                } else {
                                    ivFocus.setVisibility(View.VISIBLE);
                                    ivFocus.setImageResource(R.drawable.ic_focus);
                                }
                            }
                        } else {
                            ivCollect.setVisibility(View.VISIBLE);
                            if (chatTopicBean.isIs_collect()) {
                                ivCollect.setImageResource(R.drawable.ic_collected);
                            } else {
                                ivCollect.setImageResource(R.drawable.ic_collect);
                            }

                            if (chatTopicBean.isIs_follow()) {
                                ivFocus.setVisibility(View.GONE);
                            } else {
                                ivFocus.setVisibility(View.VISIBLE);
                                ivFocus.setImageResource(R.drawable.ic_focus);
                            }
                        }
                    } else {//用户未登录
                        ivCollect.setVisibility(View.VISIBLE);
                        ivFocus.setVisibility(View.VISIBLE);

                        ivCollect.setImageResource(R.drawable.ic_collect);
                        ivFocus.setImageResource(R.drawable.ic_focus);
                    }
                }
            }
        });

    }

    /**
     * Builds the payload for the page's loadData function and installs a client that sends it
     * after every finished load. A reload therefore resends whatever this call captured.
     */
    private void loadData() {
        //发送给h5 游记id number
        userId = BaseApplication.getACache().getAsString("user_id");
        session = BaseApplication.getACache().getAsString("user_token");

        H5Response h5Response = new H5Response();

        // Gson drops null fields by default, so missing values are sent as "" to keep both keys in
        // the payload.
        h5Response.session = TextUtils.isEmpty(session) ? "" : session;
        h5Response.userId = TextUtils.isEmpty(userId) ? "" : userId;
        // A new random identifier is generated on each call.
        h5Response.user_identification = UUID.randomUUID().toString();
        // Both platform flags are fixed at 0 here.
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        // Non-empty here, because initData returns before calling this when the extra is missing.
        h5Response.travelId = travelId;

        // The payload is serialized once here, so later changes to userId or session need another
        // loadData call.
        final String json = new Gson().toJson(h5Response);
        LogUtils.e(TAG, "onPageFinished--travelId:" + travelId);

        // Replaces any client set earlier; MyWebViewClient's own handling still runs through the
        // super call.
        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e(TAG, url);

                if (brdgeWebview != null) {

                    // Posting defers the script until the current UI work is done.
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {

                            // json is encoded a second time, which turns it into a quoted
                            // JavaScript string, so the page receives text rather than an object.
                            // For example, {"travelId":"7"} is passed as "{\"travelId\":\"7\"}".
                            // The returned value is ignored.
                            brdgeWebview.evaluateJavascript("javascript:loadData(" + gson.toJson(json) + ")", new ValueCallback<String>() {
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

    /**
     * Turns chatTopicBean into title texts, icon state, the share dialog, and the share cover and
     * summary. It is called on the UI thread from DataLoaded.
     */
    private void initUITitle() {

        if (chatTopicBean == null) {
            return;
        }

        TourBean.ChatTopicBean.FromUserBean from_user = chatTopicBean.getFrom_user();
        // userId is null when logged out, so the comparison is never equal then, and the collect
        // and follow icons are shown. Without from_user the icons are shown as well, as in the
        // scroll callback.
        if (from_user != null && TextUtils.equals(String.valueOf(from_user.getUser_id()), userId)) {
            flag = true;
            ivCollect.setVisibility(View.GONE);
            ivFocus.setVisibility(View.GONE);
        } else {
            flag = false;
            ivCollect.setVisibility(View.VISIBLE);
            if (chatTopicBean.isIs_collect()) {
                ivCollect.setImageResource(R.drawable.ic_collected);
            } else {
                ivCollect.setImageResource(R.drawable.ic_collect);
            }
            if (chatTopicBean.isIs_follow()) {
                ivFocus.setVisibility(View.GONE);
            } else {
                ivFocus.setVisibility(View.VISIBLE);
                ivFocus.setImageResource(R.drawable.ic_focus);

            }
        }

        // The target fields keep their earlier values when from_user is missing. targetUserId
        // stays 0 before any data arrives, which makes focus return without a request.
        if (from_user != null) {
            targetUserId = from_user.getUser_id();
            targetUserAvart = TextUtils.isEmpty(from_user.getAvatar()) ? "" : from_user.getAvatar();
            targetUserRealName = TextUtils.isEmpty(from_user.getReal_name()) ? "" : from_user.getReal_name();
        }

        // All three title views show the author's name, not the note title.
        tvTitle.setText(targetUserRealName);
        tvTitle2.setText(targetUserRealName);
        tvTitleGray.setText(targetUserRealName);

        // A new dialog is built on every DataLoaded so it carries the current ownership flag.
        if (mShareDialog != null) {
            mShareDialog = null;
        }
        mShareDialog = new ShareDialog(this, "1", flag);


        int num = 0;
        // This local hides the field flag, which was already passed to the dialog; it only records
        // whether a marked cover was found.
        boolean flag;
        /*获得游记封面图片及游记描述*/
        List<TourBean.ChatTopicBean.FilesBean.FileBean> fileList = chatTopicBean.getFiles() == null ? null : chatTopicBean.getFiles().getFile();
        if (fileList != null && fileList.size() > 0) {
            num = fileList.size();

            flag = false;
            //遍历查找封面图片
            for (TourBean.ChatTopicBean.FilesBean.FileBean f : fileList) {
                // The first file marked as cover ends the search even when its type is neither 0
                // nor 3; in that case coverStr keeps its earlier value.
                if (f.isIs_cover()) {
                    flag = true;

                    if (f.getFile_type() == 0) {
                        // A type 0 file gives its file_uid directly as the cover.
                        coverStr = f.getFile_uid();
                    } else if (f.getFile_type() == 3) {
                        //封面地址在file_ext的json中
                        FileExtResponse response = gson.fromJson(f.getFile_ext(), FileExtResponse.class);
                        coverStr = response.getCover_url();
                    }

                    break;
                }
            }

            //如果for循环没有找到对应图片，直接取第一张图作为封面
            if (!flag) {
                // With no marked cover, the first file is used under the same type rules.
                if (fileList.get(0).getFile_type() == 0) {
                    coverStr = fileList.get(0).getFile_uid();
                } else if (fileList.get(0).getFile_type() == 3) {
                    FileExtResponse response = gson.fromJson(fileList.get(0).getFile_ext(), FileExtResponse.class);
                    coverStr = response.getCover_url();
                }

            }
        }

        int cityNum = 0;
        float position = 0f;

        // Both counts stay 0 when the server sends no address summary.
        if (chatTopicBean.getOut_address_count() != null) {

            cityNum = chatTopicBean.getOut_address_count().getCity_count();
            position = chatTopicBean.getOut_address_count().getDistance_count();
        }
        desc = "";
        if (cityNum > 0) {
            desc = desc + "途径" + cityNum + "个城市，";
        }
        // changeDistance is called twice with the same input: once to test the converted value and
        // once for the text.
        if (Float.parseFloat(TimerUtils.changeDistance(position)) > 0) {
            desc = desc + "总里程" + TimerUtils.changeDistance(position) + "公里，";
        }
        if (num > 0) {
            desc = desc + "收录" + num + "张图片";
        }
        // Strips the separator left when the image part is absent. Three cities and no images give
        // "途径3个城市，", which becomes "途径3个城市".
        if (desc.endsWith("，")) {
            desc = desc.substring(0, desc.length() - 1);
        }

        // Read last, after the share dialog and summary are ready.
        title = chatTopicBean.getTitle();
    }

    @OnClick({R.id.iv_more, R.id.iv_focus, R.id.iv_collect, R.id.iv_more_gray, R.id.iv_focus_gray, R.id.iv_collect_gray})
    @Override
    public void onclick(View view) {
        // 多次点击判断
        if (ToastUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_collect_gray:
            case R.id.iv_collect:
                // When checkLoginState returns false, the tap ends here.
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }

                if (chatTopicBean != null) {
                    // The local is_collect flag chooses the request, so collect and cancelCollect
                    // must keep it in step.
                    if (chatTopicBean.isIs_collect()) {
                        cancelCollect(String.valueOf(chatTopicBean.getId()));
                    } else {
                        collect(String.valueOf(chatTopicBean.getId()), chatTopicBean.getTitle());
                    }
                } else {
                    LogUtils.e(TAG, "H5返回的数据为空");
                }

                break;
            case R.id.iv_focus_gray:
            case R.id.iv_focus:

                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }

                // Uses the author id captured in initUITitle. Before data arrives it is 0, and
                // focus does nothing.
                focus(targetUserId);

                break;

            case R.id.iv_back:
            case R.id.iv_back2:
            case R.id.iv_back_gray:
                finish();
                break;
            case R.id.iv_more_gray:
            case R.id.iv_more:
                // The same dialog serves the gray bar and the main bar.
                initMore();
                break;

        }
    }

    /**
     * Handles the channel label posted with the share_to_other_app tag by matching it against
     * fixed labels. Unknown labels fall to default and do nothing beyond closing the dialog.
     */
    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(String type) {

        if (TextUtils.isEmpty(type)) {
            return;
        }

        //判断当前页面是不是最前端的界面
        if (!isShow) {
            return;
        }

        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        //分享到“xxx”之后,将dialog消失
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }

        switch (type) {
            case "微信好友":
                // Only this channel sets isSharing, which onRestart uses to report the share when
                // the page comes back.
                isSharing = true;
                ShareUtils.share2WeChat(this, mShareUrl, "游记「" + title + "」", desc, coverStr, shareListener);
                break;
            case "朋友圈":
                // This channel sends an empty description.
                ShareUtils.share2WexinCircle(this, mShareUrl, "游记「" + title + "」", "", coverStr, shareListener);
                break;
            case "微博":
                // This channel carries the link inside the message text instead of as a separate
                // argument.
                ShareUtils.share2Weibo(this, "我在青石巷发现了一篇超棒的游记「" + title + "」，推荐给你，戳>>" + mShareUrl + " @青石巷守护神", coverStr, shareListener);
                break;
            case "QQ":
                ShareUtils.share2QQ(this, mShareUrl, "游记「" + title + "」", desc, coverStr, shareListener);
                break;
            case "QQ空间":
                ShareUtils.share2QQZone(this, mShareUrl, "游记「" + title + "」", desc, coverStr, shareListener);
                break;
            case "嗖嗖好友":
                // In-app channels report the mission before handing off, because they do not go
                // through shareListener.
                shareSuccess();
                ShareUtils.shareToLiudaFriend(this, mShareUrl, "游记「" + title + "」", desc, coverStr, "soosoa");
                break;
            case "溜达圈":
                shareSuccess();
                // The title is also used as the description here.
                ShareUtils.shareToLiudaFriend(this, mShareUrl, "游记「" + title + "」", title, coverStr, "liudaquan");
                break;
            case "私信":
                if (BaseApplication.getInstance().checkLoginState()) {
                    // Private-message sharing sends the note id rather than the link.
                    ShareUtils.shareToAttentionPeople(this, "share_tour", travelId, "游记「" + title + "」", desc, coverStr);

                }
                break;
            case "对话":
                if (BaseApplication.getInstance().checkLoginState()) {

                    // Chatting needs the author to be followed first; otherwise a one-button
                    // notice is shown.
                    if (!chatTopicBean.isIs_follow()) {
                        mUserDialog.showDialogOfOneButton("与对方聊天，请先关注对方", "好的");
                        return;
                    }

                    // If the chat SDK is not connected, it connects first and opens the chat on
                    // success. A failed connection shows a toast.
                    if (RongIMManager.getInstance().isConnect()) {
                        // The int id is turned into a string by appending "".
                        RongIMManager.getInstance().startPrivateChat(this, targetUserId + "", targetUserRealName, targetUserAvart);
                    } else {
                        //连接融云
                        RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                            @Override
                            public void onSuccess(String userId) {
                                //开启单聊
                                RongIMManager.getInstance().startPrivateChat(TourDetailActivity.this, targetUserId + "", targetUserRealName, targetUserAvart);
                            }

                            @Override
                            public void onError() {
                                ToastUtils.showToast("连接聊天服务失败");
                            }
                        });
                    }
                }
                break;
            case "举报":
                if (BaseApplication.getInstance().checkLoginState()) {
                    Bundle bundle = new Bundle();
                    // The report screen receives the note id and type 1.
                    bundle.putString("id", travelId);
                    bundle.putInt("type", 1);
                    JumperUtils.JumpTo(this, ReportActivity.class, bundle);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Callbacks from the share SDK. Only a reported result counts toward the share mission; errors
     * and cancels just show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.e(TAG, "onResult--" + share_media);
            shareSuccess();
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
     * Asks for confirmation before deleting, but only on the page in front and only for a
     * logged-in user.
     */
    @Subscriber(tag = "deleteBook")
    public void delete(String string) {
        //判断当前页面是不是最前端的界面
        if (!isShow) {
            return;
        }


        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }

        if (BaseApplication.getInstance().checkLoginState()) {

            // The labels are passed crosswise, "确定" to cancle and "取消" to confrim, and deletion
            // runs when isConfirm is false. Change the labels and the test together.
            CommonDialog commonDialog = new CommonDialog.CommonDialogBuilder(this)
                    .content("确定删除本篇游记吗?")
                    .cancle("确定")
                    .confrim("取消")
                    .create();
            commonDialog.show(new CommonDialog.OnDialogChoseListener() {
                @Override
                public void isConfirm(boolean isConfirm) {
                    if (!isConfirm) {
                        deleteTour(travelId);
                    }
                }
            });
        }
    }

    /**
     * Opens the editor in mode 1 with the same note id.
     */
    @Subscriber(tag = "editBook")
    public void edit(String string) {
        if (!isShow) {
            return;
        }

        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }

        if (BaseApplication.getInstance().checkLoginState()) {
            Bundle bundle = new Bundle();
            bundle.putInt("push_tour_type", 1);
            bundle.putString("travelId", travelId);
            JumperUtils.JumpTo(this, PushTourContentActivity.class, bundle);
        }
    }

    /**
     * Re-reads the login data, rebuilds the page payload and reloads, so onPageFinished sends the
     * new session to the page.
     */
    @Subscriber(tag = "LOGIN_SUCCESS")
    public void logined(UserBean user) {
        if (user == null) {
            return;
        }

        //转圈开始
        loadingFv.setProgressShown(true);

        //查询当前用户状态，如果用户存在 则刷新界面和状态
        userId = BaseApplication.getACache().getAsString("user_id");
        // loadData reads the same keys again, so these two lines matter only for code that runs
        // before it.
        session = BaseApplication.getACache().getAsString("user_token");

        loadData();

        if (brdgeWebview != null) {
            brdgeWebview.reload();
        }

    }

    /**
     * Reloads the page after a comment was added. There is no foreground check, and the boolean is
     * ignored.
     */
    @Subscriber(tag = "tour_road_add_comment")
    public void commentRefresh(boolean isShowLoading) {
        //转圈开始
        loadingFv.setProgressShown(true);

        if (brdgeWebview != null) {
            brdgeWebview.reload();
        }
    }

    /**
     * A false value closes this page at once. A true value reloads only pages that are not in
     * front, and it rebuilds the payload first.
     */
    @Subscriber(tag = "tour_refresh")
    public void refresh(boolean isShowLoading) {
        if (!isShowLoading) {
            this.finish();
            return;
        }

        //判断当前页面是不是最前端的界面
        if (isShow) {
            return;
        }

        //转圈开始
        loadingFv.setProgressShown(true);

        loadData();

        if (brdgeWebview != null) {
            brdgeWebview.reload();
        }
    }

    /**
     * The message content is ignored, and only a page not in front reloads. When focus posts this
     * event from the visible page, that page's own handler returns here.
     */
    @Subscriber(tag = "focus_refresh")
    public void refreshOfFocus(Message msg) {

        //判断当前页面是不是最前端的界面
        if (isShow) {
            return;
        }

        //转圈开始
        loadingFv.setProgressShown(true);

        if (brdgeWebview != null) {
            brdgeWebview.reload();
        }
    }

    /**
     * Deletes the note. On a positive result count it closes the page, tells other pages to
     * refresh, and sends a second request with type "2" to remove the matching timeline entry;
     * that request's result is not checked.
     */
    private void deleteTour(String topic_id) {
        if (TextUtils.isEmpty(topic_id)) {
            return;
        }

        subscribe(StringHttp.getInstance().deleteTourOrRoad(topic_id), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse collectResponse) {

                if (collectResponse != null && collectResponse.delete_chat_topic_response != null && collectResponse.delete_chat_topic_response.chat_topic_result > 0) {
                    ToastUtils.showToast("删除成功");
                    if (mShareDialog != null && mShareDialog.isShowing()) {
                        mShareDialog.dismiss();
                    }
                    TourDetailActivity.this.finish();

                    // Posting true makes refresh reload rather than finish.
                    EventBus.getDefault().post(true, "tour_refresh");

                    //同步删除时间轴记录
                    StringHttp.getInstance().deleteTimeAxis("2", topic_id).subscribe(new HttpSubscriber<PackResponse>() {
                        @Override
                        public void onNext(PackResponse packResponse) {
                        }
                    });
                } else {
                    ToastUtils.showToast("删除失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG, "deleteTour--onError");
                ToastUtils.showToast("删除失败");
            }
        });

    }

    /**
     * Follows the author. number_result arrives as a string and must parse to a number above zero
     * to count as success.
     */
    private void focus(final int targetUserId) {
        if (targetUserId <= 0) {
            return;
        }

        subscribe(StringHttp.getInstance().addAttention(targetUserId), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse response) {
                if (response != null && response.number_result_response != null && !TextUtils.isEmpty(response.number_result_response.number_result) && Integer.parseInt(response.number_result_response.number_result) > 0) {

                    ToastUtils.showToast("关注成功");
                    ivFocus.setVisibility(View.GONE);
                    ivFocusGray.setVisibility(View.GONE);

                    // Keeps the local flag in step, so the chat share and later icon refreshes see
                    // the follow.
                    chatTopicBean.setIs_follow(true);

                    Message msg = Message.obtain();
                    // what carries the followed id and obj carries true.
                    msg.what = targetUserId;
                    msg.obj = true;
                    EventBus.getDefault().post(msg, "focus_refresh");
                } else {
                    ToastUtils.showToast("关注失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG, "focus--onError");
                ToastUtils.showToast("关注失败");
            }
        });

    }

    /**
     * Collects the note with category "Chat_Topic" and type 1; success needs a positive
     * common_collect_result.
     */
    private void collect(final String topic_id, final String topic_title) {
        if (TextUtils.isEmpty(topic_id)) {
            return;
        }

        subscribe(StringHttp.getInstance().collectTourOrRoad("Chat_Topic", 1, topic_id, topic_title), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse collectResponse) {

                if (collectResponse != null && collectResponse.add_common_collect_response != null && collectResponse.add_common_collect_response.common_collect_result > 0) {

                    ToastUtils.showToast("收藏成功");
                    // Both bars are updated so the icons match whichever bar the scroll position
                    // shows.
                    ivCollect.setImageResource(R.drawable.ic_collected);
                    ivCollectGray.setImageResource(R.drawable.ic_collected);

                    chatTopicBean.setIs_collect(true);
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
     * Reverses collect with the same category and type; success needs a positive result in the
     * delete response.
     */
    private void cancelCollect(String topic_id) {
        if (TextUtils.isEmpty(topic_id)) {
            return;
        }

        subscribe(StringHttp.getInstance().cancelCollectTourOrRoad("Chat_Topic", 1, topic_id), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse collectResponse) {

                if (collectResponse != null && collectResponse.delete_common_collect_response != null && collectResponse.delete_common_collect_response.common_collect_result > 0) {

                    ToastUtils.showToast("取消收藏");
                    ivCollectGray.setImageResource(R.drawable.ic_collect_gray);
                    ivCollect.setImageResource(R.drawable.ic_collect);
                    chatTopicBean.setIs_collect(false);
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
     * Reports the sharetravels mission for the cached user. A logged-out user is skipped, and the
     * result is only logged.
     */
    private void shareSuccess() {
        String userId = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        subscribe(StringHttp.getInstance().completeMission(userId, "sharetravels"), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse != null && packResponse.add_mission_complete_response != null && packResponse.add_mission_complete_response.result > 0) {
                    LogUtils.e(TAG, "shareSuccess--" + packResponse.add_mission_complete_response.result);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG, "shareSuccess--onError");
            }
        });
    }

    private void initMore() {

        // From Android 6.0 on, storage and location permissions are requested at runtime before
        // the share dialog opens; earlier versions open it directly. The dialog is null until
        // DataLoaded, so taps before then do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //写入SD卡权限
            Acp.getInstance(TourDetailActivity.this).request(new AcpOptions.Builder()
                            .setPermissions(permission.WRITE_EXTERNAL_STORAGE, permission.ACCESS_FINE_LOCATION, permission.READ_EXTERNAL_STORAGE)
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the share SDK can deliver its callbacks to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private boolean isSharing;
    /**
     * True between onResume and onPause; onRestart reads it after its delay.
     */
    private boolean isResume;

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.e(TAG, "onRestart");
        // After a 微信好友 share, when the page comes back, a check 200 ms later reports the share
        // only if onResume has not run by then. onResume also clears isSharing.
        if (isSharing) {
            isSharing = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isResume) {
                        LogUtils.e(TAG, "分享成功，留在微信");
                        shareSuccess();
                    }
                }
            }, 200);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.e(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e(TAG, "onResume");
        // Marks this page as the one in front for the gated event handlers.
        isShow = true;
        isSharing = false;
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e(TAG, "onPause");
        isShow = false;
        isResume = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.e(TAG, "onStop");
        isShow = false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK resources tied to this activity.
        UMShareAPI.get(this).release();

        // Dialogs that are still showing are dismissed, so they are not left attached to a
        // finished activity.
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }

        if (mUserDialog != null && mUserDialog.isShowing()) {
            mUserDialog.dismiss();
        }

        isShow = false;
    }
}
