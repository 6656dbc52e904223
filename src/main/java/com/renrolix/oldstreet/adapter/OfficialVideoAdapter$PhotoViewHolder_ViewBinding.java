/*
 * Connects an OfficialVideoAdapter.PhotoViewHolder to its cover image and duration label by id,
 * and clears them on unbind. ButterKnife.bind in the holder's constructor reaches this class
 * through the holder's binary name plus "_ViewBinding".
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class OfficialVideoAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
    private OfficialVideoAdapter.PhotoViewHolder target;

    /**
     * Both lookups are required: a missing id or a view of the wrong type throws with the quoted
     * field name.
     */
    @UiThread
    public OfficialVideoAdapter$PhotoViewHolder_ViewBinding(OfficialVideoAdapter.PhotoViewHolder target, View source) {
        this.target = target;
        target.photoSimple = Utils.findRequiredViewAsType(source, R.id.photo_simple, "field 'photoSimple'", SimpleDraweeView.class);
        target.photoDuration = Utils.findRequiredViewAsType(source, R.id.photo_tv_duration, "field 'photoDuration'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfficialVideoAdapter.PhotoViewHolder target = this.target;
        // A null target shows unbind already ran, so repeating it throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.photoSimple = null;
            target.photoDuration = null;
        }
    }
}
