/*
 * Stand-in for Umeng share's UMImage (the Umeng SDK is not served): an image to share, given by
 * its address or by a drawable resource, with an optional thumbnail. It only holds what it is given.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;
    private final int resId;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumb() {
        return thumb;
    }

    /** The image's address, or null for a resource image. */
    public String toUrl() {
        return url;
    }

    /** The drawable resource id, or 0 for an image given by address. */
    public int getResId() {
        return resId;
    }
}
