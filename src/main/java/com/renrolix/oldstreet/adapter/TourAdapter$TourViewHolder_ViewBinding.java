/*
 * Looks up each view that TourViewHolder needs inside an inflated item view by resource id and
 * stores it in the holder's matching field, then clears those fields again on unbind. The
 * constructor must run once per holder before any field is read. unbind may run only once, because
 * it nulls the stored target and a second call finds nothing to clear.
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

public class TourAdapter$TourViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private TourAdapter.TourViewHolder target;

  @UiThread
  public TourAdapter$TourViewHolder_ViewBinding(TourAdapter.TourViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another class; the
    // quoted field name only labels that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHead'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tvAttention is bound as an ImageView despite its prefix, which matches the adapter setting
    // image resources on it.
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
    TourAdapter.TourViewHolder target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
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
