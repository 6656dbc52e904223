package com.renrolix.oldstreet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;

import com.renrolix.oldstreet.base.BaseActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import java.io.File;

/**
 * 拍照（普通照片）：the camera takes one photo, which is uploaded; its address goes to the
 * companion editor (PushCompanyActivity) as a Message whose obj is the file_url, tag "push_take_photo".
 * A cancelled shot or a failed upload closes the screen with nothing posted.
 */
public class CameraNormalActivity extends BaseActivity {

    private static final int TAKE_PHOTO = 1;
    private File photo;

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData() {
        photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PHOTO || resultCode != RESULT_OK || !photo.exists()) {
            finish();
            return;
        }
        showLoading();
        StringHttp.getInstance().uploadImgResult(this, 0, photo, new HttpSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtils.showToast("图片上传失败");
                finish();
            }

            @Override
            public void onNext(String s) {
                dismissLoading();
                try {
                    Message m = new Message();
                    m.obj = new JSONObject(s).getJSONObject("upload_image_response").getString("file_url");
                    EventBus.getDefault().post(m, "push_take_photo");
                } catch (JSONException e) {
                    ToastUtils.showToast("图片上传失败");
                }
                finish();
            }
        });
    }

    @Override
    public String getPageName() {
        return "CameraNormalActivity";
    }

    @Override
    public int fragmentRoot() {
        return 0;
    }
}
