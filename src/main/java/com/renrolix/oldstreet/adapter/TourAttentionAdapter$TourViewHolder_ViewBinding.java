/*
 * Fills the twelve view fields of a TourViewHolder from its inflated item layout when it is
 * constructed, and unbind() sets the same twelve fields back to null. The lookups run once per
 * holder, so the adapter reads these fields on every bind without searching the view tree again.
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
import com.renrolix.oldstreet.widget.customview.NoScrollGridView;

public class TourAttentionAdapter$TourViewHolder_ViewBinding implements Unbinder {
  private TourAttentionAdapter.TourViewHolder target;

  @UiThread
  public TourAttentionAdapter$TourViewHolder_ViewBinding(TourAttentionAdapter.TourViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // holds another view type; ids need not match field names, as iv_head_photo feeds ivHead.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHead'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tvAttention is bound as an ImageView, which the adapter relies on when it swaps the follow
    // icon with setImageResource.
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPassCity = Utils.findRequiredViewAsType(source, R.id.tv_pass_city, "field 'tvPassCity'", TextView.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'gv'", NoScrollGridView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourAttentionAdapter.TourViewHolder target = this.target;
    // A second unbind() throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item's views.
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvAttention = null;
    target.tvContent = null;
    target.tvDistance = null;
    target.tvPassCity = null;
    target.tvImgNum = null;
    target.llItem = null;
    target.llBottom = null;
    target.gv = null;
    target.ivTag = null;
  }
}
