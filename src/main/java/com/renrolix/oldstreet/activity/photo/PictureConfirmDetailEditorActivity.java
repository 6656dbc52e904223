/*
 * Shows one chosen photo with a print count the user can change, then returns that count and the
 * photo's list position to the caller. initData reads the LocalMedia and the position, the click
 * handler adjusts totalNum, and sendResult packs the result and closes.
 */
package com.renrolix.oldstreet.activity.photo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.utils.ImageViewUtils;

/**
 * 冲印确认页点开的一张照片：改它的张数或删掉它。确定把 "totalNum"（0 即删除）和 "position"
 * 交回 PictureConfirmActivity；返回不带结果。
 */
public class PictureConfirmDetailEditorActivity extends SayActivity implements View.OnClickListener {

    private TextView tvNum;
    /**
     * Starts at 1, and minus never takes it below 1, so only the delete button returns 0.
     */
    private int totalNum = 1;
    /**
     * Stays -1 if the caller passed no "position", and is returned unchanged either way.
     */
    private int position = -1;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_picture_confirm_detail_editor);
        tvNum = findViewById(R.id.tv_num);
        findViewById(R.id.photo_tv_title).setOnClickListener(this);
        findViewById(R.id.photo_tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_minus).setOnClickListener(this);
        findViewById(R.id.tv_plus).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        LocalMedia media = getIntent().getParcelableExtra("choose_img");
        position = getIntent().getIntExtra("position", -1);
        if (media != null) {
            ImageViewUtils.displayImageView((ImageView) findViewById(R.id.iv_picture), media.getPath());
            // A stored buyNum of 0 or below shows as 1: buyNum 0 shows 1, buyNum 3 shows 3.
            totalNum = Math.max(media.getBuyNum(), 1);
        }
        tvNum.setText(String.valueOf(totalNum));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_tv_title:
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
                break;
            case R.id.tv_minus:
                if (totalNum > 1) {
                    totalNum--;
                    tvNum.setText(String.valueOf(totalNum));
                }
                break;
            case R.id.tv_plus:
                // The count has no upper limit.
                totalNum++;
                tvNum.setText(String.valueOf(totalNum));
                break;
            case R.id.tv_delete:
                sendResult(0);
                break;
            case R.id.photo_tv_confirm:
                sendResult(totalNum);
                break;
        }
    }

    private void sendResult(int num) {
        Intent intent = new Intent();
        intent.putExtra("totalNum", num);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
