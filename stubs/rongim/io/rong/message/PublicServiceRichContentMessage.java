/*
 * Stand-in for RongCloud IM's PublicServiceRichContentMessage (the RongCloud SDK is not served):
 * one card of a public service. Encoded as JSON {article}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:PSImgTxtMsg", flag = MessageTag.ISCOUNTED)
public class PublicServiceRichContentMessage extends MessageContent {

    private String article;

    public PublicServiceRichContentMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public PublicServiceRichContentMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        article = string(json, "article");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "article", article);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "[图文]";
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public static final Parcelable.Creator<PublicServiceRichContentMessage> CREATOR = creator(PublicServiceRichContentMessage.class);
}
