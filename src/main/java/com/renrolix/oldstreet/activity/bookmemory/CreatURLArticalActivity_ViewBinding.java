/*
 * Connects a CreatURLArticalActivity to its four views. The constructor finds each view by id
 * under a root view and stores it in the activity's field. Three of the views, the title, next and
 * left labels, get a debouncing listener that forwards clicks to onViewClicked. unbind must be
 * called once after construction; it nulls the fields and removes those three listeners.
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

public class CreatURLArticalActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private CreatURLArticalActivity target;

    /**
     * These keep the three clickable views so unbind can remove their listeners. The edit box is
     * not listed because it never gets a listener.
     */
    private View pushTvTitleBound;
    private View pushTvNextBound;
    private View pushTvLeftBound;

    /**
     * Searches the whole window through the decor view, so setContentView must have been called
     * before this constructor runs.
     */
    @UiThread
    public CreatURLArticalActivity_ViewBinding(CreatURLArticalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of the wrong class throws, and the message contains the quoted field
     * description. Fields assigned before the failure stay set.
     */
    @UiThread
    public CreatURLArticalActivity_ViewBinding(final CreatURLArticalActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.push_tv_title, "field 'pushTvTitle' and method 'onViewClicked'");
        target.pushTvTitle = Utils.castView(view, R.id.push_tv_title, "field 'pushTvTitle'", TextView.class);
        pushTvTitleBound = view;
        // The listener captures target. The debouncing base class lets only one of several rapid
        // clicks through to onViewClicked.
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
        // The edit box only needs a field, so there is no listener here and unbind only nulls it.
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
        CreatURLArticalActivity target = this.target;
        // this.target is cleared right after this check, so a repeated call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pushTvTitle = null;
        target.pushTvNext = null;
        target.pushEditTitle = null;
        target.pushTvLeft = null;

        // Clearing each listener drops the anonymous object that captured the activity, and then
        // the stored view itself is released.
        pushTvTitleBound.setOnClickListener(null);
        pushTvTitleBound = null;
        pushTvNextBound.setOnClickListener(null);
        pushTvNextBound = null;
        pushTvLeftBound.setOnClickListener(null);
        pushTvLeftBound = null;
    }
}
