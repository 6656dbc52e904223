/*
 * Stand-in for RongCloud IM's RongIMClient (the RongCloud SDK is not served, and its server can't
 * be reached): the client connection of this device, to the in-process LocalIMServer. connect
 * resolves the token to its user; sends, lists and searches act on that user's history on the
 * server. Every answer comes on the main thread. A message that reaches the connected user goes
 * to the receive listener (setOnReceiveMessageListener) and to the kit's screens.
 */
package io.rong.imlib;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the SDK's client, which reaches RongCloud's servers over the network, each call here acts
 * at once on LocalIMServer on the calling thread, and only the answers are posted to the main
 * looper. The connection state is just status and currentUserId, which connect and disconnect set.
 * Most calls go through connectedUser and answer NOT_CONNECTED when it gives null, so nothing here
 * waits on or fails from a network.
 */
public class RongIMClient {

    /**
     * Only five codes are defined in this stub; the SDK's ErrorCode has many more.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        NOT_CONNECTED(1, "not connected"),
        TOKEN_INCORRECT(2, "token incorrect"),
        PARAMETER_ERROR(3, "parameter error"),
        UPLOAD_FAILED(4, "upload failed");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface ConnectionStatusListener {
        /**
         * The SDK reports more states than these four, such as losing the network or being signed
         * in elsewhere. This stub only ever sets CONNECTED, TOKEN_INCORRECT and DISCONNECTED,
         * never CONNECTING, and offers no way to register a ConnectionStatusListener.
         */
        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, TOKEN_INCORRECT
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more received messages follow at once. */
        boolean onReceived(Message message, int left);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    /** The answers to an image (or video) send whose upload the sender does itself. */
    public abstract static class SendImageMessageWithUploadListenerCallback {
        public abstract void onAttached(Message message, UploadImageStatusListener uploadListener);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    /** Told by the sender how its upload goes; success sends the message. */
    public static class UploadImageStatusListener {
        private final Message message;
        private final SendImageMessageWithUploadListenerCallback callback;
        private boolean done;

        UploadImageStatusListener(Message message, SendImageMessageWithUploadListenerCallback callback) {
            this.message = message;
            this.callback = callback;
        }

        public void update(final int progress) {
            if (callback != null) {
                main(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(message, progress);
                    }
                });
            }
        }

        public void success(Uri remoteUri) {
            synchronized (this) {
                if (done) {
                    return;
                }
                done = true;
            }
            if (message.getContent() instanceof ImageMessage) {
                ((ImageMessage) message.getContent()).setRemoteUri(remoteUri);
            }
            LocalIMServer.get().deliver(message);
            if (callback != null) {
                main(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(message);
                    }
                });
            }
        }

        public void error() {
            synchronized (this) {
                if (done) {
                    return;
                }
                done = true;
            }
            LocalIMServer.get().fail(message);
            getInstance().changed(message.getSenderUserId());
            if (callback != null) {
                main(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(message, ErrorCode.UPLOAD_FAILED);
                    }
                });
            }
        }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile OnReceiveMessageListener receiveListener;
    private static volatile TypingStatusListener typingStatusListener;

    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private volatile String currentUserId;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    static void main(Runnable task) {
        MAIN.post(task);
    }

    /**
     * No network is involved: the token is looked up synchronously in LocalIMServer. An unknown
     * token always ends at onTokenIncorrect, and onError is never called, whereas the SDK can also
     * fail here with a connection error.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final String userId = LocalIMServer.get().userIdOfToken(token);
        if (userId == null) {
            INSTANCE.status = ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT;
            INSTANCE.currentUserId = null;
        } else {
            INSTANCE.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
            INSTANCE.currentUserId = userId;
        }
        INSTANCE.changed(userId);
        if (callback != null) {
            main(new Runnable() {
                @Override
                public void run() {
                    if (userId == null) {
                        callback.onTokenIncorrect();
                    } else {
                        callback.onSuccess(userId);
                    }
                }
            });
        }
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** The connected user, or null. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public void disconnect() {
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        currentUserId = null;
        changed(null);
    }

    private String connectedUser() {
        return status == ConnectionStatusListener.ConnectionStatus.CONNECTED ? currentUserId : null;
    }

    private static <T> void answer(final ResultCallback<T> callback, final T result, final ErrorCode error) {
        if (callback == null) {
            return;
        }
        main(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * pushContent and pushData are ignored here, unlike the SDK, which uses them for offline push
     * notifications. The message is attached and delivered on the calling thread before either
     * callback runs, so onAttached and onSuccess always come in that order with nothing sent over
     * a network.
     */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        String user = connectedUser();
        if (user == null || message == null || message.getTargetId() == null || message.getConversationType() == null) {
            if (callback != null) {
                main(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(message, message == null || message.getTargetId() == null
                                ? ErrorCode.PARAMETER_ERROR : ErrorCode.NOT_CONNECTED);
                    }
                });
            }
            return;
        }
        LocalIMServer.get().attach(user, message);
        if (callback != null) {
            main(new Runnable() {
                @Override
                public void run() {
                    callback.onAttached(message);
                }
            });
        }
        LocalIMServer.get().deliver(message);
        if (callback != null) {
            main(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(message);
                }
            });
        }
    }

    /**
     * pushContent and pushData are ignored here as well. The message is attached and listed at
     * once, but it only reaches the target when the sender calls success on the
     * UploadImageStatusListener it gets in onAttached.
     */
    public void sendImageMessage(final Message message, String pushContent, String pushData,
                                 final SendImageMessageWithUploadListenerCallback callback) {
        String user = connectedUser();
        if (user == null || message == null || message.getTargetId() == null) {
            if (callback != null) {
                main(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(message, user == null ? ErrorCode.NOT_CONNECTED : ErrorCode.PARAMETER_ERROR);
                    }
                });
            }
            return;
        }
        LocalIMServer.get().attach(user, message);
        changed(user);
        final UploadImageStatusListener uploadListener = new UploadImageStatusListener(message, callback);
        if (callback != null) {
            main(new Runnable() {
                @Override
                public void run() {
                    callback.onAttached(message, uploadListener);
                }
            });
        }
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        String user = connectedUser();
        if (user == null) {
            answer(callback, null, ErrorCode.NOT_CONNECTED);
            return;
        }
        answer(callback, LocalIMServer.get().conversations(user), null);
    }

    /** The connected user's messages of a conversation older than a message id (-1: newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        String user = connectedUser();
        if (user == null) {
            answer(callback, null, ErrorCode.NOT_CONNECTED);
            return;
        }
        answer(callback, LocalIMServer.get().historyBefore(user, type, targetId, oldestMessageId, count), null);
    }

    /** The server's history of a conversation before a time (0: newest), newest first. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count,
                                         ResultCallback<List<Message>> callback) {
        String user = connectedUser();
        if (user == null) {
            answer(callback, null, ErrorCode.NOT_CONNECTED);
            return;
        }
        answer(callback, LocalIMServer.get().history(user, type, targetId, dateTime, count), null);
    }

    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, int count,
                               long beginTime, ResultCallback<List<Message>> callback) {
        String user = connectedUser();
        if (user == null) {
            answer(callback, null, ErrorCode.NOT_CONNECTED);
            return;
        }
        answer(callback, LocalIMServer.get().search(user, type, targetId, keyword, count, beginTime), null);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        String user = connectedUser();
        if (user != null && LocalIMServer.get().clearUnread(user, type, targetId)) {
            changed(user);
        }
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        String user = connectedUser();
        if (user == null || messageIds == null) {
            answer(callback, false, user == null ? ErrorCode.NOT_CONNECTED : ErrorCode.PARAMETER_ERROR);
            return;
        }
        boolean deleted = LocalIMServer.get().delete(user, messageIds);
        changed(user);
        answer(callback, deleted, null);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String user = connectedUser();
        if (user == null) {
            answer(callback, false, ErrorCode.NOT_CONNECTED);
            return;
        }
        LocalIMServer.get().hideConversation(user, type, targetId);
        changed(user);
        answer(callback, true, null);
    }

    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        String user = connectedUser();
        if (user == null) {
            answer(callback, null, ErrorCode.NOT_CONNECTED);
            return;
        }
        RecallNotificationMessage notice = LocalIMServer.get().recall(user, message);
        answer(callback, notice, notice == null ? ErrorCode.PARAMETER_ERROR : null);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        String user = connectedUser();
        if (user == null) {
            answer(callback, null, ErrorCode.NOT_CONNECTED);
            return;
        }
        answer(callback, LocalIMServer.get().notificationStatus(user, type, targetId), null);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        String user = connectedUser();
        if (user == null) {
            answer(callback, null, ErrorCode.NOT_CONNECTED);
            return;
        }
        LocalIMServer.get().setNotificationStatus(user, type, targetId, status);
        answer(callback, status, null);
    }

    /** The kit's screens ask to hear of every change of the connected user's history. */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    /** Something changed for a user: the screens refresh if it is the connected one. */
    void changed(String userId) {
        if (userId != null && !userId.equals(connectedUser())) {
            return;
        }
        main(new Runnable() {
            @Override
            public void run() {
                for (Runnable listener : changeListeners) {
                    listener.run();
                }
            }
        });
    }

    /** A copy of a message reached a user: the receive listener hears of it if it is the connected one. */
    void received(String userId, final Message message) {
        String user = connectedUser();
        if (user == null || !user.equals(userId)) {
            return;
        }
        main(new Runnable() {
            @Override
            public void run() {
                OnReceiveMessageListener listener = receiveListener;
                if (listener != null) {
                    // left is always 0 in this stub because each message is passed on alone; the
                    // SDK can count further messages of a batch, such as those pulled in after
                    // reconnecting.
                    listener.onReceived(message, 0);
                }
            }
        });
        changed(user);
    }

    void typing(String userId, final Conversation.ConversationType type, final String targetId, final List<TypingStatus> statuses) {
        if (userId == null || !userId.equals(connectedUser())) {
            return;
        }
        main(new Runnable() {
            @Override
            public void run() {
                TypingStatusListener listener = typingStatusListener;
                if (listener != null) {
                    listener.onTypingStatusChanged(type, targetId, statuses);
                }
            }
        });
    }
}
