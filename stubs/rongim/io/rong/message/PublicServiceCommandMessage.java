/*
 * Stand-in for RongCloud IM's PublicServiceCommandMessage (the RongCloud SDK is not served): a
 * command to a public service. Encoded as JSON {command, data}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:PSCmd", flag = MessageTag.NONE)
public class PublicServiceCommandMessage extends MessageContent {

    private String command;
    private String data;

    public PublicServiceCommandMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public PublicServiceCommandMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        command = string(json, "command");
        data = string(json, "data");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "command", command);
        put(json, "data", data);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "";
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static final Parcelable.Creator<PublicServiceCommandMessage> CREATOR = creator(PublicServiceCommandMessage.class);
}
