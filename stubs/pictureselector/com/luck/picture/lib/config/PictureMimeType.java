/*
 * Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib), which no registry serves:
 * the kinds of media the picker can show (LocalMedia.getMimeType() holds ofImage() or ofVideo()),
 * and a test for web addresses.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Pictures and videos. */
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /** True for an http or https address (not a local path). */
    public static boolean isHttp(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
