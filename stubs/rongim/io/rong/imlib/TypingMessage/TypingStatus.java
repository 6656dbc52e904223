/*
 * Stand-in for RongCloud IM's TypingStatus (the RongCloud SDK is not served): who is typing in a
 * conversation, what kind of message (its object name) and since when.
 */
package io.rong.imlib.TypingMessage;

public class TypingStatus {

    private final String userId;
    private final String typingContentType;
    private final long sentTime;

    public TypingStatus(String userId, String typingContentType, long sentTime) {
        this.userId = userId;
        this.typingContentType = typingContentType;
        this.sentTime = sentTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getTypingContentType() {
        return typingContentType;
    }

    public long getSentTime() {
        return sentTime;
    }
}
