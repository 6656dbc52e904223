/*
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib), which no registry serves, in
 * the form of the app's modified copy: one picture or video, as the picker returns it and as the app
 * passes it between screens (in intents as a Parcelable, in extras as Gson JSON). Besides the media
 * fields (path, MIME type, size, duration, compressed and cropped paths) it carries the app's own
 * ones: the uploaded file's id and URLs, a voice clip URL, location, tag, print count, and the
 * callback of a pending video upload (not parcelled nor serialised).
 */
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {
    /** Told how the upload of a queued video went (SnapVideoUtils's queue). */
    public interface SnapVideoUploadCallback {
        void onUploadSucceed(String videoId, String imageUrl, LocalMedia media);

        void onUploadFailed(String errCode, String errMessage, LocalMedia media);

        void onUploadProgress(long uploadSize, long totalSize, LocalMedia media);
    }

    private String path;
    private String compressPath;
    private String cutPath;
    private long duration;
    private int mimeType;
    private String pictureType;
    private int width;
    private int height;
    private long size;
    private int position;
    private boolean checked;
    private boolean compressed;
    private boolean cut;

    private int fileId;
    private String location;
    private String tag;
    private String voiceUrl;
    private String vedioUrl;
    private String uploadUrl;
    private int buyNum;
    private boolean thumb;
    /** The uploaded file's URL. */
    public String imgUrl;
    /** The uploaded video's id (or the file's id). */
    public String videoid;
    /** The uploaded file's extension data. */
    public String fileext;
    /** Told how this video's upload went. */
    public transient SnapVideoUploadCallback callback;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** PictureMimeType.ofImage() or ofVideo(). */
    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    /** The MIME type, such as "image/jpeg" or "video/mp4". */
    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isCut() {
        return cut;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public boolean isThumb() {
        return thumb;
    }

    public void setThumb(boolean thumb) {
        this.thumb = thumb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeLong(duration);
        dest.writeInt(mimeType);
        dest.writeString(pictureType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeInt(position);
        dest.writeInt(checked ? 1 : 0);
        dest.writeInt(compressed ? 1 : 0);
        dest.writeInt(cut ? 1 : 0);
        dest.writeInt(fileId);
        dest.writeString(location);
        dest.writeString(tag);
        dest.writeString(voiceUrl);
        dest.writeString(vedioUrl);
        dest.writeString(uploadUrl);
        dest.writeInt(buyNum);
        dest.writeInt(thumb ? 1 : 0);
        dest.writeString(imgUrl);
        dest.writeString(videoid);
        dest.writeString(fileext);
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        compressPath = in.readString();
        cutPath = in.readString();
        duration = in.readLong();
        mimeType = in.readInt();
        pictureType = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        position = in.readInt();
        checked = in.readInt() != 0;
        compressed = in.readInt() != 0;
        cut = in.readInt() != 0;
        fileId = in.readInt();
        location = in.readString();
        tag = in.readString();
        voiceUrl = in.readString();
        vedioUrl = in.readString();
        uploadUrl = in.readString();
        buyNum = in.readInt();
        thumb = in.readInt() != 0;
        imgUrl = in.readString();
        videoid = in.readString();
        fileext = in.readString();
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel source) {
            return new LocalMedia(source);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
