/*
 * Stand-in for RongCloud IM's CommandNotificationMessage (the RongCloud SDK is not served): a
 * command that is kept in the history. Encoded as JSON {name, data}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:CmdNtf", flag = MessageTag.ISPERSISTED)
public class CommandNotificationMessage extends MessageContent {

    private String name;
    private String data;

    public CommandNotificationMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public CommandNotificationMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        name = string(json, "name");
        data = string(json, "data");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "name", name);
        put(json, "data", data);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static final Parcelable.Creator<CommandNotificationMessage> CREATOR = creator(CommandNotificationMessage.class);
}
