/*
 * Stand-in for RongCloud IM's SuspendMessage (the RongCloud SDK is not served): a service suspend
 * signal. Encoded as JSON {data}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:SpMsg", flag = MessageTag.NONE)
public class SuspendMessage extends MessageContent {

    private String data;

    public SuspendMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public SuspendMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        data = string(json, "data");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "data", data);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "";
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static final Parcelable.Creator<SuspendMessage> CREATOR = creator(SuspendMessage.class);
}
