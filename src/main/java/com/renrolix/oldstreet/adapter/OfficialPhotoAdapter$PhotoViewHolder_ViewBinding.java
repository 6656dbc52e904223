/*
 * Connects an OfficialPhotoAdapter.PhotoViewHolder to its image view and voice badge layout by id,
 * and releases them again. ButterKnife.bind in the holder's constructor creates this binding, and
 * unbind nulls both fields and the stored target.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class OfficialPhotoAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
    private OfficialPhotoAdapter.PhotoViewHolder target;

    /**
     * Both views are required: a missing id or a view of another type ends the lookup with an
     * exception naming the field.
     */
    @UiThread
    public OfficialPhotoAdapter$PhotoViewHolder_ViewBinding(OfficialPhotoAdapter.PhotoViewHolder target, View source) {
        this.target = target;
        target.photoSimple = Utils.findRequiredViewAsType(source, R.id.photo_simple, "field 'photoSimple'", SimpleDraweeView.class);
        target.photoRlVoice = Utils.findRequiredViewAsType(source, R.id.photo_rl_voice, "field 'photoRlVoice'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfficialPhotoAdapter.PhotoViewHolder target = this.target;
        // A cleared target means a second unbind throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.photoSimple = null;
            target.photoRlVoice = null;
        }
    }
}
