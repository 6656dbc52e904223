/*
 * Stand-in for RongCloud IM's HandshakeMessage (the RongCloud SDK is not served): a handshake with
 * a service. Encoded as JSON {data}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:HsMsg", flag = MessageTag.NONE)
public class HandshakeMessage extends MessageContent {

    private String data;

    public HandshakeMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public HandshakeMessage(byte[] bytes) {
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

    public static final Parcelable.Creator<HandshakeMessage> CREATOR = creator(HandshakeMessage.class);
}
