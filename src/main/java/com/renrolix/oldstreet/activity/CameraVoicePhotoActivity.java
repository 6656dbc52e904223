/*
 * Shows a photo passed in by file path, rotated 90 degrees, and lets the user record, replay and
 * upload a voice note for it. The recorder's callbacks move mRecordType through not-started,
 * recording and finished, and refreshRecordUI turns each state into a view layout. Confirm runs a
 * two-step upload: the audio goes first, then the image goes with the audio URL the server
 * returned. When the image response is not empty, both URLs are posted on EventBus under the
 * "push_take_photo" tag, the local recording is deleted and the screen closes. VoicePlayer is a
 * shared singleton, so play, pause and stop act on the same player the rest of the app sees.
 */
package com.renrolix.oldstreet.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.UploadVoice;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.MyMediaRecoder;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UploadUtil;
import com.renrolix.oldstreet.utils.VoicePlayer;
import com.renrolix.oldstreet.widget.customview.CircleProgress;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.simple.eventbus.EventBus;

public class CameraVoicePhotoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_photo)
    ImageView mPhotoView;
    @BindView(R.id.iv_back)
    ImageView mIVBack;
    @BindView(R.id.cp_progress)
    CircleProgress mCircleProgress;
    @BindView(R.id.iv_record)
    ImageView mIVRecord;
    @BindView(R.id.tv_confirm)
    TextView mTVConfirm;
    @BindView(R.id.rl_voice)
    RelativeLayout mRlVoice;
    @BindView(R.id.rl_start)
    RelativeLayout mRlStartVoice;
    @BindView(R.id.iv_record_m)
    ImageView mIVRecordM;
    @BindView(R.id.voice_icon)
    LottieAnimationView mIVVoiceIcon;
    @BindView(R.id.tv_record_time)
    TextView mTVRecordTime;
    @BindView(R.id.tv_record_content)
    TextView mTVRecordContent;
    @BindView(R.id.iv_record_animation)
    LottieAnimationView mIVRecordAnimation;
    /**
     * Stays empty until a recording of at least 1000 stops, and is reset to "" whenever the state
     * returns to not-started. uploadVoice checks this value to decide whether anything exists to
     * send.
     */
    private String                  voicePath;

    /**
     * State codes for mRecordType. The first onUpdate moves not-started to recording, and onStop
     * picks finished or not-started by length. A confirmed re-record goes from finished back to
     * not-started.
     */
    private int RECORD_NO_START = 1;
    private int RECORD_START    = 2;
    private int RECORD_FINISH   = 3;
    private int mRecordType     = RECORD_NO_START;
    private MyMediaRecoder recoder;
    /**
     * Holds the last time value from onUpdate; onStop compares it with 1000, and it is sent as the
     * duration with the audio upload.
     */
    private              long                 totalTime;
    private VoicePlayer                        player;

    private String path;
    private Bitmap bitmap = null;
    private Gson   gson   = null;
    private String recordUrl;
    private UserDialog dialog;

    @Override
    protected void initUI() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_camera_voice_photo);

        // A missing or empty extra skips the photo and leaves bitmap null, so upLoadImg later
        // returns without uploading anything.
        path = getIntent().getStringExtra("path");

        try {
            if (!TextUtils.isEmpty(path)) {
                FileInputStream in = new FileInputStream(path);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    // The stream is closed in finally, whether or not decoding throws, before the
                    // decoded bitmap is rotated.
                    FileUtils.closeQuietly(in);
                }
                // A positive 90-degree rotation turns the image clockwise. createBitmap returns a
                // new bitmap with width and height swapped, so a 4000x3000 decode becomes
                // 3000x4000; true enables filtering while transforming.
                Matrix m = new Matrix();
                m.setRotate(90);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(),
                        m, true);
                mPhotoView.setImageBitmap(bitmap);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        mIVRecord.setOnClickListener(this);
        mRlVoice.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mTVConfirm.setOnClickListener(this);

        // The initial state is not-started, which also clears voicePath.
        refreshRecordUI();
    }

    @Override
    protected void initData() {
        gson = new Gson();
        initRecord();
    }

    /**
     * Only the not-started branch resets voicePath and the progress ring, so a re-record drops the
     * reference to the earlier recording. The recording animation started in the recording branch
     * is cancelled in the finished branch.
     */
    private void refreshRecordUI() {
        if (mRecordType == RECORD_NO_START) {//未开始状态
            voicePath = "";
            mIVRecord.setBackground(getResources().getDrawable(R.drawable.voice_red));
            mIVRecordM.setVisibility(View.VISIBLE);
            mTVConfirm.setTextColor(Color.parseColor("#ff4800"));
            mTVConfirm.setVisibility(View.VISIBLE);
            mRlVoice.setVisibility(View.GONE);
            mRlStartVoice.setVisibility(View.GONE);
            mCircleProgress.setProgress(0);
            mTVRecordContent.setText("点击开始");
        } else if (mRecordType == RECORD_START) {
            mIVRecord.setBackground(getResources().getDrawable(R.drawable.voice_red));
            mIVRecordM.setVisibility(View.GONE);
            mTVConfirm.setVisibility(View.GONE);
            mRlVoice.setVisibility(View.GONE);
            mRlStartVoice.setVisibility(View.VISIBLE);
            mTVRecordContent.setText("点击停止");
            mIVRecordAnimation.playAnimation();
        } else if (mRecordType == RECORD_FINISH) {
            mIVRecord.setBackground(getResources().getDrawable(R.drawable.voice_red));
            mTVConfirm.setTextColor(Color.parseColor("#ff4800"));
            mTVConfirm.setVisibility(View.VISIBLE);
            mRlVoice.setVisibility(View.VISIBLE);
            mIVRecordAnimation.cancelAnimation();
            mIVRecordM.setVisibility(View.GONE);
            mRlStartVoice.setVisibility(View.VISIBLE);
            mTVRecordContent.setText("点击重录");
        }
    }

    @Override
    protected void onDestroy() {
        // player is assigned only once playVoice has run. Stopping it here halts the shared player
        // if playback was started on this screen.
        if(player!=null) {
            mIVVoiceIcon.cancelAnimation();
            player.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops playback and any recording in progress, then finishes; every other key goes
        // to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if(player!=null){
                    player.stop();
                }
                if (recoder != null) {
                    recoder.stopRecord();
                }
                finish();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                uploadVoice();
                break;
            case R.id.iv_record:
                clickRecord();
                break;
            case R.id.rl_voice:
                playVoice();
                break;
            case R.id.iv_back:
                // The back icon reuses the back-key path with a null event, which that branch
                // never reads.
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
                break;
        }
    }

    //    上传录音
    private void uploadVoice() {
        // An empty voicePath means no recording of sufficient length has finished.
        if (TextUtils.isEmpty(voicePath)) {
            ToastUtils.showToast("还未录制声音");
            return;
        }
        // Audio goes up first together with totalTime. The image upload is chained from onNext
        // because it needs the file_url the server returns, and the progress listener ignores
        // updates.
        StringHttp.getInstance().uploadMedia(this, totalTime, new File(voicePath),
                new HttpSubscriber<String>(this) {
                    @Override
                    public void onNext(String s) {
                        // With no photo to upload, the local recording is deleted as soon as the
                        // server answers; otherwise it is kept until the image upload succeeds.
                        if (bitmap == null) {
                            MyMediaRecoder.deleteFile(voicePath);
                        }
                        UploadVoice uploadVoice = gson.fromJson(s, UploadVoice.class);
                        // If the JSON parses to null or carries no file_url, the chain stops here
                        // and the screen stays open.
                        if (uploadVoice != null) {
                            if (uploadVoice.upload_audio_response.file_url != null) {
                                upLoadImg(bitmap, uploadVoice.upload_audio_response.file_url);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("录音上传失败，请重新录制");
                        LogUtils.e("onError","onError");
                    }

                }, new UploadUtil.ProgressUpdateListner() {
                    @Override
                    public void progressupdate(int percent) {

                    }
                });
    }

    /**
     * Writes the bitmap to a PNG whose name includes the current milliseconds, then uploads it
     * along with the voice URL. A null bitmap returns before any file is written.
     */
    private void upLoadImg(Bitmap bitmap, final String voice) {

        if (bitmap == null) {
            return;
        }

        File file = FileUtils.saveBitmapFile(bitmap, "/sdcard/photo" + System.currentTimeMillis() + ".png");

        StringHttp.getInstance().uploadVoiceImg(this, voice, file, new HttpSubscriber<String>(this) {
            @Override
            public void onNext(String s) {

                // Only a non-empty response completes the flow. The Message carries what=1 and an
                // array of {voice URL, image response}, and the recording is deleted before
                // finish() closes the screen.
                if (!TextUtils.isEmpty(s)) {
                    String[] url = {voice, s};
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = url;
                    EventBus.getDefault().post(msg, "push_take_photo");

                    MyMediaRecoder.deleteFile(voicePath);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("TAG====","onNext: =img====onError");
            }
        });

    }

    /**
     * Acts as a toggle: a paused player resumes, an idle one starts, and a playing one pauses. A
     * set recordUrl is played through the app proxy, otherwise the local voicePath is used; if
     * both are empty, nothing happens.
     */
    private void playVoice() {
        player = VoicePlayer.getInstance();
        if(player.isPause()){
            player.resume();
        }else if(!player.isPlaying()){
            String url;
            if(TextUtils.isEmpty(recordUrl)){
                url = voicePath;
            }else{
                url = BaseApplication.getProxy(this).getProxyUrl(recordUrl);
            }
            if(TextUtils.isEmpty(url)) return;
            player.play(url, new VoicePlayer.PlayCallback() {
                @Override
                public void onPrepared() {
                    //准备就绪
                }

                @Override
                public void onStarted() {
                    //开始播放
                    mIVVoiceIcon.playAnimation();
                }

                @Override
                public void onComplete() {
                    //播放结束
                    mIVVoiceIcon.pauseAnimation();
                    // The reset is posted through the view so that it runs on the UI thread, just
                    // as onProgress does with runOnUiThread.
                    mCircleProgress.post(new Runnable() {
                        @Override
                        public void run() {
                            mCircleProgress.setProgress(0);
                        }
                    });

                }

                @Override
                public void onStop() {
                    //停止播放
                    if(mIVVoiceIcon!=null && mIVVoiceIcon.isAnimating()) {
                        mIVVoiceIcon.cancelAnimation();
                    }
                }

                @Override
                public void onPause() {
                    mIVVoiceIcon.pauseAnimation();
                }

                @Override
                public void onResume() {
                    mIVVoiceIcon.playAnimation();
                }

                @Override
                public void onError() {
                    ToastUtils.showToast("语音播放失败");
                }

                @Override
                public void onProgress(final int totalTime, final int currentTime) {
                    // Updates that arrive after the activity starts finishing are dropped.
                    if(isFinishing()) return;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Casting to double avoids integer division. For example, currentTime
                            // 1500 and totalTime 6000 give 0.25*100, so the ring shows 25.
                            mCircleProgress.setProgress((int)((currentTime/(double)totalTime)*100));
                        }
                    });
                }
            });
        }else{
            player.pause();
        }
    }

    /**
     * Starting the recorder does not change the state here; it switches to recording only when the
     * first onUpdate arrives. Stopping likewise leaves onStop to decide between finished and
     * not-started.
     */
    private void clickRecord() {
        if (mRecordType == RECORD_NO_START) {

            mTVRecordTime.setText("0:00");
            recoder.startRecord(CameraVoicePhotoActivity.this);
        }  else if (mRecordType == RECORD_START) {

            recoder.stopRecord();
        }else if(mRecordType == RECORD_FINISH){
            // The dialog is created once and reused, and the isShowing check stops a second copy
            // from opening on repeated taps.
            if(dialog==null){
                dialog = new UserDialog(this, 0);
            }
            if(!dialog.isShowing()){
                dialog.showSimpleDialog("重录将会删除刚才的录音", "取消", "确定", R.color.c333333,R.color.cff4800, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Confirming a re-record returns to not-started, which clears voicePath
                        // through refreshRecordUI.
                        mRecordType = RECORD_NO_START;
                        refreshRecordUI();
                    }
                });
            }
        }
    }

    /**
     * Creates the recorder and wires its callbacks. clickRecord and onKeyDown rely on recoder
     * existing, and this method is the only place that assigns it.
     */
    public void initRecord() {
        recoder = new MyMediaRecoder(this);
        recoder.setOnAudioStatusUpdateListener(new MyMediaRecoder.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                // The first update after startRecord flips the state to recording; later updates
                // only refresh the time label and totalTime.
                if (mRecordType == RECORD_NO_START) {
                    mRecordType = RECORD_START;
                    refreshRecordUI();
                }
                mTVRecordTime.setText(DateUtil.formatTime4(time));
                totalTime = time;
            }

            @Override
            public void onStop(String filePath) {
                // A recording shorter than 1000 is discarded: the state returns to not-started and
                // voicePath stays empty. Anything longer keeps its path and enters finished.
                if(totalTime<1000){
                    mRecordType = RECORD_NO_START;
                    refreshRecordUI();
                }else{
                    voicePath = filePath;
                    mRecordType = RECORD_FINISH;
                    refreshRecordUI();
                }
            }

            @Override
            public void onMaxLength(long length) {
                // On reaching the recorder's length limit, recording stops and a toast tells the
                // user.
                recoder.stopRecord();
                ToastUtils.showToast("已达到最大录制时长（5分钟）");
            }
        });
    }


    /**
     * Supplies no fragment container id, and getPageName below supplies no page name.
     */
    @Override
    public int fragmentRoot() {
        return 0;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
