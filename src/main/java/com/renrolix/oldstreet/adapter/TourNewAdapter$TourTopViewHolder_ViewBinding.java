/*
 * Connects a TourTopViewHolder to its header layout. The constructor looks up the horizontal list
 * and the two text views by id and stores them in the holder. unbind later nulls those fields and
 * drops the holder reference, so the views are no longer held through this object.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.OldRecyclerView;

public class TourNewAdapter$TourTopViewHolder_ViewBinding implements Unbinder {
  private TourNewAdapter.TourTopViewHolder target;

  @UiThread
  public TourNewAdapter$TourTopViewHolder_ViewBinding(TourNewAdapter.TourTopViewHolder target,
      View source) {
    this.target = target;

    target.recy = Utils.findRequiredViewAsType(source, R.id.recy_hor, "field 'recy'", OldRecyclerView.class);
    target.tvGoToGang = Utils.findRequiredViewAsType(source, R.id.tv_go_to_gang, "field 'tvGoToGang'", TextView.class);
    target.toMateList = Utils.findRequiredViewAsType(source, R.id.toMateList, "field 'toMateList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourNewAdapter.TourTopViewHolder target = this.target;
    // Each binding can be cleared only once. The null target marks it as spent, so a second unbind
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.tvGoToGang = null;
    target.toMateList = null;
  }
}
