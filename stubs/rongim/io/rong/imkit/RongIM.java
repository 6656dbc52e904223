/*
 * Stand-in for the RongCloud IM kit's RongIM (the kit is not served, and its server can't be
 * reached): the kit's entry. Messages, conversations and history go to RongIMClient (the client of
 * the in-process LocalIMServer); the names and portraits that the app gives are kept by
 * RongUserInfoManager; the listeners that the app sets are kept for the kit's screens (the
 * conversation list and conversation fragments). A conversation opens as the real kit opens it: an
 * ACTION_VIEW intent of this app for rong://<package>/conversation/<type>?targetId=..&title=..,
 * which the manifest gives to the conversation screen; removing a conversation posts
 * Event.ConversationRemoveEvent on io.rong.eventbus.EventBus.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class RongIM {

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static volatile ConversationClickListener conversationClickListener;

    private volatile ConversationListBehaviorListener conversationListBehaviorListener;
    private volatile IGroupMembersProvider groupMembersProvider;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public IGroupMembersProvider getGroupMembersProvider() {
        return groupMembersProvider;
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void sendImageMessage(Message message, String pushContent, String pushData,
                                 RongIMClient.SendImageMessageWithUploadListenerCallback callback) {
        RongIMClient.getInstance().sendImageMessage(message, pushContent, pushData, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }

    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count,
                                         RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getRemoteHistoryMessages(type, targetId, dateTime, count, callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public void recallMessage(Message message, String pushContent) {
        RongIMClient.getInstance().recallMessage(message, pushContent, null);
    }

    public void removeConversation(final Conversation.ConversationType type, final String targetId,
                                   final RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                EventBus.getDefault().post(new Event.ConversationRemoveEvent(type, targetId));
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        RongUserInfoManager.getInstance().setGroupUserInfo(groupUserInfo);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String groupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        startConversation(context, type, targetId, title, 0);
    }

    /** fixedMsgSentTime: the time of a message to show (from a search); 0 for the latest. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title,
                                  long fixedMsgSentTime) {
        // A null context, type or target makes this stub return without doing anything, whereas
        // the real kit's startConversation throws IllegalArgumentException for these.
        if (context == null || type == null || targetId == null) {
            return;
        }
        String pkg = context.getApplicationInfo().packageName;
        Uri uri = Uri.parse("rong://" + pkg).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(pkg);
        if (fixedMsgSentTime > 0) {
            intent.putExtra("indexMessageTime", fixedMsgSentTime);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
