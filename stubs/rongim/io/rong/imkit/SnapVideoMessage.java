/*
 * Stand-in for the app's own addition to the RongCloud IM kit, SnapVideoMessage (the kit is not
 * served): a short video. Its content is the JSON of a CardUserInfo whose mediaInfo
 * (SnapVideoInfo) says where the video and its cover are. Encoded as JSON {content, localPath}.
 */
package io.rong.imkit;

import android.net.Uri;
import android.os.Parcelable;

import com.google.gson.Gson;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.File;

import org.json.JSONObject;

@MessageTag(value = "OS:SnapVideoMsg", flag = MessageTag.ISCOUNTED)
public class SnapVideoMessage extends MessageContent {

    private String content;
    private Uri localPath;

    public SnapVideoMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public SnapVideoMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        content = string(json, "content");
        String localPathText = string(json, "localPath");
        localPath = localPathText == null ? null : Uri.parse(localPathText);
    }

    public static SnapVideoMessage obtain(SnapVideoInfo info) {
        CardUserInfo card = new CardUserInfo();
        card.mediaInfo = info;
        SnapVideoMessage message = new SnapVideoMessage();
        message.content = new Gson().toJson(card);
        if (info != null && info.localURL != null) {
            message.localPath = Uri.fromFile(new File(info.localURL));
        }
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "content", content);
        put(json, "localPath", localPath == null ? null : localPath.toString());
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "[短视频]";
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public void setLocalPath(Uri localPath) {
        this.localPath = localPath;
    }

    public static final Parcelable.Creator<SnapVideoMessage> CREATOR = creator(SnapVideoMessage.class);
}
