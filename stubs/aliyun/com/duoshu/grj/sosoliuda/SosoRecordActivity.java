/*
 * Stand-in for the short-video recorder screen of the sosoliuda recorder module (built on the
 * Aliyun short-video SDK, which is not served; there is no camera here). The camera is a device:
 * what it "records" is a setting, a video file that a test gives with setRecordedVideo. Started
 * with startRecordForResult, the screen copies that file to a new file in the app's cache folder
 * (as a recording would write one) and returns RESULT_OK with its path in the extra
 * EXTRA_VIDEO_PATH (and its file Uri as the result's data); with no video set, or when the copy
 * fails, it returns RESULT_CANCELED. The recording settings arrive in the extra EXTRA_PARAM.
 * Needs a manifest entry.
 */
package com.duoshu.grj.sosoliuda;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.aliyun.struct.snap.AliyunSnapVideoParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SosoRecordActivity extends Activity {

    public static final String EXTRA_PARAM = "snap_video_param";
    public static final String EXTRA_VIDEO_PATH = "video_path";

    private static volatile File recordedVideo;

    /** Test setting: the video that the camera "records" (null: nothing is recorded). */
    public static void setRecordedVideo(File video) {
        recordedVideo = video;
    }

    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        Intent intent = new Intent(activity, SosoRecordActivity.class);
        intent.putExtra(EXTRA_PARAM, param);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File source = recordedVideo;
        File output = null;
        if (source != null && source.isFile()) {
            output = new File(getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
            try {
                copy(source, output);
            } catch (IOException e) {
                output.delete();
                output = null;
            }
        }
        if (output == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.setData(Uri.fromFile(output));
            result.putExtra(EXTRA_VIDEO_PATH, output.getAbsolutePath());
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
