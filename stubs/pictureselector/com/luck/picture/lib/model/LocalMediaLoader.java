/*
 * Stand-in for PictureSelector's LocalMediaLoader (com.luck.picture.lib), which no registry serves:
 * reads the device's pictures and/or videos through MediaStore on a worker thread and hands them,
 * grouped by folder, to the listener on the main thread. The first folder holds every item found;
 * the others follow in the order of their newest item. Items are newest first. GIFs are left out
 * unless asked for; videos can be limited to a duration range in seconds (0 for no limit).
 */
package com.luck.picture.lib.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads once on its own thread and posts one result to the main thread. PictureSelector's loader
 * instead runs through the activity's LoaderManager with a cursor loader, which delivers again
 * when the media store changes; this stub never loads again on its own.
 */
public class LocalMediaLoader {
    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }

    private final Context context;
    private final int type;
    private final boolean isGif;
    private final long videoMaxS;
    private final long videoMinS;

    /**
     * @param type PictureMimeType.ofAll(), ofImage() or ofVideo()
     */
    public LocalMediaLoader(Context context, int type, boolean isGif, long videoMaxS, long videoMinS) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.type = type;
        this.isGif = isGif;
        this.videoMaxS = videoMaxS;
        this.videoMinS = videoMinS;
    }

    public void loadAllMedia(final LocalMediaLoadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalMediaFolder> folders = load();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadComplete(folders);
                    }
                });
            }
        }, "LocalMediaLoader").start();
    }

    /** Reads and groups the media; runs on the calling thread. */
    private List<LocalMediaFolder> load() {
        List<Item> items = new ArrayList<>();
        if (type != PictureMimeType.ofVideo()) {
            readImages(items);
        }
        if (type != PictureMimeType.ofImage()) {
            readVideos(items);
        }
        Collections.sort(items, new Comparator<Item>() {
            @Override
            public int compare(Item a, Item b) {
                return a.dateAdded == b.dateAdded ? 0 : (a.dateAdded > b.dateAdded ? -1 : 1);
            }
        });

        List<LocalMediaFolder> folders = new ArrayList<>();
        if (items.isEmpty()) {
            return folders;
        }
        LocalMediaFolder all = new LocalMediaFolder();
        all.setName(type == PictureMimeType.ofVideo() ? "所有视频" : "相机胶卷");
        all.setPath("");
        all.setFirstImagePath(items.get(0).media.getPath());
        folders.add(all);
        Map<String, LocalMediaFolder> byDir = new LinkedHashMap<>();
        for (Item item : items) {
            all.getImages().add(item.media);
            File parent = new File(item.media.getPath()).getParentFile();
            String dir = parent == null ? "" : parent.getAbsolutePath();
            LocalMediaFolder folder = byDir.get(dir);
            if (folder == null) {
                folder = new LocalMediaFolder();
                folder.setPath(dir);
                folder.setName(!TextUtils.isEmpty(item.bucket) ? item.bucket
                        : (parent == null ? "" : parent.getName()));
                folder.setFirstImagePath(item.media.getPath());
                byDir.put(dir, folder);
            }
            folder.getImages().add(item.media);
        }
        folders.addAll(byDir.values());
        return folders;
    }

    private static final class Item {
        final LocalMedia media;
        final long dateAdded;
        final String bucket;

        Item(LocalMedia media, long dateAdded, String bucket) {
            this.media = media;
            this.dateAdded = dateAdded;
            this.bucket = bucket;
        }
    }

    private void readImages(List<Item> items) {
        String[] columns = {
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
        Cursor cursor = query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = string(cursor, MediaStore.MediaColumns.DATA);
                String mime = string(cursor, MediaStore.MediaColumns.MIME_TYPE);
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                if (!isGif && mime != null && mime.toLowerCase().contains("gif")) {
                    continue;
                }
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                media.setPictureType(TextUtils.isEmpty(mime) ? "image/jpeg" : mime);
                media.setMimeType(PictureMimeType.ofImage());
                media.setWidth((int) number(cursor, MediaStore.MediaColumns.WIDTH));
                media.setHeight((int) number(cursor, MediaStore.MediaColumns.HEIGHT));
                media.setSize(number(cursor, MediaStore.MediaColumns.SIZE));
                items.add(new Item(media, number(cursor, MediaStore.MediaColumns.DATE_ADDED),
                        string(cursor, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)));
            }
        } finally {
            cursor.close();
        }
    }

    private void readVideos(List<Item> items) {
        String[] columns = {
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME};
        Cursor cursor = query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = string(cursor, MediaStore.MediaColumns.DATA);
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                long duration = number(cursor, MediaStore.Video.VideoColumns.DURATION);
                if (videoMaxS > 0 && duration > videoMaxS * 1000) {
                    continue;
                }
                if (videoMinS > 0 && duration < videoMinS * 1000) {
                    continue;
                }
                String mime = string(cursor, MediaStore.MediaColumns.MIME_TYPE);
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                media.setPictureType(TextUtils.isEmpty(mime) ? "video/mp4" : mime);
                media.setMimeType(PictureMimeType.ofVideo());
                media.setDuration(duration);
                media.setWidth((int) number(cursor, MediaStore.MediaColumns.WIDTH));
                media.setHeight((int) number(cursor, MediaStore.MediaColumns.HEIGHT));
                media.setSize(number(cursor, MediaStore.MediaColumns.SIZE));
                items.add(new Item(media, number(cursor, MediaStore.MediaColumns.DATE_ADDED),
                        string(cursor, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME)));
            }
        } finally {
            cursor.close();
        }
    }

    private Cursor query(Uri uri, String[] columns) {
        ContentResolver resolver = context.getContentResolver();
        try {
            return resolver.query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        } catch (RuntimeException e) {
            // No media provider, or no permission to read it: nothing to show.
            return null;
        }
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }
}
