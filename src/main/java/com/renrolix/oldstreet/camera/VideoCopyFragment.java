/*
 * Shows a camera preview on a SurfaceView and records video of up to timeMax seconds with
 * MediaRecorder while the record button is held down, and also lets the user pick a gallery image
 * to open for editing. Each recorded segment is written to the RecordVideo folder. Segments are
 * either appended into saveVideoPath on a background thread or queued in strList and merged with
 * EpEditor behind a progress dialog, depending on whether the orientation hint changed between
 * segments. mRecorderState, the two path fields, strList, isNoSwitchover and the camera fields are
 * shared by the start, pause, resume and finish methods. The state switch comes after each UI
 * refresh, so the refresh reads the old state. Every finishing path ends in setResult, which
 * copies the video to DCIM/Camera, returns the path to the host activity and finishes it.
 */
package com.renrolix.oldstreet.camera;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.photo.pretty.PicturePrettyActivity;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.videopaly.VideoPlayUtils;
import com.videopaly.utils.ConvertSecondUtil;
import com.videopaly.utils.FileUtils;
import com.videopaly.utils.VideoUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for the cancel, album, flash and switch buttons. The record button
 * also gets a touch listener in initView, which drives start and stop.
 */
public class VideoCopyFragment extends Fragment implements View.OnClickListener {

    /**
     * Path of the segment being recorded now. startVideo and recodringVideo build it from
     * getSDPath plus getVideoName, and configMediaRecorder uses it as the output file.
     */
    private String currentVideoFilePath;
    /**
     * Static, so one value is shared by every instance. It holds the time in milliseconds of the
     * last click that isFastClick accepted.
     */
    public static long LAST_CLOCK_TIME;

    private Chronometer mRecordTime;  // 计时器
    private ProgressBar mProgressBar;

    private ImageView mRecordControl; // 录制/暂停按钮

    private static final String TAG = "TAG";
    private Camera mCamera;

    private MediaRecorder mediaRecorder; // 录制视频的类
    /**
     * In seconds. It is the progress maximum, the chronometer cutoff, and the MediaRecorder limit
     * after multiplying by 1000 (15 becomes 15000 ms).
     */
    private int timeMax = 15;        //视频最大时长
    /**
     * Moves INIT to RECORDING in startVideo, RECORDING to PAUSE in pauseVideo, PAUSE to RECORDING
     * in recodringVideo, and RECORDING to INIT in videoFinish.
     */
    private int mRecorderState = STATE_INIT;    // 记录录制状态

    // 录制状态，准备中、录制中、暂停中
    public static final int STATE_INIT = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_PAUSE = 2;

    /**
     * An empty string means no segment has finished yet. The first finished segment's path is
     * stored here, and later segments are appended into it or queued together with it in strList.
     */
    private String saveVideoPath = ""; // 保存的视频地址
    /**
     * mPauseTime is zero when nothing is paused; refreshPauseUI reads it to resume the chronometer
     * from the paused value.
     */
    private long mPauseTime = 0; // 储存暂停时的系统时间
    /**
     * Passed straight to Camera.open as the camera id. It also chooses the focus mode, whether the
     * flash button is shown and the orientation hint.
     */
    private int switchoverNum = 0; //0 后置 1 前置

    private TextView mProgressBarView; // 进度文字
    private AlertDialog mDownloadDialog;// 加载视频进度条

    /**
     * Used only once isNoSwitchover is false. The first entry is saveVideoPath, followed by each
     * later segment in recording order. addMp4Video merges them in that order and deletes them
     * after a successful merge.
     */
    List<String> strList = new ArrayList<String>();//保存需要合并的视频路径
    private SurfaceView surfaceView;
    private TextView tv_hint;
    private ImageView img_sgd;//闪光灯

    /**
     * width and height hold the size chosen in configCameraParams. They become the MediaRecorder
     * video size and, swapped, the EpEditor output size.
     */
    private int width = 0;
    private int height = 0;
    /**
     * degrees keeps the orientation hint of the first segment, and degrees_now keeps that of the
     * latest one. Both stay -1 until configMediaRecorder first runs.
     */
    int degrees = -1;
    int degrees_now = -1;

    private View view;
    private TextView cameraPhotograph;
    private TextView allCancle;
    private ImageView img_switchover;
    private SecondBufferProgress secondPg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onPause: video --> onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: video --> onCreateView");
        // The inflated root is kept in the field view, which initView reads when it looks up the
        // widgets.
        view = inflater.inflate(R.layout.activity_my_copy_video, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: video --> onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // initView has to run first, because initListener and initData use the widgets it looks
        // up.
        initView();
        initListener();
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: camera --> onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 设置点击事件
     */
    private void initListener() {
        allCancle.setOnClickListener(this);
        img_switchover.setOnClickListener(this);
        img_sgd.setOnClickListener(this);
        mRecordControl.setOnClickListener(this);
        cameraPhotograph.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes each click by view id; an id with no case does nothing here.
        switch (v.getId()) {
            case R.id.all_cancle://取消
                finishThis();
                break;
            case R.id.camera_photograph://相册
                // The gallery opens only while isRecording is false. The chosen image comes back
                // through onActivityResult with CHOOSE_REQUEST.
                if (isRecording()){
                    Toast.makeText(getContext(),"请完成当前录制工作",Toast.LENGTH_SHORT).show();
                    return;
                }
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.img_sgd://闪光灯
                img_sgd();
                break;
            case R.id.img_switchover://切换
                switchover();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent, such as from a cancelled picker, returns without doing anything.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Only the first selected item is used. Its path is forwarded with type 0 to
                // PicturePrettyActivity, and an empty selection starts nothing.
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                if (mSelectList.size() > 0) {
                    Intent intent = new Intent(getContext(), PicturePrettyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("path", mSelectList.get(0).getPath());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Flash mode as mapped in configCameraParams: 0 is auto, 1 is off and any other value is
     * torch. It starts at off.
     */
    private int flashlight = 1;

    /**
     * 初始化布局
     */
    private void initView() {
        secondPg = view.findViewById(R.id.second_pg);
        secondPg.setProgress(50);
        cameraPhotograph = view.findViewById(R.id.camera_photograph);
        surfaceView = view.findViewById(R.id.record_surfaceView);
        mRecordControl = view.findViewById(R.id.record_control);
        allCancle = view.findViewById(R.id.all_cancle);
        img_switchover = view.findViewById(R.id.img_switchover);
        img_sgd = view.findViewById(R.id.img_sgd);
        mRecordTime = view.findViewById(R.id.record_time);
        tv_hint = view.findViewById(R.id.tv_hint);
        // The chronometer ticks about once a second, and ConvertSecondUtil.getSecond turns its
        // displayed text into a second count. With timeMax 15, counts up to 15 only move the
        // progress bar. A count of 16 fills the bar, hides the timer and hint, and calls
        // videoFinish(true).
        mRecordTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onChronometerTick(Chronometer cArg) {
                Log.e(TAG, "onChronometerTick: -->" + ConvertSecondUtil.getSecond(cArg.getText().toString()));
                if (ConvertSecondUtil.getSecond(cArg.getText().toString()) > timeMax) {
                    secondPg.setMaxProgress(timeMax);
                    mRecordTime.setVisibility(View.GONE);
                    tv_hint.setVisibility(View.INVISIBLE);
                    videoFinish(true);
                } else {
                    secondPg.setProgress((int) ConvertSecondUtil.getSecond(cArg.getText().toString()));
                }
            }
        });

        mSurfaceHolder = surfaceView.getHolder(); // 获取Holder
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);  // 设置Surface类型
        // 获取焦点前设置大小
        mSurfaceHolder.setFixedSize(320, 280);
        mSurfaceHolder.setKeepScreenOn(true);
        // Because the callback is registered here, the camera first opens when the surface is
        // created, not during onViewCreated.
        mSurfaceHolder.addCallback(mSurfaceCallBack); // 添加回调

        // Pressing starts a recording and lifting ends it. Returning false leaves the event
        // unconsumed, so the view's normal touch handling and its click listener still run.
        mRecordControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e(TAG, "onTouch: -->start");
                        startRecord_s();
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.e(TAG, "onTouch: -->end");
                        endRecord_s();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 结束录制
     */
    private void endRecord_s() {
        // Finishes through recordOk, so a finish by lifting the finger sends isDialog as false.
        recordOk();
    }

    /**
     * 开始录制
     */
    private void startRecord_s() {
        // A press only has an effect in INIT, so presses while recording or paused are ignored.
        // isRecording is set before startVideo, so refreshControlUI inside it keeps the button
        // enabled.
        if (mRecorderState == STATE_INIT) {
            secondPg.setVisibility(View.VISIBLE);
            isRecording = true;
            startVideo();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Sets the bar range, then empties the RecordVideo folder on every view creation, so
        // leftover segments never mix with new ones. Nothing is deleted when storage is not
        // mounted, because getSDPath returns null.
        secondPg.setMaxProgress(timeMax);
        String sdPath = getSDPath(getContext());
        if (sdPath != null) {
            deleteDirWihtFile(new File(sdPath)); // 删除录像保存目录视频
        }
    }

    /**
     * 拼接视频文件
     */
    private void mergeRecordVideoFile() {
        // Runs on its own thread, kept in mergeThread. Only the delayed result in videoFinish
        // waits for it.
        mergeThread = new Thread(new Runnable() {
            // Runs off the main thread, so it only uses paths and files, never views.
            @Override
            public void run() {
                // The current segment is appended to saveVideoPath through a temporary append.mp4,
                // which is then renamed onto saveVideoPath. The segment and the temporary file are
                // deleted only if saveVideoPath exists afterward. An IOException is only printed,
                // and saveVideoPath keeps its earlier content.
                if (isNoSwitchover) {
                    try {
                        String[] recordFiles = {saveVideoPath, currentVideoFilePath};
                        VideoUtils.appendVideo(getContext(), getSDPath(getContext()) + "append.mp4", recordFiles);
                        File saveVideoFile = new File(saveVideoPath);
                        File appendMp4File = new File(getSDPath(getContext()) + "append.mp4");
                        appendMp4File.renameTo(saveVideoFile);
                        if (saveVideoFile.exists()) {
                            appendMp4File.delete();
                            new File(currentVideoFilePath).delete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Nothing is merged here. The first call seeds strList with saveVideoPath, and
                    // each call adds the current segment, which addMp4Video merges later.
                    if (strList.size() < 1) {
                        strList.add(saveVideoPath);
                    }
                    strList.add(currentVideoFilePath);
                }
            }
        });
        // The thread is not joined. The delayed runnable in videoFinish polls isAlive to wait for
        // it.
        mergeThread.start();


    }

    /**
     * 更新ui
     *
     * @param finish
     */
    @SuppressLint("WrongConstant")
    private void refreshControlUI(boolean finish) {
        // INIT branch: the chronometer starts from zero and the button is disabled for 1 s unless
        // the recording was started by a touch press.
        // RECORDING branch: the chronometer stops and mPauseTime is cleared.
        if (mRecorderState == STATE_INIT) {
            mRecordTime.setBase(SystemClock.elapsedRealtime()); // 计时器清零
            mRecordTime.start();
            mRecordControl.setImageResource(R.drawable.icon_shoot_pause);
            // finish true hides cancel, switch and flash and shows the hint while recording runs.
            if (finish) {
                refreshFinishUI(View.GONE);
            }
            // 防止重复点击，1秒后恢复
            if (!isRecording) {
                mRecordControl.setEnabled(false);
            }
            // Posted on a Handler for the calling thread's looper. The button is enabled again
            // 1000 ms later, even if it was never disabled.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecordControl.setEnabled(true);
                }
            }, 1000);

        } else if (mRecorderState == STATE_RECORDING) {
            mPauseTime = 0;
            mRecordTime.stop();
            mRecordControl.setImageResource(R.drawable.icon_shoot);
            // When finishing, the controls come back for the next action; otherwise only the hint
            // is hidden.
            if (finish) {
                refreshFinishUI(View.VISIBLE);
            } else {
                tv_hint.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 更新ui
     */
    private void refreshPauseUI() {
        // pauseVideo calls this while the state is still RECORDING, and recodringVideo calls it
        // while it is still PAUSE. The state is updated after the call, so each branch matches the
        // action in progress.
        if (mRecorderState == STATE_RECORDING) {
            mRecordControl.setImageResource(R.drawable.icon_shoot);
            refreshFinishUI(View.VISIBLE);
            mPauseTime = SystemClock.elapsedRealtime();
            mRecordTime.stop();
        } else if (mRecorderState == STATE_PAUSE) {
            mRecordControl.setImageResource(R.drawable.icon_shoot_pause);
            refreshFinishUI(View.GONE);
            if (mPauseTime == 0) {
                mRecordTime.setBase(SystemClock.elapsedRealtime());
            } else {
                // The elapsed time shown at pause is mPauseTime minus the base, and the new base
                // is now minus that value. For example, with base 10000 and a pause at 16000, 6 s
                // is shown. Resuming at 20000 sets the base to 14000, so the count continues from
                // 6 s.
                mRecordTime.setBase(SystemClock.elapsedRealtime()
                        - (mPauseTime - mRecordTime.getBase()));
            }
            mRecordTime.start();
        }
    }

    /**
     * 更新ui
     *
     * @param visiable
     */
    @SuppressLint("WrongConstant")
    private void refreshFinishUI(int visiable) {
        // GONE hides the controls and shows the hint. Any other value shows the controls and hides
        // the hint, and INVISIBLE keeps the hint's layout space.
        if (visiable == View.GONE) {
            tv_hint.setVisibility(View.VISIBLE);
        } else {
            tv_hint.setVisibility(View.INVISIBLE);
        }
        allCancle.setVisibility(visiable);
        img_switchover.setVisibility(visiable);
        img_sgd.setVisibility(visiable);
    }

    /**
     * 初始化相机
     */
    @SuppressLint("WrongConstant")
    private void initCamera() {
        // Any open camera is released first, so switching, a flash change or a new segment always
        // starts from a fresh handle with the current switchoverNum.
        if (mCamera != null) {
            releaseCamera();
        }
        // Any exception from Camera.open leaves mCamera null. The toast below then appears, and
        // startRecord returns false.
        try {
            mCamera = Camera.open(switchoverNum);
        } catch (Exception e) {
            mCamera = null;
        }
        // The flash button is hidden for camera id 1 and shown for every other id.
        if (switchoverNum == 1) {
            img_sgd.setVisibility(View.GONE);
        } else {
            img_sgd.setVisibility(View.VISIBLE);
        }
        if (null == mCamera) {
            ToastUtils.showToast("未能获取到相机!");
            return;
        }
        // An IOException is only logged, and configCameraParams and startPreview are skipped for
        // this handle.
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            configCameraParams(); // 设置参数
            mCamera.startPreview(); // 开启预览
        } catch (IOException e) {
            Log.d("chiq", "Error starting camera preview: " + e.getMessage());
        }
    }

    private SurfaceHolder mSurfaceHolder;

    private void configCameraParams() {
        Camera.Parameters parameters = mCamera.getParameters();

        // Portrait rotates the preview by 90 degrees, and landscape leaves it at 0.
        // configMediaRecorder reads the same configuration check to pick its hint.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            parameters.set("orientation", "portrait");
            mCamera.setDisplayOrientation(90);
        } else {
            parameters.set("orientation", "landscape");
            mCamera.setDisplayOrientation(0);
        }

        // Continuous video focus is requested only for camera id 0.
        if (switchoverNum == 0) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO); // 连续对焦
        }
        parameters.setRecordingHint(true);

        List<Camera.Size> mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();


        // getSize depends only on the size list and the display metrics, so repeated calls return
        // the same Size. width and height therefore match the picture size set here.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            parameters.setPictureSize(getSize(mSupportedPreviewSizes, true).width, getSize(mSupportedPreviewSizes, true).height);
            width = getSize(mSupportedPreviewSizes, true).width;
            height = getSize(mSupportedPreviewSizes, true).height;
            Log.e(TAG, "found--0: width-->" + width + "...height-->" + height);
        } else {
            parameters.setPictureSize(getSize(mSupportedPreviewSizes, false).width, getSize(mSupportedPreviewSizes, false).height);
            width = getSize(mSupportedPreviewSizes, false).width;
            height = getSize(mSupportedPreviewSizes, false).height;
        }
        // Stabilization is enabled only when the parameters report that it is supported.
        if (parameters.isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(true);
        }
        if (flashlight == 0) {//自动
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
        } else if (flashlight == 1) {//关
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        } else {//开
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }
        // Flash, focus and sizes take effect only once applied here, and initCamera runs
        // startPreview after this returns.
        mCamera.setParameters(parameters);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();

    }

    /**
     * The camera's lifetime follows the surface: it opens on creation and is released on
     * destruction. A size change does nothing beyond its null check.
     */
    private SurfaceHolder.Callback mSurfaceCallBack = new SurfaceHolder.Callback() {

        // SurfaceView启动时调用
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.e(TAG, "both-->test-->: 0");
            initCamera();
        }

        // SurfaceView的尺寸发生变化时调用
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            if (mSurfaceHolder.getSurface() == null) {
                return;
            }
        }

        // SurfaceView销毁时调用
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            releaseCamera();
        }
    };

    /**
     * Starts true and becomes false in configMediaRecorder once a segment's orientation hint
     * differs from the first segment's. It is never set back to true here. It chooses between the
     * VideoUtils append path and the strList/EpEditor merge path.
     */
    private boolean isNoSwitchover = true;
    /**
     * Holds the thread most recently started by mergeRecordVideoFile; videoFinish polls it.
     */
    private Thread mergeThread;

    /**
     * Reads the real screen size on API 17 and above and the plain display size below that,
     * swapping the two when isPortrait is false.
     */
    private Camera.Size getSize(List<Camera.Size> mSupportedPreviewSizes, boolean isPortrait) {
        int heightPx;
        int widthPx;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Context ctx = getActivity().getApplicationContext();
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealMetrics(dm);
            heightPx = dm.heightPixels;
            widthPx = dm.widthPixels;
        } else {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            widthPx = display.getWidth();
            heightPx = display.getHeight();
        }
        if (!isPortrait) {
            int temp = heightPx;
            heightPx = widthPx;
            widthPx = temp;
        }

        //获取最优比例的size
        int target = -1;
        for (int i = 0; i < mSupportedPreviewSizes.size(); i++) {
            if (mSupportedPreviewSizes.get(i).height == 1920 && mSupportedPreviewSizes.get(i).width == 1080) {//最高优先
                if (target < 0 || (mSupportedPreviewSizes.get(i).height > mSupportedPreviewSizes.get(target).height
                        && mSupportedPreviewSizes.get(i).height != mSupportedPreviewSizes.get(target).width)) {//防止它出现大小交错和错位
                    target = i;
                }
            }
            if (mSupportedPreviewSizes.get(i).width == 1920 && mSupportedPreviewSizes.get(i).height == 1080) {//最高优先
                if (target < 0 || (mSupportedPreviewSizes.get(i).height > mSupportedPreviewSizes.get(target).height
                        && mSupportedPreviewSizes.get(i).height != mSupportedPreviewSizes.get(target).width)) {//防止它出现大小交错和错位
                    target = i;
                }
            }
            if (mSupportedPreviewSizes.get(i).height == 1280 && mSupportedPreviewSizes.get(i).width == 720) {//2+
                if (target < 0 || (mSupportedPreviewSizes.get(i).height > mSupportedPreviewSizes.get(target).height
                        && mSupportedPreviewSizes.get(i).height != mSupportedPreviewSizes.get(target).width)) {//防止它出现大小交错和错位
                    target = i;
                }
            }
            if (mSupportedPreviewSizes.get(i).width == 1280 && mSupportedPreviewSizes.get(i).height == 720) {//2+
                if (target < 0 || (mSupportedPreviewSizes.get(i).height > mSupportedPreviewSizes.get(target).height
                        && mSupportedPreviewSizes.get(i).height != mSupportedPreviewSizes.get(target).width)) {//防止它出现大小交错和错位
                    target = i;
                }
            }
        }
        if (target >= 0) {
            return mSupportedPreviewSizes.get(target);
        }

        // Falls back to an exact match with width and height crossed. A 1080-wide, 2340-tall
        // screen matches a 2340x1080 size.
        Camera.Size size = null;
        for (Camera.Size mSize : mSupportedPreviewSizes) {
            if (mSize.width == heightPx && mSize.height == widthPx) {
                size = mSize;
                return size;
            }
        }
        // Otherwise picks the size whose width/height is closest to heightPx/widthPx. For
        // 2340/1080 ≈ 2.17, 1920x1080 (1.78) beats 640x480 (1.33). An empty list yields null.
        float diff = Float.MAX_VALUE;
        float stdRadio = (float) heightPx / (float) widthPx;// 通常这里需要调试，一般想要全屏那么就会略小于屏幕的比率，否则就会大于屏幕的比例
        for (Camera.Size mSize : mSupportedPreviewSizes) {
            float radio = Math.abs(stdRadio - (float) mSize.width / (float) mSize.height);
            if (radio < diff) {
                diff = radio;
                size = mSize;
            }
        }
        return size;
    }

    /**
     * Does nothing when no camera is held. The preview callback is cleared before the preview
     * stops and the camera is released, and the field is set to null so initCamera sees nothing
     * open.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private int getPictureSize(List<Camera.Size> list) {
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int position = -1;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).width - screenWidth > 0) {
                builder.append(list.get(i).width).append(",");
            }
            if (Math.abs(screenWidth - list.get(i).width) == 0) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            int width = 0;
            for (int i = 0; i < list.size(); i++) {
                if (!(list.get(i).width + ",").contains(builder.toString())) {
                    if (list.get(i).width > width) {
                        position = i;
                        width = list.get(i).width;
                    }
                }
            }
        }

        return position;
    }

    /**
     * Each segment reopens the camera through initCamera, so it uses the current camera id and
     * flash mode. The camera must be unlocked before MediaRecorder.setCamera can use it. If
     * prepare throws IOException, the recorder is released and the camera is locked again, and
     * false is returned.
     */
    public boolean startRecord() {
        initCamera();
        if (mCamera == null) {
            return false;
        }
        mCamera.unlock();

        configMediaRecorder();

        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            mediaRecorder.release();
            mediaRecorder = null;
            mCamera.lock();
            return false;
        }
        return true;
    }


    /**
     * 停止录制时间及释放资源
     */
    public void stopRecord() {
        // Requires a non-null mediaRecorder, as left by a successful startRecord. Exceptions from
        // stop are only logged, so reset and release always run and the field ends up null.
        mediaRecorder.setOnErrorListener(null);
        mediaRecorder.setPreviewDisplay(null);
        try {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.setPreviewDisplay(null);
            mediaRecorder.stop();
        } catch (IllegalStateException e) {
            Log.i("Exception", Log.getStackTraceString(e));
        } catch (RuntimeException e) {
            Log.i("Exception", Log.getStackTraceString(e));
        } catch (Exception e) {
            Log.i("Exception", Log.getStackTraceString(e));
        }
        mediaRecorder.reset();
        mediaRecorder.release();
        mediaRecorder = null;
    }

    private void configMediaRecorder() {

        // The setter order follows the MediaRecorder state machine: camera and sources first, then
        // output format, then encoders and their settings, and the output file before prepare in
        // startRecord.
        mediaRecorder = new MediaRecorder(); // 创建mediarecorder对象

        // 设置录制视频源为Camera(相机)
        mediaRecorder.reset();
        mediaRecorder.setCamera(mCamera);
        mediaRecorder.setOnErrorListener(OnErrorListener);
        mediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // 设置录制完成后视频的封装格式THREE_GPP为3gp.MPEG_4为mp4
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        // 设置录制声音的编码格式
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 设置录制的视频编码h263 h264
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioChannels(2);
        // The recorder's own limit matches the chronometer cutoff: timeMax 15 gives 15000 ms.
        mediaRecorder.setMaxDuration(timeMax * 1000);
        // 设置视频编码比特率

        CamcorderProfile cap = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);

        mediaRecorder.setAudioEncodingBitRate(44100);
        // If the 480P profile's bit rate is above 2 * 1024 * 1024 (2097152), 2097152 is used;
        // otherwise 1048576 is used. The frame rate comes from the same profile.
        if (cap.videoBitRate > 2 * 1024 * 1024) {
            mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
        } else {
            mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
        }

        // 设置视频录制的帧数
        mediaRecorder.setVideoFrameRate(cap.videoFrameRate);
        // 设置视频播放方向提示
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // The hint is 90 for camera 0 in portrait, 270 for other cameras in portrait, 0 for
            // camera 0 in landscape and 180 otherwise. degrees keeps the first value and
            // degrees_now the latest.
            if (switchoverNum == 0) {
                mediaRecorder.setOrientationHint(90);
                if (degrees == -1) {
                    degrees = 90;
                }
                degrees_now = 90;
            } else {//前置
                mediaRecorder.setOrientationHint(270);
                if (degrees == -1) {
                    degrees = 270;
                }
                degrees_now = 270;
            }
        } else {
            if (switchoverNum == 0) {
                mediaRecorder.setOrientationHint(0);
                if (degrees == -1) {
                    degrees = 0;
                }
                degrees_now = 0;
            } else {
                mediaRecorder.setOrientationHint(180);
                if (degrees == -1) {
                    degrees = 180;
                }
                degrees_now = 180;
            }
        }
        // 录制过程中方向发生变化（切换过摄像头），需要改用合并方式
        if (degrees != -1 && degrees_now != -1) {
            if (degrees != degrees_now) {
                isNoSwitchover = false;
            }
        }

        // 视频录制尺寸
        mediaRecorder.setVideoSize(width, height);
        mediaRecorder.setOutputFile(currentVideoFilePath);
    }

    /**
     * 得到存储的sd卡
     *
     * @return
     */
    @SuppressLint("WrongConstant")
    public static String getSDPath(Context c) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            Toast.makeText(c, "请查看您的SD卡是否存在！", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            File sdDir = Environment.getExternalStorageDirectory();// 获取根目录
            File file2 = new File(sdDir.toString() + "/RecordVideo/");
            if (!file2.exists()) {
                file2.mkdir();
            }
            return sdDir.toString() + "/RecordVideo/";
        }
    }

    /**
     * 得到存储的sd卡
     *
     * @return
     */
    @SuppressLint("WrongConstant")
    public static String getSDPathInDCIM(Context c) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            Toast.makeText(c, "请查看您的SD卡是否存在！", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            File sdDir = Environment.getExternalStorageDirectory();// 获取根目录
            File file2 = new File(sdDir.toString() + "/DCIM/");
            if (!file2.exists()) {
                file2.mkdir();
            }
            return sdDir.toString() + "/DCIM/Camera/";
        }
    }


    /**
     * Resets the recorder that reported the error and prints any exception from that reset.
     * mRecorderState and the UI are left as they are.
     */
    private MediaRecorder.OnErrorListener OnErrorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            try {
                if (mr != null) {
                    mr.reset();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // 获取当前时间并用时间来给准备录制的视频命名
    private String getVideoName() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = sDateFormat.format(new Date());
        String video_name = "VID_" + date + ".mp4";
        return video_name;
    }

    /**
     * 点击返回
     */
    public void finishThis() {
        getActivity().finish();
    }

    /**
     * 切换摄像头
     */
    public void switchover() {
        // With fewer than two cameras only a toast is shown. Otherwise the id toggles between 0
        // and 1 and the camera is reopened with the new preview settings; the recorder is not
        // touched.
        if (Camera.getNumberOfCameras() < 2) {
            ToastUtils.showToast("手机只有一个摄像头，不能切换");
            return;
        }
        if (switchoverNum == 1) {
            switchoverNum = 0;
        } else {
            switchoverNum = 1;
        }
        initCamera();
    }

    /**
     * 闪光灯事件
     */
    public void img_sgd() {
        // Cycles off to auto to torch to off and updates the icon to match. Reopening the camera
        // afterward applies the new mode through configCameraParams.
        switch (flashlight) {
            case 0:
                flashlight = 2;
                img_sgd.setImageResource(R.drawable.ic_sgd2);
                break;
            case 1:
                flashlight = 0;
                img_sgd.setImageResource(R.drawable.ic_sgd0);
                break;
            case 2:
                flashlight = 1;
                img_sgd.setImageResource(R.drawable.ic_sgd1);
                break;
        }
        initCamera();
    }

    public void initStatus() {
        // Only resets the field; the next initCamera applies it.
        flashlight = 1;
    }

    /**
     * 录制按钮点击事件
     */
    @SuppressLint("WrongConstant")
    public void record() {
        // Rejects a click within 1901 ms of the last accepted one, then toggles by state: start,
        // pause or resume.
        if (isFastClick(1901)) {
            ToastUtils.showToast("操作太快了~");
            return;
        }
        if (mRecorderState == STATE_INIT) {
            startVideo();
        } else if (mRecorderState == STATE_RECORDING) {
            pauseVideo();
        } else if (mRecorderState == STATE_PAUSE) {
            recodringVideo();
        }
    }

    /**
     * 开始录制
     */
    @SuppressLint("WrongConstant")
    private void startVideo() {
        // Returns without a state change when storage is missing or startRecord fails. getSDPath
        // is called twice, and the first call also creates the folder.
        if (getSDPath(getActivity().getApplicationContext()) == null) {// 判断sd卡是否存在
            return;
        }
        currentVideoFilePath = getSDPath(getActivity().getApplicationContext()) + getVideoName(); // 获取路径
        if (!startRecord())
            return;
        // 对焦成功后取消自动对焦
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    mCamera.cancelAutoFocus();
                }
            }
        });
        // Runs while the state is still INIT, so refreshControlUI takes its start branch.
        refreshControlUI(true);
        mRecorderState = STATE_RECORDING;
    }

    /**
     * Stays true until recodringVideo runs once; videoFinish then waits for the append thread
     * before returning the result.
     */
    private boolean isNoContinue = true;

    /**
     * 继续录制
     */
    private void recodringVideo() {
        // Cleared before the storage check, so even a resume that fails to start counts.
        isNoContinue = false;
        if (getSDPath(getActivity().getApplicationContext()) == null) {// 判断sd卡是否存在
            return;
        }
        currentVideoFilePath = getSDPath(getActivity().getApplicationContext()) + getVideoName(); // 获取路径
        if (!startRecord())
            return;
        refreshPauseUI();
        mRecorderState = STATE_RECORDING;
    }

    /**
     * 暂停录制
     */
    private void pauseVideo() {
        // 对焦成功后取消自动对焦
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    mCamera.cancelAutoFocus();
                }
            }
        });
        // The recorder is stopped but the camera stays open; the next resume reopens it through
        // startRecord. The first paused segment becomes saveVideoPath, and later ones go to
        // mergeRecordVideoFile.
        stopRecord();
        refreshPauseUI();

        if ("".equals(saveVideoPath)) {
            saveVideoPath = currentVideoFilePath;
        } else {
            mergeRecordVideoFile();
        }

        mRecorderState = STATE_PAUSE;
    }

    public void recordOk() {
        videoFinish(false);
    }

    /**
     * Four cases: with or without an orientation change, and paused or recording. Paused just
     * returns what exists. Recording first stops the recorder, releases the camera and moves to
     * INIT, then stores or queues the last segment.
     */
    private void videoFinish(boolean isDialog) {
        if (isNoSwitchover) {//没有切换摄像头
            // While paused, saveVideoPath already holds every finished segment, so it is returned
            // as is.
            if (mRecorderState == STATE_PAUSE) {
                Log.e("chiq", saveVideoPath);
                Intent intent = new Intent();
                intent.putExtra("isDialog", isDialog);
                setResult(intent, saveVideoPath);
            } else if (mRecorderState == STATE_RECORDING) {
                // 防止重复点击
                if (isFastClick(1901)) {
                    ToastUtils.showToast("操作太快了~");
                    return;
                }
                stopRecord();
                // 锁定相机
                mCamera.lock();
                releaseCamera();
                refreshControlUI(false);

                mRecorderState = STATE_INIT;
                // A first segment becomes the result directly; later ones are appended by
                // mergeRecordVideoFile.
                if ("".equals(saveVideoPath)) {
                    saveVideoPath = currentVideoFilePath;
                } else {
                    mergeRecordVideoFile();
                }
                if (isNoContinue) {
                    Intent intent = new Intent();
                    intent.putExtra("isDialog", isDialog);
                    setResult(intent, saveVideoPath);
                } else {
                    // This session was resumed after a pause, so mergeRecordVideoFile may have
                    // just started a background append. The result is posted after 1 s and posted
                    // again while that append is still running.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checks again every 1000 ms until the append thread ends, then
                            // returns saveVideoPath, which holds the appended video.
                            if (mergeThread != null && mergeThread.isAlive()) {
                                new Handler().postDelayed(this, 1000);
                                return;
                            }
                            Log.e("chiq", saveVideoPath);
                            Intent intent = new Intent();
                            intent.putExtra("isDialog", isDialog);
                            setResult(intent, saveVideoPath);
                        }
                    }, 1000);
                }
            }
        } else {//切换摄像头
            // While paused, strList already holds every segment queued so far, so it goes straight
            // to merging.
            if (mRecorderState == STATE_PAUSE) {
                addMp4Video(isDialog);
            } else if (mRecorderState == STATE_RECORDING) {
                // 防止重复点击
                if (isFastClick(1901)) {
                    ToastUtils.showToast("操作太快了~");
                    return;
                }
                stopRecord();
                // 锁定相机
                mCamera.lock();
                releaseCamera();
                refreshControlUI(false);

                mRecorderState = STATE_INIT;
                if ("".equals(saveVideoPath)) {
                    saveVideoPath = currentVideoFilePath;
                } else {
                    // Mirrors the queueing in mergeRecordVideoFile, but done here on the calling
                    // thread right before the merge.
                    if (strList.size() < 1) {
                        strList.add(saveVideoPath);
                    }
                    strList.add(currentVideoFilePath);
                }
                addMp4Video(isDialog);
            }
        }
    }

    private void addMp4Video(final boolean isDialog) {

        // The dialog is shown before the empty check. With an empty strList, setResult returns
        // saveVideoPath and finishes the activity anyway.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.custom_dialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress_layout, null);
        // The progress dialog cannot be dismissed by the user; only onSuccess or onFailure closes it.
        builder.setCancelable(false);//禁止按返回键返回
        mDownloadDialog = builder.create();
        mDownloadDialog.setView(view, 0, 0, 0, 0);
        mDownloadDialog.show();
        mProgressBarView = view.findViewById(R.id.progress);
        mProgressBar = view.findViewById(R.id.id_progress);
        mProgressBarView.setText("视频处理中(当前进度: 0% )");
        Log.e("chiq", strList.toString());
        if (strList == null || strList.size() < 1) {
            Intent intent = new Intent();
            intent.putExtra("isDialog", isDialog);
            setResult(intent, saveVideoPath);
            return;
        }
        ArrayList<EpVideo> epVideos = new ArrayList<>();

        for (int i = 0; i < strList.size(); i++) {
            epVideos.add(new EpVideo(strList.get(i)));
        }

        // The output goes to append.mp4 in RecordVideo with width and height swapped, so a
        // 1920x1080 preview size gives 1080x1920.
        EpEditor.OutputOption outputOption = new EpEditor.OutputOption(getSDPath(getContext()) + "append.mp4");
        outputOption.setWidth(height);
        outputOption.setHeight(width);
        // onFailure and onProgress switch to the UI thread with runOnUiThread. onSuccess deletes
        // each segment in strList and returns append.mp4 through setResult.
        EpEditor.merge(epVideos, outputOption, new OnEditorListener() {
            @Override
            public void onSuccess() {
                mDownloadDialog.dismiss();
                for (int i = 0; i < strList.size(); i++) {
                    new File(strList.get(i)).delete();
                }
                Intent intent = new Intent();
                intent.putExtra("isDialog", isDialog);
                setResult(intent, getSDPath(getContext()) + "append.mp4");
            }

            @Override
            public void onFailure() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDownloadDialog.dismiss();
                        ToastUtils.showToast("视频处理失败");
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                // progress is multiplied by 100 and truncated, so 0.456 becomes 45. Values above
                // 100 are logged but not shown.
                final int finalP = (int) (progress * 100);
                if (finalP <= 100) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProgressBar.setProgress(finalP);
                            mProgressBarView.setText("视频处理中(当前进度: " + finalP + "% )");
                        }
                    });
                }
                Log.e("chiq", finalP + "");
            }
        });
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 防止快速点击
     *
     * @return
     */
    public static synchronized boolean isFastClick(int code) {
        long time = System.currentTimeMillis();
        if (time - LAST_CLOCK_TIME < code) {
            return true;
        }
        LAST_CLOCK_TIME = time;
        return false;
    }

    boolean isRecording = false;

    /**
     * The file is copied under DCIM/Camera with a fresh name and a media scan is broadcast so the
     * gallery lists it. The toast shows the source path. The recorded path goes back to the
     * caller as "saveVideoPath" with VIDEO_RECORD_RESULT_CODE, and the host activity is finished.
     */
    private void setResult(Intent intent, String videoPath) {
        //首先保存到DCIM路径下
        String dcim_path = getSDPathInDCIM(getContext()) + getVideoName();
        // The RecordVideo file stays after the copy, but initData empties that folder on the next
        // view creation. After that, only the DCIM copy remains.
        FileUtils.copyFile(videoPath, dcim_path);
        ToastUtils.showToast("视频已保存在" + videoPath);
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(dcim_path))));
        intent.putExtra("saveVideoPath", videoPath);
        getActivity().setResult(VideoPlayUtils.VIDEO_RECORD_RESULT_CODE, intent);
        getActivity().finish();
    }

    /**
     * 删除指定文件夹下所有文件
     *
     * @param dir
     */
    public static void deleteDirWihtFile(File dir) {
        // Returns on null, a missing path or a non-directory. Files are deleted and subfolders are
        // emptied recursively, but the folders themselves are kept.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递归的方式删除文件夹
        }
    }

    @Override
    public void onPause() {
        // The other lifecycle overrides only log and call super. The camera is released by the
        // surface callback and by onDestroy.
        Log.e(TAG, "onPause: video --> pause");
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.e(TAG, "onPause: video --> onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "onPause: video --> onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases any camera still held; this does nothing if surfaceDestroyed already released
        // it.
        releaseCamera();
        Log.e(TAG, "onPause: video --> onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.e(TAG, "onPause: video --> onDetach");
        super.onDetach();
    }
}
