/*
 * Bottom sheet with delete, edit and cancel. Delete and edit run the caller's listeners directly,
 * and only cancel closes the sheet itself.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renrolix.oldstreet.R;

/**
 * Bottom sheet of a book's actions: delete, edit and cancel. The caller's listeners run for
 * delete and edit; cancel closes the sheet.
 */
public class EditDialog extends Dialog {

    private final View.OnClickListener mDeleteListener;
    private final View.OnClickListener mEditListener;

    /**
     * If either listener is null, tapping that row does nothing.
     */
    public EditDialog(Context context, View.OnClickListener deleteListener, View.OnClickListener editListener) {
        super(context, R.style.MyDialogStyle);
        mDeleteListener = deleteListener;
        mEditListener = editListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        // The sheet does not dismiss itself for delete or edit; the caller's listeners decide
        // that.
        findViewById(R.id.tv_delete).setOnClickListener(mDeleteListener);
        findViewById(R.id.tv_edit).setOnClickListener(mEditListener);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Full width and bottom gravity are set in onCreate, before the window first appears.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }
}
