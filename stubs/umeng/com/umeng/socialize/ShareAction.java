/*
 * Stand-in for Umeng share's ShareAction (the Umeng SDK is not served, and no platform app can be
 * reached here). share() answers on the main thread through the listener that the caller set:
 * onStart, then onError (nothing can deliver the share here) unless a test has called
 * UMShareAPI.setSharesDelivered(true), in which case onResult. The last share is kept for tests
 * (UMShareAPI.getLastShare()).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private UMWeb web;
    private final List<UMImage> images = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        if (image != null) {
            images.add(image);
        }
        return this;
    }

    public ShareAction withMedias(UMImage... images) {
        if (images != null) {
            for (UMImage image : images) {
                withMedia(image);
            }
        }
        return this;
    }

    public void share() {
        UMShareAPI.lastShare = this;
        final UMShareListener listener = callback;
        final SHARE_MEDIA media = platform;
        if (listener == null) {
            return;
        }
        final boolean delivered = UMShareAPI.sharesDelivered;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(media);
                if (delivered) {
                    listener.onResult(media);
                } else {
                    listener.onError(media, new Throwable("no " + media + " app can take the share here"));
                }
            }
        });
    }

    public Activity getActivity() {
        return activity;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public UMWeb getWeb() {
        return web;
    }

    public List<UMImage> getImages() {
        return Collections.unmodifiableList(images);
    }
}
