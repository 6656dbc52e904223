/*
 * Ties a SurfaceView's lifecycle and surface callbacks to the CameraController singleton. The
 * host's onResume opens the camera, surface creation or change starts the preview on this view's
 * holder, and onPause or onDestroy releases the camera. Because the controller remembers the
 * holder, the preview starts whichever comes second, the open or the surface.
 */
package com.renrolix.lib.mycamera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.renrolix.lib.mycamera.camera.CameraController;

/**
 * 相机预览：onResume 打开相机，界面可用时预览，onPause 释放。
 * 选中的滤镜下标记在这里；照片的滤镜由调用方自己记下的 filterType 交给 CameraImgFilterTask 作用
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private int filterIndex = 0;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this view so that surfaceCreated, surfaceChanged and surfaceDestroyed reach
        // it.
        getHolder().addCallback(this);
    }

    public void onResume() {
        CameraController.getInstance().openCamera();
    }

    public void onPause() {
        CameraController.getInstance().releaseCamera();
    }

    public void onDestroy() {
        CameraController.getInstance().releaseCamera();
        // Also clears the holder, so a later openCamera does not attach the destroyed surface.
        CameraController.getInstance().setPreviewHolder(null);
    }

    public void openSgd(int mode) {
        CameraController.getInstance().openSgd(mode);
    }

    public void reverseCamera() {
        CameraController.getInstance().switchCamera();
    }

    public void changeNoneFilter() {
        filterIndex = 0;
    }

    public void changeInnerFilter(int index) {
        filterIndex = index;
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        CameraController.getInstance().startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A size or format change re-attaches the same holder and restarts the preview.
        CameraController.getInstance().startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only forgets the holder; the camera stays open until onPause or onDestroy releases it.
        CameraController.getInstance().setPreviewHolder(null);
    }
}
