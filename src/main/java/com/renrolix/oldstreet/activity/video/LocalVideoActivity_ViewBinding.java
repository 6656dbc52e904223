/*
 * Wires LocalVideoActivity's video view and back control to views found under a root, and undoes
 * that wiring on unbind. The one-argument constructor searches the activity window's decor view,
 * so it must run after the content view is set. A click on the back view reaches onViewClicked
 * through a debouncing listener.
 */
package com.renrolix.oldstreet.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class LocalVideoActivity_ViewBinding implements Unbinder {
    private LocalVideoActivity target;

    private View view2131296432;

    @UiThread
    public LocalVideoActivity_ViewBinding(LocalVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalVideoActivity_ViewBinding(final LocalVideoActivity target, View source) {
        this.target = target;

        View view;
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
        view2131296432 = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables
        // itself, so rapid taps on back reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
        target.back = null;

        // Detaching the listener stops later clicks on the back view from reaching the released
        // activity.
        view2131296432.setOnClickListener(null);
        view2131296432 = null;
    }
}
