/*
 * Binds SosoVideoActivity's sosoVideo field to the SosoVideo view found under a root, and clears
 * it on unbind. The one-argument form searches the window's decor view, so the content view must
 * already be set.
 */
package com.renrolix.oldstreet.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class SosoVideoActivity_ViewBinding implements Unbinder {
    private SosoVideoActivity target;

    @UiThread
    public SosoVideoActivity_ViewBinding(SosoVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SosoVideoActivity_ViewBinding(SosoVideoActivity target, View source) {
        this.target = target;

        target.sosoVideo = Utils.findRequiredViewAsType(source, R.id.soso_video, "field 'sosoVideo'", SosoVideo.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SosoVideoActivity target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sosoVideo = null;
    }
}
