/*
 * Plays one voice clip at a time through a single MediaPlayer owned by a lazily created shared
 * instance. play stops any current clip, then prepares the new one asynchronously and starts it
 * when ready. The callback passed to play gets the state events and, through a Timer, progress
 * every 100 ms. stop tells the current callback onStop, while release frees the player, timer and
 * callback silently. A finished clip is released before onComplete, and an error calls stop, so
 * onStop fires before onError.
 */
package com.renrolix.oldstreet.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 语音播放器：全应用共用一个，同一时刻只放一段语音。
 */
public class VoicePlayer {

    /** Told as the voice goes through its states; override what you need. */
    public static abstract class PlayCallback {
        public void onPrepared() {
        }

        public void onStarted() {
        }

        public void onComplete() {
        }

        public void onStop() {
        }

        public void onPause() {
        }

        public void onResume() {
        }

        public void onError() {
        }

        /** Told about every 100 ms while playing, off the UI thread; times in milliseconds. */
        public void onProgress(int totalTime, int currentTime) {
        }
    }

    private static VoicePlayer instance;
    private MediaPlayer mPlayer;
    private PlayCallback mCallback;
    private boolean isPause;
    private Timer mProgressTimer;

    /**
     * synchronized so two threads asking at once cannot create two instances.
     */
    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    /** Plays the voice at the path or url, stopping the one before. */
    public void play(String path, final PlayCallback callback) {
        // The previous clip's callback gets onStop before the new callback is stored.
        stop();
        mCallback = callback;
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (callback != null) {
                    callback.onPrepared();
                }
                // Playback starts as soon as preparing ends; onStarted and the progress timer
                // follow only when a callback was given.
                mp.start();
                if (callback != null) {
                    callback.onStarted();
                    startProgress(mp, callback);
                }
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Released first, so isPlaying is already false when onComplete runs, and the
                // callback may start another clip from there.
                release();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stop();
                if (callback != null) {
                    callback.onError();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            stop();
            if (callback != null) {
                callback.onError();
            }
        }
    }

    private void startProgress(final MediaPlayer mp, final PlayCallback callback) {
        mProgressTimer = new Timer();
        mProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // Runs on the Timer's thread. The identity check keeps a replaced player's
                    // timer from reporting, and an IllegalStateException from a player released in
                    // the meantime is swallowed.
                    if (mPlayer == mp && mp.isPlaying()) {
                        callback.onProgress(mp.getDuration(), mp.getCurrentPosition());
                    }
                } catch (IllegalStateException ignored) {
                }
            }
        }, 0, 100);
    }

    public boolean isPlaying() {
        try {
            return mPlayer != null && mPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public boolean isPause() {
        // release resets isPause, and the null check gives false whenever no player exists.
        return mPlayer != null && isPause;
    }

    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
            isPause = true;
            if (mCallback != null) {
                mCallback.onPause();
            }
        }
    }

    public void resume() {
        if (isPause()) {
            mPlayer.start();
            isPause = false;
            if (mCallback != null) {
                mCallback.onResume();
            }
        }
    }

    /** Stops the voice (if any) and tells its callback. */
    public void stop() {
        if (mPlayer == null) {
            return;
        }
        // Read before release, which clears mCallback, so the callback told is the one of the clip
        // being stopped.
        PlayCallback callback = mCallback;
        release();
        if (callback != null) {
            callback.onStop();
        }
    }

    /** Frees the player without telling anyone. */
    public void release() {
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
            mProgressTimer = null;
        }
        if (mPlayer != null) {
            try {
                // stop throws on a player that was never prepared; release still runs after it.
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mPlayer.release();
            mPlayer = null;
        }
        mCallback = null;
        isPause = false;
    }
}
