/*
 * Stand-in for RongCloud IM's ContactNotificationMessage (the RongCloud SDK is not served): a
 * contact request or answer. Encoded as JSON {operation, sourceUserId, targetUserId, message,
 * extra}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * Unlike RongCloud's class, this stub has no sender user info, so its JSON never carries a "user"
 * object.
 */
@MessageTag(value = "RC:ContactNtf", flag = MessageTag.ISPERSISTED)
public class ContactNotificationMessage extends MessageContent {

    private String operation;
    private String sourceUserId;
    private String targetUserId;
    private String message;
    private String extra;

    public ContactNotificationMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public ContactNotificationMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        operation = string(json, "operation");
        sourceUserId = string(json, "sourceUserId");
        targetUserId = string(json, "targetUserId");
        message = string(json, "message");
        extra = string(json, "extra");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "operation", operation);
        put(json, "sourceUserId", sourceUserId);
        put(json, "targetUserId", targetUserId);
        put(json, "message", message);
        put(json, "extra", extra);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return message == null ? "" : message;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public void setSourceUserId(String sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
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

    public static final Parcelable.Creator<ContactNotificationMessage> CREATOR = creator(ContactNotificationMessage.class);
}
