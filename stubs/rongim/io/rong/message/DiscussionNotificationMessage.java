/*
 * Stand-in for RongCloud IM's DiscussionNotificationMessage (the RongCloud SDK is not served): a
 * discussion change notice. Encoded as JSON {type, extension, operator}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:DizNtf", flag = MessageTag.ISPERSISTED)
public class DiscussionNotificationMessage extends MessageContent {

    private int type;
    private String extension;
    private String operator;

    public DiscussionNotificationMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public DiscussionNotificationMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        type = json.optInt("type");
        extension = string(json, "extension");
        operator = string(json, "operator");
    }

    @Override
    public byte[] encode() {
        // Only these three keys are written; RongCloud's version also writes a "user" object when
        // sender info is set, which this stub cannot hold.
        JSONObject json = new JSONObject();
        put(json, "type", type);
        put(json, "extension", extension);
        put(json, "operator", operator);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "";
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public static final Parcelable.Creator<DiscussionNotificationMessage> CREATOR = creator(DiscussionNotificationMessage.class);
}
