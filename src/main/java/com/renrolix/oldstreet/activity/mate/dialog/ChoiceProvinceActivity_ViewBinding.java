/*
 * Binds ChoiceProvinceActivity's views with Butter Knife. The constructor finds required views
 * under a root view, assigns the two wheel fields, and attaches debouncing click listeners that
 * forward to onClock, isNull and isOk. Each clickable view is kept in a field so unbind can detach
 * its listener. unbind works once; a second call throws IllegalStateException.
 */
package com.renrolix.oldstreet.activity.mate.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.wx.wheelview.widget.WheelView;

public class ChoiceProvinceActivity_ViewBinding implements Unbinder {
    private ChoiceProvinceActivity target;

    private View view7f090226;
    private View view7f0908f8;
    private View view7f090906;
    private View view7f090913;

    @UiThread
    public ChoiceProvinceActivity_ViewBinding(ChoiceProvinceActivity target) {
        // Uses the activity's decor view as the root, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceProvinceActivity_ViewBinding(final ChoiceProvinceActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the id is missing from the layout rather than leaving
        // the field null.
        target.mWheelView1 = Utils.findRequiredViewAsType(source, R.id.mWheelView1, "field 'mWheelView1'", WheelView.class);
        target.mWheelView2 = Utils.findRequiredViewAsType(source, R.id.mWheelView2, "field 'mWheelView2'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClock'");
        view7f090226 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding them to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClock(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mView, "method 'onClock'");
        view7f090906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClock(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNull, "method 'isNull'");
        view7f0908f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.isNull(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOk, "method 'isOk'");
        view7f090913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.isOk(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceProvinceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, which is what makes a second unbind throw.
        this.target = null;

        target.mWheelView1 = null;
        target.mWheelView2 = null;

        // Every stored view loses its listener, so it can no longer call into the unbound
        // activity.
        view7f090226.setOnClickListener(null);
        view7f090226 = null;
        view7f090906.setOnClickListener(null);
        view7f090906 = null;
        view7f0908f8.setOnClickListener(null);
        view7f0908f8 = null;
        view7f090913.setOnClickListener(null);
        view7f090913 = null;
    }
}
