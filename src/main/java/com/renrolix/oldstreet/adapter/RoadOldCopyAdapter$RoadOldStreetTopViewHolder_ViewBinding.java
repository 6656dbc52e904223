/*
 * Wires the header holder of RoadOldCopyAdapter to its layout: the constructor finds the
 * horizontal RecyclerView by id and stores it in the holder, and unbind clears it again.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class RoadOldCopyAdapter$RoadOldStreetTopViewHolder_ViewBinding implements Unbinder {
  private RoadOldCopyAdapter.RoadOldStreetTopViewHolder target;

  @UiThread
  public RoadOldCopyAdapter$RoadOldStreetTopViewHolder_ViewBinding(
      RoadOldCopyAdapter.RoadOldStreetTopViewHolder target, View source) {
    this.target = target;

    target.recyHori = Utils.findRequiredViewAsType(source, R.id.recy_hori, "field 'recyHori'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadOldCopyAdapter.RoadOldStreetTopViewHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyHori = null;
  }
}
