/*
 * Stand-in for RongCloud IM's TypingStatusMessage (the RongCloud SDK is not served): the signal
 * that the other side is typing (typingContentType is the object name of what is typed). Encoded
 * as JSON {typingContentType, data}.
 */
package io.rong.imlib.TypingMessage;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:TypSts", flag = MessageTag.NONE)
public class TypingStatusMessage extends MessageContent {

    private String typingContentType;
    private String data;

    public TypingStatusMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public TypingStatusMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        typingContentType = string(json, "typingContentType");
        data = string(json, "data");
    }

    public static TypingStatusMessage obtain(String typingContentType, String data) {
        TypingStatusMessage message = new TypingStatusMessage();
        message.typingContentType = typingContentType;
        message.data = data;
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "typingContentType", typingContentType);
        put(json, "data", data);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "";
    }

    public String getTypingContentType() {
        return typingContentType;
    }

    public void setTypingContentType(String typingContentType) {
        this.typingContentType = typingContentType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static final Parcelable.Creator<TypingStatusMessage> CREATOR = creator(TypingStatusMessage.class);
}
