/*
 * Wires each view field of a RoadOldStreetViewHolder to its view inside an inflated item layout,
 * and clears those fields again on unbind. The constructor looks up all twelve ids under source
 * with Utils.findRequiredViewAsType, which fails on a missing or wrongly typed view and names the
 * field in its message; unbind nulls the same twelve fields and may run only once per binding.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class RoadOldAdapter$RoadOldStreetViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private RoadOldAdapter.RoadOldStreetViewHolder target;

  @UiThread
  public RoadOldAdapter$RoadOldStreetViewHolder_ViewBinding(RoadOldAdapter.RoadOldStreetViewHolder target,
      View source) {
    this.target = target;

    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
    target.itemRecy = Utils.findRequiredViewAsType(source, R.id.item_recy, "field 'itemRecy'", RecyclerView.class);
    target.itemLocation = Utils.findRequiredViewAsType(source, R.id.item_location, "field 'itemLocation'", TextView.class);
    target.itemCollection = Utils.findRequiredViewAsType(source, R.id.item_collection, "field 'itemCollection'", TextView.class);
    target.itemComment = Utils.findRequiredViewAsType(source, R.id.item_comment, "field 'itemComment'", TextView.class);
    target.itemShare = Utils.findRequiredViewAsType(source, R.id.item_share, "field 'itemShare'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    // The field name and the id differ here: tvTitle reads R.id.item_title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'tvTitle'", TextView.class);
    target.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.item_iv_collection, "field 'ivCollection'", ImageView.class);
    target.ll_item_location = Utils.findRequiredViewAsType(source, R.id.ll_item_location, "field 'll_item_location'", LinearLayout.class);
    target.img_item_location = Utils.findRequiredViewAsType(source, R.id.img_item_location, "field 'img_item_location'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadOldAdapter.RoadOldStreetViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the item's views.
    target.itemTvContent = null;
    target.itemRecy = null;
    target.itemLocation = null;
    target.itemCollection = null;
    target.itemComment = null;
    target.itemShare = null;
    target.llItem = null;
    target.tvTitle = null;
    target.rlCollection = null;
    target.ivCollection = null;
    target.ll_item_location = null;
    target.img_item_location = null;
  }
}
