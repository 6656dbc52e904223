/*
 * Builds a one- or two-button confirmation dialog and reports the user's choice through a
 * callback. CommonDialogBuilder collects the context, texts and type, and its create() makes one
 * CommonDialog per builder and caches it. The constructor inflates the layout and looks up its
 * views. The first show() fills them in, wires the buttons and creates the AlertDialog; later
 * calls only reshow that same dialog, so the listener passed first stays in use.
 */
package com.renrolix.oldstreet.widget.common;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrolix.oldstreet.R;

public class CommonDialog {

    /**
     * Type value that hides the cancel button and its divider; any other type, including the
     * builder's default 0, keeps both buttons.
     */
    public static final int ONE_BUTTON = 1;//一个按钮dialog


    private CommonDialogBuilder config;
    private TextView content, confirm, cancle;
    private final View devider;
    private AlertDialog dialog;
    private View view;

    private CommonDialog(CommonDialogBuilder config) {
        this.config = config;
        view = View.inflate(config.context, R.layout.view_dialog, null);
        content = (TextView) view.findViewById(R.id.dialog_content);
        confirm = (TextView) view.findViewById(R.id.dialog_confirm);
        cancle = (TextView) view.findViewById(R.id.dialog_cancle);
        devider = view.findViewById(R.id.dialog_devider);
    }


    public void show(final OnDialogChoseListener onDialogChoseListener) {
        // Views are filled and listeners set only here, so texts or type changed on the builder
        // after the first show have no visible effect.
        if (dialog == null) {
            setView(onDialogChoseListener);
            dialog = new AlertDialog.Builder(config.context).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // This runs after show() because the AlertDialog sets up its own window content when
            // first shown; the inflated layout then replaces it.
            dialog.getWindow().setContentView(view);
            // A transparent window background lets the layout's own background and shape show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            dialog.show();
        }

    }

    private void setView(final OnDialogChoseListener onDialogChoseListener) {
        if (config == null) {
            return;
        }
        if (config.type == ONE_BUTTON) {
            devider.setVisibility(View.GONE);
            cancle.setVisibility(View.GONE);
        }
        // A null or empty text leaves the layout's default text in place.
        if (!TextUtils.isEmpty(config.confrim)) {
            confirm.setText(config.confrim);
        }
        if (!TextUtils.isEmpty(config.cancle)) {
            cancle.setText(config.cancle);
        }
        if (!TextUtils.isEmpty(config.content)) {
            content.setText(config.content);
        }

        // The handler reads the dialog field only at click time, so it is already assigned even
        // though setView runs before the dialog is created.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogChoseListener.isConfirm(true);
                dialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogChoseListener.isConfirm(false);
                dialog.dismiss();

            }
        });
    }

    public static class CommonDialogBuilder {
        private Context context;
        private String content;
        private String confrim;
        private String cancle;
        private int type;
        private CommonDialog dialog;

        public CommonDialogBuilder(Context context) {
            this.context = context;
        }

        public CommonDialogBuilder content(String content) {
            this.content = content;
            return this;
        }

        public CommonDialogBuilder confrim(String confrim) {
            this.confrim = confrim;
            return this;
        }

        public CommonDialogBuilder cancle(String cancle) {
            this.cancle = cancle;
            return this;
        }

        public CommonDialogBuilder type(int type) {
            this.type = type;
            return this;
        }

        /**
         * Repeated calls on the same builder return the same instance, so its dialog and views are
         * reused.
         */
        public CommonDialog create() {
            if (dialog == null) {
                dialog = new CommonDialog(this);
            }
            return dialog;
        }

    }

    public interface OnDialogChoseListener {
        void isConfirm(boolean confirm);
    }
}
