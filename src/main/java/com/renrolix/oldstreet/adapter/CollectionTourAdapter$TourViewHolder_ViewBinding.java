/*
 * Wires the view fields of a CollectionTourAdapter.TourViewHolder to the views inside one inflated
 * tour card, and later clears them. The constructor looks up each view by its id in the source
 * view and assigns it to the matching holder field. unbind nulls the same ten fields so the holder
 * stops referencing the views. Each binding can be unbound only once.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.NoScrollGridView;

public class CollectionTourAdapter$TourViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the holder. It is set to null by unbind, and that null is how
     * a second unbind call is detected.
     */
    private CollectionTourAdapter.TourViewHolder target;

    /**
     * Every lookup is required. If an id is missing from the item layout, or its view has a
     * different type, the lookup throws with the quoted field description. The layout must
     * therefore carry all ten ids with these view types.
     */
    @UiThread
    public CollectionTourAdapter$TourViewHolder_ViewBinding(CollectionTourAdapter.TourViewHolder target, View source) {
        this.target = target;

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHead'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvPassCity = Utils.findRequiredViewAsType(source, R.id.tv_pass_city, "field 'tvPassCity'", TextView.class);
        target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'gv'", NoScrollGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionTourAdapter.TourViewHolder target = this.target;
        // A repeated unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binder no longer points at the holder once unbinding
        // starts.
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvAttention = null;
        target.tvContent = null;
        target.tvDistance = null;
        target.tvPassCity = null;
        target.tvImgNum = null;
        target.llItem = null;
        target.gv = null;
    }
}
