/*
 * Stand-in for RongCloud IM's GroupNotificationMessage (the RongCloud SDK is not served): a group
 * change notice. Encoded as JSON {operatorUserId, operation, data, message, extra}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:GrpNtf", flag = MessageTag.ISPERSISTED)
public class GroupNotificationMessage extends MessageContent {

    private String operatorUserId;
    private String operation;
    private String data;
    private String message;
    private String extra;

    public GroupNotificationMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public GroupNotificationMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        operatorUserId = string(json, "operatorUserId");
        operation = string(json, "operation");
        data = string(json, "data");
        message = string(json, "message");
        extra = string(json, "extra");
    }

    @Override
    public byte[] encode() {
        // Unlike RongCloud's class, this stub writes no "user" object with sender info.
        JSONObject json = new JSONObject();
        put(json, "operatorUserId", operatorUserId);
        put(json, "operation", operation);
        put(json, "data", data);
        put(json, "message", message);
        put(json, "extra", extra);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return message == null ? "" : message;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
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

    public static final Parcelable.Creator<GroupNotificationMessage> CREATOR = creator(GroupNotificationMessage.class);
}
