/*
 * Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib), which no registry serves:
 * the constants that the app passes to the picker and matches its results with.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    private PictureConfig() {
    }

    /** Request code of a pick, for onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;
    /** selectionMode: one item; picking it ends the picker. */
    public static final int SINGLE = 1;
    /** selectionMode: up to maxSelectNum items, ended with the done button. */
    public static final int MULTIPLE = 2;
    /** compressMode: compress with Android's own JPEG encoder. */
    public static final int SYSTEM_COMPRESS_MODE = 1;
}
