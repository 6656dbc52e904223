/*
 * Stand-in for RongCloud IM's ReadReceiptRequestMessage (the RongCloud SDK is not served): a
 * request for read receipts of a message. Encoded as JSON {messageUId}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:RRReqMsg", flag = MessageTag.NONE)
public class ReadReceiptRequestMessage extends MessageContent {

    private String messageUId;

    public ReadReceiptRequestMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public ReadReceiptRequestMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        messageUId = string(json, "messageUId");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "messageUId", messageUId);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "";
    }

    public String getMessageUId() {
        return messageUId;
    }

    public void setMessageUId(String messageUId) {
        this.messageUId = messageUId;
    }

    public static final Parcelable.Creator<ReadReceiptRequestMessage> CREATOR = creator(ReadReceiptRequestMessage.class);
}
