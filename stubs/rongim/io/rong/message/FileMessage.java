/*
 * Stand-in for RongCloud IM's FileMessage (the RongCloud SDK is not served): a file, with its
 * name, size, type and address. Encoded as JSON {name, size, type, fileUrl, localPath, extra}.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * This stub extends MessageContent directly, whereas RongCloud's FileMessage extends
 * MediaMessageContent.
 */
@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED)
public class FileMessage extends MessageContent {

    private String name;
    private long size;
    private String type;
    private Uri fileUrl;
    private Uri localPath;
    private String extra;

    public FileMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public FileMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        name = string(json, "name");
        size = json.optLong("size");
        type = string(json, "type");
        String fileUrlText = string(json, "fileUrl");
        fileUrl = fileUrlText == null ? null : Uri.parse(fileUrlText);
        String localPathText = string(json, "localPath");
        localPath = localPathText == null ? null : Uri.parse(localPathText);
        extra = string(json, "extra");
    }

    @Override
    public byte[] encode() {
        // No "user" object is written here, unlike RongCloud, which adds the sender's info when it
        // is set.
        JSONObject json = new JSONObject();
        put(json, "name", name);
        put(json, "size", size);
        put(json, "type", type);
        put(json, "fileUrl", fileUrl == null ? null : fileUrl.toString());
        put(json, "localPath", localPath == null ? null : localPath.toString());
        put(json, "extra", extra);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "[文件] " + (name == null ? "" : name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Uri getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(Uri fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public void setLocalPath(Uri localPath) {
        this.localPath = localPath;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static final Parcelable.Creator<FileMessage> CREATOR = creator(FileMessage.class);
}
