/*
 * Stand-in for the RongCloud IM kit's UIConversation (the kit is not served): a row of the
 * conversation list: the conversation, its title and portrait as the caches know them, its
 * latest message's text and unread count.
 */
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imlib.model.Conversation;

public class UIConversation {

    private final Conversation conversation;
    private final String title;
    private final Uri portrait;

    public UIConversation(Conversation conversation, String title, Uri portrait) {
        this.conversation = conversation;
        this.title = title;
        this.portrait = portrait;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return portrait;
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public String getConversationContent() {
        return conversation.getLatestMessage() == null ? "" : conversation.getLatestMessage().getDigest();
    }

    public long getUIConversationTime() {
        return conversation.getSentTime();
    }
}
