/*
 * Stand-in for RongCloud IM's RecallCommandMessage (the RongCloud SDK is not served): the command
 * that recalls a message. Encoded as JSON {messageUId, extra}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:RcCmd", flag = MessageTag.NONE)
public class RecallCommandMessage extends MessageContent {

    private String messageUId;
    private String extra;

    public RecallCommandMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public RecallCommandMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        messageUId = string(json, "messageUId");
        extra = string(json, "extra");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "messageUId", messageUId);
        put(json, "extra", extra);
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

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static final Parcelable.Creator<RecallCommandMessage> CREATOR = creator(RecallCommandMessage.class);
}
