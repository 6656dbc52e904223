/*
 * Reuses the parent camera screen and, after its initUI has built the views, hides the voice photo
 * entry.
 */
package com.renrolix.oldstreet.activity;

import android.view.View;

/**
 * 只拍普通照片的相机：CameraActivity 去掉有声照片一档，拍下的照片以 "normal" 交给
 * CameraPhotoActivity。
 */
public class CameraNormalActivity extends CameraActivity {

    @Override
    protected void initUI() {
        super.initUI();
        mRlVoice.setVisibility(View.GONE);
    }
}
