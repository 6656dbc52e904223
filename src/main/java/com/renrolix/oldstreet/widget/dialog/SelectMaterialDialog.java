/*
 * Bottom-sheet chooser for a picture source, built entirely in the constructor and shown full
 * width at the bottom of the screen. Each option either posts an EventBus event right away, or
 * first starts an activity and then posts an event. Every option, and each close control,
 * dismisses the dialog afterward. The type passed in is used only to build the tag of the
 * local-photo event, so subscribers tell callers apart by tag.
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

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.MyRoadListActivity;
import com.renrolix.oldstreet.activity.bookmemory.SelectMaterialToJigsawActivity;
import com.renrolix.oldstreet.utils.JumperUtils;

import org.simple.eventbus.EventBus;

public class SelectMaterialDialog extends Dialog {

    private Context mContext;
    /**
     * Suffix appended to the local-photo event tag. For example, type 1 gives the tag
     * "selectPhotoTojigsaw1", and only a subscriber registered for that exact tag receives the
     * event.
     */
    private int type=0;

    public SelectMaterialDialog(@NonNull Context context ,int type) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        this.type = type;
        initView();
    }

    private void initView() {
        setContentView(R.layout.layout_select_material_dialog);
        findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the string "pic" under a tag that depends on type, so a screen listening
                // for a different type's tag does not react.
                EventBus.getDefault().post("pic", "selectPhotoTojigsaw"+type);
               dismiss();
            }
        });
        findViewById(R.id.tv_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is launched before the event is posted. The tag "SelectMaterial" is
                // shared with the road option, so receivers tell the two apart by the posted
                // string, "Material" or "MyRoad".
                JumperUtils.JumpTo(getContext(), SelectMaterialToJigsawActivity.class);
                EventBus.getDefault().post("Material", "SelectMaterial");
                dismiss();
            }
        });

        findViewById(R.id.tv_road).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumperUtils.JumpTo(getContext(), MyRoadListActivity.class);
                EventBus.getDefault().post("MyRoad", "SelectMaterial");
                dismiss();
            }
        });
    }
    private void initData() {


    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(), once the dialog window is showing.
        // Match-parent width and bottom gravity make the sheet span the screen at the bottom, and
        // AnimBottom gives it its enter and exit animation.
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
