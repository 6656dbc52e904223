package com.renrolix.oldstreet.camera;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.photo.pretty.PicturePrettyActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Shows the captured JPEG from the file named by the "path" extra. The user can save it, send it on
 * for further filtering, or go back.
 */
public class CameraFilterImageActivity extends SayActivity implements View.OnClickListener {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_ok)
    ImageView ivOk;
    @BindView(R.id.tv_filter)
    TextView tvFilter;

    private String path;
    private Bitmap bitmap;
    private String sdCardDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES) + "/OldStreet/";

    @Override
    protected void initUI() {
        // Must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_camera_filter_image);
        //把传过来的图片数据转换成bitmap显示
        Intent intent = getIntent();
        if (intent != null) {
            path = intent.getStringExtra("path");
        }
        if (path != null) {
            // Integer division, e.g. 1,536,000 bytes logs as 1500KB.
            Log.e("TAG", "onPictureTaken: after1--->" + new File(path).length() / 1024 + "KB");
            bitmap = BitmapFactory.decodeFile(path);
            Matrix matrix = new Matrix();
            // Rotates the preview 90 degrees, so width and height swap, e.g. 1920x1080 becomes
            // 1080x1920. Only the bitmap is rotated; the file keeps the unrotated picture.
            matrix.setRotate(90f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            ivPhoto.setImageBitmap(bitmap);
        }
        tvBack.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        ivOk.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_ok:
                //保存图片，然后关闭拍照界面
                // A photo that could not be saved keeps the screens open, to save it again.
                if (bitmap != null && !saveBitmap(bitmap)) {
                    break;
                }
                // Posted once the bitmap is saved, or when there is none. Every "close"
                // subscriber, this activity included, then finishes.
                EventBus.getDefault().post(true,"close");
                finish();
                break;
            case R.id.tv_filter:
                /**
                 * 跳到二次滤镜的界面，传入压缩之后的图片的文件路径--》path
                 */
                if (path != null) {
                    // type 1 sends the file path under "path", as CameraFragment's type 0 does, and
                    // has it turned 90 degrees, as here.
                    Intent intent = new Intent(this, PicturePrettyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("path", path);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Writes a full-quality JPEG named by the current millisecond, creating the folder if needed.
     * It then asks the media scanner to index the file so it appears in the gallery. On failure
     * the stack trace is printed, a failure toast is shown and false is returned.
     */
    private boolean saveBitmap(Bitmap bitmap) {
        try {
            File dirFile = new File(sdCardDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File file = new File(sdCardDir, System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(file);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    throw new IOException("not written: " + file);
                }
                fos.flush();
            } finally {
                fos.close();
            }
            ToastUtils.showToast("图片保存成功");
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(file.getPath()));
            intent.setData(uri);
            sendBroadcast(intent);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ToastUtils.showToast("图片保存失败");
        return false;
    }

    @Subscriber(tag = "close")
    public void isClose(boolean b){
        if (b){
            finish();
        }
    }
}
