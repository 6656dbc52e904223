/*
 * Stand-in for RongCloud IM's TextMessage (the RongCloud SDK is not served): a text. Encoded as
 * JSON {content, extra}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {

    private String content;
    private String extra;

    public TextMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public TextMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        content = string(json, "content");
        extra = string(json, "extra");
    }

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    /**
     * Writes only content and extra, whereas RongCloud's TextMessage also writes the sender's user
     * info and mention info when they are set.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "content", content);
        put(json, "extra", extra);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return content == null ? "" : content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static final Parcelable.Creator<TextMessage> CREATOR = creator(TextMessage.class);
}
