/*
 * Splash screen that shows a static image, swaps in the welcome GIF after one second, and routes
 * the user when the GIF finishes a loop. On the first launch, marked by an empty
 * "is_first_install" cache value, it writes "false" and opens the guide screen. Later launches
 * open MainActivity, passing on any "pushbundle" string extra the splash was started with. The
 * back key skips the default key handling while this screen is up.
 */
package com.renrolix.oldstreet.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.utils.JumperUtils;

import java.io.IOException;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends Activity
{
    ImageView guidePic;

    private GifImageView guide;
    private GifDrawable gifDrawable;

    private String mPushbundle;

    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        initUI();
    }

    protected void initUI() {
        setContentView(R.layout.activity_splash);
        initGif();

    }

    private void initGif() {
        // The push payload is kept so that initData can forward it to MainActivity; it is null
        // when the extra is absent.
        mPushbundle = getIntent().getStringExtra("pushbundle");
        guide= (GifImageView) findViewById(R.id.guide);
        guidePic=(ImageView) findViewById(R.id.guide_pic);
        try {
            gifDrawable=new GifDrawable(getResources(),R.drawable.icon_welcome);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Pending runnables on mHandler are removed in onDestroy, so the GIF swap does not run
        // after the screen is destroyed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                guidePic.setVisibility(View.GONE);
                guide.setImageDrawable(gifDrawable);
                guide.setVisibility(View.VISIBLE);
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {

                        // onAnimationCompleted is called when a loop ends, so routing begins at
                        // the end of the first loop.
                        initData();
                    }
                });
                gifDrawable.start();

            }
        }, 1000);

    }

    protected void initData() {

        String is_first_install = BaseApplication.getACache().getAsString("is_first_install");
        if(TextUtils.isEmpty(is_first_install)){
            BaseApplication.getACache().put("is_first_install", "false");
            JumperUtils.JumpTo(this, GuidActivity.class);
            finish();
        } else if("false".endsWith(is_first_install)){
            //进入主页面
            Bundle bundle = new Bundle();
            // This branch is reached only when the stored value is a suffix of "false", which
            // includes the "false" written on the first launch.
            bundle.putString("pushbundle", mPushbundle);
            JumperUtils.JumpTo(this, MainActivity.class, bundle);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses return false without reaching super.onKeyDown; all other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 不允许使用返回键
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        gifDrawable.stop();
        guide.setImageResource(0);
        super.onDestroy();
    }
}
