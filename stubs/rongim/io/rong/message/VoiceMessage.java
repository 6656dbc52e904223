/*
 * Stand-in for RongCloud IM's VoiceMessage (the RongCloud SDK is not served): a voice clip: its
 * local file (uri), the audio as base64 (content) and its length in seconds. Encoded as JSON {uri,
 * content, duration, extra}.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {

    private Uri uri;
    private String base64;
    private int duration;
    private String extra;

    public VoiceMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public VoiceMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        String uriText = string(json, "uri");
        uri = uriText == null ? null : Uri.parse(uriText);
        base64 = string(json, "content");
        duration = json.optInt("duration");
        extra = string(json, "extra");
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage message = new VoiceMessage();
        message.uri = uri;
        message.duration = duration;
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "uri", uri == null ? null : uri.toString());
        put(json, "content", base64);
        put(json, "duration", duration);
        put(json, "extra", extra);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "[语音]";
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static final Parcelable.Creator<VoiceMessage> CREATOR = creator(VoiceMessage.class);
}
