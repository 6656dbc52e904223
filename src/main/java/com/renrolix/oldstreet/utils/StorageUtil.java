/*
 * Each getter returns the File that FileUtils.mkDirs gives for one fixed path. The root uses the
 * literal "/sosoliuda", and the others use constants from FileConstans.DIR, so the folder layout
 * is decided in that one place.
 */
package com.renrolix.oldstreet.utils;

import java.io.File;

/**
 * SD卡文件目录管理
 */

public class StorageUtil {

    /**
     * 应用根目录
     */
    public static File getRootDir() {
        return FileUtils.mkDirs("/sosoliuda");

    }

    /**
     * 应用图片目录
     */
    public static File getImagesDir() {
        return FileUtils.mkDirs(FileConstans.DIR.IMAGE);
    }
    public static File getTempDir() {
        return FileUtils.mkDirs(FileConstans.DIR.TEMP);
    }
    /**
     * 缓存目录
     */
    public static File getCacheDir() {
        return FileUtils.mkDirs(FileConstans.DIR.CACHE);
    }
    /**
     * 下载目录
     */
    public static File getAPPDownloadDir() {
        return FileUtils.mkDirs(FileConstans.DIR.APP_DIR);
    }

}
