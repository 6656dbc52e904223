/*
 * Connects AddGroupActivity's four view fields to the views with matching ids in its layout, and
 * clears them again in unbind.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class AddGroupActivity_ViewBinding implements Unbinder {
    private AddGroupActivity target;

    @UiThread
    public AddGroupActivity_ViewBinding(AddGroupActivity target) {
        // Searches from the activity's decor view, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGroupActivity_ViewBinding(AddGroupActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when no view has the id or the view has another type; the
        // string names the field in that error.
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
        target.tvAddGroup = Utils.findRequiredViewAsType(source, R.id.tv_add_group, "field 'tvAddGroup'", TextView.class);
        target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGroupActivity target = this.target;
        // A second unbind fails here because the target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGroup = null;
        target.recy = null;
        target.tvAddGroup = null;
        target.tvTishi = null;
    }
}
