/*
 * Fixes MyProgressDialog's second constructor argument to true, so callers pass only a context.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;

import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;

/**
 * 加载中对话框：可按返回键取消。
 */
public class LoadingDialog extends MyProgressDialog {

    public LoadingDialog(Context context) {
        super(context, true);
    }
}
