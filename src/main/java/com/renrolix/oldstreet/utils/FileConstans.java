/*
 * Holds shared relative folder paths, each starting with "/" and sitting under one common top
 * folder.
 */
package com.renrolix.oldstreet.utils;

/**
 * 应用目录名
 */
public class FileConstans {

    public static class DIR {
        public static final String APP_DIR = "/sosoliuda/download";
        public static final String IMAGE = "/sosoliuda/images";
        public static final String TEMP = "/sosoliuda/temp";
        public static final String CACHE = "/sosoliuda/cache";
    }
}
