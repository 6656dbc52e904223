/*
 * Stand-in for RongCloud IM's ImageMessage (the RongCloud SDK is not served): an image: its
 * thumbnail and local file, its address once sent (imageUri), the thumbnail as base64 (content)
 * and whether it is sent at full size. Encoded as JSON {thumUri, localUri, imageUri, content,
 * full, extra}.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * This stub extends MessageContent directly, whereas RongCloud's ImageMessage extends
 * MediaMessageContent.
 */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {

    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private String base64;
    private boolean full;
    private String extra;

    public ImageMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public ImageMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        String thumUriText = string(json, "thumUri");
        thumUri = thumUriText == null ? null : Uri.parse(thumUriText);
        String localUriText = string(json, "localUri");
        localUri = localUriText == null ? null : Uri.parse(localUriText);
        String remoteUriText = string(json, "imageUri");
        remoteUri = remoteUriText == null ? null : Uri.parse(remoteUriText);
        base64 = string(json, "content");
        full = json.optBoolean("full");
        extra = string(json, "extra");
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        message.full = isFull;
        return message;
    }

    @Override
    public byte[] encode() {
        // The JSON has no "user" object here, unlike RongCloud, which adds the sender's info when
        // it is set.
        JSONObject json = new JSONObject();
        put(json, "thumUri", thumUri == null ? null : thumUri.toString());
        put(json, "localUri", localUri == null ? null : localUri.toString());
        put(json, "imageUri", remoteUri == null ? null : remoteUri.toString());
        put(json, "content", base64);
        put(json, "full", full);
        put(json, "extra", extra);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "[图片]";
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public void setThumUri(Uri thumUri) {
        this.thumUri = thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static final Parcelable.Creator<ImageMessage> CREATOR = creator(ImageMessage.class);
}
