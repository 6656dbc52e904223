/*
 * Downloads a URL to a file through a shared OkHttp client. The response body is read on OkHttp's
 * background thread, and every listener callback is posted to the main thread through one Handler.
 * A bad URL, a non-success status or an I/O error while copying ends in onDownloadFailed. A
 * finished copy ends in onDownloadSuccess with the written file. Static helpers also supply the
 * app's download folder path and empty a folder tree.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载：下载到指定目录，进度、成功与失败在主线程告知。
 */
public class DownloadUtil {

    /**
     * Created lazily by get, which is synchronized, so concurrent first calls share one instance.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Bound to the main looper, so listener calls run on the UI thread whichever OkHttp thread
     * posts them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        /** The share downloaded so far, 0 to 100. */
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /** The app's download folder (made when missing), ending with "/". */
    public static String getSDPath(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files folder is used instead.
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    /** Deletes the files in the folder and its subfolders, keeping the folder itself. */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // A subfolder is emptied first because File.delete removes only empty folders;
                // only the top folder passed in is kept.
                deleteDirWihtFile(file);
                file.delete();
            }
        }
    }

    /** Downloads the url to saveDir/fileName. */
    public void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        final Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a URL OkHttp can't parse,
            // and that error goes to the listener instead of the caller.
            request = new Request.Builder().url(url).build();
        } catch (final IllegalArgumentException e) {
            failed(listener, e);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The unread response is closed before returning so that its connection is
                    // released.
                    response.close();
                    failed(listener, new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream is = null;
                OutputStream fos = null;
                byte[] buf = new byte[4096];
                try {
                    File dir = new File(saveDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    final File file = new File(dir, fileName);
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length; then no progress is
                    // posted, only the final success or failure.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Multiplying before dividing keeps the long arithmetic exact, e.g.
                            // 2,500 of 10,000 bytes gives 25.
                            final int progress = (int) (sum * 100 / total);
                            // One Runnable is posted for each buffer read, so a large file sends
                            // many progress calls, often repeating the same value.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(progress);
                                }
                            });
                        }
                    }
                    fos.flush();
                    // Posted only after the whole body has been written and flushed, so the
                    // listener receives a complete file.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    failed(listener, e);
                } finally {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                    // The response is closed after both streams, which frees its connection for
                    // the client to reuse.
                    response.close();
                }
            }
        });
    }

    /**
     * The failure paths go through here, so onDownloadFailed also arrives on the main thread.
     */
    private void failed(final OnDownloadListener listener, final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(e);
            }
        });
    }
}
