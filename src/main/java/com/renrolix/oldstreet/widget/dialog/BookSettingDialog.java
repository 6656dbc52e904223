/*
 * One dialog object can show either of two layouts. showSettingBook puts up a bottom sheet that
 * posts "public" or "private" on the EventBus under "bookstate". showSettingPwd puts up a centered
 * prompt that posts the trimmed password under "bookpwd". Each method sets the content and
 * listeners itself and then calls show(), so the caller picks one of them rather than calling
 * show() directly.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * Who may see a book or tour. showSettingBook offers "public" and "password": the choice is posted
 * under "bookstate" as "public" or "private". showSettingPwd asks for the password and posts it
 * under "bookpwd".
 */
public class BookSettingDialog extends Dialog {

    private final Context mContext;

    public BookSettingDialog(Context context, int type) {
        super(context, R.style.dialog);
        mContext = context;
        // Tapping outside closes either layout.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Sets the content view and listeners before showing, so it replaces a plain show().
     */
    public void showSettingBook() {
        setContentView(R.layout.dialog_book_setting);
        findViewById(R.id.tv_public).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post("public", "bookstate");
            }
        });
        findViewById(R.id.tv_private).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("private", "bookstate");
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The window is placed before show(), so it opens at the bottom and at full width.
        atBottom();
        show();
    }

    public void showSettingPwd() {
        setContentView(R.layout.dialog_book_pwd);
        final EditText etPwd = (EditText) findViewById(R.id.et_pwd);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is trimmed, so input made only of spaces counts as empty and keeps
                // the prompt open with a toast.
                String pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                dismiss();
                EventBus.getDefault().post(pwd, "bookpwd");
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Gravity is reset to center because the same window may have been moved to the bottom by
        // showSettingBook.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        show();
    }

    /**
     * Full-width, bottom-anchored window attributes for the visibility sheet.
     */
    private void atBottom() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }
}
