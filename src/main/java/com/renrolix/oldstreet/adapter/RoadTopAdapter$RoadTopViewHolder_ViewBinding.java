/*
 * Binds the header row's list and "more" layout to a RoadTopViewHolder by ID, and unbind clears
 * both fields again.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.OldRecyclerView;

public class RoadTopAdapter$RoadTopViewHolder_ViewBinding implements Unbinder {
  private RoadTopAdapter.RoadTopViewHolder target;

  @UiThread
  public RoadTopAdapter$RoadTopViewHolder_ViewBinding(RoadTopAdapter.RoadTopViewHolder target,
      View source) {
    this.target = target;

    // A missing view or one of another type makes the lookup throw, and the error names the quoted
    // field.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy_hor, "field 'recy'", OldRecyclerView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadTopAdapter.RoadTopViewHolder target = this.target;
    // unbind runs once per binding: target is set to null first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.rlMore = null;
  }
}
