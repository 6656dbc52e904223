/*
 * Builds a non-cancelable progress box in code: a spinner above one line of white text on a dark
 * panel. The caller shows it with showUploadProgress, updates the line with refreshProgress as the
 * upload goes on, and must dismiss it itself, because neither back nor an outside touch closes it.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.UiUtil;

/**
 * 图片上传进度框：转圈与一行进度文字，上传完由调用者关闭。
 */
public class ImgUploadDialog extends Dialog {

    private final TextView tvProgress;

    public ImgUploadDialog(Context context) {
        super(context, R.style.dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = UiUtil.dip2px(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(context.getResources().getColor(R.color.c333333));
        layout.addView(new ProgressBar(context));
        tvProgress = new TextView(context);
        tvProgress.setTextColor(context.getResources().getColor(R.color.cffffff));
        layout.addView(tvProgress);
        setContentView(layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showUploadProgress() {
        // The isShowing check makes repeated calls harmless, so a second call while the box is up
        // does not show it again.
        if (!isShowing()) {
            show();
        }
    }

    public void refreshProgress(String progress) {
        tvProgress.setText(progress);
    }
}
