/*
 * Stand-in for RongCloud IM's InformationNotificationMessage (the RongCloud SDK is not served): a
 * notice shown in the conversation. Encoded as JSON {message, extra}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {

    private String message;
    private String extra;

    public InformationNotificationMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public InformationNotificationMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        message = string(json, "message");
        extra = string(json, "extra");
    }

    public static InformationNotificationMessage obtain(String text) {
        InformationNotificationMessage message = new InformationNotificationMessage();
        message.message = text;
        return message;
    }

    @Override
    public byte[] encode() {
        // Only "message" and "extra" are written; RongCloud's class also writes a "user" object
        // when sender info is set.
        JSONObject json = new JSONObject();
        put(json, "message", message);
        put(json, "extra", extra);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return message == null ? "" : message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static final Parcelable.Creator<InformationNotificationMessage> CREATOR = creator(InformationNotificationMessage.class);
}
