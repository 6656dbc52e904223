/*
 * Connects MarchMapActivity's three annotated view fields and its back-button click handler to
 * views found under a root view, and undoes that in unbind. The one-argument constructor uses the
 * activity window's decor view as that root. Required lookups fail when an id is missing or has
 * the wrong type.
 */
package com.renrolix.oldstreet.activity.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.renrolix.oldstreet.R;

public class MarchMapActivity_ViewBinding implements Unbinder {
    private MarchMapActivity target;

    /**
     * Kept so unbind can detach the back button's listener.
     */
    private View view2131296774;

    @UiThread
    public MarchMapActivity_ViewBinding(MarchMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarchMapActivity_ViewBinding(final MarchMapActivity target, View source) {
        this.target = target;

        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mmap, "field 'mMapView'", MapView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        view2131296774 = view;
        // Debouncing wrapper forwards back-button clicks to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MarchMapActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.mRecyclerView = null;
        target.mFrameLayout = null;

        view2131296774.setOnClickListener(null);
        view2131296774 = null;
    }
}
