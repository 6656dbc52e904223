/*
 * Extends the standard JZ video player with a second set of back, retry, thumbnail and fullscreen
 * views that report to a host through VideoListener. init looks up these views and attaches their
 * click handlers. setUp asks the listener which fullscreen and back controls to show before
 * handing off to the parent. changeUiToError swaps in the second thumbnail and retry button, whose
 * taps call listener.refresh. Because setUp and these click handlers read the listener,
 * SetListener must be called before setUp or any tap.
 */
package com.renrolix.oldstreet.activity.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class SosoVideo extends JZVideoPlayerStandard {
    TextView mRetryBtn2;
    ImageView thumbImageView2;
    ImageView fullscreenButton2;
    ImageView backButton2;
    ImageView backButton;

    VideoListener mVideoListener;

    public SosoVideo(Context context) {
        super(context);
    }

    public SosoVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.soso_video;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        ACTION_BAR_EXIST = false;
        TOOL_BAR_EXIST = false;

        backButton2 = (ImageView) findViewById(R.id.back2);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts a string on the default EventBus under the videofinish tag, where a
                // subscriber with that tag, such as SosoVideoActivity.videofinish, picks it up.
                EventBus.getDefault().post("1", "videofinish");
            }
        });
        mRetryBtn2 = (TextView) findViewById(R.id.retry_btn2);
        thumbImageView2 = (ImageView) findViewById(R.id.thumb2);
        fullscreenButton2 = (ImageView) findViewById(R.id.fullscreen2);

        backButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoListener.tihsFinish();
            }
        });
        mRetryBtn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoListener.refresh();
            }
        });

        // The second thumbnail is shown only in the error state, and tapping it retries just like
        // the second retry button.
        thumbImageView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoListener.refresh();
            }
        });

        fullscreenButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("放大");
            }
        });
    }


    @Override
    @SuppressLint("WrongConstant")
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        // initZoom selects the fullscreen controls: 1 hides both, 2 shows only the parent's
        // fullscreenButton, and 3 shows only fullscreenButton2. Any other value leaves their
        // visibility unchanged. SosoVideoActivity returns 1 for a vid source and 3 for a url
        // source.
        if (mVideoListener.initZoom() == 1) {
            fullscreenButton.setVisibility(GONE);
            fullscreenButton2.setVisibility(GONE);
        } else if (mVideoListener.initZoom() == 2) {
            fullscreenButton.setVisibility(VISIBLE);
            fullscreenButton2.setVisibility(GONE);
        } else if (mVideoListener.initZoom() == 3) {
            fullscreenButton.setVisibility(GONE);
            fullscreenButton2.setVisibility(VISIBLE);
        }
        // The parent's backButton is hidden in both branches, so the listener only decides whether
        // backButton2 is visible.
        if (mVideoListener.isGoneBack()) {
            backButton.setVisibility(GONE);
            backButton2.setVisibility(GONE);
        } else {
            backButton.setVisibility(GONE);
            backButton2.setVisibility(VISIBLE);
        }
        // Restores the normal thumbnail and hides the error-state one, undoing what
        // changeUiToError shows.
        thumbImageView.setVisibility(VISIBLE);
        thumbImageView2.setVisibility(GONE);
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void changeUiToError() {
        // Both window modes get the same layout: every control passed here is hidden except the
        // last, and the start image is refreshed. Other screen modes skip this step and get only
        // the retry-view changes below.
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                updateStartImage();
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                updateStartImage();
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE);
                break;
        }

        // Swaps in the second thumbnail and retry button, whose handlers from init call
        // listener.refresh so the host can fetch again.
        mRetryLayout.setVisibility(VISIBLE);
        startButton.setVisibility(INVISIBLE);
        thumbImageView.setVisibility(GONE);
        thumbImageView2.setVisibility(VISIBLE);
        mRetryBtn.setVisibility(GONE);
        mRetryBtn2.setVisibility(VISIBLE);

    }

    /**
     * Callbacks the host supplies: setUp reads isGoneBack and initZoom, while the second back,
     * retry and thumbnail views call tihsFinish and refresh.
     */
    public interface VideoListener {

        boolean isGoneBack();

        int initZoom();

        void refresh();

        void tihsFinish();
    }

    public void SetListener(VideoListener mVideoListener) {
        this.mVideoListener = mVideoListener;
    }


}
