/*
 * Connects a TourViewHolder to the views of one topic row. The constructor resolves twelve ids in
 * the inflated row and assigns them to the holder's fields, and unbind reverses this by nulling
 * every field. The holder's own constructor reaches this class through ButterKnife.bind, so a
 * row's views are usable as soon as the holder exists.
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

public class TourNewAdapter$TourViewHolder_ViewBinding implements Unbinder {
  private TourNewAdapter.TourViewHolder target;

  @UiThread
  public TourNewAdapter$TourViewHolder_ViewBinding(TourNewAdapter.TourViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the row layout or if the view has
    // another class. The quoted field text only feeds that error message. tv_attention is cast to
    // ImageView, so the layout must keep it an image view.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHead'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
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
    TourNewAdapter.TourViewHolder target = this.target;
    // Clearing the target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.llBottom = null;
    target.gv = null;
    target.ivTag = null;
  }
}
