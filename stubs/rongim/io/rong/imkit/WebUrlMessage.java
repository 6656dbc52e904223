/*
 * Stand-in for the app's own addition to the RongCloud IM kit, WebUrlMessage (the kit is not
 * served): a card that links to a tour, a post, a place, a book... Its content is the JSON of a
 * CardUserInfo whose webUrlInfo says what is linked. Encoded as JSON {content}.
 */
package io.rong.imkit;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "OS:WebUrlMsg", flag = MessageTag.ISCOUNTED)
public class WebUrlMessage extends MessageContent {

    private String content;

    public WebUrlMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public WebUrlMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        content = string(json, "content");
    }

    public static WebUrlMessage obtain(String content) {
        WebUrlMessage message = new WebUrlMessage();
        message.content = content;
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "content", content);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "[链接]";
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static final Parcelable.Creator<WebUrlMessage> CREATOR = creator(WebUrlMessage.class);
}
