/*
 * Keeps one Camera device behind a lazily created singleton, and handles opening the chosen lens,
 * applying the flash setting, attaching the preview surface and taking JPEG pictures. All state
 * lives in the instance: the open Camera, the lens index, the flash mode and the last
 * SurfaceHolder. A holder set before the camera opens is used as soon as openCamera succeeds, and
 * one set after is attached directly by startPreview. switchCamera relies on releaseCamera nulling
 * mCamera, because openCamera returns early while a device is held.
 */
package com.renrolix.lib.mycamera.camera;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 相机控制：打开、预览、前后切换、闪光灯、拍照（android.hardware.Camera）
 */
public class CameraController {

    private static final String TAG = "CameraController";
    /**
     * Created by the first getInstance call and dropped by setsInstance; both are synchronized on
     * the class, so at most one instance is held at a time.
     */
    private static CameraController sInstance;

    /**
     * Null whenever no device is held; every method checks it before touching the camera.
     */
    private Camera mCamera;
    /** 当前摄像头：0 后置，1 前置 */
    private int mCameraIndex = Camera.CameraInfo.CAMERA_FACING_BACK;
    /** 闪光灯：0 自动，1 关闭，2 常亮 */
    private int mFlashMode = 1;
    /**
     * Last preview surface, remembered even while the camera is closed so that openCamera can
     * start the preview when it reopens.
     */
    private SurfaceHolder mHolder;

    public interface CameraTakePicListener {
        void takePhoto(byte[] data, int cameraFacing);
    }

    private CameraController() {
    }

    public static synchronized CameraController getInstance() {
        if (sInstance == null) {
            sInstance = new CameraController();
        }
        return sInstance;
    }

    /**
     * 释放相机并清掉实例，下次 getInstance 从后置、闪光灯关闭开始
     */
    public static synchronized void setsInstance() {
        if (sInstance != null) {
            sInstance.releaseCamera();
        }
        sInstance = null;
    }

    public int getCameraReverse() {
        return mCameraIndex;
    }

    /**
     * 打开当前摄像头；预览界面已有时开始预览
     */
    public boolean openCamera() {
        // Already open: returns true without reopening, so repeated calls keep the same device.
        if (mCamera != null) {
            return true;
        }
        try {
            // Camera.open throws RuntimeException when the lens cannot be opened; mCamera is then
            // left null and false is returned.
            mCamera = Camera.open(mCameraIndex);
        } catch (RuntimeException e) {
            Log.e(TAG, "openCamera: " + e.getMessage());
            mCamera = null;
            return false;
        }
        applyParameters();
        if (mHolder != null) {
            startPreview(mHolder);
        }
        return true;
    }

    public void startPreview(SurfaceHolder holder) {
        mHolder = holder;
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            // Fixed 90 degree turn for portrait display; this affects only the preview, not the
            // JPEG bytes handed to the listener.
            mCamera.setDisplayOrientation(90);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startPreview: " + e.getMessage());
        }
    }

    public void setPreviewHolder(SurfaceHolder holder) {
        mHolder = holder;
    }

    public void releaseCamera() {
        if (mCamera != null) {
            // Stops the preview before release; mCamera is nulled so later calls treat the device
            // as closed.
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 前后摄像头切换，只有一个摄像头时不变
     */
    public void switchCamera() {
        // With fewer than two cameras, both the index and the open device stay as they are.
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        // Releasing first is required: openCamera returns early while mCamera is set, so without
        // this it would never open the new index.
        releaseCamera();
        mCameraIndex = mCameraIndex == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        openCamera();
    }

    public void openSgd(int mode) {
        mFlashMode = mode;
        applyParameters();
    }

    private void applyParameters() {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            // Mode 0 gives auto, mode 2 gives torch, and any other value, 1 included, gives off.
            String flash = mFlashMode == 0 ? Camera.Parameters.FLASH_MODE_AUTO
                    : mFlashMode == 2 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            // A null supported list still sets the mode; a non-null list that lacks the mode
            // leaves the flash setting untouched.
            if (flashModes == null || flashModes.contains(flash)) {
                parameters.setFlashMode(flash);
            }
            mCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.e(TAG, "applyParameters: " + e.getMessage());
        }
    }

    /**
     * 拍照，JPEG 数据和当前摄像头交给 listener，之后继续预览
     */
    public void takePicture(final CameraTakePicListener listener) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    if (listener != null) {
                        // mCameraIndex is read when the picture arrives, not when takePicture was
                        // called.
                        listener.takePhoto(data, mCameraIndex);
                    }
                    if (mCamera != null) {
                        // The preview stops after a picture is taken; restarting it here lets the
                        // user shoot again.
                        mCamera.startPreview();
                    }
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "takePicture: " + e.getMessage());
        }
    }
}
