/*
 * Runs a QR scanner screen. Once the preview surface exists, the camera sends every frame to
 * onPreviewFrame, which decodes it with one shared ZXing reader and passes the text to
 * handleResult. The first non-empty result sets handled, and every frame after that is dropped.
 * The camera is opened in surfaceCreated and released on surface loss, on open failure and on
 * destroy. releaseCamera nulls the field, so calling it twice is harmless.
 */
package com.renrolix.oldstreet.zxing;

import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.OutUrlJSBridgeWebviewActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.rongyun.AddGroupActivity;
import com.renrolix.oldstreet.utils.JumperUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫一扫：相机预览的每一帧交给 ZXing 解码，扫到群二维码就打开加群页，扫到网址就在网页里打开，别的文字显示出来。
 */
public class CaptureActivity extends SayActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera mCamera;
    private TextView tvResult;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set by the first non-empty result and never cleared, so this screen handles at most one
     * code.
     */
    private boolean handled;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_capture);
        tvResult = findViewById(R.id.tv_scan_result);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
    }

    @Override
    protected void initData() {

    }

    /** The text of the code in a camera frame (NV21, width x height), null when it holds none. */
    public String decode(byte[] data, int width, int height) {
        // The crop is the whole frame (offset 0,0, full width and height) and is not mirrored.
        // Only the luminance plane at the start of the NV21 data is read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            // A frame with no readable code gives null, and the preview keeps running so the next
            // frame gets a try.
            return null;
        } finally {
            // The reader is reset after every attempt, whether a code was found or not, because
            // the same instance serves each frame.
            reader.reset();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (handled || camera == null) {
            return;
        }
        // The size is read from the camera on each frame instead of being stored, so it follows
        // the current preview settings.
        Camera.Size size = camera.getParameters().getPreviewSize();
        handleResult(decode(data, size.width, size.height));
    }

    /**
     * A group's code (made by GroupEerWerMaActivity) opens the join screen, a web address the web
     * page screen; any other text is shown. Null: keep scanning.
     */
    public void handleResult(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Set before the branches, so even plain text that is only shown stops further decoding.
        // Frames still arriving while the next screen opens are ignored.
        handled = true;
        String groupId = groupId(text);
        if (groupId != null) {
            Bundle bundle = new Bundle();
            bundle.putString("targetId", groupId);
            JumperUtils.JumpTo(this, AddGroupActivity.class, bundle);
            finish();
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            Bundle bundle = new Bundle();
            bundle.putString("out_url", text);
            JumperUtils.JumpTo(this, OutUrlJSBridgeWebviewActivity.class, bundle);
            finish();
        } else {
            tvResult.setText(text);
        }
    }

    /** The group of a group code {"codeType":"1","ID":...}, else null. */
    private static String groupId(String text) {
        try {
            JSONObject code = new JSONObject(text);
            // Only codeType "1" counts as a group. Such a code without an ID gives null through
            // optString's null default, so {"codeType":"1"} falls through to the web address and
            // text checks.
            return "1".equals(code.optString("codeType")) ? code.optString("ID", null) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            // Turns the preview 90 degrees for portrait display; the frames passed to the decoder
            // keep the sensor's orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure at any step releases whatever was already opened, which leaves the screen
            // without a camera.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
