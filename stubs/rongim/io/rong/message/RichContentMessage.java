/*
 * Stand-in for RongCloud IM's RichContentMessage (the RongCloud SDK is not served): a card with a
 * title, a text, a picture and a link. Encoded as JSON {title, content, imageUri, url, extra}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:ImgTextMsg", flag = MessageTag.ISCOUNTED)
public class RichContentMessage extends MessageContent {

    private String title;
    private String content;
    private String imgUrl;
    private String url;
    private String extra;

    /**
     * RongCloud's RichContentMessage offers obtain factories that take the title, content and
     * image URL, but this stub has none, so instances come only from the constructors and setters.
     */
    public RichContentMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public RichContentMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        title = string(json, "title");
        content = string(json, "content");
        imgUrl = string(json, "imageUri");
        url = string(json, "url");
        extra = string(json, "extra");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "title", title);
        put(json, "content", content);
        put(json, "imageUri", imgUrl);
        put(json, "url", url);
        put(json, "extra", extra);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "[图文] " + (title == null ? "" : title);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static final Parcelable.Creator<RichContentMessage> CREATOR = creator(RichContentMessage.class);
}
