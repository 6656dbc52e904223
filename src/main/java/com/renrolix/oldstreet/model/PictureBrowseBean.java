/*
 * Mutable per-picture state for a browsing view: visibility and thumbnail flags, like and comment
 * counts, a voice-image flag, location text, a detail type and a tag. Each field has a plain
 * setter and getter with no validation. A new instance starts hidden, not a thumbnail, with zero
 * counts, a null location and tag, and no detail type.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;

public class PictureBrowseBean implements Serializable {
    private boolean isVisible = false;
    private boolean isThumb = false;
    /**
     * Counts start at 0 and setters do not check them, so a negative value is stored as given.
     */
    private int likeCount;
    private int commentCount;
    private boolean isVoiceImg;
    private String location;
    /**
     * Starts at -1 rather than 0, so a caller can tell a picture whose type was never set from one
     * set to 0 or any other value.
     */
    private int detailType = -1;

    private String tag;

    public PictureBrowseBean() {
    }

    public void setThumb(boolean thumb) {
        isThumb = thumb;
    }

    public boolean isThumb() {
        return isThumb;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setVoiceImg(boolean voiceImg) {
        isVoiceImg = voiceImg;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isVoiceImg() {
        return isVoiceImg;
    }

    public String getLocation() {
        return location;
    }

    public int getDetailType() {
        return detailType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
