/*
 * Wires a place-row holder of RoadOldCopyAdapter to its inflated layout. The constructor looks up
 * each view by id and casts it into the matching holder field. unbind sets the same fields back to
 * null and detaches the target. Both blocks must name the same twelve fields so that no view
 * reference is left behind after unbinding.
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

public class RoadOldCopyAdapter$RoadOldStreetViewHolder_ViewBinding implements Unbinder {
  private RoadOldCopyAdapter.RoadOldStreetViewHolder target;

  @UiThread
  public RoadOldCopyAdapter$RoadOldStreetViewHolder_ViewBinding(
      RoadOldCopyAdapter.RoadOldStreetViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has another type, so the layout and these lines must change together.
    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
    target.itemRecy = Utils.findRequiredViewAsType(source, R.id.item_recy, "field 'itemRecy'", RecyclerView.class);
    target.itemLocation = Utils.findRequiredViewAsType(source, R.id.item_location, "field 'itemLocation'", TextView.class);
    target.imgItemLocation = Utils.findRequiredViewAsType(source, R.id.img_item_location, "field 'imgItemLocation'", ImageView.class);
    target.llItemLocation = Utils.findRequiredViewAsType(source, R.id.ll_item_location, "field 'llItemLocation'", LinearLayout.class);
    target.itemCollection = Utils.findRequiredViewAsType(source, R.id.item_collection, "field 'itemCollection'", TextView.class);
    target.itemComment = Utils.findRequiredViewAsType(source, R.id.item_comment, "field 'itemComment'", TextView.class);
    target.itemShare = Utils.findRequiredViewAsType(source, R.id.item_share, "field 'itemShare'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    // The field name and the id differ here; the layout must contain the id item_title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'tvTitle'", TextView.class);
    target.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.item_iv_collection, "field 'ivCollection'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadOldCopyAdapter.RoadOldStreetViewHolder target = this.target;
    // Unbinding twice is an error: target is cleared first, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvContent = null;
    target.itemRecy = null;
    target.itemLocation = null;
    target.imgItemLocation = null;
    target.llItemLocation = null;
    target.itemCollection = null;
    target.itemComment = null;
    target.itemShare = null;
    target.llItem = null;
    target.tvTitle = null;
    target.rlCollection = null;
    target.ivCollection = null;
  }
}
