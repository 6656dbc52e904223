/*
 * Connects a CreatbookmemoryNameActivity to the title, next and left labels and to the name input.
 * The constructor looks each view up by id, stores it in the activity, and wires the three labels
 * to onViewClicked through debouncing listeners. The order of calls is fixed: construct once the
 * layout exists, then unbind once; unbind nulls the fields and removes those listeners.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class CreatbookmemoryNameActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null. A second unbind then finds it null and throws instead of clearing
     * already-released views again.
     */
    private CreatbookmemoryNameActivity target;

    /**
     * These keep the three clickable labels so unbind can detach their listeners. The input box
     * has no entry because it gets no listener.
     */
    private View pushTvTitleBound;
    private View pushTvNextBound;
    private View pushTvLeftBound;

    /**
     * Uses the decor view as the lookup root, so the content view must already be set before this
     * runs.
     */
    @UiThread
    public CreatbookmemoryNameActivity_ViewBinding(CreatbookmemoryNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws on a missing id or a wrong view class, and the error names the
     * field. Fields bound before the failure stay assigned.
     */
    @UiThread
    public CreatbookmemoryNameActivity_ViewBinding(final CreatbookmemoryNameActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.push_tv_title, "field 'pushTvTitle' and method 'onViewClicked'");
        target.pushTvTitle = Utils.castView(view, R.id.push_tv_title, "field 'pushTvTitle'", TextView.class);
        pushTvTitleBound = view;
        // The debouncing listener lets one of several rapid taps through. Its anonymous class
        // captures target until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.push_tv_next, "field 'pushTvNext' and method 'onViewClicked'");
        target.pushTvNext = Utils.castView(view, R.id.push_tv_next, "field 'pushTvNext'", TextView.class);
        pushTvNextBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The input box is bound as a plain field. Text limiting is handled by the watcher the
        // activity adds in initUI.
        target.pushEditTitle = Utils.findRequiredViewAsType(source, R.id.push_edit_title, "field 'pushEditTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.push_tv_left, "field 'pushTvLeft' and method 'onViewClicked'");
        target.pushTvLeft = Utils.castView(view, R.id.push_tv_left, "field 'pushTvLeft'", TextView.class);
        pushTvLeftBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreatbookmemoryNameActivity target = this.target;
        // Because target is cleared on the next line, any later call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pushTvTitle = null;
        target.pushTvNext = null;
        target.pushEditTitle = null;
        target.pushTvLeft = null;

        // Removing each listener releases the anonymous object that holds the activity, and then
        // the view reference is dropped.
        pushTvTitleBound.setOnClickListener(null);
        pushTvTitleBound = null;
        pushTvNextBound.setOnClickListener(null);
        pushTvNextBound = null;
        pushTvLeftBound.setOnClickListener(null);
        pushTvLeftBound = null;
    }
}
