/*
 * Shows one roadside post inside the inherited bridge WebView and drives the native bar around it:
 * author name, avatar and tag, a follow button and a share/more dialog. initData reads the
 * travelId extra and loads the H5 page, and loadData installs a WebViewClient that, when a page
 * finishes, hands the login session, user id, a fresh random identifier and the post id to the
 * page's loadData function. The page calls back through the $App object; DataLoaded stores the
 * share link and the parsed ChatTopicBean, and initUITitle then derives the share title, cover and
 * images, rebuilds the ShareDialog and fills the author views. Share and delete choices arrive as
 * EventBus events handled only while isShow is true. collect, cancelCollect, focus and deleteTour
 * call the server and update chatTopicBean and the dialog from the result.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

public class ArticleDetailActivity extends BaseJSbridgeWabviewActivity {
    private final String TAG = "ArticleDetailActivity";
    /**
     * True when the post's author id equals the cached userId; every ShareDialog built here
     * receives it, and it decides whether the follow button is hidden.
     */
    private boolean isMe;
    /**
     * Filled by initUITitle except travelId, which comes from the Intent: title and desc are the
     * share text, coverStr is a file_uid or a video cover_url, and the last two are the author's
     * name and avatar passed to private chat.
     */
    private String title, desc, coverStr,travelId,targetUserRealName,targetUserAvart;
    /**
     * Author id, 0 until the page reports its data; focus sends nothing for ids of 0 or less.
     */
    private int targetUserId;
    /**
     * Null until initUITitle runs, so the more button does nothing before the page reports its
     * data. Later collect state changes replace the dialog instead of updating it.
     */
    private ShareDialog mShareDialog;
    /**
     * Share link passed in by the page through DataLoaded; used by every share target.
     */
    private String mShareUrl;
    private UserDialog mUserDialog = null;
    /**
     * Post data parsed from the page's JSON, null until DataLoaded runs. collect, cancelCollect
     * and focus change its flags locally, so toPrivateChate and later dialogs see the new state
     * without a reload.
     */
    private ChatTopicBean chatTopicBean;
    Gson gson = new Gson();

    /**
     * Images for the image-list share target, at most nine; starts empty, so sharing before data
     * arrives passes an empty array.
     */
    private UMImage[] imgURL = {};
    /**
     * userId and session are read from the cache in loadData and again in logined; userId is also
     * compared with the author id in initUITitle.
     */
    private String userId;
    private String session;

    @Override
    @OnClick({R.id.iv_more_road, R.id.iv_focus_road})
    public void onclick(View view) {
        // Returns early when ToastUtils.isFastClick reports a fast click, so a burst of taps
        // produces one action.
        if (ToastUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_more_road:
                initMore();
                break;
            case R.id.iv_back:
            case R.id.iv_back2:
                finish();
                break;
            case R.id.iv_focus_road:
                // Following requires login; when checkLoginState returns false the tap ends here.
                if (BaseApplication.getInstance().checkLoginState()){
                    focus(targetUserId);
                }
                break;
        }
    }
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
        // Without a post id nothing is loaded: no page, no $App object, and mUserDialog stays
        // null.
        if (TextUtils.isEmpty(travelId)){
            return;
        }

        mUserDialog = new UserDialog(this);
        // The client that pushes login data into the page is installed by loadData, right after
        // this call.
        brdgeWebview.loadUrl("https://app.example/web/#/postdetail");

        loadData();
        // Exposes the methods below to page JavaScript as the object $App; only methods marked
        // @JavascriptInterface can be called from the page.
        brdgeWebview.addJavascriptInterface(new JSInterface1(this) {
            @JavascriptInterface
            public void DataLoaded(String strObj,String url){
                LogUtils.e(TAG,"DataLoaded--分享链接"+url);
                mShareUrl = url;
                chatTopicBean = gson.fromJson(strObj, ChatTopicBean.class);
                // 回到主线程为控件设置数据
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initUITitle();
                    }
                });

            }
            @JavascriptInterface
            public void AddComment(String topicId){
                LogUtils.e(TAG,"AddComment--"+topicId);
                if (BaseApplication.getInstance().checkLoginState()){
                    Bundle bundle = new Bundle();
                    bundle.putString("topic_id", travelId);
                    JumperUtils.JumpTo(ArticleDetailActivity.this, CommentRoadTourActivity.class,bundle);
                }
            }
            @JavascriptInterface
            public void PushToAddressReleatedTNList(String travel_node_id){
                LogUtils.e(TAG,"PushToAddressReleatedTNList--"+travel_node_id);
                if (TextUtils.isEmpty(travel_node_id)){
                    return;
                }
                CorrelationTourActivity.actionStart(ArticleDetailActivity.this,"2",travel_node_id);
            }
        }, "$App");
    }

    /**
     * Builds the H5Response JSON once, at call time, and captures it in a new WebViewClient whose
     * onPageFinished pushes it into the page. Because the JSON is fixed in that closure, logined
     * must call this again before reloading so the page gets the new session. Null cache values
     * become empty strings, so Gson, which skips null fields by default, still writes both keys.
     */
    private void loadData() {
        userId = BaseApplication.getACache().getAsString("user_id");
        session = BaseApplication.getACache().getAsString("user_token");

        String randomUUID = UUID.randomUUID().toString();
        H5Response h5Response = new H5Response();
        h5Response.session = TextUtils.isEmpty(session) ? "" : session;
        h5Response.userId = TextUtils.isEmpty(userId) ? "" : userId;
        // A new random UUID on each call, so each loadData gives the page a different
        // user_identification.
        h5Response.user_identification = randomUUID;
        // Both platform flags are always sent as 0 from here.
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        h5Response.id = travelId;
        String json = new Gson().toJson(h5Response);
        LogUtils.e(TAG,"onPageFinished--json");
        brdgeWebview.setWebViewClient(new MyWebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e(TAG, url);
                if (brdgeWebview == null){
                    return;
                }
                // 页面加载完成后把登录信息和帖子id传给H5
                brdgeWebview.post(new Runnable() {
                    @Override
                    public void run() {

                        // The JSON is placed inside single quotes as the argument of the page's
                        // loadData function; the callback ignores the value the script returns.
                        brdgeWebview.evaluateJavascript("javascript:loadData('" + json + "')",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * Runs on the UI thread after DataLoaded and derives everything the native views and share
     * actions need from chatTopicBean; a null bean leaves the screen unchanged.
     */
    private void initUITitle() {
        if (chatTopicBean == null){
            return;
        }
        // Cover choice: the first file flagged is_cover wins, and if none is flagged the first
        // file is used. Type 0 files give file_uid directly, type 3 files give cover_url from the
        // JSON in file_ext, and any other type leaves coverStr as it was.
        List<FileBean> file = chatTopicBean.getFiles().getFile();
        if (file != null && file.size() > 0) {
            boolean b = false;
            for (FileBean fileBean : file) {
                if (fileBean.isIs_cover()) {
                    if (fileBean.getFile_type() == 0) {
                        coverStr = fileBean.getFile_uid();
                    } else if (fileBean.getFile_type() == 3) {
                        String file_ext = fileBean.getFile_ext();
                        FileExtResponse fileExtResponse = gson.fromJson(file_ext, FileExtResponse.class);
                        String cover_url = fileExtResponse.getCover_url();
                        coverStr = cover_url;
                    }
                    b = true;
                    break;
                }
            }
            if (!b) {
                if (file.get(0).getFile_type() == 0) {
                    coverStr = file.get(0).getFile_uid();
                } else if (file.get(0).getFile_type() == 3) {
                    String file_ext = file.get(0).getFile_ext();
                    FileExtResponse fileExtResponse = gson.fromJson(file_ext, FileExtResponse.class);
                    String cover_url = fileExtResponse.getCover_url();
                    coverStr = cover_url;
                }
            }
            List<String> picPathList = new ArrayList<>();
            picPathList.clear();
            List<FileBean> list = file;
            // The share image list is capped at nine: a post with 12 files shares files 0 through
            // 8.
            if (list.size() > 9) {
                list = list.subList(0, 9);
            }
            // Slots for files whose type is neither 0 nor 3 stay null in this array.
            UMImage[] imgURLTemp = new UMImage[list.size()];
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFile_type() == 0) {
                    imgURLTemp[i] = new UMImage(this, list.get(i).getFile_uid());
                } else if (list.get(i).getFile_type() == 3) {
                    FileExtResponse fileExtResponse1 = gson.fromJson(list.get(i).getFile_ext(), FileExtResponse.class);
                    String cover_url1 = fileExtResponse1.getCover_url();
                    imgURLTemp[i] = new UMImage(this, cover_url1);
                }
            }
            // Replaced only when the post has files; with no files imgURL keeps its previous
            // value.
            imgURL = imgURLTemp;
        }

        // Title rules: use the post title when present; otherwise the first non-empty value in the
        // content JSON list, cut to 50 characters; otherwise a fixed fallback sentence.
        if (TextUtils.isEmpty(chatTopicBean.getTitle())) {
            if (!TextUtils.isEmpty(chatTopicBean.getContent())) {
                List<ReleaseRoadsideMsgBean> data = gson.fromJson(chatTopicBean.getContent(),
                        new TypeToken<List<ReleaseRoadsideMsgBean>>() {
                        }.getType());
                if (data != null && data.size() > 0) {
                    boolean b = false;
                    for (ReleaseRoadsideMsgBean releaseRoadsideMsgBean : data) {
                        if (!TextUtils.isEmpty(releaseRoadsideMsgBean.getValue())) {
                            // Caps the length at 50: an 80-character value gives its first 50
                            // characters, a 20-character value is used whole.
                            int len = releaseRoadsideMsgBean.getValue().length() > 50 ?
                                    50 : releaseRoadsideMsgBean.getValue().length();
                            title = releaseRoadsideMsgBean.getValue().substring(0, len);
                            b = true;
                            break;
                        }
                    }
                    if (!b) {
                        title = "分享你一篇我看过的帖子";
                    }
                } else {
                    title = "分享你一篇我看过的帖子";
                }
            } else {
                title = "分享你一篇我看过的帖子";
            }
        } else {
            title = chatTopicBean.getTitle();
        }
        ChatTopicBean.FromUserBean from_user = chatTopicBean.getFrom_user();
        // The author id is compared as a string with the cached userId; when logged out userId is
        // null, this never matches, and the follow button then follows is_follow.
        if (TextUtils.equals(String.valueOf(from_user.getUser_id()), userId)) {
            isMe = true;
            ivFocusRoad.setVisibility(View.GONE);
        } else {
            isMe = false;
            if (ivFocusRoad != null) {
                if (chatTopicBean.isIs_follow()) {
                    ivFocusRoad.setVisibility(View.GONE);
                } else {
                    ivFocusRoad.setVisibility(View.VISIBLE);
                    ivFocusRoad.setImageResource(R.drawable.ic_focus_1);
                }
            }
        }
        // Fallbacks: an empty avatar becomes "" so the default image is loaded below, and an empty
        // real name becomes a fixed placeholder name.
        targetUserId = from_user.getUser_id();
        targetUserAvart = TextUtils.isEmpty(from_user.getAvatar()) ? "" : from_user.getAvatar();
        targetUserRealName = TextUtils.isEmpty(from_user.getReal_name()) ? "老街村用户" : from_user.getReal_name();
        // The dialog is rebuilt on every data load so its isMe and collected flags match the
        // latest bean.
        if (mShareDialog != null) {
            mShareDialog = null;
        }
        mShareDialog = new ShareDialog(this, "2", isMe,chatTopicBean.isIs_collect());
        // The description names the author, for example a name X gives 来自“X”的帖子.
        desc = "来自“" + targetUserRealName + "”的帖子";
        tvTitle2.setText(targetUserRealName);

        if (!TextUtils.isEmpty(targetUserAvart)) {
            FrescoUtils.loadImage(targetUserAvart, svAvatar);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, svAvatar);
        }

        // Tag choice: the first non-empty tag name is kept unless a later tag is 老街认证, which
        // replaces it. Only 旅游达人 and 老街认证 map to icons; anything else, or no tags, shows
        // transparent. For example [旅游达人, 老街认证] gives the VIP icon, while [other, 旅游达人] gives
        // transparent.
        if (from_user.getUser_tags() != null) {
            if (from_user.getUser_tags().getUser_tag() != null &&
                    from_user.getUser_tags().getUser_tag().size() > 0) {
                List<ChatTopicBean.TagBean> user_tag = from_user.getUser_tags().getUser_tag();
                String tag = "";
                for (ChatTopicBean.TagBean tagBean : user_tag) {
                    if (TextUtils.isEmpty(tag)) {
                        tag = tagBean.name;
                    } else {
                        if ("老街认证".equals(tagBean.name)) {
                            tag = tagBean.name;
                        }
                    }
                }
                if ("旅游达人".equals(tag)) {
                    ivTag.setImageResource(R.drawable.icon_da_ren);
                } else if ("老街认证".equals(tag)) {
                    ivTag.setImageResource(R.drawable.icon_vip);
                } else {
                    ivTag.setImageResource(R.color.transparent);
                }
            } else {
                ivTag.setImageResource(R.color.transparent);
            }
        } else {
            ivTag.setImageResource(R.color.transparent);
        }
        // Avatar and name both open the author's profile through a new JSInterface1 bound to this
        // activity, reading targetUserId at click time.
        svAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new JSInterface1(ArticleDetailActivity.this).EnterUserInfoCenter(targetUserId+"");
            }
        });
        tvTitle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new JSInterface1(ArticleDetailActivity.this).EnterUserInfoCenter(targetUserId+"");
            }
        });
    }

    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(String platforms) {
        if (TextUtils.isEmpty(platforms))
            return;
        if (!isShow){
            return;
        }
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        switch (platforms) {
            case "微信好友":
                ShareUtils.share2WeChat(this, mShareUrl, title, desc, coverStr, shareListener);
                break;
            case "朋友圈":
                // This target gets an empty description.
                ShareUtils.share2WexinCircle(this, mShareUrl, title, "", coverStr, shareListener);
                break;
            case "微博":
                // This target takes one text containing the link, plus up to nine images, instead
                // of title, desc and cover.
                ShareUtils.share2Weibo(this, "我在老街村查看了一篇帖子>>" + mShareUrl + " @老街村守护神", shareListener, imgURL);
                break;
            case "QQ":
                ShareUtils.share2QQ(this, mShareUrl, title, desc, coverStr, shareListener);
                break;
            case "QQ空间":
                ShareUtils.share2QQZone(this, mShareUrl, title, desc, coverStr, shareListener);
                break;
            case "嗖嗖好友":
                // These two in-app targets differ in the last argument, and the second sends title
                // in place of desc.
                ShareUtils.shareToLiudaFriend(this, mShareUrl, title, desc, coverStr, "soosoa");
                break;
            case "溜达圈":
                ShareUtils.shareToLiudaFriend(this, mShareUrl, title, title, coverStr, "liudaquan");
                break;
            case "私信":
                if (BaseApplication.getInstance().checkLoginState()){
                    // Shares by post id to followed people; needs login like the report and
                    // collect cases below.
                    ShareUtils.shareToAttentionPeople(this, "share_article", travelId, title, desc, coverStr);
                }
                break;
            case "对话":
                toPrivateChate();
                break;
            case "举报":
                if (BaseApplication.getInstance().checkLoginState()){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", travelId);
                    bundle.putInt("type", 4);
                    JumperUtils.JumpTo(this, ReportActivity.class, bundle);
                }
                break;
            case "收藏":
                if (BaseApplication.getInstance().checkLoginState()){
                    collect(travelId,chatTopicBean.getTitle());
                }
                break;
            case "取消收藏":
                if (BaseApplication.getInstance().checkLoginState()){
                    cancelCollect(travelId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chat needs login and an existing follow; without a follow a one-button dialog asks the user
     * to follow first. If the chat client is connected the chat opens at once; otherwise it
     * connects, opening the chat on success or showing a toast on failure.
     */
    public void toPrivateChate() {
        if (BaseApplication.getInstance().checkLoginState()){
            if (!chatTopicBean.isIs_follow()) {
                mUserDialog.showDialogOfOneButton("与对方聊天，请先关注对方", "好的");
                return;
            }

            if (RongIMManager.getInstance().isConnect()) {
                RongIMManager.getInstance().startPrivateChat(ArticleDetailActivity.this, targetUserId+"",
                        targetUserRealName, targetUserAvart);
            } else {
                RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                    @Override
                    public void onSuccess(String s) {
                        RongIMManager.getInstance().startPrivateChat(ArticleDetailActivity.this, targetUserId+"",
                                targetUserRealName, targetUserAvart);
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showToast("连接聊天服务失败");
                    }
                });
            }
        }
    }


    @Subscriber(tag = "LOGIN_SUCCESS")
    public void logined(UserBean userBean) {
        if (userBean == null)
            return;
        loadingFv.setProgressShown(true);
        userId = BaseApplication.getACache().getAsString("user_id");
        session = BaseApplication.getACache().getAsString("user_token");
        loadData();
        if (brdgeWebview != null){
            brdgeWebview.reload();
        }
    }

    @Subscriber(tag = "tour_road_add_comment")
    public void commentRefresh(boolean state){
        loadingFv.setProgressShown(true);
        if (brdgeWebview != null){
            brdgeWebview.reload();
        }
    }

    @Subscriber(tag = "focus_refresh")
    public void refreshOfFocus(Message message){
        loadingFv.setProgressShown(true);
        if (brdgeWebview != null){
            brdgeWebview.reload();
        }
    }

    @Subscriber(tag = "deleteBook")
    public void delete(String travel_node_id) {
        if (!isShow){
            return;
        }
        if (BaseApplication.getInstance().checkLoginState()){
            deleteTour(travelId);
        }
    }

    private void deleteTour(String topic_id) {
        if (TextUtils.isEmpty(topic_id)){
            return;
        }
        // Success is a chat_topic_result above 0. Then the dialog is dismissed, the screen
        // finished, road_refresh posted, and a second request removes the timeline entry with type
        // "1"; its result is ignored.
        subscribe(StringHttp.getInstance().deleteTourOrRoad(topic_id), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse collectResponse) {
                if (collectResponse == null || collectResponse.delete_chat_topic_response == null){
                    ToastUtils.showToast("删除失败");
                    return;
                }
                if (collectResponse.delete_chat_topic_response.chat_topic_result > 0){
                    ToastUtils.showToast("删除成功");
                    if (mShareDialog != null && mShareDialog.isShowing()){
                        mShareDialog.dismiss();
                    }
                    finish();
                    EventBus.getDefault().post(true,"road_refresh");
                    StringHttp.getInstance().deleteTimeAxis("1",topic_id).subscribe(new HttpSubscriber<PackResponse>() {
                        @Override
                        public void onNext(PackResponse packResponse) {
                        }
                    });
                }else{
                    ToastUtils.showToast("删除失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG,"deleteTour--onError");
                ToastUtils.showToast("删除失败");
            }
        });
    }

    private void collect(String topic_id, String topic_name) {
        if (TextUtils.isEmpty(topic_id)){
            return;
        }
        // The collected flag is fixed when a ShareDialog is built and this class never changes it
        // afterwards, so a result above 0 sets the bean's flag and builds a new dialog with true.
        subscribe(StringHttp.getInstance().collectTourOrRoad("Chat_Topic", 4, topic_id,topic_name), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse response) {
                if (response == null || response.add_common_collect_response == null){
                    ToastUtils.showToast("收藏失败");
                    return;
                }
                if (response.add_common_collect_response.common_collect_result > 0){
                    ToastUtils.showToast("收藏成功");
                    chatTopicBean.setIs_collect(true);
                    if (mShareDialog != null) {
                        mShareDialog = null;
                    }
                    mShareDialog = new ShareDialog(ArticleDetailActivity.this, "2", isMe,true);
                } else {
                    ToastUtils.showToast("收藏失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG,"collect--onError");
                ToastUtils.showToast("收藏失败");
            }
        });
    }

    private void cancelCollect(String topic_id) {
        if (TextUtils.isEmpty(topic_id)){
            return;
        }
        // Mirror of collect: a result above 0 clears the bean's flag and builds a new dialog with
        // false.
        subscribe(StringHttp.getInstance().cancelCollectTourOrRoad("Chat_Topic", 4, topic_id), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse response) {
                if (response == null || response.delete_common_collect_response == null){
                    ToastUtils.showToast("取消收藏失败");
                    return;
                }
                if (response.delete_common_collect_response.common_collect_result > 0){
                    ToastUtils.showToast("取消收藏");
                    chatTopicBean.setIs_collect(false);
                    if (mShareDialog != null) {
                        mShareDialog = null;
                    }
                    mShareDialog = new ShareDialog(ArticleDetailActivity.this, "2", isMe,false);
                } else {
                    ToastUtils.showToast("取消收藏失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG,"collect--onError");
                ToastUtils.showToast("取消收藏失败");
            }
        });
    }

    /**
     * Ids of 0 or less, as before data arrives, send nothing. number_result is a string parsed as
     * an int; above 0 hides the follow button, marks the bean followed, which toPrivateChate
     * checks, and posts focus_refresh with what set to the user id and obj set to true.
     */
    private void focus(final int target_user_id) {
        if (target_user_id <= 0){
            return;
        }
        subscribe(StringHttp.getInstance().addAttention(target_user_id,4), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse response) {
                if (response == null || response.number_result_response == null ||
                        TextUtils.isEmpty(response.number_result_response.number_result)){
                    ToastUtils.showToast("关注失败");
                    return;
                }
                if (Integer.parseInt(response.number_result_response.number_result) > 0){
                    ToastUtils.showToast("关注成功");
                    ivFocusRoad.setVisibility(View.GONE);
                    chatTopicBean.setIs_follow(true);
                    Message message = Message.obtain();
                    message.what = target_user_id;
                    message.obj = true;
                    EventBus.getDefault().post(message,"focus_refresh");
                }else{
                    ToastUtils.showToast("关注失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG,"focus--onError");
                ToastUtils.showToast("关注失败");
            }
        });
    }
    private void initMore() {
        // From Android 6.0 the three permissions are requested first; onGranted shows the dialog
        // and onDenied only shows a toast. Earlier versions grant permissions at install, so the
        // dialog shows directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Acp.getInstance(this).request(new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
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

    /**
     * Only failure and cancel are shown to the user; start and success are silent.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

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
        // Passes the result on to the share SDK, which receives the result of the platform screens
        // it opens through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * True only between onResume and onPause; the share and delete subscribers check it. onStop
     * and onDestroy set it false again as well.
     */
    private boolean isShow;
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
        // Releases the share SDK for this activity and dismisses either dialog still showing.
        UMShareAPI.get(this).release();
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        if (mUserDialog != null && mUserDialog.isShowing()){
            mUserDialog.dismiss();
        }
        isShow = false;
    }
}
