/*
 * Part of the PictureSelector stand-in (com.luck.picture.lib, which no registry serves): the
 * options of one pick, set one by one, and forResult() that opens the picker.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureSelectionConfig;

public class PictureSelectionModel {
    private final Activity activity;
    private final PictureSelectionConfig config = new PictureSelectionConfig();

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        config.mimeType = mimeType;
    }

    /** The picker's theme (a style resource). */
    public PictureSelectionModel theme(int themeStyleId) {
        config.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        config.minSelectNum = minSelectNum;
        return this;
    }

    /** Columns of the grid. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        config.imageSpanCount = imageSpanCount;
        return this;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    /** Whether a long press on an item shows it full screen. */
    public PictureSelectionModel previewImage(boolean previewImage) {
        config.previewImage = previewImage;
        return this;
    }

    public PictureSelectionModel compressGrade(int compressGrade) {
        config.compressGrade = compressGrade;
        return this;
    }

    /** Whether the grid starts with a cell that takes a new picture (or video). */
    public PictureSelectionModel isCamera(boolean isCamera) {
        config.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        config.zoomAnim = zoomAnim;
        return this;
    }

    /** Cropping is not offered by this stand-in; the app passes false everywhere. */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        config.enableCrop = enableCrop;
        return this;
    }

    /** Whether picked pictures are also given as compressed copies (LocalMedia.getCompressPath). */
    public PictureSelectionModel compress(boolean isCompress) {
        config.isCompress = isCompress;
        return this;
    }

    public PictureSelectionModel compressMaxKB(int compressMaxKB) {
        config.compressMaxKB = compressMaxKB;
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        config.compressMode = compressMode;
        return this;
    }

    /** JPEG quality of compressed copies. */
    public PictureSelectionModel cropCompressQuality(int quality) {
        config.cropCompressQuality = quality;
        return this;
    }

    /** Opens the picker; the picked items come back to the activity under this request code. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }
}
