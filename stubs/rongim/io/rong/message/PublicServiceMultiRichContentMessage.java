/*
 * Stand-in for RongCloud IM's PublicServiceMultiRichContentMessage (the RongCloud SDK is not
 * served): several cards of a public service. Encoded as JSON {articles}.
 */
package io.rong.message;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:PSMultiImgTxtMsg", flag = MessageTag.ISCOUNTED)
public class PublicServiceMultiRichContentMessage extends MessageContent {

    private String articles;

    public PublicServiceMultiRichContentMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public PublicServiceMultiRichContentMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        articles = string(json, "articles");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "articles", articles);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "[图文]";
    }

    public String getArticles() {
        return articles;
    }

    public void setArticles(String articles) {
        this.articles = articles;
    }

    public static final Parcelable.Creator<PublicServiceMultiRichContentMessage> CREATOR = creator(PublicServiceMultiRichContentMessage.class);
}
