/*
 * Stand-in for the RongCloud IM kit's FileTypeUtils (the kit is not served): a file size in words,
 * e.g. 512B, 1.50KB, 2.00MB, 1.25GB.
 */
package io.rong.imkit.utils;

import java.util.Locale;

public class FileTypeUtils {

    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
