/*
 * Adds no bindings of its own. Both constructors pass through to the base binding, and the
 * one-argument form uses the window's decor view as the lookup root.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.UiThread;
import android.view.View;

import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity_ViewBinding;

public class UserOrderPreviewActivity_ViewBinding extends BaseJSbridgeWabviewActivity_ViewBinding {
    @UiThread
    public UserOrderPreviewActivity_ViewBinding(UserOrderPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserOrderPreviewActivity_ViewBinding(UserOrderPreviewActivity target, View source) {
        super(target, source);
    }
}
