/*
 * Stand-in for PictureSelector's CustomDialog (com.luck.picture.lib), which no registry serves: a
 * dialog that shows the given layout at the given size in pixels, in the given style.
 */
package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int width, int height, int layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }
}
