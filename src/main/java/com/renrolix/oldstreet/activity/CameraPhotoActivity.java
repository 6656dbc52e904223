/*
 * Shows a photo taken by the camera and uploads it on confirm, or forwards voice photos straight
 * on without showing anything. The file is decoded and turned 90 degrees into the bitmap field.
 * Confirm saves that bitmap to a new PNG, uploads it through StringHttp, and on success posts the
 * returned URL on EventBus and closes.
 */
package com.renrolix.oldstreet.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * 拍下的照片（"path"）。"type" 为 "voice" 时交给 CameraVoicePhotoActivity 配音；"normal" 时
 * 显示照片，确定后上传，把图片地址以 what 0 发到 "push_take_photo"（相机页随之关闭）。
 */
public class CameraPhotoActivity extends BaseActivity implements View.OnClickListener {

    private String path;
    /**
     * Rotated copy shown on screen; it stays null when the path is empty or cannot be decoded, and
     * upLoadImg checks for that.
     */
    private Bitmap bitmap;

    @Override
    protected void initUI() {
        path = getIntent().getStringExtra("path");
        if ("voice".equals(getIntent().getStringExtra("type"))) {
            Intent intent = new Intent(this, CameraVoicePhotoActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
            // Finishes before any layout, and the return skips the window setup because this
            // screen is never shown.
            finish();
            return;
        }
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera_photo);
        // Turned a quarter turn as the voice photo screen does: the camera writes it lying down.
        if (!TextUtils.isEmpty(path)) {
            // Full-size decode with no sampling.
            Bitmap taken = BitmapFactory.decodeFile(path);
            if (taken != null) {
                Matrix m = new Matrix();
                m.setRotate(90);
                // The rotation swaps the sides; for example, a 4160x3120 file becomes 3120x4160.
                bitmap = Bitmap.createBitmap(taken, 0, 0, taken.getWidth(), taken.getHeight(), m, true);
                ((ImageView) findViewById(R.id.iv_photo)).setImageBitmap(bitmap);
            }
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                upLoadImg();
                break;
        }
    }

    private void upLoadImg() {
        if (bitmap == null) {
            ToastUtils.showToast("照片读取失败，请重新拍摄");
            return;
        }
        // Saves the rotated bitmap rather than the original file, under a new name each time built
        // from the current milliseconds.
        String file = FileUtils.saveBitmapFile(bitmap, "/sdcard/photo" + System.currentTimeMillis() + ".png").getAbsolutePath();
        showDialog("上传中");
        StringHttp.getInstance().uploadImg(file, new HttpSubscriber<String>() {
            @Override
            public void onNext(String url) {
                dismissLoading();
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = url;
                // Subscribers registered for the "push_take_photo" tag receive the message with
                // the uploaded URL in obj.
                EventBus.getDefault().post(msg, "push_take_photo");
                // Closes only on success; on error the screen stays open so the user can confirm
                // again.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, then the loading dialog is closed before the toast.
                super.onError(e);
                dismissLoading();
                ToastUtils.showToast("图片上传失败");
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public int fragmentRoot() {
        return 0;
    }
}
