package com.renrolix.oldstreet.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;

/**
 * 对话框样式的 Activity 基类：子类在 initUI 里设置布局后用 window 定下窗口的大小。
 * The window sits at the bottom, where the screens open from (anim/activity_open).
 */
public abstract class BaseDialogActivity extends SayActivity {

    protected Window window;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window is there from attach on; initUI (run by super.onCreate) sizes it.
        window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        super.onCreate(savedInstanceState);
    }
}
