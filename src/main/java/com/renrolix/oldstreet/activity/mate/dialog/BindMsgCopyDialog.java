/*
 * Shows a small confirmation dialog with two actions: one opens ChangeMobileNewActivity for the
 * given mobile number, the other just closes. The content view is inflated and wired once in the
 * constructor. show() builds the AlertDialog around it on the first call and re-shows that same
 * dialog on later calls.
 */
package com.renrolix.oldstreet.activity.mate.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.user.ChangeMobileNewActivity;
import com.renrolix.oldstreet.utils.JumperUtils;

public class BindMsgCopyDialog {


    private final View view;
    private AlertDialog dialog;
    private Context context;
    private String mobile;

    /**
     * Both click handlers are attached before any dialog exists. dismiss() checks for null, so a
     * click before show() cannot fail.
     */
    public BindMsgCopyDialog(Context context, String mobile) {
        this.context = context;
        this.mobile = mobile;
        view = View.inflate(context, R.layout.dialog_bind_msg, null);
        TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
        TextView tvToBind = (TextView) view.findViewById(R.id.tvToBind);
        tvToBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Bundle carries two string extras for the next screen, "authencation" and
                // "mobile", with the mobile taken from the constructor.
                Bundle bundle = new Bundle();
                bundle.putString("authencation","authencation");
                bundle.putString("mobile",mobile);
                JumperUtils.JumpTo(context, ChangeMobileNewActivity.class,bundle);
                // The dialog is closed only after the jump has been requested, so the next screen
                // is already on its way when this one goes.
                dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void dismiss() {
        if (dialog != null){
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // The view is placed straight on the window after dialog.show() instead of going
            // through the builder. The window's content is therefore this layout rather than the
            // AlertDialog's own one.
            Window window = dialog.getWindow();
            window.setContentView(view);
            // 透明背景
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } else {
            // Later calls reuse the first dialog and the same inflated view; nothing is rebuilt.
            dialog.show();
        }
    }
}
