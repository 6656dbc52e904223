/*
 * Builds a bottom action sheet for one memory picture. The constructor only keeps the picture and
 * the delete listener; onCreate inflates the layout, fills the title and wires both buttons. The
 * delete button gets the caller's listener unchanged, so the sheet stays open after a delete
 * unless that listener dismisses it.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.JigsawListBean;

/**
 * Bottom sheet of a long-pressed memory picture: it names the picture by its tags, and its delete
 * button runs the caller's listener; cancel closes it.
 */
public class JigsawEditDialog extends Dialog {

    private final JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean mJigsaw;
    private final View.OnClickListener mDeleteListener;

    public JigsawEditDialog(Activity activity, JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean jigsaw,
                            View.OnClickListener deleteListener) {
        super(activity, R.style.MyDialogStyle);
        mJigsaw = jigsaw;
        mDeleteListener = deleteListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_edit);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // With a null picture or empty tags, the title keeps the layout's own text. ASCII commas
        // become full-width ones, so tags "a,b" read "a，b".
        if (mJigsaw != null && !TextUtils.isEmpty(mJigsaw.tags)) {
            tvTitle.setText(mJigsaw.tags.replace(",", "，"));
        }
        findViewById(R.id.tv_delete).setOnClickListener(mDeleteListener);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        // Stretches the window to the full screen width and pins it to the bottom, which turns the
        // dialog into a bottom sheet.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }
}
