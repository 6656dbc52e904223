/*
 * Stand-in for RongCloud IM's ProfileNotificationMessage (the RongCloud SDK is not served): a
 * profile change notice. Encoded as JSON {operation, data}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:ProfileNtf", flag = MessageTag.ISPERSISTED)
public class ProfileNotificationMessage extends MessageContent {

    private String operation;
    private String data;

    public ProfileNotificationMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public ProfileNotificationMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        operation = string(json, "operation");
        data = string(json, "data");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "operation", operation);
        put(json, "data", data);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "";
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

    public static final Parcelable.Creator<ProfileNotificationMessage> CREATOR = creator(ProfileNotificationMessage.class);
}
