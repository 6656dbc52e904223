/*
 * Plays the video file whose path arrives in the "path" extra. An empty or missing path leaves the
 * player idle. Playback pauses in onPause, and nothing here restarts it on resume.
 */
package com.renrolix.oldstreet.activity.video;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseActivity;

/**
 * 播放本地视频，视频地址在 extra "path"
 */
public class LocalVideoActivity extends BaseActivity {
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.back)
    TextView back;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_local_video);
    }

    @Override
    protected void initData() {
        String path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            mVideoView.setVideoPath(path);
            mVideoView.start();
        }
    }

    /**
     * Finishing the activity is the only action tied to this method.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onPause() {
        // The player is paused before the base class's own onPause runs.
        mVideoView.pause();
        super.onPause();
    }

    @Override
    public String getPageName() {
        // null and 0 are the answers this screen gives to BaseActivity's two hooks.
        return null;
    }

    @Override
    public int fragmentRoot() {
        return 0;
    }
}
