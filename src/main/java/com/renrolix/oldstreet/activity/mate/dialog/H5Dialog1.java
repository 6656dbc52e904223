/*
 * Reuses H5Dialog's tap-to-close full-screen dialog with the dialog_h5_shadow1 layout.
 */
package com.renrolix.oldstreet.activity.mate.dialog;

import com.renrolix.oldstreet.R;

/**
 * 结伴详情网页要求显示的大蒙版（showjiebanShadow 2）：盖住整页，点一下关闭。
 */
public class H5Dialog1 extends H5Dialog {

    @Override
    protected int layoutId() {
        return R.layout.dialog_h5_shadow1;
    }
}
