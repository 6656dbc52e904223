/*
 * Records microphone audio into one AMR file per startRecord. While it records, a runnable on the
 * main looper polls the recorder every SPACE milliseconds and passes the loudness and elapsed time
 * to the listener. stopRecord cancels that polling, releases the recorder and reports the file, or
 * null when stopping failed. mMediaRecorder doubles as the recording flag: it is non-null only
 * between a successful start and the next stop.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * 录音：AMR 文件写到应用的缓存目录；录音时每 100 毫秒报一次音量（分贝）与已录时长（毫秒），
 * 满 5 分钟自动报告到达上限。
 */
public class MyMediaRecoder {

    /** The longest recording, in milliseconds. */
    public static final long MAX_LENGTH = 5 * 60 * 1000L;
    /**
     * Milliseconds between two status polls.
     */
    private static final int SPACE = 100;

    public interface OnAudioStatusUpdateListener {
        /** db is the loudness, time the milliseconds recorded so far. */
        void onUpdate(double db, long time);

        /** filePath is null when the recording stopped before anything usable was written. */
        void onStop(String filePath);

        /**
         * Called once, when the elapsed time reaches MAX_LENGTH; polling ends there, while the
         * recording goes on until stopRecord.
         */
        void onMaxLength(long length);
    }

    private final Context mContext;
    /**
     * Bound to the main looper, so onUpdate and onMaxLength run on the main thread whichever
     * thread started recording.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaRecorder mMediaRecorder;
    private String filePath;
    private long startTime;
    private OnAudioStatusUpdateListener audioStatusUpdateListener;

    public MyMediaRecoder(Context context) {
        // The application context is kept, so the recorder holds no screen.
        mContext = context.getApplicationContext();
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        audioStatusUpdateListener = listener;
    }

    /** Starts a new recording into a file named by the time. */
    public void startRecord(Context context) {
        // A start while a recording runs is ignored.
        if (mMediaRecorder != null) {
            return;
        }
        File dir = new File(mContext.getCacheDir(), "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        mMediaRecorder = new MediaRecorder();
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(filePath);
            // MediaRecorder needs source, format, encoder and file set in this order before
            // prepare and start, or it throws IllegalStateException.
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            startTime = System.currentTimeMillis();
            mHandler.post(mUpdateStatusTimer);
        } catch (IOException | RuntimeException e) {
            LogUtils.e("MyMediaRecoder", "startRecord: " + e);
            // The half-built recorder is released and the field cleared, so a later startRecord
            // can try again.
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /** Stops the recording and reports its file. */
    public void stopRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        // Polling stops first, so no update touches the recorder while it is being released.
        mHandler.removeCallbacks(mUpdateStatusTimer);
        boolean stopped = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped right after starting: nothing usable was written.
            LogUtils.e("MyMediaRecoder", "stopRecord: " + e);
            stopped = false;
            deleteFile(filePath);
        }
        // reset and release free the native recorder; clearing the field lets startRecord begin a
        // new recording.
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onStop(stopped ? filePath : null);
        }
    }

    public static void deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private final Runnable mUpdateStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    private void updateMicStatus() {
        if (mMediaRecorder == null) {
            return;
        }
        long time = System.currentTimeMillis() - startTime;
        double ratio = mMediaRecorder.getMaxAmplitude();
        // getMaxAmplitude gives the peak since the last call, from 0 to 32767; e.g. 1000 gives 20
        // × log10(1000) = 60 dB, while 0 or 1 give 0, which avoids the logarithm of zero.
        double db = ratio > 1 ? 20 * Math.log10(ratio) : 0;
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onUpdate(db, time);
        }
        // At MAX_LENGTH (300000 ms) no further poll is posted.
        if (time >= MAX_LENGTH) {
            if (audioStatusUpdateListener != null) {
                audioStatusUpdateListener.onMaxLength(time);
            }
            return;
        }
        mHandler.postDelayed(mUpdateStatusTimer, SPACE);
    }
}
