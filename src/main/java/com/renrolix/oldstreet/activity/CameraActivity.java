/*
 * Runs a full-screen portrait camera screen on the android.hardware.Camera API: it previews a
 * camera on a SurfaceView, and on the shutter takes a picture, writes it to a file and passes the
 * path to CameraPhotoActivity. onResume opens a camera when none is held, switchover and
 * shanguangdeng reopen one after clearCamera releases the old one, and showViews applies the flash
 * mode and starts the preview; onPause and surfaceDestroyed release it. switchoverNum, flashlight
 * and cameraType are shared state read when reopening the camera and when the picture arrives.
 * Tapping the preview starts a focus loop run by myAutoFocusCallback1 and mHandler, and the
 * voice-photo tab is gated by a permission check that can fall back to a server request and a
 * dialog.
 */
package com.renrolix.oldstreet.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Implements SurfaceHolder.Callback so the preview follows the surface: it starts when the surface
 * is created or changed, and the camera is released when the surface is destroyed.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * The open camera, or null when none is held: before onResume, after clearCamera, or when
     * Camera.open failed.
     */
    private Camera mCamera;

    @BindView(R.id.sv)
    SurfaceView sv;

    @BindView(R.id.img_c)
    ImageView mIVCameraCancel;

    @BindView(R.id.img_switchover)
    ImageView mIVCameraChange;

    @BindView(R.id.img_sgd)
    ImageView mIVFlash;

    @BindView(R.id.btn_camera)
    ImageView mIVCameraAction;

    @BindView(R.id.tv_normal_photo)     //普通照片
    TextView mTVNormalPhoto;

    @BindView(R.id.tv_normal_line)
    TextView mTVNormalLineo;

    @BindView(R.id.tv_voice_photo)      //有声照片
            TextView mTVVoicePhoto;

    @BindView(R.id.tv_voice_line)
    TextView mTVVoiceLineo;

    private UserDialog mUserDialog;

    @BindView(R.id.rl_normal)
    RelativeLayout mRlNormal;

    @BindView(R.id.rl_voice)
    RelativeLayout mRlVoice;

    /*** 有声拍照 */
    public static final int CAMERA_VOICE_PHOTO = 1;

    /** 普通拍照 */
    public static final int CAMERA_NORMAL_PHOTO = 2;

    /**
     * Which tab is active; pictureCallback reads it to choose the "normal" or "voice" type extra.
     */
    private int cameraType = CAMERA_NORMAL_PHOTO;

    int screenWidth;
    int screenHeight;
    private SurfaceHolder surfaceHolder;

    @Override
    public int fragmentRoot() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    /**
     * 自动对焦消息
     */
    private static final int only_auto_focus = 101;
    @Override
    @SuppressLint("WrongConstant")
    protected void initUI() {
        // requestWindowFeature has to come before setContentView, since Android rejects it once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_camera);

        Display currentDisplay = getWindowManager().getDefaultDisplay();
        screenWidth = currentDisplay.getWidth();
        screenHeight = currentDisplay.getHeight();

        surfaceHolder = sv.getHolder();//绑定SurfaceView，取得SurfaceHolder对象
        // With the callback registered here, surfaceCreated starts the preview once the
        // SurfaceView's surface exists, even if onResume opened the camera earlier.
        surfaceHolder.addCallback(this);//SurfaceHolder加入回调接口

        //切换前后镜头
        mIVCameraChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchover();
            }
        });

        mIVCameraCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraActivity.this.finish();
            }
        });

        //闪光灯
        mIVFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shanguangdeng();
            }
        });


        // Shutter: debounced by isFastDoubleClick, then sets JPEG output at the size
        // getPictureSize picks, focuses once, and takes the picture from the focus callback.
        mIVCameraAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than 2000 ms after the previous call are ignored.
                if(isFastDoubleClick()){
                    return;
                }
                if (mCamera == null) {
                    return;
                }
                Camera.Parameters parameters = mCamera.getParameters();
                if (parameters != null) {
                    parameters.setPictureFormat(ImageFormat.JPEG);

                    List<Camera.Size> rawSupportedPictureSizes = parameters.getSupportedPictureSizes();
                    String supportSize = "";
                    // supportSize is built only for the log line below, as width*height pairs.
                    for (Camera.Size s : rawSupportedPictureSizes) {
                        supportSize = supportSize + s.width + "*" + s.height + "；";
                    }
                    // The returned index is used against this same picture-size list, so it must
                    // be a valid index into it.
                    int size = getPictureSize(rawSupportedPictureSizes);
                    parameters.setPictureSize(rawSupportedPictureSizes.get(size).width, rawSupportedPictureSizes.get(size).height);
                    LogUtils.e("chiq", "分辨率" + supportSize + "size" + size + "==" + rawSupportedPictureSizes.get(size).width + rawSupportedPictureSizes.get(size).height);
                    // Applied before focusing, so the chosen picture size is in effect when
                    // takePicture runs.
                    mCamera.setParameters(parameters);

                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);    //设置对焦模式

                    // 对焦完成后拍照，无论对焦是否成功
                    mCamera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            // The JPEG bytes arrive in pictureCallback; the shutter and raw
                            // callbacks are left null.
                            mCamera.takePicture(null, null, pictureCallback);
                        }
                    });
                }
            }
        });
        // Focus loop for taps on the preview: a failed focus always posts only_auto_focus, and
        // mHandler answers by focusing again with this same callback, so focusing repeats until it
        // succeeds. Only the success that makes issuccessfocus 1 posts once more. E.g. fail, fail,
        // success (count 1, posts), success (count 2, stops).
        myAutoFocusCallback1 = new Camera.AutoFocusCallback()
        {
            @Override
            public void onAutoFocus(boolean success, Camera camera)
            {
                if (success)
                {
                    issuccessfocus++;
                    if(issuccessfocus<=1){  //确保该方法只会执行一次
                        mHandler.sendEmptyMessage(only_auto_focus);
                    }
                }
                else
                {
                    mHandler.sendEmptyMessage(only_auto_focus);
                }

            }
        };

// Trigger on touch
        sv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // A tap on the preview starts that loop; with no open camera it does nothing.
                if (mCamera != null)
                {
                    mCamera.autoFocus(myAutoFocusCallback1);//设置自动对焦
                }
            }
        });

         //照片类型切换
        mRlNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changePhotoType(CAMERA_NORMAL_PHOTO);
            }
        });

        mRlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the "download" permission the voice tab is selected at once; without it the
                // server is asked first, and the tab switches only if the user picks the trial
                // button in the dialog.
                if(BaseApplication.getInstance().getPermission("download")){
                    changePhotoType(CAMERA_VOICE_PHOTO);
                }else{
                    getVoiceImgTime();
                }
            }
        });

    }

    /**
     * Static, so it is shared by every CameraActivity instance and survives between them; it
     * starts at 0.
     */
    private static long lastClickTime;

    /**
     * Returns true when this call comes more than 0 and less than 2000 ms after the previous call.
     * The timestamp is updated even when the click is rejected, so calls at 10000 and 11500 ms
     * give timeD 1500 and true. The first call sees lastClickTime 0, so timeD is the whole clock
     * value and the result is false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (0< timeD && timeD < 2000) {
            return true;
        }
        return false;
    }

    //权限改变查看
    private void holdPermission(){
        // Runs on every onResume, so the lock icon on the right of the voice tab reflects the
        // permission each time the screen returns; without "download" the icon is shown.
        if(BaseApplication.getInstance().getPermission("download")){
            mTVVoicePhoto.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }else{
            mTVVoicePhoto.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_lock), null);
        }
    }

    private void getVoiceImgTime(){

        // Asks the server through StringHttp before a user without the permission may take a voice
        // photo. The first dialog button switches to the voice tab; the second opens UserDialog's
        // unlock dialog.
        StringHttp.getInstance().getVoiceImg().subscribe(new HttpSubscriber<UserResponse>() {

            @Override
            public void onNext(UserResponse response) {

                // A null response or a missing result ends here with no dialog, and the tab is
                // left unchanged.
                if(response == null|| response.bool_result_response == null)
                    return;
             boolean    isOk =  Boolean.parseBoolean(response.bool_result_response.bool_result);

             // The dialog is created on first need and reused afterwards.
             if(mUserDialog == null){
                 mUserDialog = new UserDialog(CameraActivity.this);
             }

                    mUserDialog.showSimpleDialog("您的有声照片还未解锁，在未\n解锁时，仅能体验一次有声照\n 片的拍摄。",
                            "体验一下","立即解锁", R.color.c333333,
                            R.color.cff4800, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mUserDialog.dismiss();
                                    changePhotoType(CAMERA_VOICE_PHOTO);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mUserDialog.dismiss();
                                    mUserDialog.showUnlockDialog();
                                }
                            });

            }

            @Override
            public void onError(Throwable e) {
                // Errors get only HttpSubscriber's default handling, and the tab stays as it was.
                super.onError(e);
            }
        });

    }

    //切换拍照类型
    private void changePhotoType(int type) {

        cameraType = type;
        // Any value other than CAMERA_NORMAL_PHOTO is drawn as the voice tab. The chosen tab gets
        // colour cff4800 and a visible underline; the other tab gets cfefefe and an INVISIBLE
        // underline that still keeps its layout space.
        if (cameraType == CAMERA_NORMAL_PHOTO) {

            mTVNormalPhoto.setTextColor(getResources().getColor(R.color.cff4800));
            mTVNormalLineo.setVisibility(View.VISIBLE);

            mTVVoicePhoto.setTextColor(getResources().getColor(R.color.cfefefe));
            mTVVoiceLineo.setVisibility(View.INVISIBLE);


        } else {
            mTVVoicePhoto.setTextColor(getResources().getColor(R.color.cff4800));
            mTVVoiceLineo.setVisibility(View.VISIBLE);

            mTVNormalPhoto.setTextColor(getResources().getColor(R.color.cfefefe));
            mTVNormalLineo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        holdPermission();
        // A camera is opened only when none is held, using switchoverNum so the side chosen before
        // a pause is kept. The preview starts here only if the holder exists; otherwise
        // surfaceCreated starts it.
        if (mCamera == null) {
            mCamera = getcCamera(switchoverNum);
            if (surfaceHolder != null) {
                showViews(mCamera, surfaceHolder);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the camera while the screen is paused; onResume opens it again.
        clearCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //获取camera
    private Camera getcCamera(int id) {
        //默认打开后置摄像头。 通过传入参数可以打开前置摄像头
        Camera c = null;
        try {
            // Camera.open throws when the camera cannot be opened. The exception becomes a toast
            // and a null return, which callers pass on to showViews, where it returns at once.
            c = Camera.open(id);
        } catch (Exception e) {
            ToastUtils.showToastOnlyOnce("请检查权限");
        }
        return c;
    }

    //实例化camera中参数,并启动摄像头
    private void showViews(Camera m, SurfaceHolder h) {

        // No camera means nothing to configure or preview.
        if (m == null) {
            return;
        }

        try {
            // Parameters are read from mCamera; every caller here passes mCamera as m, so both
            // name the same camera.
            Camera.Parameters p = mCamera.getParameters();

            // flashlight 0 maps to auto, 1 to off and any other value to torch, which keeps the
            // light on during the preview rather than firing only at capture.
            if (flashlight == 0)//自动
            {
                p.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            } else if(flashlight == 1){      //关
                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }else   //打开
            {
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }

            // p carries only the flash mode. A camera without that mode (a front camera without a
            // flash lists none, or only off) refuses it and setParameters throws, so it is not set.
            List<String> flashModes = p.getSupportedFlashModes();
            if (flashModes != null && flashModes.contains(p.getFlashMode())) {
                m.setParameters(p);
            }
            // If attaching the surface throws IOException, it is printed and the preview is not
            // started.
            m.setPreviewDisplay(h);
            // 90 degrees turns the sensor image upright in the portrait orientation locked in
            // initUI.
            m.setDisplayOrientation(90);

            m.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //释放camera相关资源
    private void clearCamera() {
        // Does nothing when no camera is held, so repeated calls from onPause and surfaceDestroyed
        // are harmless. Nulling mCamera is what lets onResume, switchover and shanguangdeng open a
        // new camera.
        if (mCamera != null) {
            mCamera.stopPreview();  //停掉原来摄像头的预览
            mCamera.setPreviewCallback(null); //清空接口
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Starts the preview if a camera is open, now that the surface exists to draw on.
        showViews(mCamera, surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera != null) {
            // The preview is stopped first so that showViews can reattach the display and restart
            // it for the changed surface.
            mCamera.stopPreview();
        }
        showViews(mCamera, surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released together with the surface; it is opened again only by onResume,
        // switchover or shanguangdeng.
        clearCamera();
    }

    /**
     * 选取拍照使用的尺寸在列表中的下标
     */
    private int getPictureSize(List<Camera.Size> list) {
        // First pass: only the exact sizes 1080x1920, 1920x1080, 720x1280 and 1280x720 count. The
        // first match is kept, and a later match replaces it only if its height is larger and
        // differs from the current pick's width. E.g. [1280x720 at 0, 1920x1080 at 3]: index 3
        // replaces 0 (1080 > 720, 1080 != 1280). With [1920x1080 at 0, 1080x1920 at 1], 1920 >
        // 1080 but equals the pick's width, so index 0 stays.
        int maxPictureSize = -1;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).height == 1920 && list.get(i).width == 1080) {
                if (maxPictureSize < 0 || (list.get(i).height > list.get(maxPictureSize).height && list.get(i).height != list.get(maxPictureSize).width)) {
                    maxPictureSize = i;
                }
            }

            if (list.get(i).width == 1920 && list.get(i).height == 1080) {
                if (maxPictureSize < 0 || (list.get(i).height > list.get(maxPictureSize).height && list.get(i).height != list.get(maxPictureSize).width)) {
                    maxPictureSize = i;
                }
            }

            if (list.get(i).height == 1280 && list.get(i).width == 720) {
                if (maxPictureSize < 0 || (list.get(i).height > list.get(maxPictureSize).height && list.get(i).height != list.get(maxPictureSize).width)) {
                    maxPictureSize = i;
                }
            }

            if (list.get(i).width == 1280 && list.get(i).height == 720) {
                if (maxPictureSize < 0 || (list.get(i).height > list.get(maxPictureSize).height && list.get(i).height != list.get(maxPictureSize).width)) {
                    maxPictureSize = i;
                }
            }
        }

        // Any preferred size found ends the search; the display-based fallback runs only when none
        // of them is listed.
        if (maxPictureSize >= 0) {
            return maxPictureSize;
        }

        Display display = getWindowManager().getDefaultDisplay();

        // The display width, the short side on this portrait screen, is compared with each size's
        // width.
        int disY = display.getWidth();
        int pic = -1;

        StringBuilder rdyUserSize = new StringBuilder();
        boolean isFind = false;
        for (int i = 0; i < list.size(); ++i) {
            int x = list.get(i).width - disY;
            // Widths larger than the display are gathered as a comma-separated string such as
            // "3264,2592,"; gathering stops at an exact match, because the loop breaks there.
            if (x > 0) {
                rdyUserSize.append(list.get(i).width);
                rdyUserSize.append(",");
            }

            // A width equal to the display width is taken at once.
            if ((Math.abs(disY - list.get(i).width) == 0)) {
                pic = i;
                isFind = true;
                break;
            }
        }
        if (!isFind) {
            int max = 0;
            for (int i = 0; i < list.size(); ++i) {


                // Without an exact match, the widest size wins among those whose "width," does not
                // contain the whole gathered string. With display width 1080 and widths [3264,
                // 2592, 1600], the string is "3264,2592,1600,", which no single "w," contains, so
                // index 0 (3264) wins. If only 1600 were wider, "1600," would equal the string and
                // that size would be skipped.
                if ((rdyUserSize.length() == 0 || !(list.get(i).width + ",").contains(rdyUserSize.toString())) && list.get(i).width > max) {
                    pic = i;
                    max = list.get(i).width;
                }
            }
        }
        // deviceSize is built only for the log line below.
        StringBuilder deviceSize = new StringBuilder();
        for (int i = 0; i < list.size(); ++i) {
            deviceSize.append(list.get(i).width);
            deviceSize.append("*");
            deviceSize.append(list.get(i).height);
            deviceSize.append("；");

        }
        LogUtils.e("chiq", "分辨率" + disY + "*" + display.getHeight() + "相机参数" + deviceSize + "计算得到参数" + list.get(pic).width + "*" + list.get(pic).height);
        return pic;
    }

    ///切换摄像头 -------------------

    int switchoverNum = 0;

    /**
     * Toggles between camera ids 0 and 1 and reopens the camera; with fewer than two cameras it
     * only shows a toast. The flash button is hidden while id 1 is open. flashlight keeps its
     * value and is reapplied by showViews, which leaves the flash mode unset if the camera does
     * not support it.
     */
    private void switchover() {
        //获取摄像头个数
        int number = Camera.getNumberOfCameras();
        if (number < 2) {
            ToastUtils.showToast("手机只有一个摄像头，不能切换");
            return;
        }
        //当前摄像头在显示前置，则点击切换后置
        if (switchoverNum == 1) {
            switchoverNum = 0;
            mIVFlash.setVisibility(View.VISIBLE);
        } else {
            mIVFlash.setVisibility(View.GONE);
            switchoverNum = 1;
        }

        // clearCamera leaves mCamera null, so the check below always opens the newly chosen id.
        clearCamera();
        if (mCamera == null) {
            mCamera = getcCamera(switchoverNum);
            if (surfaceHolder != null) {
                showViews(mCamera, surfaceHolder);
            }
        }
    }

    //闪光灯
    /**
     * 0:自动
     * 1:关
     * 2:开
     */
    private int flashlight = 1;

    /**
     * Cycles the flash setting off (1) → auto (0) → on (2) → off and shows the matching icon. The
     * mode takes effect only by releasing and reopening the camera, since showViews is where the
     * flash is set; this also restarts the preview.
     */
    private void shanguangdeng() {
        switch (flashlight) {
            case 0:
                flashlight = 2;
                mIVFlash.setImageResource(R.drawable.flash_on);
                break;
            case 1:
                flashlight = 0;
                mIVFlash.setImageResource(R.drawable.flash_auto);
                break;
            case 2:
                flashlight = 1;
                mIVFlash.setImageResource(R.drawable.flash_off);
                break;
        }

        clearCamera();
        if (mCamera == null) {
            mCamera = getcCamera(switchoverNum);
            if (surfaceHolder != null) {
                showViews(mCamera, surfaceHolder);
            }
        }
    }


    /**
     * Receives the captured bytes, mirrors them for camera id 1, and writes them to a file under
     * /sdcard named by the current millisecond time. It then opens CameraPhotoActivity with the
     * absolute path in "path" and, from cameraType, "normal" or "voice" in "type". A write failure
     * is only logged, and no screen is opened.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.e("TAG", "getPic: switchoverNum --->"+switchoverNum);
            if (switchoverNum == 1) {  // 前置摄像头拍摄的照片做镜像翻转
                // For id 1 the bytes are decoded, mirrored and re-encoded as PNG; the quality
                // value 100 does not affect PNG output. Empty data is written as it is.
                if (data.length != 0 ) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                    Matrix matrix = new Matrix();

                    matrix.setScale(1, -1);
                    matrix.setScale(-1, 1);
                    // setScale replaces the matrix rather than combining with it, so the transform
                    // applied is (-1, 1), a left-right mirror.
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap1.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] newData = baos.toByteArray();
                    data = newData;
                }
            }

            Log.e("TAG", "getPic: --->"+data.length/1024+"KB");

            // A millisecond timestamp as the file name gives each capture its own file unless two
            // captures land in the same millisecond.
            File file = new File("/sdcard/" + System.currentTimeMillis() + ".png");
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                outputStream.write(data);
                outputStream.close();

                if(cameraType == CAMERA_NORMAL_PHOTO){
                    Intent intent=new Intent(CameraActivity.this, CameraPhotoActivity.class);
                    intent.putExtra("path", file.getAbsolutePath());
                    intent.putExtra("type", "normal");

                    startActivity(intent);
                }else {
                    Intent intent=new Intent(CameraActivity.this, CameraPhotoActivity.class);
                    intent.putExtra("path", file.getAbsolutePath());
                    intent.putExtra("type", "voice");

                    startActivity(intent);
                }
            } catch (FileNotFoundException e) {
                Log.d("luobo", "e:" + e.getMessage());
                e.printStackTrace();
            } catch (IOException e) {
                Log.d("luobo", "e:" + e.getMessage());
                e.printStackTrace();
            }
        }
    };


    //****************************焦点事件******************************//
    private Camera.AutoFocusCallback myAutoFocusCallback1 = null;
    /**
     * Counts successful focus results in myAutoFocusCallback1. Nothing in this class resets it, so
     * only the first success ever triggers a refocus.
     */
    int issuccessfocus=0;
    /**
     * Created with the activity on the main thread, so it uses that thread's looper and the
     * refocus runs on the UI thread. It acts only on only_auto_focus, and only while a camera is
     * open.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case only_auto_focus:
                    if (mCamera != null) {
                        mCamera.autoFocus(myAutoFocusCallback1);
                    }
                    break;

            }
        }
    };

    /**
     * Finishes this screen when an event tagged "push_take_photo" is delivered to this method.
     */
    @Subscriber(tag = "push_take_photo")
    public void takePhoto(Object object) {

        finish();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
