/*
 * Builds a loading box in code: a spinner over one line of white text on a dark panel. The line
 * starts with the given text, or "加载中", and setContent can change it later. All three constructors
 * use init, which builds the views, sets them as content and returns the text view kept in
 * tvContent. The constructors differ only in whether back cancels the box and whether a cancel is
 * reported to an OnDialogCancel.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.UiUtil;

/**
 * 加载对话框：转圈与一行文字。
 */
public class MyProgressDialog extends Dialog {

    /** Told when the user cancels the dialog, so that the request behind it can stop. */
    public interface OnDialogCancel {
        /**
         * Runs after the user has cancelled the dialog with back, when the dialog is already
         * closing.
         */
        void setOnDialogCancel();
    }

    private final TextView tvContent;

    /** A cancelable dialog closes on back; one that is not stays until it is dismissed. */
    public MyProgressDialog(Context context, boolean isCancel, String content) {
        super(context, R.style.dialog);
        tvContent = init(context, content);
        setCancelable(isCancel);
        // Outside touches never close the box, even when back may.
        setCanceledOnTouchOutside(false);
    }

    public MyProgressDialog(Context context, boolean isCancel) {
        this(context, isCancel, "加载中");
    }

    /** Cancelling the dialog tells the listener. */
    public MyProgressDialog(Context context, final OnDialogCancel onDialogCancel) {
        super(context, R.style.dialog);
        tvContent = init(context, "加载中");
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // The listener runs on cancel only, not on dismiss. Closing the box in code after the
        // request ends therefore reports no cancel.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onDialogCancel.setOnDialogCancel();
            }
        });
    }

    private TextView init(Context context, String content) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = UiUtil.dip2px(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(context.getResources().getColor(R.color.c333333));
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(context.getResources().getColor(R.color.cffffff));
        text.setText(content);
        layout.addView(text);
        setContentView(layout);
        return text;
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }
}
