/*
 * Stand-in for EpEditor (the EpMedia library, an ffmpeg wrapper, is not served). merge appends the
 * given videos, in order, into the output file, on a worker thread: onProgress from that thread,
 * then onSuccess or onFailure on the main thread. The MP4 tracks are appended by mp4parser
 * (org.mp4parser:muxer) when it is on the class path; without it, the output is written from the
 * inputs' bytes one after the other (for one input, a copy). The output size is kept, not applied:
 * nothing re-encodes here.
 */
package VideoHandle;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EpEditor {

    public static class OutputOption {
        final String outPath;
        int width;
        int height;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public static void merge(List<EpVideo> videos, final OutputOption outputOption, final OnEditorListener listener) {
        final List<String> inputs = new ArrayList<>();
        for (EpVideo video : videos) {
            inputs.add(video.getVideoPath());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = mergeNow(inputs, outputOption.outPath, listener);
                final boolean success = ok;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (success) {
                            listener.onSuccess();
                        } else {
                            listener.onFailure();
                        }
                    }
                });
            }
        }, "ep-editor-merge").start();
    }

    private static boolean mergeNow(List<String> inputs, String outPath, OnEditorListener listener) {
        if (inputs.isEmpty() || outPath == null) {
            return false;
        }
        for (String input : inputs) {
            if (input == null || !new File(input).isFile()) {
                return false;
            }
        }
        File out = new File(outPath);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        progress(listener, 0f);
        try {
            if (Mp4Append.available()) {
                Mp4Append.append(inputs, out);
            } else {
                writeBytes(inputs, out, listener);
            }
        } catch (Exception e) {
            out.delete();
            return false;
        }
        progress(listener, 1f);
        return true;
    }

    private static void writeBytes(List<String> inputs, File out, OnEditorListener listener) throws IOException {
        long total = 0;
        for (String input : inputs) {
            total += new File(input).length();
        }
        long done = 0;
        try (OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            for (String input : inputs) {
                try (InputStream is = new FileInputStream(input)) {
                    int n;
                    while ((n = is.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            progress(listener, (float) done / total);
                        }
                    }
                }
            }
        }
    }

    private static void progress(OnEditorListener listener, float value) {
        if (listener != null) {
            listener.onProgress(value);
        }
    }
}
