/*
 * Decodes raw camera JPEG bytes off the main thread with a power-of-two sample size and scales the
 * long side down to at most 1280. Front-camera shots are turned 180 degrees, then the
 * FilterManager curve is applied and the result is re-encoded as JPEG at quality 90.
 */
package com.renrolix.lib.myphoto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;

import com.renrolix.lib.myphoto.filter.FilterManager;

import java.io.ByteArrayOutputStream;

/**
 * 拍照数据加滤镜并压缩，结果为 JPEG 数据（onPostExecute 收到，解码失败为 null）
 */
public class CameraImgFilterTask extends AsyncTask<Void, Void, byte[]> {

    /** 压缩后长边最大像素 */
    private static final int MAX_SIDE = 1280;

    private final FilterManager.FilterType type;
    private final int curveIndex;
    private final byte[] data;
    private final int cameraFacing;

    public CameraImgFilterTask(Context context, FilterManager.FilterType type, int curveIndex, byte[] data, int cameraFacing) {
        this.type = type;
        this.curveIndex = curveIndex;
        this.data = data;
        this.cameraFacing = cameraFacing;
    }

    @Override
    protected byte[] doInBackground(Void... voids) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        // Doubles the sample while halving once more would still leave the long side at least
        // 1280. Example for 4160 wide: 4160/2=2080 gives sample 2, then 4160/4=1040 stops the
        // loop, so the decode is about 2080 wide.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        // Fresh options, so inJustDecodeBounds is false for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Bytes that cannot be decoded yield null, as empty input does above.
        if (bitmap == null) {
            return null;
        }
        // Capped at 1 so small images are never enlarged; continuing the example, 1280/2080 gives
        // about 0.615.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // 前置摄像头的数据与后置方向相反，转成后置的方向（显示时统一再转 90 度）
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postRotate(180);
        }
        // Skips the copy when neither scaling nor rotation is needed.
        if (scale < 1f || cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        Bitmap filtered = FilterManager.filter(bitmap, type, curveIndex);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 JPEG; the returned array is everything written to the stream.
        filtered.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
