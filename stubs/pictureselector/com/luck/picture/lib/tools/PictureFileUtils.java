/*
 * Stand-in for PictureSelector's PictureFileUtils (com.luck.picture.lib), which no registry serves:
 * makes the folder that a picture is saved into, and copies files.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /**
     * Makes the folder directoryPath (or, when none is given, the app's own pictures folder) and
     * returns the path of the file fileName in it.
     */
    public static String createDir(Context context, String fileName, String directoryPath) {
        File dir;
        if (!TextUtils.isEmpty(directoryPath)) {
            dir = new File(directoryPath);
        } else {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
            }
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    /** Copies the file at fromPath to toPath, replacing it. */
    public static void copyFile(String fromPath, String toPath) throws IOException {
        File from = new File(fromPath);
        File to = new File(toPath);
        if (from.getCanonicalPath().equals(to.getCanonicalPath())) {
            return;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
