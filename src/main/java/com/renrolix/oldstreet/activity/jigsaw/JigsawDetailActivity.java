/*
 * Shows one jigsaw photo album in a bridged WebView and connects that page to native sharing,
 * chat, reporting, editing, deleting and following. initData loads the page and registers the
 * "$App" JavaScript bridge, and loadData installs a client that pushes session JSON into the page
 * once it finishes loading. The page calls DataLoaded back with the album JSON and share URL,
 * which fills chatTopicBean and builds the share dialog in initUITitle. EventBus subscribers react
 * to share-dialog choices and app-wide refresh events, but most act only when isShow marks this
 * instance as the one on screen. Lifecycle callbacks keep isShow, isResume and isSharing current
 * for those checks.
 */
package com.renrolix.oldstreet.activity.jigsaw;

import android.Manifest;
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
import com.renrolix.oldstreet.activity.tour.PushTourContentActivity;
import com.renrolix.oldstreet.activity.tour.ReportActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.model.bean.JigsawDetailShareBean;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.DisplayUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.CustomeWebview;
import com.renrolix.oldstreet.widget.common.CommonDialog;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class JigsawDetailActivity extends BaseJSbridgeWabviewActivity {
    private final String TAG = "TourDetailActivity";

    /**
     * Set true in onResume and false in onPause; onRestart's delayed check reads it to tell
     * whether the user came back to this screen within 200 ms.
     */
    private boolean isResume;
    /**
     * True only between onResume and onPause/onStop; EventBus handlers use it so only the visible
     * instance acts on shared tags, or in the refresh handlers, only hidden instances do.
     */
    private boolean isShow;
    private ShareDialog mShareDialog;
    private String travelId;

    /**
     * True when the logged-in user wrote the album; set in initUITitle and passed to ShareDialog.
     */
    private boolean flag;
    private UserDialog mUserDialog = null;
    private String userId;
    private String session;
    /**
     * Album data parsed from the page's DataLoaded JSON; stays null until the page reports, so
     * handlers that read it depend on that callback having run.
     */
    private JigsawDetailShareBean chatTopicBean;
    /**
     * Set only for a WeChat friend share, so that onRestart can credit the share when the user
     * returns.
     */
    private boolean isSharing;
    /**
     * Share link supplied by the page in DataLoaded, used by every external share target.
     */
    private String mShareUrl;
    /**
     * Author id copied from chatTopicBean; it stays 0 until data arrives, and focus ignores values
     * of 0 or below.
     */
    private int targetUserId;
    private String targetUserRealName;
    private String targetUserAvart;
    Gson gson = new Gson();
    private String coverStr;
    private String desc = "";
    private String title;
    /**
     * Umeng callback for the SDK-based share targets; only a successful result reports the share
     * mission through shareSuccess.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e(TAG, "onResult--" + platform);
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

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Back buttons close the screen, more buttons open the share dialog, and follow buttons follow
     * the album author after a login check.
     */
    @Override
    @OnClick({R.id.iv_back2, R.id.iv_more, R.id.iv_focus, R.id.iv_back_gray, R.id.iv_more_gray, R.id.iv_focus_gray})
    public void onclick(View view) {
        // When ToastUtils.isFastClick reports true, the tap is ignored.
        if (ToastUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_back2:
            case R.id.iv_back_gray:
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
            case R.id.iv_more_gray:
                initMore();
                break;
            case R.id.iv_focus:
            case R.id.iv_focus_gray:
                // Stops here when checkLoginState returns false, so a follow request is sent only
                // for a logged-in user.
                if (!BaseApplication.getInstance().checkLoginState())
                    return;
                focus(targetUserId);
                break;
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        rlActionBar.setVisibility(View.GONE);
        rlActionBarGray.setVisibility(View.VISIBLE);
        rlActionBarRoad.setVisibility(View.GONE);
        line1.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        ivCollectGray.setVisibility(View.GONE);
        ivFocusGray.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        travelId = getIntent().getStringExtra("travelId");
        if (TextUtils.isEmpty(travelId))
            return;
        mUserDialog = new UserDialog(this);
        brdgeWebview.loadUrl("https://www.app.example/web/#/jigsawdetails");
        // loadData installs the WebViewClient in the same pass as loadUrl, so the client is in
        // place before the page finishes and its onPageFinished can send the session JSON.
        loadData();

        // The page reaches these methods as $App.<name>; each one runs on the WebView's bridge
        // thread, which is why the view changes below are posted with runOnUiThread.
        brdgeWebview.addJavascriptInterface(new JSInterface1(this) {

            @JavascriptInterface
            public void AddComment(String params) {
                LogUtils.e(TAG, "AddComment--" + params);
                Bundle bundle = new Bundle();
                bundle.putString("topic_id", travelId);
                JumperUtils.JumpTo(JigsawDetailActivity.this, CommentRoadTourActivity.class, bundle);
            }

            @JavascriptInterface
            public void TNDirectoryShowOrhidden(final String state) {
                LogUtils.e(TAG, "TNDirectoryShowOrhidden--" + state);
                if (!TextUtils.isEmpty(state))
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (state) {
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


            @JavascriptInterface
            public void toUseTemplate(final int templateId) {
                Bundle bundle = new Bundle();
                bundle.putString("templateid", templateId +"");
                JumperUtils.JumpTo(JigsawDetailActivity.this, JigsawNewActivity.class, bundle);
            }

            @JavascriptInterface
            public void attentionSuccess(int is_follow) {
                chatTopicBean.is_follow = is_follow;
            }
            @JavascriptInterface
            public void  DataLoaded(String json, String shareUrl){
                LogUtils.e(TAG, "DataLoaded--分享链接--" + shareUrl);
                mShareUrl = shareUrl;
                chatTopicBean = gson.fromJson(json, JigsawDetailShareBean.class);
                if (chatTopicBean != null || tvTitle == null)
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initUITitle();
                        }
                    });
            }

        }, "$App");
        // dy is the vertical scroll position; past the pixel height DisplayUtils.dip2px returns
        // for 50 the gray bar and its divider appear, and above it both are hidden again.
        brdgeWebview.setOnScrollChangedCallback(new CustomeWebview.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy) {
                if (dy > DisplayUtils.dip2px(JigsawDetailActivity.this, 50)) {
                    rlActionBarGray.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    ivCollectGray.setVisibility(View.GONE);
                    ivFocusGray.setVisibility(View.GONE);
                } else {
                    rlActionBarGray.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reads the cached credentials now, so each call after login sends the current user; empty
     * values go out as "" instead of null.
     */
    private void loadData() {
        userId = BaseApplication.getACache().getAsString("user_id");
        session = BaseApplication.getACache().getAsString("user_token");
        H5Response h5Response = new H5Response();
        h5Response.session = TextUtils.isEmpty(session) ? "" : session;
        h5Response.userId = TextUtils.isEmpty(userId) ? "" : userId;
        // A new random identifier is made on each call, so every reload gets its own value.
        h5Response.user_identification = UUID.randomUUID().toString();
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        h5Response.id = travelId;
        final String json = new Gson().toJson(h5Response);
        LogUtils.e(TAG, "onPageFinished--json");

        // Replaces the WebViewClient on each call; the JSON captured here is what later page loads
        // and reloads receive.
        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e(TAG, url);
                if (brdgeWebview != null)
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            brdgeWebview.evaluateJavascript("javascript:loadData('" + json + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                    });
            }
        });
    }

    /**
     * Runs on the UI thread after DataLoaded; if the parse produced null it returns and leaves the
     * share dialog unbuilt.
     */
    private void initUITitle() {
        if (chatTopicBean == null)
            return;
        // Compares the author id as a string with the cached user_id: author 42 and cache "42"
        // mark the owner, and a null cache never matches.
        if (TextUtils.equals(String.valueOf(chatTopicBean.user_id), userId)) {
            flag = true;
            ivCollect.setVisibility(View.GONE);
            ivFocus.setVisibility(View.GONE);
        } else {
            flag = false;
        }
        targetUserId = chatTopicBean.user_id;
        targetUserAvart = TextUtils.isEmpty(chatTopicBean.avatar) ? "" : chatTopicBean.avatar;
        targetUserRealName = TextUtils.isEmpty(chatTopicBean.user_name) ? "" : chatTopicBean.user_name;
        // ---------------- 标题 --------------
        tvTitle.setText("照片");
        tvTitle2.setText("照片");
        tvTitleGray.setText("照片");
        if (mShareDialog != null)
            mShareDialog = null;
        // A new dialog is built on every data load, so the owner flag always matches the latest
        // album JSON.
        mShareDialog = new ShareDialog(this, "6", flag);
        coverStr = chatTopicBean.thumbnail_url;
        title = "老街村拼图";
        desc = "老街拼图-创建我的拼图相册";
    }

    /**
     * Runs on the choice a share dialog posts; the isShow check stops instances that are not on
     * screen from acting on the same broadcast.
     */
    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(final String shareTarget) {
        if (TextUtils.isEmpty(shareTarget))
            return;
        if (!isShow)
            return;
        // A null title becomes "" so the share calls and the Weibo text never contain the word
        // null.
        if (TextUtils.isEmpty(title))
            title = "";
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        switch (shareTarget) {
            case "私信":
                if (BaseApplication.getInstance().checkLoginState())

                    ShareUtils.shareToAttentionPeople(this, "share_new_jigsaw", travelId, title, desc, coverStr);
                break;
            case "微信好友":
                // Marks a WeChat friend share so that onRestart can credit it when the user comes
                // back from WeChat.
                isSharing = true;
                ShareUtils.share2WeChat(this, mShareUrl, title, desc, coverStr, shareListener);
                break;
            case "朋友圈":
                ShareUtils.share2WexinCircle(this, mShareUrl, title, "", coverStr, shareListener);
                break;
            case "微博":
                // Weibo receives one text line made from the title, a fixed phrase, the share URL
                // and an @ mention, with no separate link field.
                ShareUtils.share2Weibo(this, title + "，推荐给你，戳>>" + mShareUrl + " @示例官方账号", coverStr, shareListener);
                break;
            case "QQ":
                ShareUtils.share2QQ(this, mShareUrl, title, desc, coverStr, shareListener);
                break;
            case "QQ空间":
                ShareUtils.share2QQZone(this, mShareUrl, title, desc, coverStr, shareListener);
                break;
            case "嗖嗖好友":
                // These two in-app targets do not use shareListener, so the share mission is
                // reported before the share screen opens.
                shareSuccess();
                ShareUtils.shareToLiudaFriend(this, mShareUrl, title, desc, coverStr, "soosoa");
                break;
            case "溜达圈":
                shareSuccess();
                ShareUtils.shareToLiudaFriend(this, mShareUrl, title, title, coverStr, "liudaquan");
                break;
            case "对话":
                if (!BaseApplication.getInstance().checkLoginState())
                    return;
                // Chat opens only when the page reports is_follow as 1; any other value shows a
                // one-button dialog asking the user to follow first.
                if (chatTopicBean.is_follow != 1) {
                    mUserDialog.showDialogOfOneButton("与对方聊天，请先关注对方", "好的");
                } else {
                    // If the chat service is connected, the private chat opens at once; if not, it
                    // connects first and opens the chat only in onSuccess.
                    if (RongIMManager.getInstance().isConnect()) {
                        RongIMManager.getInstance().startPrivateChat(JigsawDetailActivity.this, targetUserId + "", targetUserRealName, targetUserAvart);
                    } else {
                        RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                            @Override
                            public void onSuccess(String userId) {
                                RongIMManager.getInstance().startPrivateChat(JigsawDetailActivity.this, targetUserId + "", targetUserRealName, targetUserAvart);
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
                if (!BaseApplication.getInstance().checkLoginState())
                    return;
                // Opens the report screen with this album's id and report type 17.
                Bundle bundle = new Bundle();
                bundle.putString("id", travelId);
                bundle.putInt("type", 17);
                JumperUtils.JumpTo(this, ReportActivity.class, bundle);
                break;
        }

    }

    /**
     * Handles the delete choice from the share dialog only on the visible instance, and only after
     * a login check.
     */
    @Subscriber(tag = "deleteBook")
    public void delete(String text) {
        if (!isShow)
            return;
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        if (!BaseApplication.getInstance().checkLoginState())
            return;
        // The label passed to cancle and the one passed to confrim are swapped, so deletion runs
        // when the listener reports false.
        new CommonDialog.CommonDialogBuilder(this).content("确定删除该拼图吗?")
                .cancle("确定").confrim("取消").create()
                .show(new CommonDialog.OnDialogChoseListener() {
                    @Override
                    public void isConfirm(boolean isConfirm) {
                        if (!isConfirm) {
                            deleteTour(travelId);
                        }
                    }
                });
    }

    /**
     * Sends the user to the editing screen in mode 1 with this album's id, after the same
     * visibility and login checks as delete.
     */
    @Subscriber(tag = "editBook")
    public void edit(String text) {
        if (!isShow)
            return;
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        if (!BaseApplication.getInstance().checkLoginState())
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("push_tour_type", 1);
        bundle.putString("travelId", travelId);
        JumperUtils.JumpTo(this, PushTourContentActivity.class, bundle);
    }

    /**
     * After a login, it re-reads the credentials, installs a new client with fresh JSON through
     * loadData, and then reloads the page so the page receives them.
     */
    @Subscriber(tag = "LOGIN_SUCCESS")
    public void logined(UserBean userBean) {
        if (userBean == null)
            return;
        loadingFv.setProgressShown(true);
        userId = BaseApplication.getACache().getAsString("user_id");
        session = BaseApplication.getACache().getAsString("user_token");
        loadData();
        if (brdgeWebview != null)
            brdgeWebview.reload();
    }

    @Subscriber(tag = "tour_road_add_comment")
    public void commentRefresh(boolean flag) {
        loadingFv.setProgressShown(true);
        if (brdgeWebview != null)
            brdgeWebview.reload();
    }

    /**
     * true reloads only instances that are not on screen, and false closes this screen.
     */
    @Subscriber(tag = "tour_refresh")
    public void refresh(boolean isFinish) {
        if (isFinish) {
            // The visible instance skips the reload, so only hidden instances refresh.
            if (isShow)
                return;
            loadingFv.setProgressShown(true);
            loadData();
            if (brdgeWebview != null)
                brdgeWebview.reload();
        } else {
            finish();
        }
    }

    @Subscriber(tag = "focus_refresh")
    public void refreshOfFocus(Message message) {
        if (isShow)
            return;
        loadingFv.setProgressShown(true);
        if (brdgeWebview != null)
            brdgeWebview.reload();
    }

    /**
     * An empty id sends nothing; success needs a parsed number_result above zero, and then the
     * screen closes and other screens are told to refresh.
     */
    private void deleteTour(String travelId) {
        if (TextUtils.isEmpty(travelId))
            return;
        subscribe(StringHttp.getInstance().deleteJigsaw(travelId), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse != null && packResponse.number_result_response != null
                        && packResponse.number_result_response.number_result != null
                        && Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                    ToastUtils.showToast("删除成功");
                    if (mShareDialog != null && mShareDialog.isShowing()) {
                        mShareDialog.dismiss();
                    }
                    finish();
                    // Posting true makes hidden instances reload; posting false would close them
                    // instead.
                    EventBus.getDefault().post(true, "tour_refresh");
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
     * Ids of 0 or below are dropped, for example a follow tapped before DataLoaded has filled
     * targetUserId.
     */
    private void focus(final int targetUserId) {
        if (targetUserId <= 0)
            return;
        subscribe(StringHttp.getInstance().addAttention(targetUserId), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse user) {
                if (user != null && user.number_result_response != null
                        && !TextUtils.isEmpty(user.number_result_response.number_result)
                        && Integer.parseInt(user.number_result_response.number_result) > 0) {
                    ToastUtils.showToast("关注成功");
                    ivFocus.setVisibility(View.GONE);
                    ivFocusGray.setVisibility(View.GONE);
                    // what carries the followed user id and obj is true; hidden instances receive
                    // it through refreshOfFocus and reload.
                    Message message = Message.obtain();
                    message.what = targetUserId;
                    message.obj = true;
                    EventBus.getDefault().post(message, "focus_refresh");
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
     * Adds the album to favourites as a "Chat_Topic" item and, on a result above zero, sets both
     * collect icons to the collected image.
     */
    private void collect(String topicId, String content) {
        if (TextUtils.isEmpty(topicId))
            return;
        subscribe(StringHttp.getInstance().collectTourOrRoad("Chat_Topic", 1, topicId, content), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse packResponse) {
                if (packResponse != null && packResponse.add_common_collect_response != null
                        && packResponse.add_common_collect_response.common_collect_result > 0) {
                    ToastUtils.showToast("收藏成功");
                    ivCollect.setImageResource(R.drawable.ic_collected);
                    ivCollectGray.setImageResource(R.drawable.ic_collected);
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
     * Reverse of collect: a delete result above zero puts both collect icons back to their
     * uncollected images.
     */
    private void cancelCollect(String topicId) {
        if (TextUtils.isEmpty(topicId))
            return;
        subscribe(StringHttp.getInstance().cancelCollectTourOrRoad("Chat_Topic", 1, topicId), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse packResponse) {
                if (packResponse != null && packResponse.delete_common_collect_response != null
                        && packResponse.delete_common_collect_response.common_collect_result > 0) {
                    ToastUtils.showToast("取消收藏");
                    ivCollectGray.setImageResource(R.drawable.ic_collect_gray);
                    ivCollect.setImageResource(R.drawable.ic_collect);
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
     * Reports the share mission "sharetravels" for the cached user; with no cached user_id nothing
     * is sent, and success is only logged.
     */
    private void shareSuccess() {
        if (TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")))
            return;
        subscribe(StringHttp.getInstance().completeMission(BaseApplication.getACache().getAsString("user_id"), "sharetravels")
                , new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        if (packResponse != null && packResponse.add_mission_complete_response != null
                                && packResponse.add_mission_complete_response.result > 0) {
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

    /**
     * On Android 6.0 and later, the storage and fine-location permissions are requested through
     * Acp and the dialog is shown only from onGranted; older versions show it directly. Before
     * DataLoaded, mShareDialog is null and nothing appears.
     */
    private void initMore() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Acp.getInstance(this).
                    request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    ).build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    if (mShareDialog != null)
                                        mShareDialog.show();
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtils.showToast("拒绝权限将不能进行更多操作了");


                                }
                            });
        } else {
            if (mShareDialog != null)
                mShareDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Umeng SDK so that the shares it started can call back into
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.e(TAG, "onRestart");
        if (isSharing) {
            isSharing = false;
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    if (!isResume) {
                        // 分享到微信好友-留在微信情况下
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
        isShow = true;
        // Clears isSharing on every resume, so the WeChat credit in onRestart is armed only for
        // the one return from that share.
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
        UMShareAPI.get(this).release();
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        if (mUserDialog != null && mUserDialog.isShowing()) {
            mUserDialog.dismiss();
        }
        isShow = false;
    }

}
