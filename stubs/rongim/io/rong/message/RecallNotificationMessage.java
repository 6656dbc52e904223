/*
 * Stand-in for RongCloud IM's RecallNotificationMessage (the RongCloud SDK is not served): what
 * stays in place of a recalled message. Encoded as JSON {operatorId, recallTime,
 * originalObjectName}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:RcNtf", flag = MessageTag.ISPERSISTED)
public class RecallNotificationMessage extends MessageContent {

    private String operatorId;
    private long recallTime;
    private String originalObjectName;

    public RecallNotificationMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public RecallNotificationMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        operatorId = string(json, "operatorId");
        recallTime = json.optLong("recallTime");
        originalObjectName = string(json, "originalObjectName");
    }

    public static RecallNotificationMessage obtain(String operatorId, long recallTime, String originalObjectName) {
        RecallNotificationMessage message = new RecallNotificationMessage();
        message.operatorId = operatorId;
        message.recallTime = recallTime;
        message.originalObjectName = originalObjectName;
        return message;
    }

    /**
     * Only three fields go into the JSON here, but RongCloud's RecallNotificationMessage carries
     * more, such as whether an admin recalled the message and the recalled content.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "operatorId", operatorId);
        put(json, "recallTime", recallTime);
        put(json, "originalObjectName", originalObjectName);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "消息已撤回";
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public long getRecallTime() {
        return recallTime;
    }

    public void setRecallTime(long recallTime) {
        this.recallTime = recallTime;
    }

    public String getOriginalObjectName() {
        return originalObjectName;
    }

    public void setOriginalObjectName(String originalObjectName) {
        this.originalObjectName = originalObjectName;
    }

    public static final Parcelable.Creator<RecallNotificationMessage> CREATOR = creator(RecallNotificationMessage.class);
}
