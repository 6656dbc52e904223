/*
 * Stand-in for RongCloud IM's ReadReceiptMessage (the RongCloud SDK is not served): the other side
 * has read up to a time. Encoded as JSON {lastMessageSendTime, messageUId}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:ReadNtf", flag = MessageTag.NONE)
public class ReadReceiptMessage extends MessageContent {

    private long lastMessageSendTime;
    private String messageUId;

    public ReadReceiptMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public ReadReceiptMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        lastMessageSendTime = json.optLong("lastMessageSendTime");
        messageUId = string(json, "messageUId");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "lastMessageSendTime", lastMessageSendTime);
        put(json, "messageUId", messageUId);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "";
    }

    public long getLastMessageSendTime() {
        return lastMessageSendTime;
    }

    public void setLastMessageSendTime(long lastMessageSendTime) {
        this.lastMessageSendTime = lastMessageSendTime;
    }

    public String getMessageUId() {
        return messageUId;
    }

    public void setMessageUId(String messageUId) {
        this.messageUId = messageUId;
    }

    public static final Parcelable.Creator<ReadReceiptMessage> CREATOR = creator(ReadReceiptMessage.class);
}
