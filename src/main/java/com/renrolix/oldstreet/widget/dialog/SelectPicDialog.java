/*
 * Bottom-sheet chooser between a local picture and a local video, built in the constructor and
 * shown full width at the bottom of the screen. Both media options post an EventBus event under
 * the same tag, "localselectpic", with "pic" or "video" as the payload, so one subscriber for that
 * tag has to branch on the string. The share area and the close icon only dismiss the dialog.
 * Nothing is handed back to the caller directly.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolix.oldstreet.R;

import org.simple.eventbus.EventBus;

public class SelectPicDialog extends Dialog {

    private Context mContext;

    public SelectPicDialog(@NonNull Context context ) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.layout_select_pic_dialog);
        TextView tvLocalPic = (TextView) findViewById(R.id.tv_local_pic);
        findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView tvLocalVideo = (TextView) findViewById(R.id.tv_local_video);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvLocalPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before dismiss(), so the choice is delivered even though the
                // dialog closes straight after.
                EventBus.getDefault().post("pic", "localselectpic");
                dismiss();
            }
        });

        tvLocalVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post("video", "localselectpic");
                dismiss();
            }
        });
    }
    private void initData() {


    }

    @Override
    public void show() {
        // Same window setup as the other bottom sheets: once the window is showing, its width is
        // forced to match parent, it is pinned to the bottom, and it gets the AnimBottom
        // animation.
        super.show();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
    }
}
