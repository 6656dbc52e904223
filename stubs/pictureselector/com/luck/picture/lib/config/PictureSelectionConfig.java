/*
 * Part of the PictureSelector stand-in (com.luck.picture.lib, which no registry serves): the
 * options of one pick, as PictureSelectionModel collects them and the picker screen reads them.
 */
package com.luck.picture.lib.config;

import java.io.Serializable;

public class PictureSelectionConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    public int mimeType = PictureMimeType.ofAll();
    public int themeStyleId;
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    public int imageSpanCount = 4;
    public int selectionMode = PictureConfig.MULTIPLE;
    public boolean previewImage = true;
    public boolean isCamera = true;
    public boolean zoomAnim = true;
    public boolean enableCrop;
    public boolean isCompress;
    /** Largest size of a compressed picture, in KB; 0 for none. */
    public int compressMaxKB;
    public int compressGrade;
    public int compressMode = PictureConfig.SYSTEM_COMPRESS_MODE;
    public int cropCompressQuality = 90;
}
