/*
 * Copies one file byte for byte in 8 KB chunks, creates the target's folders first, and reports
 * the outcome as a boolean instead of throwing.
 */
package com.videopaly.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 复制文件，目标目录不存在时创建
     *
     * @return 是否复制成功
     */
    public static boolean copyFile(String oldPath, String newPath) {
        File source = new File(oldPath);
        // A missing path or a directory returns false before anything is created.
        if (!source.isFile()) {
            return false;
        }
        File target = new File(newPath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        // An existing target is overwritten. If an IOException happens partway, the partial target
        // stays in place and false is returned.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
