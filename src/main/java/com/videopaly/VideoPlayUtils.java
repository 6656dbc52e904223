/*
 * Starts the recording screen with a time limit and reads a video's length. The caller's
 * onActivityResult matches VIDEO_RECORD_REQUEST_CODE and gets the result code and path back from
 * that screen. getVideoDuration reads the duration from the file's metadata.
 */
package com.videopaly;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.renrolix.oldstreet.camera.BothActivity;

/**
 * 视频录制入口与视频信息
 */
public class VideoPlayUtils {

    /** 打开录制页面的请求码 */
    public static final int VIDEO_RECORD_REQUEST_CODE = 1001;
    /** 录制完成的结果码，Intent 里 "saveVideoPath" 为视频地址 */
    public static final int VIDEO_RECORD_RESULT_CODE = 1002;

    /**
     * 打开录制页面，结果回到 activity 的 onActivityResult
     *
     * @param maxTime 最长录制秒数
     */
    public static void toVideoRecord(Activity activity, int maxTime) {
        Intent intent = new Intent(activity, BothActivity.class);
        intent.putExtra("maxTime", maxTime);
        activity.startActivityForResult(intent, VIDEO_RECORD_REQUEST_CODE);
    }

    /**
     * 视频时长，单位秒；读不到时为 0
     */
    public static int getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata value is in milliseconds and integer division cuts off the rest, so
            // "59999" gives 59. A value that is not a number throws NumberFormatException, a
            // RuntimeException, which also ends in 0.
            return time == null ? 0 : (int) (Long.parseLong(time) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
