/*
 * Stand-in for RongCloud IM's ReadReceiptResponseMessage (the RongCloud SDK is not served): read
 * receipts of messages. Encoded as JSON {data}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:RRRspMsg", flag = MessageTag.NONE)
public class ReadReceiptResponseMessage extends MessageContent {

    private String data;

    public ReadReceiptResponseMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public ReadReceiptResponseMessage(byte[] bytes) {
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

    public static final Parcelable.Creator<ReadReceiptResponseMessage> CREATOR = creator(ReadReceiptResponseMessage.class);
}
