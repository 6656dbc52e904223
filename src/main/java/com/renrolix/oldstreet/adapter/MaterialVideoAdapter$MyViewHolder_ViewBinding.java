/*
 * Looks up the four child views of a video list item by resource id and stores them into the
 * holder's fields, then nulls them again on unbind. The constructor fills every field before the
 * holder is used, and unbind can succeed only once: a second call finds target already cleared and
 * throws IllegalStateException.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class MaterialVideoAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MaterialVideoAdapter.MyViewHolder target;

    @UiThread
    public MaterialVideoAdapter$MyViewHolder_ViewBinding(MaterialVideoAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so an id missing from the layout or a view of another type
        // makes binding fail with the quoted field name in the message.
        target.sdvVideo = Utils.findRequiredViewAsType(source, R.id.sdv_video, "field 'sdvVideo'", SimpleDraweeView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialVideoAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes any later unbind call hit the check
        // above.
        this.target = null;

        target.sdvVideo = null;
        target.ivSelect = null;
        target.tvVideoTime = null;
        target.llSelect = null;
    }
}
