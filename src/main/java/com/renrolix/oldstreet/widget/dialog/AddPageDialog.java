package com.renrolix.oldstreet.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.SelectJigsawActivity;
import com.renrolix.oldstreet.utils.JumperUtils;

import org.simple.eventbus.EventBus;

/**
 * Bottom sheet of the book editor's add-page button: the new pages come from the memory pictures
 * already made (SelectJigsawActivity, which answers under "selectdatas") or from the album (the
 * editor picks the photos on "addPhotoTojigsaw"); cancel closes it.
 */
public class AddPageDialog extends Dialog {

    public AddPageDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_page);
        findViewById(R.id.tv_select_jigsaw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                JumperUtils.JumpTo(getContext(), SelectJigsawActivity.class);
            }
        });
        findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post("", "addPhotoTojigsaw");
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }
}
