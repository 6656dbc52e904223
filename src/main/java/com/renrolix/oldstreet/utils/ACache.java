/*
 * Stores string values as files in one folder, one file per key named by the key's hash code, so
 * values survive restarts. get hands out one shared instance per absolute folder path, and every
 * read and write on an instance is synchronized on it. put with a null value deletes the entry,
 * and getAsString returns null when the file is missing or unreadable.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * A small key-value cache kept as one file a key in the app's cache folder, so that it lasts
 * across starts.
 */
public class ACache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Keyed by absolute path, so two File objects naming the same folder yield the same instance
     * and share its lock.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return get(new File(context.getCacheDir(), "ACache"));
    }

    public static synchronized ACache get(File dir) {
        String key = dir.getAbsolutePath();
        ACache cache = INSTANCES.get(key);
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(key, cache);
        }
        return cache;
    }

    public synchronized void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        // Made again before each write in case the folder was removed after construction; without
        // it the FileOutputStream would fail and the value would be dropped with only a log line.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(UTF_8));
        } catch (IOException e) {
            LogUtils.e("ACache", "put " + key + ": " + e);
        }
    }

    /** Keeps a number as its text. */
    public synchronized void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    /** The stored value, or null when there is none. */
    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized from the file length, and the loop stops early at end of stream, so
        // only the bytes actually read are decoded.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        // The file name is the decimal hash code, e.g. key "a" gives file "97"; negative codes
        // give names such as "-123".
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
