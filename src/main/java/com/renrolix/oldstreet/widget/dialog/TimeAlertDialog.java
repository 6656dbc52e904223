/*
 * A bottom sheet time picker with one wheel for hours and one for minutes. onCreate inflates the
 * layout, fills hourList and minuList with two-digit strings and preselects a position on each
 * wheel. On save, onClick reads both wheel positions, passes "HH:MM" to Callbackbirthday.done and
 * then dismisses. Every call to dismiss(), whether from save or the close icon, also calls the
 * callback's dismiss.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.itheima.wheelpicker.WheelPicker;
import com.renrolix.oldstreet.R;

import java.util.ArrayList;
import java.util.List;

public class TimeAlertDialog extends AlertDialog implements View.OnClickListener {
    private WheelPicker wheelPickerH;
    private WheelPicker wheelPickerM;
    private List<String> hourList = new ArrayList<>();
    private List<String> minuList = new ArrayList<>();
    /**
     * Receives the chosen time and the dismissal notice. It may be null; then save only closes the
     * dialog.
     */
    private Callbackbirthday mCallbackHeight;

    public interface Callbackbirthday {
        void done(String time);

        void dismiss();
    }

    /**
     * No views are built here. AlertDialog runs onCreate when the dialog is first shown, so the
     * wheels exist only after show().
     */
    public TimeAlertDialog(Context context, Callbackbirthday callbackHeight) {
        super(context, R.style.MyDialogStyle);
        this.mCallbackHeight = callbackHeight;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        TextView tv_save = (TextView) findViewById(R.id.tv_save);
        iv_close.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        wheelPickerH = (WheelPicker) findViewById(R.id.wheel_h);
        wheelPickerM = (WheelPicker) findViewById(R.id.wheel_m);
        // Produces 24 entries that start at 01 and end with 00 for i == 24. Index k holds hour
        // k+1, and index 23 holds 00.
        for (int i = 1; i < 25; i++) {
            if (i == 24) {
                hourList.add("00");
            } else if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(i + "");
            }
        }
        // Same scheme for minutes: 60 entries, 01 through 59, then 00 at index 59.
        for (int i = 1; i < 61; i++) {
            if (i == 60) {
                minuList.add("00");
            } else if (i < 10) {
                minuList.add("0" + i);
            } else {

                minuList.add(i + "");
            }
        }
        wheelPickerH.setData(hourList);
        // Hour position 12 holds 13 and minute position 30 holds 31, so the wheels open at 13:31.
        wheelPickerH.setSelectedItemPosition(12);
        wheelPickerM.setData(minuList);
        wheelPickerM.setSelectedItemPosition(30);
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置为全屏
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(p);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mCallbackHeight != null) {
            mCallbackHeight.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_save) {
            if (mCallbackHeight != null) {
                // The wheel positions index straight into the lists. For example, hour position 0
                // with minute position 59 gives 01:00.
                int currentItemPosition = wheelPickerH.getCurrentItemPosition();
                int currentItemPosition1 = wheelPickerM.getCurrentItemPosition();
                mCallbackHeight.done(hourList.get(currentItemPosition) +":"+minuList.get(currentItemPosition1) );
            }
            dismiss();
        }
    }
}
