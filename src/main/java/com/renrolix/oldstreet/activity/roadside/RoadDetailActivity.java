/*
 * Shows one roadside-observation post in the bridged WebView inherited from the base class, with
 * native code around it for sharing, following, collecting, chat and deletion. initData reads the
 * "travelId" extra, loads the H5 page and registers a "$App" JavaScript interface. When the page
 * finishes loading, the client installed by loadData pushes a JSON payload (session, user id,
 * travelId) into the page's loadData function. The page answers through DataLoaded, and the parsed
 * ChatTopicBean drives initUITitle, which fills the share fields, publisher header and share
 * dialog. EventBus subscribers then handle share choices, login, comment, follow and delete
 * events, and reload the page where the data changes.
 */
package com.renrolix.oldstreet.activity.roadside;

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
import com.google.gson.reflect.TypeToken;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.CommentRoadTourActivity;
import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.activity.tour.CorrelationTourActivity;
import com.renrolix.oldstreet.activity.tour.ReportActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.FileBean;
import com.renrolix.oldstreet.model.FileExtResponse;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.model.bean.ReleaseRoadsideMsgBean;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 路边观察详情
 */

public class RoadDetailActivity extends BaseJSbridgeWabviewActivity {
    private final String TAG = "RoadDetailActivity";
    /**
     * Set only by the DataLoaded callback from the page's JSON; initUITitle returns early while it
     * is null, and the collect, follow and chat paths read its flags afterwards.
     */
    private ChatTopicBean chatTopicBean;//路边观察信息
    /**
     * Read from the ACache key "user_id" in loadData and logined; initUITitle compares it with the
     * publisher id to decide isMe.
     */
    private String userId;
    private String session;
    /**
     * Publisher id copied in initUITitle; it stays 0 until the page reports data, and focus
     * ignores ids of 0 or below, so tapping follow before then does nothing.
     */
    private int targetUserId;
    /**
     * Chosen in initUITitle from the cover-flagged file, or else the first file: the file uid for
     * type 0, or the cover_url inside the file_ext JSON for type 3.
     */
    private String coverStr;//封面
    private String title;//标题
    private String desc;//描述
    /**
     * Supplied by the page as the url argument of DataLoaded, not built natively.
     */
    private String mShareUrl;//分享链接
    private String targetUserRealName;//用户姓名
    private String targetUserAvart;//用户头像
    private boolean isMe;//是否为自己
    private String travelId;
    /**
     * Rebuilt rather than updated whenever the collect state or topic data changes, because the
     * collect flag and isMe are constructor arguments.
     */
    private ShareDialog mShareDialog;
    private UserDialog mUserDialog = null;
    /**
     * True between onResume and onPause/onStop; the share and delete handlers ignore broadcasts
     * while it is false, so an instance that is not in the foreground does not act on them.
     */
    private boolean isShow;
    /**
     * True only between onResume and onPause; onRestart's delayed check reads it to see whether
     * the activity came back to the foreground within 200 ms.
     */
    private boolean isResume;

    Gson gson = new Gson();
    /**
     * Starts as an empty array, so the image-list share case gets an array rather than null when
     * no files were reported.
     */
    private UMImage[] imgURL = new UMImage[0];

    /**
     * Ignores taps that ToastUtils.isFastClick reports as too quick, then dispatches by view id:
     * the back ids finish, the more button goes through the permission check in initMore, and the
     * follow button follows the publisher only when checkLoginState passes.
     */
    @Override
    @OnClick({R.id.iv_more_road, R.id.iv_focus_road})
    public void onclick(View view) {
        //防止快速点击
        if (!ToastUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.iv_back2:
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_more_road:
                    initMore();
                    break;
                case R.id.iv_focus_road:
                    if (BaseApplication.getInstance().checkLoginState()) {
                        focus(targetUserId);
                    }
                    break;
            }
        }
    }

    /**
     * Hides the base class's generic action bar and shows the roadside one, with the more and
     * follow buttons and the publisher header that initUITitle fills in later.
     */
    @Override
    protected void initUI() {
        super.initUI();
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        ivMoreRoad.setVisibility(View.VISIBLE);
        ivFocusRoad.setVisibility(View.VISIBLE);
        rlPublisher.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        super.initData();
        travelId = getIntent().getStringExtra("travelId");
        // Without a travelId nothing is set up: no page, no user dialog, no bridge, and
        // mUserDialog stays null.
        if (TextUtils.isEmpty(travelId)) return;
        mUserDialog = new UserDialog(this);
        //加载H5路边观察路径
        brdgeWebview.loadUrl("https://www.app.example/web/#/newplace");
        loadData();
        // Methods marked @JavascriptInterface are callable from the page as "$App"; WebView
        // invokes them off the UI thread, which is why DataLoaded posts initUITitle through
        // runOnUiThread.
        brdgeWebview.addJavascriptInterface(new JSInterface1(this) {
            @JavascriptInterface
            public void DataLoaded(String data, String url) {
                LogUtils.e(TAG, "DataLoaded--分享链接" + url);
                mShareUrl = url;
                // The page sends the whole topic as JSON; malformed data makes Gson throw here
                // before initUITitle is scheduled.
                chatTopicBean = gson.fromJson(data, ChatTopicBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initUITitle();
                    }
                });

            }

            // The data argument is only logged; the comment screen receives travelId under
            // "topic_id", and only after the login check passes.
            @JavascriptInterface
            public void AddComment(String data) {
                LogUtils.e(TAG, "AddComment--" + data);
                if (BaseApplication.getInstance().checkLoginState()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("topic_id", travelId);
                    JumperUtils.JumpTo(RoadDetailActivity.this, CommentRoadTourActivity.class, bundle);
                }
            }

            // Empty data is ignored; otherwise the raw string is passed on with the fixed type
            // "2".
            @JavascriptInterface
            public void PushToAddressReleatedTNList(String data) {
                LogUtils.e(TAG, "PushToAddressReleatedTNList--" + data);
                if (TextUtils.isEmpty(data)) return;
                CorrelationTourActivity.actionStart(RoadDetailActivity.this, "2", data);
            }

        }, "$App");
    }

    /**
     * 下载内容
     */
    private void loadData() {
        userId = BaseApplication.getACache().getAsString("user_id");
        session = BaseApplication.getACache().getAsString("user_token");

        // Missing session or user id become empty strings, so the page always receives both keys;
        // the iOS flags are fixed at 0.
        H5Response h5Response = new H5Response();
        h5Response.session = TextUtils.isEmpty(session) ? "" : session;
        h5Response.userId = TextUtils.isEmpty(userId) ? "" : userId;
        // A new random UUID is generated on each call, so every rebuilt payload carries a
        // different identification value.
        h5Response.user_identification = UUID.randomUUID().toString();
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        h5Response.travelId = travelId;
        // The JSON is captured once by the anonymous client, and every later page finish
        // (including reloads) sends this same text; to send new credentials a new client must be
        // installed, which is why logined calls loadData again before reloading.
        final String json = new Gson().toJson(h5Response);
        LogUtils.e(TAG, "onPageFinished--travelId:" + travelId);
        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e(TAG, url);
                if (brdgeWebview != null) {
                    // Posting defers the script call to the WebView's message queue instead of
                    // running it inside the load callback.
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            // Calls the page's loadData function with the JSON as a single-quoted
                            // string argument; the returned value is ignored.
                            brdgeWebview.evaluateJavascript("javascript:loadData('" + json + "')", new ValueCallback<String>() {//调用js方法刷新数据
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
     * 初始化分享
     */
    private void initUITitle() {
        if (chatTopicBean == null) return;
        List<FileBean> fileBean = chatTopicBean.getFiles().getFile();
        if (fileBean != null && fileBean.size() > 0) {
            // The first file flagged is_cover wins; if none is flagged, the first file is used.
            // Example: files [image A, video B flagged cover] give B's cover_url from file_ext.
            boolean isCover = false;
            for (FileBean bean : fileBean) {
                if (bean.isIs_cover()) {
                    isCover = true;
                    // Files of types other than 0 and 3 leave coverStr at its previous value,
                    // which may come from an earlier DataLoaded.
                    if (bean.getFile_type() == 0) {//图片不用转码
                        coverStr = bean.getFile_uid();
                    } else if (bean.getFile_type() == 3) {
                        coverStr = gson.fromJson(bean.getFile_ext(), FileExtResponse.class).getCover_url();
                    }
                    break;
                }
            }

            if (!isCover) {
                if (fileBean.get(0).getFile_type() == 0) {//图片不用转码
                    coverStr = fileBean.get(0).getFile_uid();
                } else if (fileBean.get(0).getFile_type() == 3) {
                    coverStr = gson.fromJson(fileBean.get(0).getFile_ext(), FileExtResponse.class).getCover_url();
                }
            }
            //初始化分享图片
            List<UMImage> imgList = new ArrayList<>();
            imgList.clear();
            // At most nine images are shared: with 12 files only the first 9 are used, through a
            // subList view of the original list.
            if (fileBean.size() > 9) {
                fileBean = fileBean.subList(0, 9);
            }
            // The array length equals the number of files kept; entries whose type is neither 0
            // nor 3 stay null.
            UMImage[] images = new UMImage[fileBean.size()];
            for (int i = 0; i < fileBean.size(); i++) {
                if (fileBean.get(i).getFile_type() == 0) {
                    images[i] = new UMImage(this, fileBean.get(i).getFile_uid());
                } else if (fileBean.get(i).getFile_type() == 3) {
                    images[i] = new UMImage(this, gson.fromJson(fileBean.get(i).getFile_ext(), FileExtResponse.class).getCover_url());
                }
            }
            imgURL = images;
        }

        // An explicit title wins; otherwise the content is parsed as a JSON list of
        // ReleaseRoadsideMsgBean and the first non-empty value, cut to 50 characters, becomes the
        // title. Example: values "", "Old bridge at dusk" give "Old bridge at dusk"; a
        // 120-character value gives its first 50 characters.
        if (TextUtils.isEmpty(chatTopicBean.getTitle())) {
            if (TextUtils.isEmpty(chatTopicBean.getContent())) {
                title = "分享你一篇我记录的路边观察";
            } else {
                try {
                    List<ReleaseRoadsideMsgBean> contentBeans = gson.fromJson(chatTopicBean.getContent(), new TypeToken<List<ReleaseRoadsideMsgBean>>() {
                    }.getType());
                    if (contentBeans != null && contentBeans.size() > 0) {
                        boolean isTitle = false;
                        for (ReleaseRoadsideMsgBean bean : contentBeans) {
                            if (!TextUtils.isEmpty(bean.getValue())) {
                                isTitle = true;
                                title = bean.getValue().length() > 50 ? bean.getValue().substring(0, 50) : bean.getValue();
                                break;
                            }
                        }
                        if (!isTitle) {
                            title = "分享你一篇我记录的路边观察";
                        }
                    } else {
                        title = "分享你一篇我记录的路边观察";
                    }

                } catch (Exception e) {
                    title = "分享你一篇我记录的路边观察";
                }
            }
        } else {
            title = chatTopicBean.getTitle();
        }

        ChatTopicBean.FromUserBean fromUser = chatTopicBean.getFrom_user();
        // String.valueOf never yields null, so a viewer who is not logged in (userId null) is
        // never treated as the publisher.
        if (TextUtils.equals(String.valueOf(fromUser.getUser_id()), userId)) {//用户是自己
            isMe = true;
            ivFocusRoad.setVisibility(View.GONE);
        } else {
            isMe = false;
            if (ivFocusRoad != null) {
                // Already following hides the button; otherwise it is shown with the ic_focus_1
                // icon.
                if (chatTopicBean.isIs_follow()) {//已关注
                    ivFocusRoad.setVisibility(View.GONE);
                } else {
                    ivFocusRoad.setVisibility(View.VISIBLE);
                    ivFocusRoad.setImageResource(R.drawable.ic_focus_1);
                }
            }
        }
        targetUserId = fromUser.getUser_id(); //用户id
        targetUserAvart = TextUtils.isEmpty(fromUser.getAvatar()) ? "" : fromUser.getAvatar(); //用户头像
        targetUserRealName = TextUtils.isEmpty(fromUser.getReal_name()) ? "老街村用户" : fromUser.getReal_name(); //用户名称

        // The dialog is rebuilt on every DataLoaded, so it reflects the latest isMe and collect
        // flag from the page.
        if (mShareDialog != null) {
            mShareDialog = null;
        }
        mShareDialog = new ShareDialog(this, "2", isMe, chatTopicBean.isIs_collect());
        desc = "来自" + targetUserRealName + "路边观察";
        //加载用户头像，名字
        tvTitle2.setText(targetUserRealName);

        if (!TextUtils.isEmpty(targetUserAvart)) {
            FrescoUtils.loadImage(targetUserAvart, svAvatar);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, svAvatar);

        }
        // The first tag's name is taken, but any later tag named "老街认证" overrides it. Example:
        // tags [X, "老街认证"] give the icon_vip image; a name matching neither label gives a
        // transparent image.
        if (fromUser.getUser_tags() != null && fromUser.getUser_tags().getUser_tag() != null && fromUser.getUser_tags().getUser_tag().size() > 0) {
            List<ChatTopicBean.TagBean> tagBeen = fromUser.getUser_tags().getUser_tag();
            String name = "";
            for (ChatTopicBean.TagBean bean : tagBeen) {
                if (TextUtils.isEmpty(name)) {
                    name = bean.name;
                } else {
                    if ("老街认证".equals(bean.name)) {
                        name = bean.name;
                    }
                }
            }
            if ("旅游达人".equals(name)) {
                ivTag.setImageResource(R.drawable.icon_da_ren);
            } else if ("老街认证".equals(name)) {
                ivTag.setImageResource(R.drawable.icon_vip);
            } else {
                ivTag.setImageResource(com.renrolix.oldstreet.R.color.transparent);
            }
        } else {
            ivTag.setImageResource(com.renrolix.oldstreet.R.color.transparent);
        }
        // targetUserId is read at click time, so a later DataLoaded changes the target without
        // reattaching the listeners.
        svAvatar.setOnClickListener(new View.OnClickListener() { //跳转至用户界面
            @Override
            public void onClick(View v) {
                new JSInterface1(RoadDetailActivity.this).EnterUserInfoCenter(targetUserId + "");
            }
        });
        tvTitle2.setOnClickListener(new View.OnClickListener() {//跳转至用户界面
            @Override
            public void onClick(View v) {
                new JSInterface1(RoadDetailActivity.this).EnterUserInfoCenter(targetUserId + "");
            }
        });
    }

    /**
     * 分享至第三方应用
     */

    private boolean isSharing;

    /**
     * Broadcast on the "share_to_other_app" tag with a label string; empty labels, events arriving
     * while not shown, and labels that match no case do nothing beyond dismissing the dialog.
     */
    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(String type) {
        if (TextUtils.isEmpty(type)) return;
        if (!isShow) return;
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        switch (type) {
            case "微信好友":
                // Only this case sets isSharing; onRestart then credits the share if the activity
                // does not reach onResume within 200 ms of restarting.
                isSharing = true;
                ShareUtils.share2WeChat(this, mShareUrl, title, desc, coverStr, shareListener);
                break;

            case "朋友圈":
                ShareUtils.share2WexinCircle(this, mShareUrl, title, "", coverStr, shareListener);
                break;

            case "微博":
                // This case sends a fixed text containing the share URL plus the imgURL array (up
                // to nine images) instead of the title, description and cover.
                ShareUtils.share2Weibo(this, "我在老街村发布了一篇路边观察戳>>" + mShareUrl + " @老街村守护神", shareListener, imgURL);
                break;

            case "QQ":
                ShareUtils.share2QQ(this, mShareUrl, title, desc, coverStr, shareListener);
                break;
            case "QQ空间":
                ShareUtils.share2QQZone(this, mShareUrl, title, desc, coverStr, shareListener);
                break;
            case "嗖嗖好友":
                // The two in-app targets credit the share mission through shareSuccess before
                // handing off, without waiting for a share listener result.
                shareSuccess();
                ShareUtils.shareToLiudaFriend(this, mShareUrl, title, desc, coverStr, "soosoa");
                break;
            case "溜达圈":
                shareSuccess();
                ShareUtils.shareToLiudaFriend(this, mShareUrl, title, title, coverStr, "liudaquan");
                break;
            case "私信":   //私信分享
                if (BaseApplication.getInstance().checkLoginState()) {
                    // Sends the fixed type "share_road" with travelId and the derived title,
                    // description and cover, and only after the login check.
                    ShareUtils.shareToAttentionPeople(this, "share_road", travelId, title, desc, coverStr);
                }
                break;
            case "对话":
                toPrivateChat();
                break;
            case "举报":   //举报
                if (BaseApplication.getInstance().checkLoginState()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", travelId);
                    // The report screen gets travelId as "id" with the fixed type 1.
                    bundle.putInt("type", 1);
                    JumperUtils.JumpTo(this, ReportActivity.class, bundle);
                }
                break;
            case "收藏":
                if (BaseApplication.getInstance().checkLoginState()) {
                    // Passes the topic's own title, not the derived share title, so it may be
                    // empty.
                    collect(travelId, chatTopicBean.getTitle());
                }
                break;
            case "取消收藏":
                if (BaseApplication.getInstance().checkLoginState()) {
                    cancelCollect(travelId);
                }
                break;
        }

    }

    /**
     * 私聊
     */
    private void toPrivateChat() {
        if (BaseApplication.getInstance().checkLoginState()) {
            if (!chatTopicBean.isIs_follow()) {
                mUserDialog.showDialogOfOneButton("与对方聊天，请先关注对方", "好的");
                return;
            }

            if (RongIMManager.getInstance().isConnect()) {
                RongIMManager.getInstance().startPrivateChat(this, targetUserId + "", targetUserRealName, targetUserAvart);
            } else {
                RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                    @Override
                    public void onSuccess(String userId) {
                        RongIMManager.getInstance().startPrivateChat(RoadDetailActivity.this, targetUserId + "", targetUserRealName, targetUserAvart);
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showToast("连接聊天服务失败");
                    }
                });

            }
        }
    }

    /**
     * 登陆刷新界面
     */
    @Subscriber(tag = "LOGIN_SUCCESS")
    public void logined(UserBean u) {
        if (u == null) return;
        loadingFv.setProgressShown(true);
        userId = BaseApplication.getACache().getAsString("user_id");
        session = BaseApplication.getACache().getAsString("user_token");
        loadData();
        if (brdgeWebview != null) {
            brdgeWebview.reload();
        }
    }

    /**
     * 评论成功刷新界面
     */
    @Subscriber(tag = "tour_road_add_comment")
    public void commentRefresh(boolean droadSideArticleComment) {
        loadingFv.setProgressShown(true);
        if (brdgeWebview != null) {
            brdgeWebview.reload();
        }
    }

    /**
     * 关注后刷新界面
     */
    @Subscriber(tag = "focus_refresh")
    public void refreshOfFocus(Message msg) {
        loadingFv.setProgressShown(true);
        if (brdgeWebview != null) {
            brdgeWebview.reload();
        }
    }

    /**
     * 删除
     */
    @Subscriber(tag = "deleteBook")
    public void delete(String food) {
        if (!isShow) return;
        if (BaseApplication.getInstance().checkLoginState()) {
            deleteTour(travelId);
        }
    }
    /**
     * 删除创作路边观察
     */
    private void deleteTour(String topic_id) {
        if (TextUtils.isEmpty(topic_id)) return;
        subscribe(StringHttp.getInstance().deleteTourOrRoad(topic_id), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse collectResponse) {
                if (collectResponse != null && collectResponse.delete_chat_topic_response != null && collectResponse.delete_chat_topic_response.chat_topic_result > 0) {
                    ToastUtils.showToast("删除成功");
                    if (mShareDialog != null && mShareDialog.isShowing())
                        mShareDialog.dismiss();
                    finish();
                    //用于我创作的路边观察刷新
                    EventBus.getDefault().post(true, "road_refresh");
                    StringHttp.getInstance().deleteTimeAxis("1", topic_id).subscribe(new HttpSubscriber<PackResponse>() {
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
     * 收藏
     */
    private void collect(String topic_id, String topic_title) {
        if (TextUtils.isEmpty(topic_id)) return;
        subscribe(StringHttp.getInstance().collectTourOrRoad("Chat_Topic", 0, topic_id, topic_title),
                new HttpSubscriber<CollectResponse>() {
                    @Override
                    public void onNext(CollectResponse collectResponse) {
                        if (collectResponse != null
                                && collectResponse.add_common_collect_response != null
                                && collectResponse.add_common_collect_response.common_collect_result > 0) {
                            ToastUtils.showToast("收藏成功");
                            chatTopicBean.setIs_collect(true);
                            if (mShareDialog != null) {
                                mShareDialog = null;
                            }
                            mShareDialog = new ShareDialog(RoadDetailActivity.this, "2", isMe, true);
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
    private void cancelCollect(String topic_id) {
        if (TextUtils.isEmpty(topic_id)) return;
        subscribe(StringHttp.getInstance().cancelCollectTourOrRoad("Chat_Topic", 0, topic_id),
                new HttpSubscriber<CollectResponse>() {
                    @Override
                    public void onNext(CollectResponse collectResponse) {
                        if (collectResponse != null
                                && collectResponse.delete_common_collect_response != null
                                && collectResponse.delete_common_collect_response.common_collect_result > 0) {
                            ToastUtils.showToast("取消收藏");
                            chatTopicBean.setIs_collect(false);
                            if (mShareDialog != null) {
                                mShareDialog = null;
                            }
                            mShareDialog = new ShareDialog(RoadDetailActivity.this, "2", isMe, false);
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
     * 用户关注某一个用户
     */
    private void focus(final int target_user_id) {
        if (target_user_id <= 0) return;
        subscribe(StringHttp.getInstance()
                .addAttention(target_user_id, 0), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse response) {
                if (response != null && response.number_result_response != null && !TextUtils.isEmpty(response.number_result_response.number_result) && Integer.parseInt(response.number_result_response.number_result) > 0) {
                    ToastUtils.showToast("关注成功");
                    ivFocusRoad.setVisibility(View.GONE);
                    chatTopicBean.setIs_follow(true);
                    Message message = Message.obtain();
                    message.what = target_user_id;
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
     * A completed share credits the share mission; errors and cancellations only show toasts.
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
     * 分享成功
     */
    private void shareSuccess() {//分享成功
        String mUserId = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(mUserId)) return;
        subscribe(StringHttp.getInstance()
                        .completeMission(BaseApplication.getACache().getAsString("user_id"), "shareroadside"),
                new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse response) {
                        if (response != null
                                && response.add_mission_complete_response != null
                                && response.add_mission_complete_response.result > 0) {
                            LogUtils.e(TAG, "shareSuccess--" + response.add_mission_complete_response.result);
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
     * 更多
     */
    private void initMore() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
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
        // Forwards results to UMShareAPI so the share SDK receives the answers from the apps it
        // launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.e(TAG, "onRestart");
        if (isSharing) {
            isSharing = false;
            // The 200 ms delay lets onResume run first: if it does, isResume is true and nothing
            // is credited; if the activity is still not resumed, the share is counted through
            // shareSuccess.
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
        isShow = true;
        // Clearing isSharing here means only a restart that happens while a share is pending can
        // trigger the delayed credit.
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
        // Releases the share SDK and dismisses any showing dialogs so no window stays attached to
        // the destroyed activity.
        UMShareAPI.get(this).release();
        if (mShareDialog != null && mShareDialog.isShowing()) mShareDialog.dismiss();
        if (mUserDialog != null && mUserDialog.isShowing()) mUserDialog.dismiss();
        isShow = false;

    }
}
