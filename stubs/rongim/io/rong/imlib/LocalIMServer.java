/*
 * Part of the RongCloud IM stand-in (the RongCloud SDK is not served, and its server can't be
 * reached): the IM server, in this process. It keeps each user's history (their own copy of every
 * message that they sent or received), their conversations, unread counts and notification
 * settings, the group members, and the IM tokens.
 *
 * Tokens: the backend (stubs/server) gives each user an IM token; a token is known here when it
 * was registered (registerToken), or when it has the form "rongim:<userId>" or
 * "rongim:<userId>:<anything>".
 *
 * A message sent to a user is stored for the sender and for that user; a message sent to a group
 * is stored for the sender and every member (the sender joins the group by sending; the others are
 * joined with joinGroup, as the backend's group calls would have the real server do). A copy for
 * the user whose client is connected (RongIMClient) reaches its receive listener. Tests can send
 * as another user (send) and read anyone's history (historyOf).
 */
package io.rong.imlib;

import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RecallNotificationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class LocalIMServer {

    private static final LocalIMServer INSTANCE = new LocalIMServer();

    /** One user's history and conversation state. */
    private static final class Box {
        final List<Message> messages = new ArrayList<>();
        final Map<String, Integer> hiddenUpTo = new HashMap<>();
        final Map<String, Integer> unread = new HashMap<>();
        final Map<String, Conversation.ConversationNotificationStatus> notification = new HashMap<>();
    }

    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Box> boxes = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private int nextMessageId = 1;

    private LocalIMServer() {
    }

    public static LocalIMServer get() {
        return INSTANCE;
    }

    /** Forgets every token, message, conversation and group (for tests). */
    public synchronized void reset() {
        tokens.clear();
        boxes.clear();
        groups.clear();
    }

    public synchronized void registerToken(String token, String userId) {
        tokens.put(token, userId);
    }

    /** The user that a token belongs to, or null. */
    public synchronized String userIdOfToken(String token) {
        if (token == null) {
            return null;
        }
        String userId = tokens.get(token);
        if (userId != null) {
            return userId;
        }
        if (token.startsWith("rongim:")) {
            String rest = token.substring("rongim:".length());
            int colon = rest.indexOf(':');
            String id = colon < 0 ? rest : rest.substring(0, colon);
            return id.isEmpty() ? null : id;
        }
        return null;
    }

    public synchronized void joinGroup(String groupId, String... userIds) {
        Set<String> members = groups.get(groupId);
        if (members == null) {
            members = new LinkedHashSet<>();
            groups.put(groupId, members);
        }
        Collections.addAll(members, userIds);
    }

    public synchronized void quitGroup(String groupId, String userId) {
        Set<String> members = groups.get(groupId);
        if (members != null) {
            members.remove(userId);
        }
    }

    public synchronized List<String> membersOf(String groupId) {
        Set<String> members = groups.get(groupId);
        return members == null ? new ArrayList<String>() : new ArrayList<>(members);
    }

    private Box box(String userId) {
        Box box = boxes.get(userId);
        if (box == null) {
            box = new Box();
            boxes.put(userId, box);
        }
        return box;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getValue() + "/" + targetId;
    }

    /**
     * Sends a message as fromUserId (for tests: another user writing to the connected one): stored
     * and delivered at once. Returns the sender's copy.
     */
    public Message send(String fromUserId, Conversation.ConversationType type, String targetId, MessageContent content) {
        Message message = Message.obtain(targetId, type, content);
        attach(fromUserId, message);
        deliver(message);
        return message;
    }

    /** Stores the sender's copy of a new message (status SENDING) and gives it its ids. */
    synchronized void attach(String senderUserId, Message message) {
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        message.setMessageId(nextMessageId++);
        message.setUId(UUID.randomUUID().toString());
        box(senderUserId).messages.add(message);
        if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            joinGroup(message.getTargetId(), senderUserId);
        }
    }

    /**
     * Sends an attached message: status SENT, and a copy (its content rebuilt from its bytes, as
     * it would travel) stored for each recipient; the connected client hears of its copies.
     */
    void deliver(Message message) {
        Map<Message, String> copies = new LinkedHashMap<>();
        synchronized (this) {
            message.setSentStatus(Message.SentStatus.SENT);
            String sender = message.getSenderUserId();
            List<String> recipients = new ArrayList<>();
            String peer;
            if (message.getConversationType() == Conversation.ConversationType.PRIVATE
                    || message.getConversationType() == Conversation.ConversationType.SYSTEM
                    || message.getConversationType() == Conversation.ConversationType.CUSTOMER_SERVICE) {
                recipients.add(message.getTargetId());
                peer = sender;
            } else {
                recipients.addAll(membersOf(message.getTargetId()));
                peer = message.getTargetId();
            }
            recipients.remove(sender);
            for (String recipient : recipients) {
                Message copy = message.copy();
                copy.setContent(rebuild(message.getContent()));
                copy.setTargetId(peer);
                copy.setMessageDirection(Message.MessageDirection.RECEIVE);
                copy.setSentStatus(Message.SentStatus.RECEIVED);
                copy.setReceivedTime(System.currentTimeMillis());
                copy.setMessageId(nextMessageId++);
                Box box = box(recipient);
                box.messages.add(copy);
                if (counted(copy.getContent())) {
                    String k = key(copy.getConversationType(), peer);
                    Integer n = box.unread.get(k);
                    box.unread.put(k, n == null ? 1 : n + 1);
                }
                copies.put(copy, recipient);
            }
        }
        RongIMClient client = RongIMClient.getInstance();
        client.changed(message.getSenderUserId());
        for (Map.Entry<Message, String> e : copies.entrySet()) {
            client.received(e.getValue(), e.getKey());
        }
    }

    /** A send that failed: status FAILED. */
    synchronized void fail(Message message) {
        message.setSentStatus(Message.SentStatus.FAILED);
    }

    private static boolean counted(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag != null && (tag.flag() & 2) != 0;
    }

    private static MessageContent rebuild(MessageContent content) {
        if (content == null) {
            return null;
        }
        try {
            return content.getClass().getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            return content;
        }
    }

    /** Whether a message of a user's history is in the conversation (its target: the other user or the group). */
    private static boolean inConversation(Message m, Conversation.ConversationType type, String targetId) {
        return m.getConversationType() == type && targetId != null && targetId.equals(m.getTargetId());
    }

    /** A user's messages of one conversation, newest first (for tests and the client). */
    public synchronized List<Message> historyOf(String userId, Conversation.ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        Box box = box(userId);
        for (int i = box.messages.size() - 1; i >= 0; i--) {
            Message m = box.messages.get(i);
            if (inConversation(m, type, targetId)) {
                result.add(m);
            }
        }
        return result;
    }

    /** Messages of one conversation before a time (0: any), newest first, at most count. */
    synchronized List<Message> history(String userId, Conversation.ConversationType type, String targetId, long before, int count) {
        List<Message> result = new ArrayList<>();
        for (Message m : historyOf(userId, type, targetId)) {
            if ((before <= 0 || m.getSentTime() < before) && (count <= 0 || result.size() < count)) {
                result.add(m);
            }
        }
        return result;
    }

    /** Messages of one conversation older than a message id (-1: any), newest first, at most count. */
    synchronized List<Message> historyBefore(String userId, Conversation.ConversationType type, String targetId, int oldestId, int count) {
        List<Message> result = new ArrayList<>();
        for (Message m : historyOf(userId, type, targetId)) {
            if ((oldestId < 0 || m.getMessageId() < oldestId) && (count <= 0 || result.size() < count)) {
                result.add(m);
            }
        }
        return result;
    }

    synchronized List<Message> search(String userId, Conversation.ConversationType type, String targetId, String keyword, int count, long before) {
        List<Message> result = new ArrayList<>();
        String needle = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        for (Message m : historyOf(userId, type, targetId)) {
            String digest = m.getContent() == null ? "" : m.getContent().getDigest();
            if ((before <= 0 || m.getSentTime() < before) && digest.toLowerCase(Locale.ROOT).contains(needle)
                    && !needle.isEmpty() && (count <= 0 || result.size() < count)) {
                result.add(m);
            }
        }
        return result;
    }

    /** A user's conversations, the latest activity first. */
    synchronized List<Conversation> conversations(String userId) {
        Box box = box(userId);
        Map<String, Message> latest = new LinkedHashMap<>();
        for (Message m : box.messages) {
            String k = key(m.getConversationType(), m.getTargetId());
            Integer hidden = box.hiddenUpTo.get(k);
            if (hidden != null && m.getMessageId() <= hidden) {
                continue;
            }
            latest.put(k, m);
        }
        List<Conversation> result = new ArrayList<>();
        for (Map.Entry<String, Message> e : latest.entrySet()) {
            Message m = e.getValue();
            Conversation c = Conversation.obtain(m.getConversationType(), m.getTargetId(), null);
            c.setLatestMessage(m.getContent());
            c.setLatestMessageId(m.getMessageId());
            c.setSenderUserId(m.getSenderUserId());
            c.setSentTime(m.getSentTime());
            c.setReceivedTime(m.getReceivedTime());
            Integer unread = box.unread.get(e.getKey());
            c.setUnreadMessageCount(unread == null ? 0 : unread);
            Conversation.ConversationNotificationStatus status = box.notification.get(e.getKey());
            if (status != null) {
                c.setNotificationStatus(status);
            }
            result.add(c);
        }
        Collections.sort(result, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Integer.compare(b.getLatestMessageId(), a.getLatestMessageId());
            }
        });
        return result;
    }

    synchronized void hideConversation(String userId, Conversation.ConversationType type, String targetId) {
        Box box = box(userId);
        int upTo = 0;
        for (Message m : box.messages) {
            if (inConversation(m, type, targetId)) {
                upTo = Math.max(upTo, m.getMessageId());
            }
        }
        box.hiddenUpTo.put(key(type, targetId), upTo);
        box.unread.remove(key(type, targetId));
    }

    /** Marks a conversation read; false when nothing was unread. */
    synchronized boolean clearUnread(String userId, Conversation.ConversationType type, String targetId) {
        return box(userId).unread.remove(key(type, targetId)) != null;
    }

    synchronized boolean delete(String userId, int[] messageIds) {
        Box box = box(userId);
        boolean any = false;
        for (int id : messageIds) {
            for (int i = 0; i < box.messages.size(); i++) {
                if (box.messages.get(i).getMessageId() == id) {
                    box.messages.remove(i);
                    any = true;
                    break;
                }
            }
        }
        return any;
    }

    /** Replaces every copy of the message (same UId) by a recall notice; returns the notice. */
    RecallNotificationMessage recall(String operatorId, Message message) {
        RecallNotificationMessage notice;
        List<String> touched = new ArrayList<>();
        synchronized (this) {
            if (message == null || message.getUId() == null) {
                return null;
            }
            notice = RecallNotificationMessage.obtain(operatorId, System.currentTimeMillis(), message.getObjectName());
            for (Map.Entry<String, Box> e : boxes.entrySet()) {
                for (Message m : e.getValue().messages) {
                    if (message.getUId().equals(m.getUId())) {
                        m.setContent(rebuild(notice));
                        touched.add(e.getKey());
                    }
                }
            }
        }
        for (String userId : touched) {
            RongIMClient.getInstance().changed(userId);
        }
        return notice;
    }

    synchronized Conversation.ConversationNotificationStatus notificationStatus(String userId, Conversation.ConversationType type, String targetId) {
        Conversation.ConversationNotificationStatus status = box(userId).notification.get(key(type, targetId));
        return status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status;
    }

    synchronized void setNotificationStatus(String userId, Conversation.ConversationType type, String targetId,
                                            Conversation.ConversationNotificationStatus status) {
        box(userId).notification.put(key(type, targetId), status);
    }

    /**
     * fromUserId is typing a message of the given object name (e.g. "RC:TxtMsg") in a
     * conversation; the connected client hears of it if it is the other side.
     */
    public void sendTypingStatus(String fromUserId, Conversation.ConversationType type, String targetId, String typingContentType) {
        List<String> recipients = new ArrayList<>();
        String peer;
        if (type == Conversation.ConversationType.PRIVATE) {
            recipients.add(targetId);
            peer = fromUserId;
        } else {
            recipients.addAll(membersOf(targetId));
            peer = targetId;
        }
        recipients.remove(fromUserId);
        List<TypingStatus> statuses = new ArrayList<>();
        if (typingContentType != null) {
            statuses.add(new TypingStatus(fromUserId, typingContentType, System.currentTimeMillis()));
        }
        for (String recipient : recipients) {
            RongIMClient.getInstance().typing(recipient, type, peer, statuses);
        }
    }
}
