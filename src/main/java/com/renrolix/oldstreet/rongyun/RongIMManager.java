/*
 * Singleton wrapper around the RongIM chat SDK that handles connecting, opening chats, sending
 * messages, converting stored messages back into SDK content objects, and loading group details.
 * connect fetches a token over HTTP when none is cached, then connect2 opens the SDK connection
 * and accepts it only if the returned user id matches the cached "user_id". A match sets the
 * shared isconnect flag, loads the current user's profile and pulls remote history for
 * server-listed chats that have no local conversation. startPrivateChat and startGroupChat open a
 * chat only when isconnect is already true; otherwise they clear the token and start a reconnect.
 * setCurrentGroupInfo builds a shortened group title, refreshes the SDK caches and reports results
 * through EventBus tags.
 */
package com.renrolix.oldstreet.rongyun;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ConversationGroupInfoBean;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.RongyunResponse;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.utils.EmptyUtils;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.StorageUtil;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.TeamHeadSynthesizer;
import com.renrolix.oldstreet.utils.ToastUtils;

import io.rong.imkit.CardUserInfo;
import io.rong.imkit.RongIM;
import io.rong.imkit.SnapVideoInfo;
import io.rong.imkit.SnapVideoMessage;
import io.rong.imkit.WebUrlInfo;
import io.rong.imkit.WebUrlMessage;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatusMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.DiscussionNotificationMessage;
import io.rong.message.FileMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.HandshakeMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.ProfileNotificationMessage;
import io.rong.message.PublicServiceCommandMessage;
import io.rong.message.PublicServiceMultiRichContentMessage;
import io.rong.message.PublicServiceRichContentMessage;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.ReadReceiptRequestMessage;
import io.rong.message.ReadReceiptResponseMessage;
import io.rong.message.RecallCommandMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.SuspendMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 融云管理工具类
 */

public class RongIMManager {

    /**
     * Connection flag shared by all chat entry points. It becomes true only in connect2 when the
     * returned user id matches the cached one, and false only in disconnect. startPrivateChat and
     * startGroupChat read it to decide between opening a chat and reconnecting.
     */
    private boolean isconnect;

    //静态单例对象
    private static class RongIMManagerHolder {
        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization creates exactly one manager without explicit locking.
         */
        static RongIMManager manager = new RongIMManager();
    }

    public static RongIMManager getInstance() {
        return RongIMManagerHolder.manager;
    }

    /**
     * 融云连接
     */
    public void connect(RongIMManagerListener listener) {
        // An empty or absent cached token means a new one must be fetched before connect2, which
        // reads the token back from the same cache key.
        if (TextUtils.isEmpty(BaseApplication.getACache().getAsString("USER_RongToken"))) {
            StringHttp.getInstance().getImToken()
                    .subscribe(new HttpSubscriber<UserResponse>() {
                        @Override
                        public void onNext(UserResponse userResponse) {
                            // The token counts as usable only when every level of the response is
                            // present and the token string is non-empty; any gap reports onError
                            // and caches nothing.
                            if (userResponse != null && userResponse.get_token_response != null
                                    && !TextUtils.isEmpty(userResponse.get_token_response.token)) {
                                BaseApplication.getACache().put("USER_RongToken", userResponse.get_token_response.token);
                                Log.d("imdebugt", "融云token已获取");
                                connect2(listener);
                            } else {
                                listener.onError();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base subscriber handles the error first, then the caller's
                            // listener is told the connect attempt failed.
                            super.onError(e);
                            listener.onError();
                        }
                    });
        } else {
            // With a cached token and an SDK status of CONNECTED, nothing is done and neither
            // listener method is ever called, so callers must not wait on the listener in that
            // case.
            if (!RongIMClient.getInstance().getCurrentConnectionStatus()
                    .equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                connect2(listener);
            }
        }
    }

    private void connect2(RongIMManagerListener listener) {
        // connect2 depends on connect or a caller having stored the token first. onTokenIncorrect
        // only reports the error and leaves the cached token in place.
        RongIM.connect(BaseApplication.getACache().getAsString("USER_RongToken"), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                listener.onError();
                LogUtils.e("onTokenIncorrect", "onTokenIncorrect");
            }

            @Override
            public void onSuccess(String userId) {
                // The token is accepted only if it belongs to the logged-in account. If the ids
                // differ, or the cached "user_id" is null, the token is cleared so the next
                // connect fetches a new one.
                if (userId.equals(BaseApplication.getACache().getAsString("user_id"))) {
                    isconnect = true;
                    // The order is: mark connected, load and cache the user's own profile, notify
                    // the caller, then start the history sync. The sync runs in the background and
                    // does not delay the listener.
                    RongIMManager.getInstance().setCurrentUserInfo(userId);
                    listener.onSuccess(userId);
                    getRemoteHistoryMessages();
                } else {
                    listener.onError();
                    BaseApplication.getACache().put("USER_RongToken", "");
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                listener.onError();
                LogUtils.e("onError", errorCode);
            }
        });
    }

    /**
     * Callback for connect. The paths in connect and connect2 report through onSuccess or onError,
     * except when the SDK is already connected, where neither is called.
     */
    public interface RongIMManagerListener {
        void onSuccess(String userId);

        void onError();
    }

    public void startCustomerChat(final Context context) {
        // The cast requires an Activity; any other Context type throws ClassCastException before
        // the request is made.
        StringHttp.getInstance().getCustomInfo().subscribe(new HttpSubscriber<UserResponse>((Activity) context) {
            @Override
            public void onNext(UserResponse userResponse) {
                if (userResponse != null && userResponse.getGet_official_service_info_response() != null
                        && userResponse.getGet_official_service_info_response().getOfficial_service_info() != null) {
                    String realName = userResponse.getGet_official_service_info_response().getOfficial_service_info().getRealname();
                    // The official service's user id is converted to a String because
                    // startPrivateChat and the SDK take string ids.
                    String userId = userResponse.getGet_official_service_info_response().getOfficial_service_info().getUser_id() + "";
                    String avatar = userResponse.getGet_official_service_info_response().getOfficial_service_info().getAvatar();

                    startPrivateChat(context, userId, realName, avatar);
                } else {
                    // No official service info in the response means the chat is not opened and
                    // only a toast is shown.
                    ToastUtils.showToast("此地点暂未设置默认联系方式");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("网络请求异常");
            }
        });
    }


    /**
     * @param context
     * @param userId   会话用户id
     * @param realName 会话用户姓名
     * @param avatar   会话用户头像
     */
    public void startPrivateChat(Context context, String userId, String realName, String avatar) {
        Log.d("imdebug", "userid:" + userId);


        // Blank name and avatar are normalized to empty strings so the UserInfo and the chat title
        // get non-null values.
        if (TextUtils.isEmpty(realName)) {
            realName = "";
        }

        if (TextUtils.isEmpty(avatar)) {
            avatar = "";
        }

        // When not connected, the chat is not opened. The token is cleared so connect fetches a
        // new one, a reconnect runs with a listener that ignores the result, and the user has to
        // tap again once isconnect becomes true.
        if (isconnect!=true) {

            ToastUtils.showToast("连接服务器失败,请稍后重试");
            BaseApplication.getACache().put("USER_RongToken", "");

            connect(new RongIMManagerListener() {
                @Override
                public void onSuccess(String userId) {

                }

                @Override
                public void onError() {

                }
            });
            return;
        }
        // The flag is already true here. connect usually does nothing then, but it reconnects if
        // the SDK status has dropped from CONNECTED while the flag stayed true.
        connect(new RongIMManagerListener() {
            @Override
            public void onSuccess(String userId) {

            }

            @Override
            public void onError() {

            }
        });
        // The target's name and avatar are registered before opening the chat so the chat screen
        // can show them. getUserInfo needs a numeric id: "0" gives null and "abc" throws
        // NumberFormatException.
        RongUserInfoManager.getInstance().setUserInfo(getUserInfo(userId, realName, avatar));
        RongIM.getInstance().startPrivateChat(context, userId, realName);
    }

    public boolean isConnect() {
        return isconnect;
    }

    /**
     * Same connection gate as startPrivateChat, but for a group conversation.
     */
    public void startGroupChat(Context context, String groupId, String groupName, String avatar) {

        if (TextUtils.isEmpty(groupName)) {
            groupName = "";
        }

        if (TextUtils.isEmpty(avatar)) {
            avatar = "";
        }
        if (isconnect!=true) {
            ToastUtils.showToast("连接服务器失败,请稍后重试");
            BaseApplication.getACache().put("USER_RongToken", "");
            connect(new RongIMManagerListener() {
                @Override
                public void onSuccess(String userId) {

                }

                @Override
                public void onError() {

                }
            });
            return;
        }
        connect(new RongIMManagerListener() {
            @Override
            public void onSuccess(String userId) {

            }

            @Override
            public void onError() {

            }
        });



        // getGroupInfo returns null for an empty groupId; otherwise the group's name and avatar
        // are registered before the group chat opens.
        RongUserInfoManager.getInstance().setGroupInfo(getGroupInfo(groupId, groupName, avatar));
        RongIM.getInstance().startGroupChat(context, groupId, groupName);
    }



    /**
     * send image message
     *
     * @param list list of iamge uri
     */
    public void setImageMessage(String targetId, List<Uri> list, Conversation.ConversationType type) {
        // The whole URI list is handed to the kit's SendImageManager, which does the sending. This
        // method neither returns nor reports any result.
        SendImageManager.getInstance().sendImages(type, targetId, list, true);
    }

    /**
     * movingEdit is used both as the message text and as the push content, and content is passed
     * on as the push data. An exception is only printed, so callback may never be told.
     */
    public void setTextMessage(String targetId, String movingEdit, String content, Conversation.ConversationType type, IRongCallback.ISendMessageCallback callback) {
        try {
            TextMessage tm = TextMessage.obtain(movingEdit);
            sendMessage(targetId, tm, type, movingEdit, content, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-numeric or negative ids return without a request. The same parse is repeated below
     * because the value is only checked here.
     */
    public void setCurrentUserInfo(String userId) {
        try {
            if (TextUtils.isEmpty(userId) || Integer.parseInt(userId) < 0) {
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        StringHttp.getInstance().getUserInfo(Integer.parseInt(userId)).subscribe(new HttpSubscriber<LoginResponse>() {
            @Override
            public void onNext(LoginResponse loginResponse) {
                // Only a response with a user body updates anything. The display name comes from
                // StringUtils.getNickName(mobile, real_name). The SDK cache is refreshed before
                // the same UserInfo is posted under the "UserinfoMessage" tag.
                if (loginResponse.get_user_response != null) {
                    UserBean userBean = loginResponse.get_user_response.user;

                    UserInfo userInfo = RongIMManager.getInstance().getUserInfo(userBean.user_id, StringUtils.getNickName(userBean.mobile, userBean.real_name), userBean.avatar);

                    RongIM.getInstance().refreshUserInfoCache(userInfo);

                    EventBus.getDefault().post(userInfo, "UserinfoMessage");

                }
            }
        });
    }

    /**
     * Builds the SDK UserInfo for an id. An empty id or one that parses to 0 or less returns null,
     * e.g. "-3" → null. A non-numeric id such as "u1" throws NumberFormatException from parseInt.
     */
    public UserInfo getUserInfo(String userId, String userName, String avatar) {

        if (TextUtils.isEmpty(userId) || Integer.parseInt(userId) <= 0) {
            return null;
        }

        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }

        if (TextUtils.isEmpty(avatar)) {
            avatar = "";
        }
        // Name and avatar have already been replaced by empty strings when blank, so Uri.parse
        // never receives null.
        return new UserInfo(userId,
                userName,
                Uri.parse(avatar));
    }

    /**
     * Unlike getUserInfo, group ids are not parsed, so any non-empty string is accepted and only
     * an empty id gives null.
     */
    public Group getGroupInfo(String groupId, String groupName, String avatar) {

        if (TextUtils.isEmpty(groupId)) {
            return null;
        }

        if (TextUtils.isEmpty(groupName)) {
            groupName = "";
        }

        if (TextUtils.isEmpty(avatar)) {
            avatar = "";
        }

        return new Group(groupId, groupName, Uri.parse(avatar));
    }

    /**
     * Clearing the flag makes the next startPrivateChat or startGroupChat take the reconnect path
     * instead of opening a chat.
     */
    public void disconnect() {
        RongIM.getInstance().disconnect();
        isconnect = false;
    }

    /**
     * @param targetId
     * @param messageContent
     * @param conversationType
     * @param pushContent
     * @param pushData
     * @param callback
     */
    public void sendMessage(final String targetId, MessageContent messageContent, Conversation.ConversationType conversationType, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // Wraps the content in a Message addressed to targetId with the given type; pushContent
        // and pushData go unchanged to the SDK's sendMessage.
        Message message = Message.obtain(targetId, conversationType, messageContent);
        //发送消息
        RongIM.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    /**
     * @param targetId
     * @param messageContent
     * @param conversationType
     */
    public void sendForMessage(final String targetId, MessageContent messageContent, Conversation.ConversationType conversationType) {
        // Sends with no push text, no push data and no callback. The cast decides which
        // sendMessage overload the null callback binds to.
        Message message = Message.obtain(targetId, conversationType, messageContent);

        //发送消息
        RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
    }

    /**
     * The public notification helpers always use the GROUP conversation type, so they only affect
     * group conversations.
     */
    public void setConversationNotificationStatus(String targetId, Conversation.ConversationNotificationStatus status) {
        setConversationNotificationStatus(Conversation.ConversationType.GROUP, targetId, status);
    }

    public void isConversationNotificationStatus(String targetId, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        isConversationNotificationStatus(Conversation.ConversationType.GROUP, targetId, callback);
    }

    private void isConversationNotificationStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIM.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }

    private void setConversationNotificationStatus(Conversation.ConversationType type, final String targetId, Conversation.ConversationNotificationStatus status) {
        // A null callback means the result of the setting change is not observed.
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, status, null);
    }

    /**
     * Syncs history for chats the server lists but the device lacks. The server's user chat list
     * is compared with the local conversation list by target id and type. Unmatched entries get
     * their remote history requested. Example: server [A PERSON, B GROUP], local [A PRIVATE, B
     * PRIVATE]: A matches, B does not (type differs), so only B is fetched.
     */
    public void getRemoteHistoryMessages() {
        StringHttp.getInstance().rongcloudchatlist(null)
                .subscribe(new HttpSubscriber<RongyunResponse>() {
                    @Override
                    public void onNext(RongyunResponse rongyunResponse) {

                        // Every nested level of the response must exist and the list must be
                        // non-empty; otherwise the sync silently does nothing.
                        if (rongyunResponse.get_user_chat_list_response != null
                                && rongyunResponse.get_user_chat_list_response.user_chats != null
                                && rongyunResponse.get_user_chat_list_response.user_chats.user_chat != null
                                && rongyunResponse.get_user_chat_list_response.user_chats.user_chat.size() > 0) {

                            final List<RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean> user_chat = rongyunResponse.get_user_chat_list_response.user_chats.user_chat;

                            RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                                @Override
                                public void onSuccess(List<Conversation> conversationList) {
                                    if (conversationList != null && conversationList.size() > 0) {
                                        List<RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean> unExistChats = new ArrayList<>();
                                        boolean isExist = false;
                                        for (int i = 0; i < user_chat.size(); i++) {
                                            RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean chatBean = user_chat.get(i);
                                            // The flag is reset for each server entry so a match
                                            // from the previous entry does not carry over.
                                            isExist = false;
                                            for (int j = 0; j < conversationList.size(); j++) {
                                                Conversation conversation = conversationList.get(j);
                                                // A matching target id alone is not enough. "PERSON"
                                                // must pair with PRIVATE and "GROUP" with GROUP, and
                                                // an entry with any other channel_type never
                                                // matches, so it is always fetched.
                                                if (conversation.getTargetId().equals(chatBean.target_id)) {
                                                    if ("PERSON".equals(chatBean.channel_type) &&
                                                            conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                                                        isExist = true;
                                                        LogUtils.e("chatBean2", "target_id:" + chatBean.target_id + ", type:" + chatBean.channel_type);
                                                        break;
                                                    } else if ("GROUP".equals(chatBean.channel_type) &&
                                                            conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                                                        isExist = true;
                                                        LogUtils.e("chatBean2", "target_id:" + chatBean.target_id + ", type:" + chatBean.channel_type);
                                                        break;
                                                    }
                                                }
                                            }
                                            if (!isExist) {
                                                unExistChats.add(chatBean);
                                            }
                                        }
                                        // unExistChats is never null here; the size test skips the
                                        // fetch when every server chat already exists locally.
                                        if (unExistChats != null && unExistChats.size() > 0) {
                                            getRemoteHistoryMessages(unExistChats);
                                        }
                                    } else {
                                        // With no local conversations at all, every server chat is
                                        // fetched.
                                        getRemoteHistoryMessages(user_chat);
                                    }

                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    // If the local list cannot be read, the code falls back to
                                    // fetching every server chat rather than skipping the sync.
                                    getRemoteHistoryMessages(user_chat);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Each entry becomes one SDK request. channel_type "GROUP" maps to GROUP, and every other
     * value, including "PERSON" or null, maps to PRIVATE. Each request asks for 20 messages with a
     * time argument of 0. Results and errors are only logged here.
     */
    public void getRemoteHistoryMessages(List<RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean> user_chat) {
        if (user_chat != null && user_chat.size() > 0) {
            for (int i = 0; i < user_chat.size(); i++) {
                final RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean userChatBean = user_chat.get(i);
                LogUtils.e("getRemoteHistoryMessages", "target_id:" + userChatBean.target_id + ", type:" + userChatBean.channel_type);
                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                if ("GROUP".equals(userChatBean.channel_type)) {
                    conversationType = Conversation.ConversationType.GROUP;
                }
                RongIM.getInstance().getRemoteHistoryMessages(conversationType, userChatBean.target_id, 0, 20, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        LogUtils.e("onSuccess", "target_id:" + userChatBean.target_id + ", type:" + userChatBean.channel_type + ", messages:" + (messages == null ? "null" : messages.size()));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtils.e("onError", "target_id:" + userChatBean.target_id + ", type:" + userChatBean.channel_type + ", errorCode:" + errorCode.getValue());
                    }
                });
            }
        }
    }


    /**
     * 根据消息类型转化数据
     *
     * @param objectName
     * @param content
     */
    public MessageContent getMessageContent(String content, String objectName, String extra) {

        // Rebuilds SDK content from stored JSON. objectName is compared with each class's
        // MessageTag value in turn, and the first match decodes content's bytes, so content must
        // not be null. Extra is attached only for some types. The result is null for the RC:RLQuit
        // name or a failed media decode, and an "unsupported" information notice for unknown
        // names.
        MessageContent messageContent = null;
        //判断消息类型
        if (TextMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new TextMessage(content.getBytes());
            ((TextMessage) messageContent).setExtra(extra);
        } else if (VoiceMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            // A voice message without a local Uri has its base64 audio written to a cache file
            // named voice_ plus the current milliseconds. A decode failure returns null, so the
            // caller gets no content for that message.
            messageContent = new VoiceMessage(content.getBytes());
            if (EmptyUtils.isEmpty(((VoiceMessage) messageContent).getUri())) {
                File file = new File(StorageUtil.getCacheDir(), "voice_" + System.currentTimeMillis());
                try {
                    // A file with the same millisecond name is removed first so createNewFile
                    // starts empty; a creation error is only printed, and the decode result
                    // decides the outcome.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (FileUtils.decoderBase64File(((VoiceMessage) messageContent).getBase64(), file.getAbsolutePath())) {
                    ((VoiceMessage) messageContent).setUri(Uri.fromFile(file));
                } else {
                    return null;
                }
            }
            ((VoiceMessage) messageContent).setExtra(extra);
        } else if (ImageMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            // Image extra is set before the thumbnail check. A missing thumbnail Uri is rebuilt
            // from the base64 data into an img_ cache file, with the same null-on-failure rule as
            // voice.
            messageContent = new ImageMessage(content.getBytes());
            ((ImageMessage) messageContent).setExtra(extra);
            if (EmptyUtils.isEmpty(((ImageMessage) messageContent).getThumUri())) {
                File file = new File(StorageUtil.getCacheDir(), "img_" + System.currentTimeMillis());
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (FileUtils.decoderBase64File(((ImageMessage) messageContent).getBase64(), file.getAbsolutePath())) {
                    ((ImageMessage) messageContent).setThumUri(Uri.fromFile(file));
                } else {
                    return null;
                }

            }
        } else if (LocationMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new LocationMessage(content.getBytes());
            ((LocationMessage) messageContent).setExtra(extra);
        } else if (CommandNotificationMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            // CommandNotificationMessage, like the other branches without setExtra, ignores the
            // extra argument.
            messageContent = new CommandNotificationMessage(content.getBytes());
        } else if (ContactNotificationMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new ContactNotificationMessage(content.getBytes());
            ((ContactNotificationMessage) messageContent).setExtra(extra);
        } else if (RichContentMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new RichContentMessage(content.getBytes());
            ((RichContentMessage) messageContent).setExtra(extra);
        } else if (PublicServiceMultiRichContentMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new PublicServiceMultiRichContentMessage(content.getBytes());
        } else if (PublicServiceRichContentMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new PublicServiceRichContentMessage(content.getBytes());
        } else if (PublicServiceCommandMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new PublicServiceCommandMessage(content.getBytes());
        } else if (ProfileNotificationMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new ProfileNotificationMessage(content.getBytes());
        } else if (HandshakeMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new HandshakeMessage(content.getBytes());
        } else if (InformationNotificationMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new InformationNotificationMessage(content.getBytes());
            ((InformationNotificationMessage) messageContent).setExtra(extra);
        } else if (DiscussionNotificationMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new DiscussionNotificationMessage(content.getBytes());
        } else if (SuspendMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new SuspendMessage(content.getBytes());
        } else if (ReadReceiptMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new ReadReceiptMessage(content.getBytes());
        } else if (CommandMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new CommandMessage(content.getBytes());
        } else if (TypingStatusMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new TypingStatusMessage(content.getBytes());
        } else if (RecallCommandMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new RecallCommandMessage(content.getBytes());
            ((RecallCommandMessage) messageContent).setExtra(extra);
        } else if (RecallNotificationMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new RecallNotificationMessage(content.getBytes());
        } else if (ReadReceiptRequestMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new ReadReceiptRequestMessage(content.getBytes());
        } else if (ReadReceiptResponseMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new ReadReceiptResponseMessage(content.getBytes());
        } else if (GroupNotificationMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new GroupNotificationMessage(content.getBytes());
            ((GroupNotificationMessage) messageContent).setExtra(extra);
        } else if (FileMessage.class.getAnnotation(MessageTag.class).value().equals(objectName)) {
            messageContent = new FileMessage(content.getBytes());
            ((FileMessage) messageContent).setExtra(extra);
        } else if ("RC:RLQuit".equals(objectName)) {
            // This object name yields null instead of the fallback notice, so callers get nothing
            // to display for it.
            return null;
        } else {
            // Any unrecognized object name becomes an information notification carrying a fixed
            // "not supported" text plus the extra, so callers always get displayable content.
            messageContent = InformationNotificationMessage.obtain("暂不支持此消息");
            ((InformationNotificationMessage) messageContent).setExtra(extra);
        }

        return messageContent;
    }

    /**
     * 获取会话类型
     *
     * @param type
     */
    public String getConversationType(Conversation.ConversationType type) {
        // Only PRIVATE maps to "PERSON"; every other type, not just GROUP, maps to "GROUP". This
        // is the reverse of the mapping used in getRemoteHistoryMessages.
        return type == Conversation.ConversationType.PRIVATE ? "PERSON" : "GROUP";
    }

    /**
     * 获取文本消息内容
     *
     * @param content
     */
    public SpannableStringBuilder getTextMessageContent(String content) {
        // The text is wrapped in a builder and the kit's emoji handling is applied to it in place
        // before it is returned.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        AndroidEmoji.ensure(spannableString);
        return spannableString;
    }

    /**
     * 发送短视频
     *
     * @param targetId
     * @param snapVideoInfo
     * @param type
     * @param callback
     */
    public void sendSnapVideoMessage(String targetId, SnapVideoInfo snapVideoInfo, Conversation.ConversationType type, RongIMClient.SendImageMessageWithUploadListenerCallback callback) {
        // Short videos go through sendImageMessage with an upload listener, and the fixed "[短视频]"
        // label is used as both the push content and the push data.
        Message message = Message.obtain(targetId, type, SnapVideoMessage.obtain(snapVideoInfo));
        RongIM.getInstance().sendImageMessage(message, "[短视频]", "[短视频]", callback);
    }

    /**
     * 自定义上传文件
     */
    public static class SnapVideUploader extends IRongCallback.MediaMessageUploader {
        /**
         * Only forwards its arguments to the SDK's MediaMessageUploader constructor and adds no
         * behavior.
         */
        public SnapVideUploader(Message message, String pushContent, String appData, IRongCallback.ISendMediaMessageCallbackWithUploader callback) {
            super(message, pushContent, appData, callback);
        }
    }

    public void sendTourMessage(String targetId, WebUrlInfo webUrlInfo, Conversation.ConversationType type, IRongCallback.ISendMessageCallback callback) {
        // The WebUrlInfo is wrapped in a CardUserInfo and serialized by Gson into the JSON the
        // WebUrlMessage carries. The push text and data are both the fixed "[链接]" label.
        CardUserInfo cardUserInfo = new CardUserInfo();
        cardUserInfo.webUrlInfo = webUrlInfo;
        WebUrlMessage webUrlMessage = WebUrlMessage.obtain(new Gson().toJson(cardUserInfo));
        sendMessage(targetId, webUrlMessage, type, "[链接]", "[链接]", callback);
    }


    public void getGroupAvatar(Context context, List<String> list, final StringHttp.AvatarCallBack callBack) {
        // A null or empty URL list reports an empty string straight away and skips composing and
        // uploading.
        if (list == null || list.size() == 0) {
            callBack.resultData("");
        } else {
            Log.d("imdebug", "拼接头像");
            // The member avatar URLs are composed into one image, using default_avatar_square as
            // the default image. The resulting file is uploaded, and the upload reports the result
            // to callBack. The success flag is not checked, so the upload is attempted either way.
            TeamHeadSynthesizer teamHeadSynthesizer = new TeamHeadSynthesizer(context);

            teamHeadSynthesizer.setImageUrlS(list);

            teamHeadSynthesizer.setDefaultImage(R.drawable.default_avatar_square);
            teamHeadSynthesizer.load(new TeamHeadSynthesizer.Callback() {
                @Override
                public void onCall(Object file, String path, boolean success) {
                    StringHttp.getInstance().getUploadGroupSynthesizerAvatar((File) file, callBack);
                }
            });
        }
    }

    /**
     * Tests whether the last two chars, which can hold one surrogate-pair emoji, contain an Other
     * Symbol code point. groupName needs at least two chars or substring throws.
     */
    private boolean isLastEmojiCharacter(String groupName) {
        boolean isEmoji;
        String str = groupName.substring(groupName.length() - 2, groupName.length());
        isEmoji = str.matches(".*\\p{So}.*");
        return isEmoji;
    }

    /**
     * 获取当前群组的详情信息(用户ID,用户昵称 , 用户头像)
     * @param groupId 群组ID
     */
    public void setCurrentGroupInfo(String groupId) {
        // An empty group id returns before any request.
        try {
            if (TextUtils.isEmpty(groupId))
                return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The group's details are fetched, then used to set the conversation title, refresh the
        // SDK group and member caches, and post EventBus events for listeners.
        StringHttp.getInstance().getRongGroupInfo(groupId).subscribe(new HttpSubscriber<ConversationGroupInfoBean>() {
            @Override
            public void onNext(ConversationGroupInfoBean conversationGroupInfoBean) {
                if (conversationGroupInfoBean != null && conversationGroupInfoBean.getGet_im_group_response() != null && conversationGroupInfoBean.getGet_im_group_response().getIm_group() != null) {
                    ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean im_group = conversationGroupInfoBean.getGet_im_group_response().getIm_group();
                    String groupName = im_group.getGroup_name();
                    if (im_group.getGroup_users() != null && im_group.getGroup_users().getGroup_user() != null
                            && im_group.getGroup_users().getGroup_user().size() > 0) {
                        // Limits the title to 13 chars including the member count. Example:
                        // "Weekend Hikers Club" with "(25)" is 23 chars. The check looks at the
                        // two chars ending at index 7 ("nd", no symbol) and keeps 6, giving
                        // "Weeken...(25)", 13 chars. If those two chars held an emoji, only 5 are
                        // kept so the pair is not split.
                        String name = "(" + im_group.getGroup_users().getGroup_user().size() + ")";
                        if ((groupName + name).length() > 13) {
                            if (isLastEmojiCharacter(groupName.substring(0, 13 - name.length() - 2))) {
                                groupName = groupName.substring(0, 13 - name.length() - 4);
                            } else {
                                groupName = groupName.substring(0, 13 - name.length() - 3);
                            }
                            groupName = groupName + "...";
                        }
                        groupName = groupName + name;
                    }

                    // The title goes out as a UserInfo keyed by the group id, so the id must be a
                    // positive numeric string for getUserInfo to return an object. The group cache
                    // gets the full, untruncated name.
                    UserInfo userInfo = getUserInfo(im_group.getGroup_id(), groupName, im_group.getAvatar());
                    Group group = getGroupInfo(im_group.getGroup_id(), im_group.getGroup_name(), im_group.getAvatar());
                    EventBus.getDefault().post(userInfo, "UserinfoMessage");
                    RongIM.getInstance().refreshGroupInfoCache(group);

                    List<UserInfo> list = new ArrayList<UserInfo>();
                    List<String> users = new ArrayList<String>();
                    if (im_group.getGroup_users() != null && im_group.getGroup_users().getGroup_user() != null
                            && im_group.getGroup_users().getGroup_user().size() > 0) {
                        // Each member is cached twice: as a plain user and as a group member whose
                        // nickname is the display name. Missing real names fall back through
                        // StringUtils.getNickName with the user id.
                        for (int i = 0; i < im_group.getGroup_users().getGroup_user().size(); i++) {
                            ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean.GroupUsersBean.GroupUserBean groupUserBean = im_group.getGroup_users().getGroup_user().get(i);
                            users.add(groupUserBean.getUser_id());
                            UserInfo userInfo2 = getUserInfo(groupUserBean.getUser_id(), StringUtils.getNickName(groupUserBean.getUser_id(), groupUserBean.getReal_name()), groupUserBean.getAvatar());
                            list.add(userInfo2);
                            RongIM.getInstance().refreshUserInfoCache(userInfo2);
                            RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(im_group.getGroup_id(), groupUserBean.getUser_id(), userInfo2.getName() == null ? "" : userInfo2.getName()));
                        }

                        // If the cached current user is not among the members, the group id is
                        // posted under "NOGroupMessage" and no "userInfos" event is sent. An empty
                        // member list posts neither event.
                        if (!users.contains(BaseApplication.getACache().getAsString("user_id"))) {
                            EventBus.getDefault().post(groupId, "NOGroupMessage");
                            return;
                        }
                        EventBus.getDefault().post(list, "userInfos");
                    }
                } else {
                    // A response without group data is also reported under "NOGroupMessage" with
                    // the requested group id.
                    EventBus.getDefault().post(groupId, "NOGroupMessage");
                }
            }
        });

    }


}
